/*
 * Builds the "mine" tab, a personal-centre screen: it loads the user's profile and certification
 * data, tints its header by scroll position, and routes taps on its entries to other screens. When
 * the tab becomes visible for a non-guest, or after a login, getMineData fetches a MineInfoEntity.
 * handleMineInfo stores it in mEntity and mRealAuthStatus, then fills the avatar, name and the two
 * certification rows. onClick reads that stored state to pick a certification page, and opens most
 * other pages through the parent fragment's support delegate. The scroll listener from
 * initListener and onSupportVisible both pass a vertical offset to scrollChangeHeader, which sets
 * the header and status-bar colour.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.MainActivity;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.GetVersionDTO;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ActivityH5Util;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.update.UpdateDialogFragment;
import me.tallaro.android.bydeal.base.util.update.VersionChecker;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.frag.CircleFollowMainFrag;
import me.tallaro.android.bydeal.module.coupon.frag.MyCouponFrag;
import me.tallaro.android.bydeal.module.deal.frags.DealMineListFrag;
import me.tallaro.android.bydeal.module.law.frag.LawyerAuthFirstFragment;
import me.tallaro.android.bydeal.module.law.frag.LawyerAuthResultFragment;
import me.tallaro.android.bydeal.module.law.frag.LawyerAuthSuccessFragment;
import me.tallaro.android.bydeal.module.law.frag.MyConsultFragment;
import me.tallaro.android.bydeal.module.merchant.frag.FreelanceListFrag;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantListFrag;
import me.tallaro.android.bydeal.module.palm.frag.PalmMineListFrag;
import me.tallaro.android.bydeal.module.receipt.frags.ReceiptFolderListFrag;
import me.tallaro.android.bydeal.module.wallet.frag.MyWalletSecondFrag;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoScrollView;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The layout comes from the LayoutRes annotation rather than an inflate call in this class; the
 * BindView fields are looked up in that layout.
 */
@LayoutRes(resId = R.layout.fragment_mine_main)
public class MineMainFragment extends BaseFragment {

    /**
     * Last profile payload received; stays null until the first successful fetch, and while it is
     * null the two certification click cases do nothing.
     */
    private MineInfoEntity mEntity = null;

    /**
     * Personal certification status copied from mEntity on each fetch; one of "unAudit",
     * "auditTo", "auditReject", "auditPass", or anything else the server sends.
     */
    private String mRealAuthStatus = null;

