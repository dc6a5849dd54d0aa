/*
 * Shows the contract templates a user can publish from, grouped by category, and gates publishing
 * on the user's real-name verification state. init sets up the title bar and list, then fetches
 * the verification record; whether that fetch succeeds or fails, it then loads the templates into
 * the adapter. Tapping a template sends guests to login, opens the publish flow when verification
 * is under review or passed, and otherwise shows a dialog that leads to the verification screens.
 * The verification record is shared state read by the item click and the dialog, and it is
 * replaced after login or when the verification screen returns a result.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmTempDTO;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveResultFragment;
import me.tallaro.android.bydeal.module.palm.dialog.RealNameAuthDialog;

@LayoutRes(resId = R.layout.frag_plam_main)
public class PalmMainFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.titleBar)
    CmTitleBar cmTitleBar;

    /**
     * Created on first need and reused on later shows; its listener reads userAttestation at click
     * time, so a record replaced later is still honoured.
     */
    private RealNameAuthDialog mDialog;
    private Adapter mAdapter;

    /**
     * Null until the verification fetch succeeds or a verification screen returns one; while null,
     * publishing is refused and the dialog only closes.
     */
    private MineInfoEntity.UserAttestation userAttestation;

    /**
     * Request code sent with the verification screen and matched in onFragmentResult to accept its
     * returned record.
     */
    private static final int RCODE_AUTH = 100;

    /**
     * Makes the status bar transparent with the title bar laid out beneath it, and reports true.
     */
    @Override
    public boolean getCustomStatusBarUtil() {
        StatusBarUtil.setTranslucentForImageView(_mActivity, Color.TRANSPARENT, cmTitleBar);
        return true;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The right-side text opens the user's own list (see onRightTextClick); this fragment is
        // both the right-text and the back listener.
        cmTitleBar.getRightText().setTextColor(getResources().getColor(R.color.txt_2b2d33));
        cmTitleBar.setRightText(R.string.plam_main_mine);

        cmTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        cmTitleBar.setOnRightTextListener(this);
        cmTitleBar.setOnBackClickListener(this);

        cmTitleBar.setTitle(getString(R.string.plam_publish));
        mAdapter = new Adapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // Templates are loaded only from this call's callbacks, so the list stays empty until the
        // verification request finishes.
        getUserAttestation();
    }

    /**
     * Rows are flattened templates, each carrying its parent category name; a category heading
     * shows only on the first row of each run of equal category keys.
     */
    private class Adapter extends BaseQuickAdapter<PalmTempDTO.TempsBean, BaseViewHolder> {

        Adapter() {
            super(R.layout.list_item_deal_main);
            setOnItemClickListener(itemClickListener);
        }

        @Override
        protected void convert(BaseViewHolder helper, PalmTempDTO.TempsBean item) {
            // Example: keys A, A, B give headings on rows 0 and 2, while row 1 hides it because
            // row 0 has the same key. The first row, and any row whose predecessor has an empty
            // key, always shows the heading.
            int itemPosition = helper.getAdapterPosition();
            boolean isVisible = true;
            if (itemPosition > 0) {
                PalmTempDTO.TempsBean tempsBean = mAdapter.getItem(itemPosition - 1);
                if (tempsBean != null && !TextUtils.isEmpty(tempsBean.getCategoryKey())) {
                    isVisible = !tempsBean.getCategoryKey().equals(item.getCategoryKey());
                }
            }

            CircleImageView imageView = helper.getView(R.id.imgLogo);
            // The X3 icon is used only on X3-density screens that are not X2; X2 and every other
            // density use the X2 icon.
            if (ScreenUtils.isDensityX2(_mActivity))
                ImageLoader.load(imageView, item.getTempIconX2());
            else if (ScreenUtils.isDensityX3(_mActivity))
                ImageLoader.load(imageView, item.getTempIconX3());
            else
                ImageLoader.load(imageView, item.getTempIconX2());

            helper.setText(R.id.tvMainTitle, item.getParentCategoryName());
            // setGone shows the view when the flag is true and sets it to GONE otherwise.
            helper.setGone(R.id.tvMainTitle, isVisible);
            helper.setText(R.id.tvTitle, item.getTempName());
            helper.setText(R.id.tvContent, item.getTempTitle());
        }

        private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Checks run in order: guests go to login first, then verified users publish, and
                // everyone else gets the verification dialog.
                UserManager userManager = UserManager.getInstance();
                if (userManager.isGuest()) {
                    LoginFragment.intent(PalmMainFragment.this);
                    return;
                }

                if (canPublishPalm()) {
                    // The phone from the verification record wins; when it is null or empty, the
                    // account phone from UserManager is used.
                    String realName = userAttestation != null ? userAttestation.getRealName() : "";
                    String phoneMobile = userAttestation != null ? userAttestation.getPhone() : "";
                    if (TextUtils.isEmpty(phoneMobile)) {
                        phoneMobile = userManager.getPhone();
                    }
                    start(PalmPublishFrag1.newInstance(mAdapter.getItem(position), realName, phoneMobile));
                    return;
                }

                showRealAuthDialog();
            }
        };

    }

    /**
     * Publishing is allowed while verification is "auditTo" or "auditPass"; a null record or any
     * other state, such as "auditReject" or "unAudit", refuses.
     */
    private boolean canPublishPalm() {
        return userAttestation != null && ("auditTo".equals(userAttestation.getApproveAble()) || "auditPass".equals(userAttestation.getApproveAble()));
    }

    private void showRealAuthDialog() {
        if (mDialog == null) {
            mDialog = RealNameAuthDialog.newInstance().setAuthListener(new RealNameAuthDialog.OnAuthListener() {
                @Override
                public void onAuth() {
                    // "auditReject" shows the rejection result screen; "unAudit" opens the
                    // verification form and waits for its result under RCODE_AUTH; any other state
                    // or a null record only closes the dialog.
                    if (userAttestation != null) {
                        if ("auditReject".equals(userAttestation.getApproveAble())) {
                            start(PersonApproveResultFragment.newInstance(userAttestation));
                        } else if ("unAudit".equals(userAttestation.getApproveAble())) {
                            startForResult(PersonApproveFragment.newInstance(null), RCODE_AUTH);
                        }
                    }
                    mDialog.dismiss();
                }
            });
        }
        mDialog.show(getChildFragmentManager(), "RealNameAuth");
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only a successful result with extras is accepted; a cancelled or empty return keeps the
        // current record.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == RCODE_AUTH) {
            // The record comes back under the "extra" key and replaces the stored one, so the next
            // tap re-checks canPublishPalm against it.
            userAttestation = data.getParcelable("extra");
        }
    }

    /**
     * 获取订约模板数据
     */
    private void getPalmarTemps() {
        // The loading indicator started here is closed in _onComplete.
        showLoading();
        RepoProvider
                .getInstance()
                .getPalmAboutRepo()
                .palmarTemps()
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object entity) {
                        // The response is cast to a list of category DTOs, each holding its
                        // templates.
                        loadTemps((List<PalmTempDTO>) entity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(PalmMainFragment.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void loadTemps(List<PalmTempDTO> list) {
                        // Null categories are skipped; each template is tagged with its category's
                        // name so convert can show it as the heading. If nothing is collected, the
                        // adapter keeps its previous rows.
                        if (!CollectionUtils.isEmpty(list)) {
                            List<PalmTempDTO.TempsBean> newList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                PalmTempDTO dto = list.get(i);
                                if (dto != null) {
                                    for (int j = 0; j < dto.getTemps().size(); j++) {
                                        PalmTempDTO.TempsBean temp = dto.getTemps().get(j);
                                        temp.setParentCategoryName(dto.getCategoryName());
                                        newList.add(temp);
                                    }
                                }
                            }
                            if (!CollectionUtils.isEmpty(newList)) {
                                mAdapter.setNewData(newList);
                            }
                        }
                    }

                });
    }


    @Override
    public void onLogin(UserEntity user) {
        // A null user leaves state alone; otherwise the verification record, and then the
        // templates, are fetched again for the new account.
        if (user != null) {
            getUserAttestation();
        }
    }


    /**
     * 获取用户认证信息
     */
    private void getUserAttestation() {
        RepoProvider
                .getInstance()
                .getProfileRepo()
                .getUserAttestation()
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object entity) {
                        setAttestation((MineInfoEntity.UserAttestation) entity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // A failed verification fetch still loads templates and keeps the previous
                        // record (null on first load), so taps then lead to the dialog unless a
                        // record was already held.
                        ToastUtils.showToast(PalmMainFragment.this.getContext(), message);
                        // 获取模版列表
                        getPalmarTemps();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    // Stores the record before loading templates, so taps on the freshly shown
                    // list already see it.
                    protected void setAttestation(MineInfoEntity.UserAttestation entity) {
                        // 检查认证
                        userAttestation = entity;
                        // 获取模版列表
                        getPalmarTemps();
                    }
                });

    }

    @Override
    public void onRightTextClick() {
        // Guests are sent to login instead of the personal list.
        if (UserManager.getInstance().isGuest()) {
            LoginFragment.intent(this);
            return;
        }

        start(PalmMineListFrag.newInstance());
    }

}
