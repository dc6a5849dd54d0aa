/*
 * Fragment base for the coupon-subscription form, where three selector rows (industry, address and
 * range) fill one shared CouponSubscribeListItemEntity that subclasses read when saving. init
 * takes the entity from the arguments or creates a blank one, starts loading the industry list and
 * routes row taps to the right picker. An industry choice comes from the list loaded at setup. The
 * address comes back from SelectAddressFrag through onFragmentResult, and the range options are
 * fetched the first time the range row is tapped. Saving checks that all three rows show content
 * before calling the onTitleRightClick hook, and leaving by back goes through a confirmation
 * dialog.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.MainFragment;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.coupon.CouponSubscribeListItemEntity;
import me.tallaro.android.bydeal.base.entity.wallet.PoisAddressEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.coupon.view.CouponSelectCompt;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;

/**
 * A simple {@link BaseFragment} subclass.
 */
public abstract class BaseCouponSubscribeAddEditFrag extends BaseFragment {

    /**
     * Request code for the address picker, matched in onFragmentResult to recognise that picker's
     * reply.
     */
    private static final int RCODE_SELECT_ADDRESS = 100;
    @BindView(R.id.comptIndustry)
    CouponSelectCompt comptIndustry;
    @BindView(R.id.comptAddress)
    CouponSelectCompt comptAddress;
    @BindView(R.id.comptRange)
    CouponSelectCompt comptRange;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * Range options cached after the first successful fetch; an empty or null value makes
     * showDistanceDialog fetch again.
     */
    private List<ClassifyEntity> mDatas;
    private SelectSingleRowDialog typeDialog;
    /**
     * Kept so the same range callback can be attached again each time the cached dialog is shown.
     */
    private SelectSingleRowDialog.SelectSingleClassCallback typeCallback;
    private IndustryRowDialog mIndustryDialog;
    /**
     * Filled in place by getIndustryList and handed to the industry dialog on every show, so a tap
     * before loading finishes shows whatever the list holds at that moment.
     */
    private List<IndustryListEntity> mIndustryDatas = new ArrayList();
    /**
     * Shared form state: the pickers write into it and subclasses read it when submitting.
     */
    protected CouponSubscribeListItemEntity mItemEntity;

