/*
 * Shows one receipt, fetched by its id, and lets the user edit or delete it from a "More" popup in
 * the title bar. init reads the id from the arguments, starts the detail request and registers
 * this fragment on the EventBus. The loaded BillService is kept in entity and drawn by updateUI.
 * The BillServiceRef handler also calls updateUI once an edit finishes elsewhere. Edit, delete and
 * redraw all read that shared entity field, so onRightTextClick refuses to open the popup until it
 * has been set.
 */
package me.tallaro.android.bydeal.module.receipt.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.CmRightMorePop;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.entity.receipt.BillService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.android.bydeal.module.receipt.holder.BillServiceRef;
import me.tallaro.android.bydeal.module.receipt.holder.NameHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 票据详情
 */
@LayoutRes(resId = R.layout.frag_receipt_detail)
public class ReceiptDetailFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.select_image_view)
    SelectImageVideoView selectImageView;
    @BindView(R.id.view_contact_info)
    View viewContactInfo;

    @BindView(R.id.line_remark)
    View lineRemark;
    @BindView(R.id.line_phone)
    View linePhone;

    /**
     * Created on the first title-bar click and reused after that, so the listener is attached only
     * once.
     */
    private
    CmRightMorePop mMorePop = null;
    /**
     * Built in init; the index of each entry is the position that onRightTextClick's switch acts
     * on.
     */
    private List<ActionEntity> mListMore = null;


    /**
     * Read from the arguments in init; used only for the first detail request.
     */
    private String billId;
    /**
     * Stays null until the detail request succeeds or a BillServiceRef event arrives; updateUI and
     * the popup depend on it.
     */
    private BillService entity;

    /**
     * The id is stored under the "billId" key, which init reads back.
     */
    public static ReceiptDetailFragment newInstance(String billId) {
        Bundle args = new Bundle();
        args.putString("billId", billId);

        ReceiptDetailFragment fragment = new ReceiptDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View parent, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing or empty id skips the request, so entity stays null and the "More" popup
            // never opens.
            billId = arguments.getString("billId");
            if (!TextUtils.isEmpty(billId)) {
                requestData(billId);
            }
        }



        setCmTitleRightText("更多");
        mListMore = new ArrayList<>();
        // Edit must stay at index 0 and delete at index 1 to match the switch in onRightTextClick.
        mListMore.add(new ActionEntity(R.mipmap.ic_bill_edit,"编辑"));
        mListMore.add(new ActionEntity(R.mipmap.ic_bill_del,"删除"));

        //接收修改后的单据
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a second run of init from registering the same
            // subscriber twice, which EventBus rejects.
            EventBus.getDefault().register(this);
        }
    }


    private void requestData(String billId) {
        // The loading indicator is dismissed only in _onComplete.
        showLoading();
        RepoProvider.getInstance()
                .getReceiptRepo()
                .getBillDetail(billId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        // The cast assumes getBillDetail emits a BillService.
                        onBillLoaded((BillService) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is passed to addSubscription so the base fragment can
                        // track the request.
                        addSubscription(d);
                    }

                    protected void onBillLoaded(BillService entity) {
                        ReceiptDetailFragment.this.entity = entity;
                        updateUI();


                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On failure, entity and the views keep whatever they held before, and the
                        // server message is shown as a toast.
                        ToastUtils.showToast(ReceiptDetailFragment.this._mActivity, message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Needs a non-null entity and bound views. The whole contact block is hidden only when both
     * tel and name are empty. For example, with an empty tel and a name set, the block stays
     * visible, the phone row and its divider are hidden, and the contact row shows.
     */
    private void updateUI() {
        tvTitle.setText(entity.getTitle());
        tvCategory.setText(entity.getCategoryName());
        if (TextUtils.isEmpty(entity.getTel()) && TextUtils.isEmpty(entity.getName())) {
            viewContactInfo.setVisibility(View.GONE);
        } else {
            viewContactInfo.setVisibility(View.VISIBLE);
        }

        tvPhone.setText(entity.getTel());
        tvPhone.setVisibility(TextUtils.isEmpty(entity.getTel()) ? View.GONE : View.VISIBLE);
        linePhone.setVisibility(TextUtils.isEmpty(entity.getTel()) ? View.GONE : View.VISIBLE);
        tvContact.setText(entity.getName());
        tvContact.setVisibility(TextUtils.isEmpty(entity.getName()) ? View.GONE : View.VISIBLE);

        tvRemark.setText(entity.getContent());
        // The remark divider and text are shown or hidden together, both depending on whether
        // content is empty.
        lineRemark.setVisibility(TextUtils.isEmpty(entity.getContent()) ? View.GONE : View.VISIBLE);
        tvRemark.setVisibility(TextUtils.isEmpty(entity.getContent()) ? View.GONE : View.VISIBLE);

        List<FilesBean> files = entity.getFiles();
        List<LocalMedia> localMedias = new ArrayList<>();
        // Each attachment URL is used as both the path and the compressed path, and every item
        // gets the same mime type constant 1 before the list goes to the preview view.
        for (FilesBean fileBean : files) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCompressPath(fileBean.getUrl());
            localMedia.setPath(fileBean.getUrl());
            localMedia.setMimeType(1);
            localMedias.add(localMedia);
        }
        selectImageView.setDataPreview(this, localMedias);
    }

    /**
     * Receives the edited bill and replaces entity wholesale, then redraws it. A null ref is
     * ignored.
     */
    @Subscribe
    public void onSubscribe(BillServiceRef ref) {
        if (ref != null) {
            entity = ref.getService();

            updateUI();
            ToastUtils.showToast(_mActivity, "修改成功");
        }
    }

    private void showDeleteDialog() {
        // The primary "删除" button deletes by the entity's own bill id rather than the billId
        // argument.
        CmDialogFragment.getInstance("", "删除后无法恢复，确定删除？", getString(R.string.common_cancel), "删除")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        deleteReceipt(entity.getBillId());
                    }
                }).show(getChildFragmentManager(), "");
    }

    /**
     * No loading indicator is shown for this request.
     */
    private void deleteReceipt(String billId) {
        RepoProvider.getInstance()
                .getReceiptRepo()
                .delBill(billId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onDeleted((Boolean) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDeleted(Boolean result) {
                        // Only a true result pops the screen. On a false result nothing happens
                        // and no message is shown.
                        if (result) {
                            ToastUtils.showToast(_mActivity, "已删除");
                            // Listeners get the deleted bill id through NameHolder before this
                            // screen is popped.
                            EventBus.getDefault().post(new NameHolder(entity.getBillId()));
                            pop();
                        }
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(_mActivity, message);
                    }
                });
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Before the detail has loaded there is nothing to edit or delete, so the popup is not
        // shown.
        if (entity == null) {
            return;
        }


        if (mMorePop == null) {
            mMorePop = new CmRightMorePop(getBaseActivity(), mListMore);
            mMorePop.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
                @Override
                public void onItemClick(View v, int position, ActionEntity entity) {
                    // position indexes mListMore. The popup is dismissed after either choice.
                    switch (position) {
                        case 0:
                            // The edit screen gets the current entity, and the edited result comes
                            // back through the BillServiceRef handler.
                            start(ReceiptPublishFrag.newInstance(ReceiptDetailFragment.this.entity));
                            break;
                        case 1:
                            showDeleteDialog();
                            break;
                    }
                    mMorePop.dismiss();
                }
            });
        }
        mMorePop.showPopupWindow(getTitleBar());
    }

    @Override
    protected String getTitle() {
        return "票据详情";
    }
}