    @BindView(R.id.auto_scv)
    AutoScrollView autoScrollView;
    @BindView(R.id.ll_top)
    AutoLinearLayout llTop;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.item_real_auth)
    ItemFunctionInputCompt itemRealAuth;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.item_lawyer)
    ItemFunctionInputCompt itemLawyer;
    @BindView(R.id.item_shop)
    ItemFunctionInputCompt itemShop;

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Only the scroll listener is attached here; data is not loaded until the fragment becomes
     * visible or a login happens.
     */
    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        initListener();
    }

    /**
     * Makes the status bar fully transparent (alpha 0) so llTop can draw beneath it, and returns
     * true to tell the base class that this fragment sets up the status bar itself.
     */
    @Override
    public boolean getCustomStatusBarUtil() {
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, llTop);
        return true;
    }

    /**
     * Runs each time the tab is shown, so the profile data is refetched on every return to this
     * screen.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Guests get neither a fetch nor a header recolour, so the header keeps whatever colour it
        // last had.
        if (!UserManager.getInstance().isGuest()) {
            getMineData();
            // Reapplies the tint for the current scroll offset, because a page opened on top may
            // have changed the status-bar colour.
            scrollChangeHeader(autoScrollView.getScrollY());
        }
    }

    /**
     * A fresh login refetches at once instead of waiting for the next visibility event.
     */
    @Override
    public void onLogin(UserEntity userEntity) {
        super.onLogin(userEntity);
        getMineData();
    }



    /**
     * Every scroll event passes its new vertical offset y to scrollChangeHeader, so the tint
     * follows the scroll position.
     */
    private void initListener() {
        autoScrollView.setOnScrollChangedListener(new AutoScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(AutoScrollView scrView, int x, int y, int oldx, int oldy) {
                scrollChangeHeader(y);
            }
        });
    }

    /**
     * Maps a scroll offset to a yellow (red 0xff, green 0xd5, blue 0) background whose alpha grows
     * linearly from 0 at the top to 255 once the view has scrolled by one header height.
     */
    private void scrollChangeHeader(int scrolledY) {

        // Negative offsets, such as an overscroll bounce, count as the top and give a fully
        // transparent header.
        if (scrolledY < 0) {
            scrolledY = 0;
        }
        //首部显示区域的高度，即header的高度
        int headerHeight = llTop.getMeasuredHeight();
        // Offsets beyond the header height are capped, so alpha never goes above 255. If the
        // header has not been measured (height 0), any offset is capped to 0, and 0 * 255 / 0f is
        // NaN, which the int cast turns into 0.
        if (scrolledY > headerHeight) {
            scrolledY = headerHeight;
        }

        //模糊化的最大值
        int maxAlpha = 255;
        //模糊化的透明度，相对于headerHeight
        int alpha = (int) (scrolledY * maxAlpha * 1.0f / headerHeight);

        // Example: header height 400 and offset 100 give alpha = (int)(100 * 255 / 400f) = (int)
        // 63.75 = 63; an offset of 400 or more gives 255.
        int color = Color.argb(alpha, 0xff, 0xd5, 0);

        // The header and the status bar get the same colour, so the two look like one bar.
        llTop.setBackgroundColor(color);
        StatusBarUtil.setColor(_mActivity, color, 0);
    }

    /**
     * 获取我的信息
     */
    private void getMineData() {
        // Asynchronous fetch; results arrive in the callbacks below, and on error only a toast
        // with the server message is shown, leaving the earlier data on screen.
        RepoProvider.getInstance().getProfileRepo().getMineInfo()
            .subscribe(new RxSubscribe<MineInfoEntity>() {
                @Override
                protected void _onNext(MineInfoEntity mineInfoEntity) {
                    handleMineInfo(mineInfoEntity);
                }

                @Override
                protected void _onError(String code, String message) {
                    ToastUtils.showToast(getContext(), message);
                }

                @Override
                protected void _onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Registers the disposable with the base fragment's subscription list, so the
                    // request is tied to this fragment's lifetime.
                    addSubscription(d);
                }

                // Applies one profile payload to the views; both certification rows show the same
                // four statuses and colour them the same way.
                protected void handleMineInfo(MineInfoEntity mineInfoEntity) {
                    // A null payload leaves mEntity and the views exactly as they were.
                    if (mineInfoEntity == null) return;
                    mEntity = mineInfoEntity;
                    // The personal attestation is read without a null check, while the lawyer
                    // attestation below is checked first.
                    mRealAuthStatus = mEntity.getUserAttestation().getApproveAble();
                    // With no lawyer attestation, the lawyer row's text and colour are left
                    // untouched.
                    if (mEntity.getLawyerAttestation() != null) {
                        //律师认证标签
                        String approveAble = mEntity.getLawyerAttestation().getApproveAble();
                        // Both "unAudit" and "auditReject" use the grey txt_999999, "auditTo" uses
                        // fc_ed3636 and "auditPass" uses fc_61d229; any other status keeps the
                        // previous text colour.
                        if ("unAudit".equals(approveAble)) {
                            itemLawyer.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.txt_999999));
                        } else if ("auditTo".equals(approveAble)) {
                            //审核中
                            itemLawyer.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.fc_ed3636));
                        } else if ("auditReject".equals(approveAble)) {
                            //拒绝
                            itemLawyer.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.txt_999999));
                        } else if ("auditPass".equals(approveAble)) {
                            //同意
                            itemLawyer.getTvRight().setTextColor(ContextCompat.getColor(getContext(), R.color.fc_61d229));
                        }
                        // The label is set even for an unknown status, in which case
                        // getRealAuthName passes null.
                        itemLawyer.setValueRight(getRealAuthName(approveAble));
                    }

                    //显示头像
                    ImageLoader.loadImage(ivHead, UserManager.getInstance().getUser().getUserImageSource(), R.mipmap.ic_my_default_white);

                    // The avatar and nickname come from UserManager's cached user, not from the
                    // fetched payload, so they show whatever that cache holds.
                    tvName.setText(UserManager.getInstance().getUser().getNickName());

                    // Same status-to-label and status-to-colour rules as the lawyer row, except
                    // that colours are resolved against _mActivity instead of getContext().
                    itemRealAuth.setValueRight(getRealAuthName(mRealAuthStatus));
                    // "unAudit":"未认证"，"auditTo":"审核中"，"auditReject":"拒绝"，"auditPass":"审核通过
                    if ("unAudit".equals(mRealAuthStatus)) {
                        itemRealAuth.getTvRight().setTextColor(ContextCompat.getColor(_mActivity, R.color.txt_999999));
                    } else if ("auditTo".equals(mRealAuthStatus)) {
                        //审核中
                        itemRealAuth.getTvRight().setTextColor(ContextCompat.getColor(_mActivity, R.color.fc_ed3636));
                    } else if ("auditReject".equals(mRealAuthStatus)) {
                        //拒绝
                        itemRealAuth.getTvRight().setTextColor(ContextCompat.getColor(_mActivity, R.color.txt_999999));
                    } else if ("auditPass".equals(mRealAuthStatus)) {
                        //同意
                        itemRealAuth.getTvRight().setTextColor(ContextCompat.getColor(_mActivity, R.color.fc_61d229));
                    }
                }
            });
    }

    /**
     * Turns a certification status into the label shown on the right of a row; the lawyer row and
     * the personal row share it.
     */
    private String getRealAuthName(String approveAble) {
        if ("unAudit".equals(approveAble)) {
            return "\u672a\u8ba4\u8bc1";
        } else if ("auditTo".equals(approveAble)) {
            return "\u5ba1\u6838\u4e2d";
        } else if ("auditReject".equals(approveAble)) {
            return "\u8ba4\u8bc1\u5931\u8d25";
        } else if ("auditPass".equals(approveAble)) {
            return "\u5df2\u8ba4\u8bc1";
        } else {
            // Null, or any status other than the four known ones, gives no label.
            return null;
        }
    }


    /**
     * Butter Knife binds every listed view id to this one handler, and the switch below picks the
     * action by the clicked view's id.
     */
    @OnClick({2131232307, 2131232416, 2131232415, 2131232417, 2131232414, 2131232313, 2131231352, 2131232264,
            2131232509, 2131232554, 2131231331, 2131231358, 2131232492, 2131231356, 2131231346, 2131232355, 2131232456,
            2131232330, 2131232544, 2131232605, 2131231334, 2131231333, 2131231316, 2131231327})
    public void onClick(View view) {
        // Each page is opened with the parent fragment's support delegate, so it is pushed onto
        // the parent's fragment stack rather than this tab's. Only some cases check first that the
        // parent is an ISupportFragment.
        switch (view.getId()) {
            //个人认证
            case R.id.item_real_auth:
                // Before the first fetch succeeds there is no status to act on, so the tap is
                // ignored.
                if (mEntity == null) break;
                //跳转到个人信息编辑页面
                if ("unAudit".equals(mEntity.getUserAttestation().getApproveAble())) {
                    //进入编辑页面
                    ((ISupportFragment) getParentFragment()).getSupportDelegate()
                        .start(PersonApproveFragment.newInstance());
                } else {
                    //进入查看页面
                    ((ISupportFragment) getParentFragment()).getSupportDelegate()
                        .start(PersonApproveResultFragment.newInstance(mEntity.getUserAttestation()));
                }
                break;
            //律师认证
            case R.id.item_lawyer:
                // Lawyer certification needs both the profile and a lawyer attestation.
                if (mEntity == null || mEntity.getLawyerAttestation() == null) break;
                // Personal certification gates lawyer certification. With personal "unAudit" the
                // personal form opens. With "auditPass" the lawyer status picks the page:
                // "unAudit" opens the first step with the real name filled in, "auditPass" opens
                // the success page, and every other status opens the progress page. Any other
                // personal status opens the personal result page.
                if ("unAudit".equals(mEntity.getUserAttestation().getApproveAble())) {
                    //没有个人认证的时候
                    ((ISupportFragment) getParentFragment()).getSupportDelegate()
                        .start(PersonApproveFragment.newInstance());
                } else if ("auditPass".equals(mEntity.getUserAttestation().getApproveAble())){
                    //这里需要判断是否已经有过律师认证
                    if ("unAudit".equals(mEntity.getLawyerAttestation().getApproveAble())) {
                        //没有进行过认证
                        //进入开始认证页面
                        ((ISupportFragment) getParentFragment()).getSupportDelegate()
                            .start(LawyerAuthFirstFragment.newInstance(mEntity.getUserAttestation().getRealName()));
                    } else if ("auditPass".equals(mEntity.getLawyerAttestation().getApproveAble())){
                        //进入已经认证成功,可以进行编辑页面
                        ((ISupportFragment) getParentFragment()).getSupportDelegate()
                            .start(LawyerAuthSuccessFragment.newInstance());
                    } else {
                        //进入认证页面
                        //查看进度
                        ((ISupportFragment) getParentFragment()).getSupportDelegate()
                            .start(LawyerAuthResultFragment.newInstance(mEntity.getLawyerAttestation()));
                    }
                } else {
                    //跳转到个人信息查看页面
                    ((ISupportFragment) getParentFragment()).getSupportDelegate()
                        .start(PersonApproveResultFragment.newInstance(mEntity.getUserAttestation()));
                }
                break;
            //我的咨询
            case R.id.tv_my_consult:
                if (getParentFragment() instanceof ISupportFragment) {
                    ((ISupportFragment) getParentFragment()).getSupportDelegate()
                        .start(MyConsultFragment.newInstance());
                }
                break;
            //我的发布
            case R.id.tv_my_deal:
                if (getParentFragment() instanceof ISupportFragment) {
                    ((ISupportFragment) getParentFragment()).getSupportDelegate().start(PalmMineListFrag.newInstance());
                }
                break;
            //我的同道
            case R.id.tv_my_say:
                if (getParentFragment() instanceof ISupportFragment) {
                    ((ISupportFragment) getParentFragment()).getSupportDelegate().start(DealMineListFrag.newInstance());
                }
                break;
            //商家
            case R.id.item_shop:
                //进入商家列表
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MerchantListFrag.newInstance());
                break;
            //个人法务
            case R.id.item_person:
                //跳转到个人法务列表界面
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(FreelanceListFrag.newInstance());
                break;
            //签名设置
            case R.id.tv_signature:
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(SignatureSettingFragment.newInstance());
                break;
            //收款码
            case R.id.tv_receipt:
                //进入收款文件夹列表
                ((ISupportFragment) getParentFragment()).getSupportDelegate()
                    .start(ReceiptFolderListFrag.newInstance(false));
                break;
            //提示语音
            case R.id.tv_voice:
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(VoiceManageFragment.newInstance(VoiceManageFragment.PATTERN_DEFAULT, null));
                break;
            //评价管理
            case R.id.tv_evaluate_manage:
                //进入评价管理界面,跳转内容
                if (getParentFragment() instanceof ISupportFragment) {
                    ((ISupportFragment) getParentFragment()).getSupportDelegate().start(EvaluateManageFragment.newInstance());
                }
                break;

            //我的主页
            case R.id.tv_my_home_page:
                //跳转到个人主页界面
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MyHomePageFragment.newInstance(0L, UserManager.getInstance().getUid()));
                break;
            //我的关注
            case R.id.tv_follow:
                //跳转到关注页面
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(CircleFollowMainFrag.newInstance(CircleFollowMainFrag.INDEX_ATTENTION, String.valueOf(UserManager.getInstance().getId())));
                break;
            //我的收藏
            case R.id.tv_collect:
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(CollectionFragment.newInstance());
                break;
            //编辑资料
            case R.id.tv_edit:
                //跳转到编辑资料界面
                if (getParentFragment() instanceof ISupportFragment) {
                    ((ISupportFragment) getParentFragment()).getSupportDelegate().start(EditPersonFragment.newInstance(false));
                }
                break;
            //我的口袋
            case R.id.view_pocket:
                // The pocket URL is fetched asynchronously by share tag; the H5 page opens only in
                // success, and fail shows the returned error text.
                ActivityH5Util.loadActivityH5Url(ActivityH5Util.ShareType.AXCH.getShareTag(), new ActivityH5Util.Callback() {
                    @Override
                    public void success(String url) {
                        ((ISupportFragment) getParentFragment()).getSupportDelegate().start(H5Fragment.newInstance(url, true));
                    }

                    @Override
                    public void fail(String error) {
                        ToastUtils.showToast(_mActivity, error);
                    }
                });
                break;
            //优惠卷
            case R.id.item_my_coupon:
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(new MyCouponFrag());
                break;
            //我的钱包
            case R.id.item_my_wallet:
                //跳转到我的钱包界面
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MyWalletSecondFrag.newInstance());
                break;
            //分享页面，分享该app
            case R.id.item_share:
                // Opens the platform share dialog for app sharing directly from the activity; no
                // page is pushed.
                SharePlatformDialog.doShareWithType(_mActivity, SharePlatformDialog.ShareType.APP_SHARE, null);
                break;
            //帮助中心
            case R.id.item_help_center:
                //这里为webview界面，进入到具体界面
                ((ISupportFragment) getParentFragment()).getSupportDelegate()
                    .start(H5Fragment.newInstance(ApiService.getInstance().getBaseH5Url() + "HelpCenter", true));
                break;
            //商务合作
            case R.id.item_business_cooperation:
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(new BusinessCooperationFrag());
                break;
            //检查更新
            case R.id.tv_update:
                //检查更新，显示弹窗，提示是否更新
                getVersionData();
                break;
            //设置
            case R.id.tv_setting:
                //进入设置界面
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(SettingFragment.newInstance());
                break;
        }
    }

    /**
     * 检查更新
     */
    private void getVersionData() {
        // The loading indicator is shown before the request; _onComplete hides it.
        showLoading();
        // Asks the profile repository for the newest Android app version and hands the result to
        // handleVersion.
        RepoProvider.getInstance().getProfileRepo().androidAppVersion()
            .subscribe(new RxSubscribe<GetVersionDTO>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registers the disposable with the base fragment's subscription list, so the
                    // request is tied to this fragment's lifetime.
                    addSubscription(d);
                }

                @Override
                protected void _onNext(GetVersionDTO getVersionDTO) {
                    handleVersion(getVersionDTO);
                }

                @Override
                protected void _onError(String code, String message) {
                    ToastUtils.showToast(getContext(), message);
                }

                @Override
                protected void _onComplete() {
                    // Called from the complete callback, after _onNext has already run
                    // handleVersion.
                    dismissLoading();
                }

                protected void handleVersion(GetVersionDTO getVersionDTO) {
                    // A null version payload shows nothing at all, neither the update dialog nor
                    // the up-to-date notice.
                    if (getVersionDTO == null) return;
                    //如果版本可以升级就升级
                    if (VersionChecker.getInstance(getContext(), getVersionDTO).isUpdateAvailable()) {
                        // VersionChecker compares the payload with the installed build; when it
                        // reports an update, this dialog is built with false as its second
                        // argument.
                        UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.newInstance(getVersionDTO, false);
                        updateDialogFragment.setOnUpdateClickListener(new UpdateDialogFragment.OnUpdateClickListener() {
                            @Override
                            public void onUpdateClick(GetVersionDTO getVersionDTO) {
                                // The download is only started when the host activity is
                                // MainActivity; under any other host the update tap does nothing.
                                if (getVersionDTO != null && getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity())
                                        .downloadApkNewestVersion(getVersionDTO.getUrl(), getVersionDTO.getAppVersion());
                                }
                            }
                        });
                        // Shown through the child fragment manager, so the dialog belongs to this
                        // fragment.
                        updateDialogFragment.show(getChildFragmentManager(), "UpdateDialogFragment");
                    } else {
                        // When no update is available, a single-button notice is shown with the
                        // shared picture_confirm string, through the parent fragment manager and
                        // with an empty tag.
                        CmDialogFragment.getInstance(null, "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c", null, getString(R.string.picture_confirm))
                            .show(getFragmentManager(), "");
                    }
                }
            });
    }

}