    public BaseCouponSubscribeAddEditFrag() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_coupon_subscribe_add_edit;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The "coupon_list_item" argument supplies an existing entity; when it is absent a blank
        // one is made, so later setter calls never run on null.
        if (getArguments() != null) {
            mItemEntity = getArguments().getParcelable("coupon_list_item");
        }
        if (mItemEntity == null) {
            mItemEntity = new CouponSubscribeListItemEntity();
        }
        // Fetched during setup so the industry options are usually ready before the user opens
        // that dialog.
        getIndustryList();
        setCmTitleRightText(R.string.common_save);
        // One listener serves all three rows and picks the action by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.comptIndustry) {
                    showIndustryDialog();
                } else if (id == R.id.comptAddress) {
                    // The picker replies through onFragmentResult, which is keyed on
                    // RCODE_SELECT_ADDRESS.
                    startForResult(SelectAddressFrag.newInstance(),
                            RCODE_SELECT_ADDRESS);
                } else if (id == R.id.comptRange) {
                    showDistanceDialog();
                }
            }
        };
        view.findViewById(R.id.comptIndustry).setOnClickListener(onClickListener);
        view.findViewById(R.id.comptAddress).setOnClickListener(onClickListener);
        view.findViewById(R.id.comptRange).setOnClickListener(onClickListener);

    }

    /**
     * Returning true consumes system back, so the fragment leaves only through the dialog's
     * primary button.
     */
    @Override
    public boolean onBackPressedSupport() {
        showNoSaveDialog();
        return true;
    }

    /**
     * The title-bar back follows the same rule as system back: confirm first, never pop directly.
     */
    @Override
    protected boolean onBackClickHandled() {
        showNoSaveDialog();
        return true;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Acts only on an OK reply from the address picker that carries data; anything else leaves
        // the entity unchanged.
        if (requestCode == RCODE_SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
            PoisAddressEntity address = data.getParcelable("address");
            Logger.d("Address = " + address);
            if (address != null) {
                mItemEntity.setProvince(address.getPname());
                mItemEntity.setCity(address.getCityname());
                mItemEntity.setCounty(address.getAdname());
                // location is read as "lng,lat": "116.39,39.90" gives lng "116.39" and lat
                // "39.90", and any other part count keeps the previous coordinates.
                String location = address.getLocation();
                if (!TextUtils.isEmpty(location)) {
                    String[] split = location.split(",");
                    if (split.length == 2) {
                        mItemEntity.setLng(split[0]);
                        mItemEntity.setLat(split[1]);
                    }
                }
                mItemEntity.setAddress(address.getAddress());
                // The row text matters beyond display, since onRightTextClick validates the rows'
                // content and not the entity.
                setAddressUI(address.getAddress());
            }

        }
    }

    /**
     * Protected so subclasses can prefill the row, for example from an existing entity.
     */
    protected void setAddressUI(String name) {
        comptAddress.setContent(name);
    }

    protected void setRangeUI(String name) {
        comptRange.setContent(name);
    }

    private void showNoSaveDialog() {
        // The primary button pops the fragment; dismissing the dialog any other way keeps the form
        // open.
        CmDialogFragment dialog = CmDialogFragment.getInstance(getString(R.string.coupon_sub_save_hint));
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                pop();
            }
        });
        dialog.show(getFragmentManager(), "NoSaveDialog");

    }

    private void getIndustryList() {
        // Loading is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance()
                .getBizRepo()
                .getIndustryList()
                .subscribe(new RxSubscribe<List<IndustryListEntity>>() {
                    @Override
                    protected void _onNext(List<IndustryListEntity> entityList) {
                        handleIndustryList(entityList);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the disposable with the base fragment so the request is tied
                        // to it.
                        addSubscription(d);
                    }

                    protected void handleIndustryList(List<IndustryListEntity> entityList) {
                        // A non-empty result replaces the list contents; an empty or null result
                        // keeps the old contents and shows a fixed toast.
                        if (!CollectionUtils.isEmpty(entityList)) {
                            mIndustryDatas.clear();
                            mIndustryDatas.addAll(entityList);
                        } else {
                            ToastUtils.showToast(getContext(), "\u884c\u4e1a\u83b7\u53d6\u5931\u8d25\u5566\uff0c\u8bf7\u91cd\u8bd5");
                        }
                    }

                    @Override
                    protected void _onError(String errCode, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }


                });
    }

    private void showIndustryDialog() {
        // The dialog and its callback are built once and reused on later taps.
        if (mIndustryDialog == null) {
            mIndustryDialog = new IndustryRowDialog();
            mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                @Override
                public void choose(IndustryListEntity parent, IndustryListEntity.ChildsBean child) {
                    // A null parent keeps the earlier top-level tags, while a null child clears
                    // both second-level fields so an old subcategory is not saved with a new
                    // parent.
                    if (parent != null) {
                        mItemEntity.setTagsMaker(parent.getMarker());
                        mItemEntity.setTagsTitle(parent.getTitle());
                    }

                    if (child != null) {
                        mItemEntity.setSecondMaker(child.getMarker());
                        mItemEntity.setSecondTitle(child.getTitle());
                    } else {
                        mItemEntity.setSecondMaker(null);
                        mItemEntity.setSecondTitle(null);
                    }
                    // Null choices become empty strings, which setIndustryUI skips.
                    setIndustryUI(parent != null ? parent.getTitle() : "", child != null ? child.getTitle() : "");
                }
            });
        }
        mIndustryDialog.show(getFragmentManager(), mIndustryDatas);
    }

    /**
     * Joins the non-empty titles: "A" and "B" give "A - B", only "A" gives "A", only "B" gives
     * "B", and two empty titles leave the row's existing content untouched.
     */
    protected void setIndustryUI(String parentTitle, String subTitle) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(parentTitle)) {
            sb.append(parentTitle);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            if (sb.length() > 0) {
                sb.append(" - ");
            }
            sb.append(subTitle);
        }
        if (sb.length() > 0) {
            comptIndustry.setContent(sb.toString());
        }
    }

    private void showDistanceDialog() {
        // Fetches when no dialog exists yet or the cache is empty; getData opens the dialog itself
        // on success, so the first tap both loads and shows.
        if (typeDialog == null || CollectionUtils.isEmpty(mDatas)) {
            getData();
        } else {
            typeDialog.setCallbackClass(typeCallback).show(getChildFragmentManager(), mDatas);
        }

    }

    private void getData() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo()
                .getClassifys("expand")
                .subscribe(new RxSubscribe<List<ClassifyEntity>>() {
                    @Override
                    protected void _onNext(List<ClassifyEntity> classifyEntities) {
                        handleClassifyList(classifyEntities);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleClassifyList(List<ClassifyEntity> entityList) {
                        // An empty result returns early without a dialog and leaves mDatas as it
                        // was, so the next tap tries the fetch again.
                        if (CollectionUtils.isEmpty(entityList)) {
                            return;
                        }
                        mDatas = entityList;
                        typeDialog = SelectSingleRowDialog.create()
                                .setCallbackClass(typeCallback = new SelectSingleRowDialog.SelectSingleClassCallback() {
                                    @Override
                                    public void choose(ClassifyEntity classify) {
                                        // A choice records marker, title and code value on the
                                        // entity and shows the title in the range row; a null
                                        // choice changes nothing.
                                        if (classify != null) {
                                            mItemEntity.setDistanceMarker(classify.getMarker());
                                            mItemEntity.setDistanceTitle(classify.getTitle());
                                            mItemEntity.setDistanceCodeValue(classify.getCodeValue());
                                            setRangeUI(classify.getTitle());
                                        }
                                    }
                                });
                        typeDialog.setRightText(getString(R.string.confirm));
                        typeDialog.show(getChildFragmentManager(), entityList);
                    }

                    @Override
                    protected void _onError(String errCode, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onRightTextClick() {
        // Rows are checked in the order industry, address, range; the first empty one shows its
        // own fixed toast and stops, and only when all three have content does the hook run.
        if (TextUtils.isEmpty(comptIndustry.getContent())) {
            ToastUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u884c\u4e1a");
            return;
        }
        if (TextUtils.isEmpty(comptAddress.getContent())) {
            ToastUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u5730\u5740");
            return;
        }
        if (TextUtils.isEmpty(comptRange.getContent())) {
            ToastUtils.showToast(getContext(), "\u8bf7\u9009\u62e9\u8303\u56f4");
            return;
        }
        onTitleRightClick();
    }

    /**
     * Empty save hook; subclasses override it to submit mItemEntity once validation has passed.
     */
    protected void onTitleRightClick() {

    }

    /**
     * On logout the stack is popped back to MainFragment.
     */
    @Override
    public void onLogout() {
        popTo(MainFragment.class, false);
    }
}
