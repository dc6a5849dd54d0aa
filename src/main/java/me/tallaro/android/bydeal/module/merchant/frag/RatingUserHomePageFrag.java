/*
 * Shows the rating home page of one account, either a merchant or a person, chosen by the
 * "userType" argument ("BUSINESS" or "PERSON") and identified by "businessId". init reads the
 * arguments, ties the app bar offset to the header icons and a global refresh callback, then calls
 * loadData, whose detail callback stores the loaded bean, fills the header and builds a three-tab
 * pager once. Click handlers reuse the stored bean and the flags (mIsCollect, mGroupId, mEntity)
 * for favourite, share, rating, leave-message, certification and group chat. EventBus events
 * either reload the detail or rewrite tab titles, and several actions do nothing until a detail
 * has arrived.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.androidkun.xtablayout.XTabLayout;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.event.ListRefreshEvent;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.entity.rating.BusinessDetailEntity;
import me.tallaro.android.bydeal.base.entity.rating.PersonDetailEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.callback.CallBackManager;
import me.tallaro.android.bydeal.base.util.callback.CallBackType;
import me.tallaro.android.bydeal.base.util.callback.IGlobalCallBack;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.merchant.event.MerchantRefreshEvent;
import me.tallaro.android.bydeal.module.merchant.model.EmptyModelTwo;
import me.tallaro.android.bydeal.module.merchant.model.NamePair;
import me.tallaro.android.bydeal.module.merchant.model.LabelCodeHolder;
import me.tallaro.android.bydeal.module.mine.MineConstant;
import me.tallaro.android.bydeal.module.mine.frags.HomeEvaluateFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveResultFragment;
import me.tallaro.android.bydeal.module.rating.frags.PublishRatingFrag;
import me.tallaro.android.bydeal.module.rating.frags.RatingMessageBoardFrag;
import me.tallaro.android.bydeal.module.rating.frags.WriteLeaveMessageFrag;
import me.tallaro.base.PhoneTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields below hold the argument values, whichever detail bean matches the account type, and flags
 * that the click handlers read after a load.
 */
@LayoutRes(resId = R.layout.frag_rating_user_home_page)
public class RatingUserHomePageFrag extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_introduce_title)
    TextView tvIntroduceTitle;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tl_title)
    XTabLayout tlTitle;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.divider_bottom)
    View dividerBottom;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_post)
    TextView tvPost;

    /**
     * Account id used for every request here: the detail fetch, share URL, favourite and
     * leave-message.
     */
    private String mBusinessId = null; //商号编号
    /**
     * Compared only against "BUSINESS" and "PERSON"; any other value makes loadData fetch nothing
     * and sends share clicks down the person path.
     */
    private String mUserType = null; //商号类型
    /**
     * Set only by getMerchantData; null until the first merchant detail arrives, which is why the
     * rating, share and auth paths check it before use.
     */
    private BusinessDetailEntity.MerchantBean mBusinessEntity = null; //商号详情
    /**
     * Person counterpart of mBusinessEntity, set only by getPersonData and null until that load
     * succeeds.
     */
    private PersonDetailEntity.MerchantBean mPersonEntity = null;
    /**
     * Shown in tvTitle only while the app bar is collapsed; null until a detail has loaded.
     */
    private String mTitle = null;
    /**
     * Tribe id copied from the detail; when empty, addGroup shows a toast and joins nothing.
     */
    private String mGroupId; //群组id
    /**
     * Mirrors the favourite state; it picks the yellow icon in both app bar states and is flipped
     * by onFavorite after each accepted request.
     */
    private boolean mIsCollect; //是否收藏
    /**
     * The current user's own attestation, fetched on the first auth click and cached so later
     * clicks skip the request.
     */
    private MineInfoEntity.UserAttestation mEntity = null;
    /**
     * "MERCHANT" for a business and "PERSON" for a person, otherwise null; only the merchant pager
     * passes it to the message board tab.
     */
    private String mCommentType; //留言标签；
    /**
     * Created once, on the first successful detail load; later reloads keep it, and
     * LabelCodeHolder events need it to exist.
     */
    private FragmentAdapter mAdapter = null;

    /**
     * Both strings go into the argument Bundle, so init can read them again after the fragment is
     * recreated.
     */
    public static RatingUserHomePageFrag newInstance(String userType, String businessId) {
        Bundle args = new Bundle();
        args.putString("userType", userType);
        args.putString("businessId", businessId);
        RatingUserHomePageFrag fragment = new RatingUserHomePageFrag();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * No title is supplied here; the header text is written to tvTitle by collapsed() instead.
     */
    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * The EventBus is registered first so reload events posted while the first request runs still
     * reach this fragment, and the arguments are read before loadData because it branches on
     * mUserType.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        registerEventBus();
        mBusinessId = getArguments().getString("businessId");
        mUserType = getArguments().getString("userType");
        // The comment type mirrors the user type under the name the message board expects; an
        // unknown type leaves it null.
        if ("BUSINESS".equals(mUserType)) {
            mCommentType = "MERCHANT";
        } else if ("PERSON".equals(mUserType)) {
            mCommentType = "PERSON";
        }

        // Offset is 0 when fully expanded and grows negative while scrolling up. With a total
        // scroll range of 400, offsets -1 to -199 keep the expanded look and -200 to -400 switch
        // to collapsed; a range of 401 gives the same 200 threshold through integer division.
        // Refresh is reported as true only at exactly 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (offset == 0) {
                    setCallbackRefresh(true);
                    expanded();
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange() / 2) {
                    setCallbackRefresh(false);
                    collapsed();
                } else {
                    setCallbackRefresh(false);
                    expanded();
                }

            }
        });

        loadData();
    }

    /**
     * Looks up whatever is registered for APPBAR_STATUS and passes the flag as the single element
     * of an Object array; nothing happens when no callback is registered.
     */
    private void setCallbackRefresh(boolean isRefresh) {
        IGlobalCallBack callback = CallBackManager.getInstance().getCallback(CallBackType.APPBAR_STATUS);
        if (callback != null) {
            Object[] args = {isRefresh};
            callback.executeCallback(CallBackType.APPBAR_STATUS, args);
        }
    }

    /**
     * Collapsed look uses dark icons and shows mTitle; a favourited account keeps the yellow icon
     * in either state.
     */
    private void collapsed() {
        ivBack.setImageResource(R.mipmap.ic_comm_back);
        if (mIsCollect) {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection_black);
        }
        ivShare.setImageResource(R.mipmap.ic_comm_share_black);
        tvTitle.setText(mTitle);
    }

    /**
     * Expanded look uses the white icon variants and clears the title, since the name is already
     * visible in the header.
     */
    private void expanded() {
        ivBack.setImageResource(R.mipmap.ic_comm_back_white);
        if (mIsCollect) {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection);
        }

        ivShare.setImageResource(R.mipmap.ic_comm_share);
        tvTitle.setText(null);
    }

    private boolean isBusiness() {
        return "BUSINESS".equals(mUserType);
    }

    private boolean isPerson() {
        return "PERSON".equals(mUserType);
    }

    /**
     * Jumps to tab index 2, the message board in both pager layouts, then reloads the detail. The
     * pager is not rebuilt on reload because mAdapter already exists, so tab counts change only
     * through LabelCodeHolder events.
     */
    @Subscribe
    public void onScubscribe(EmptyModelTwo emptyModelTwo) {
        vpContent.setCurrentItem(2);
        loadData();
    }

    /**
     * Any non-null refresh event reloads the header detail, which issues a new request and shows
     * the loading view.
     */
    @Subscribe
    public void onSubscribe(ListRefreshEvent event) {
        if(event != null){
            loadData();
        }
    }

    /**
     * A non-null NamePair event reloads the detail the same way as a list refresh.
     */
    @Subscribe
    public void onSubscribe(NamePair namePair) {
        if (namePair != null) {
            loadData();
        }
    }

    /**
     * The text picks the tab by the order the pager was built in: "RATINGESTIMATE" is 0,
     * "PALMARESTIMATE" is 1 and "MESSAGE" is 2. For example text "MESSAGE" with code 5 renames tab
     * 2 to "留言板(5)". Any other text is ignored.
     */
    @Subscribe
    public void onSubscribe(LabelCodeHolder labelCode) {
        if (labelCode != null) {
            String text = labelCode.getText();
            if ("RATINGESTIMATE".equals(text)) {
                mAdapter.updateTitle(0, "网友评价(" + labelCode.getCode() + ")");
            } else if ("PALMARESTIMATE".equals(text)) {
                mAdapter.updateTitle(1, "掌约评价(" + labelCode.getCode() + ")");
            } else if ("MESSAGE".equals(text)) {
                mAdapter.updateTitle(2, "留言板(" + labelCode.getCode() + ")");
            }
        }
    }

    /**
     * Chooses the request by account type; each call starts a new request with its own loading
     * view.
     */
    private void loadData() {
        if (isBusiness()) {
            getMerchantData(mBusinessId);
        } else if (isPerson()) {
            getPersonData(mBusinessId);
        }
    }

    /**
     * Back, share and auth work for guests; collect, rating, leave-message and group entry send
     * guests to login first.
     */
    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_share, R.id.ll_evaluate, R.id.ll_message, R.id.iv_auth, R.id.ll_into})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getBaseActivity().onBackPressed();
                break;
            // Any type other than "BUSINESS", including an unknown one, takes the person share
            // path.
            case R.id.iv_share:
                if (isBusiness()) {
                    doBusinessShare();
                } else {
                    doPersonShare();
                }
                break;
            case R.id.iv_collect:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                } else {
                    favorite(mBusinessId, mUserType);
                }
                break;
            // The rating entity is filled only from the bean matching the type; if that bean has
            // not loaded, an empty entity is still passed to PublishRatingFrag.
            case R.id.ll_evaluate:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                } else {
                    //评价
                    RatingMerchantEntity entity = new RatingMerchantEntity();
                    if (isBusiness()) {
                        if (mBusinessEntity != null) {
                            entity.setProjectId(mBusinessEntity.getBusinessId());
                            entity.setBusinessName(mBusinessEntity.getBusinessName());
                            entity.setCity(mBusinessEntity.getCity());
                            entity.setCityKey(mBusinessEntity.getCityKey());
                            entity.setProvince(mBusinessEntity.getProvince());
                            entity.setProvinceKey(mBusinessEntity.getProvinceKey());
                            entity.setCounty(mBusinessEntity.getCounty());
                            entity.setCountyKey(mBusinessEntity.getCountyKey());
                            entity.setIdentity(mBusinessEntity.getIdentity());
                            entity.setPhone(mBusinessEntity.getPhone());
                            entity.setBrand(mBusinessEntity.getBrand());
                            // Identity is stored as a JSON string; its name2 becomes the industry
                            // here and the post in the person branch, and a null parse result
                            // leaves that field null.
                            String json = mBusinessEntity.getIdentity();
                            IdentityEntity identityEntity = JsonUtil.getInstance().fromJson(json, IdentityEntity.class);
                            entity.setIndustry(identityEntity != null ? identityEntity.getName2() : null);
                            entity.setRatingType("BUSINESS");
                        }
                    } else if (isPerson()) {
                        if (mPersonEntity != null) {
                            entity.setProjectId(mPersonEntity.getBusinessId());
                            entity.setBusinessName(mPersonEntity.getBusinessName());
                            entity.setSex(mPersonEntity.getSex());
                            entity.setCity(mPersonEntity.getCity());
                            entity.setCityKey(mPersonEntity.getCityKey());
                            entity.setProvince(mPersonEntity.getProvince());
                            entity.setProvinceKey(mPersonEntity.getProvinceKey());
                            entity.setCounty(mPersonEntity.getCounty());
                            entity.setCountyKey(mPersonEntity.getCountyKey());
                            entity.setIdentity(mPersonEntity.getIdentity());
                            entity.setPhone(mPersonEntity.getPhone());
                            String json = mPersonEntity.getIdentity();
                            IdentityEntity identityEntity = JsonUtil.getInstance().fromJson(json, IdentityEntity.class);
                            entity.setPost(identityEntity != null ? identityEntity.getName2() : null);
                            entity.setRatingType("PERSON");
                        }
                    }
                    start(PublishRatingFrag.newInstance(entity, false));
                }

                break;
            // The message screen opens only when both the id and the type are non-empty; otherwise
            // the click does nothing.
            case R.id.ll_message:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                } else {
                    //留言
                    if (!TextUtils.isEmpty(mBusinessId) && !TextUtils.isEmpty(mUserType)) {
                        start(WriteLeaveMessageFrag.newInstance(mBusinessId, mUserType));
                    }

                }

                break;
            // Three outcomes: with no cached attestation the user's info is fetched and
            // getMineData makes the same choice afterwards; a cached "auditPass" goes to the
            // type-specific certification handling; any other status opens the real-name dialog.
            case R.id.iv_auth:
                //是否商号认证
                if (mEntity == null) {
                    getMineData();
                } else if ("auditPass".equals(mEntity.getApproveAble())) {
                    if (isBusiness()) {
                        dealMerchantAuth();
                    } else {
                        dealFreelanceAuth();
                    }
                } else {
                    goToAuth();
                }

                break;
            // Logged-in users join the tribe id stored by the last detail load.
            case R.id.ll_into:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                } else {
                    String imUserId = UserManager.getInstance().getImUserId();
                    addGroup(imUserId, mGroupId);
                }

                break;
            default:
        }
    }

    /**
     * Requests share data tagged PERSON_SHARE for mBusinessId, and _onComplete hides the loading
     * view. The share dialog is skipped when the person detail has not loaded. The title is "诚信"
     * followed by the identity's name2, or name1 when name2 is empty, then the business name; it
     * stays null when the identity does not parse. A non-empty logo replaces the server's share
     * picture, and the share outcome callbacks do nothing.
     */
    private void doPersonShare() {
        showLoading();
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.PERSON_SHARE.getShareTag(), mBusinessId, null).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onShareData((ShareDataEntity) data);
            }

            protected void onShareData(ShareDataEntity entry) {
                if (mPersonEntity == null) {
                    return;
                }
                IdentityEntity identityEntity = JsonUtil.getInstance().fromJson(mPersonEntity.getIdentity(),IdentityEntity.class);
                String title = null;
                String text = null;
                if(identityEntity != null){
                    title = String.format("诚信%1$s %2$s", TextUtils.isEmpty(identityEntity.getName2()) ? identityEntity.getName1() : identityEntity.getName2(), mPersonEntity.getBusinessName());
                }
                text = entry.getShareExplain();
                String url = entry.getShareUrl();
                String image = entry.getSharePic();
                if (!TextUtils.isEmpty(mPersonEntity.getLogo())) {
                    image = mPersonEntity.getLogo();
                }
                SharePlatformDialog.share(_mActivity,title, text, url, image, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            // The disposable is handed to addSubscription so the base fragment tracks this
            // request.
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        });
    }

    /**
     * Same flow as the person share but tagged MERCHANT_SHARE; the title is "诚信商号 " plus the
     * business name, so a name "X" gives "诚信商号 X". It returns without sharing until the merchant
     * detail is loaded.
     */
    private void doBusinessShare() {
        showLoading();
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.MERCHANT_SHARE.getShareTag(), mBusinessId, null).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onShareData((ShareDataEntity) data);
            }

            protected void onShareData(ShareDataEntity entry) {
                if (mBusinessEntity == null) {
                    return;
                }
                String title = String.format("诚信商号 %1$s", mBusinessEntity.getBusinessName());
                String text = entry.getShareExplain();
                String url = entry.getShareUrl();
                String image = entry.getSharePic();
                if (!TextUtils.isEmpty(mBusinessEntity.getLogo())) {
                    image = mBusinessEntity.getLogo();
                }
                SharePlatformDialog.share(_mActivity, title, text, url, image, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        });
    }

    /**
     * Shown when the user's own attestation is not "auditPass". The primary button opens the
     * approval form when the status is "unAudit" and otherwise the approval result page for
     * mEntity. Both callers set mEntity before reaching here, and the null check only guards the
     * click.
     */
    private void goToAuth() {
        final CmDialogFragment dialogFragment = CmDialogFragment.getInstance(null, "您还未实名认证，需认证后才\n可进行商号认证", getString(R.string.common_cancel), "实名认证");
        dialogFragment.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                if (mEntity == null) {
                    return;
                }
                if ("unAudit".equals(mEntity.getApproveAble())) {
                    start(PersonApproveFragment.newInstance());
                } else {
                    start(PersonApproveResultFragment.newInstance(mEntity));
                }
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * Only "status_toClaim" leads anywhere, to FreelanceAuthFragment for this person's business
     * id. Every other status, an empty status, or an unloaded person detail leaves the screen
     * unchanged.
     */
    private void dealFreelanceAuth() {
        if (mPersonEntity == null) {
            return;
        }
        String status = mPersonEntity.getBusinessStatus();
        String businessId = mPersonEntity.getBusinessId();
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "status_enabled":
                    break;
                case "status_toClaim":
                    //去认证如果商家未认证，则去认证
                    start(FreelanceAuthFragment.newInstance(businessId));
                    break;
                case "status_auditTo"://审核中
                    break;
                case "status_auditReject"://审核不通过
                    break;
                case "status_disabled"://商号离线
                    break;
                case "status_lock"://锁定
                    break;
                case "status_toActivate"://商号待激活
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Merchant version of dealFreelanceAuth: only "status_toClaim" opens MerchantAuthFragment, and
     * every other case does nothing.
     */
    private void dealMerchantAuth() {
        if (mBusinessEntity == null) {
            return;
        }
        String status = mBusinessEntity.getBusinessStatus();
        String businessId = mBusinessEntity.getBusinessId();
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "status_enabled":
                    break;
                case "status_toClaim":
                    //去认证如果商家未认证，则去认证
                    start(MerchantAuthFragment.newInstance(businessId));
                    break;
                case "status_auditTo"://审核中
                    break;
                case "status_auditReject"://审核不通过
                    break;
                case "status_disabled"://商号离线
                    break;
                case "status_lock"://锁定
                    break;
                case "status_toActivate"://商号待激活
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs only while mAdapter is null, so the title arguments matter only on the first load. Tab
     * order 0, 1, 2 is the order LabelCodeHolder and onScubscribe rely on. An offscreen limit of 3
     * with three pages keeps all of them alive while swiping. The caller must have set
     * mBusinessEntity first, because its id is read here.
     */
    private void initMerchantViewPager(String title0, String title1, String title2) {
        if (mAdapter == null) {
            mAdapter = new FragmentAdapter(getChildFragmentManager());
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(mBusinessEntity.getBusinessId(), mUserType, "RATINGESTIMATE", "BUSINESS"), title0);
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(mBusinessEntity.getBusinessId(), mUserType, "PALMARESTIMATE", "BUSINESS"), title1);
            mAdapter.addFragment(RatingMessageBoardFrag.newInstance(mBusinessEntity.getBusinessId(), mCommentType), title2);
            vpContent.setAdapter(mAdapter);
            tlTitle.setupWithViewPager(vpContent);
            vpContent.setCurrentItem(0);
            vpContent.setOffscreenPageLimit(3);
        }
    }

    /**
     * Person version of the pager with the same tab order; the message board gets mUserType, which
     * for a person is "PERSON", the same value mCommentType holds.
     */
    private void initFreelanceViewPager(String title0, String title1, String title2) {
        if (mAdapter == null) {
            mAdapter = new FragmentAdapter(getChildFragmentManager());
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(mPersonEntity.getBusinessId(), mUserType, "RATINGESTIMATE", "BUSINESS"), title0);
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(mPersonEntity.getBusinessId(), mUserType, "PALMARESTIMATE", "BUSINESS"), title1);
            mAdapter.addFragment(RatingMessageBoardFrag.newInstance(mPersonEntity.getBusinessId(), mUserType), title2);
            vpContent.setAdapter(mAdapter);
            tlTitle.setupWithViewPager(vpContent);
            vpContent.setCurrentItem(0);
            vpContent.setOffscreenPageLimit(3);
        }
    }

    /**
     * Fetches the merchant detail and shows the loading view until _onComplete. A null response
     * returns early and leaves any earlier state and views as they were.
     */
    private void getMerchantData(String businessId) {
        showLoading();

        RepoProvider.getInstance().getMerchantRepo().getMerchantDetail(businessId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onMerchantLoaded((BusinessDetailEntity) data);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void onMerchantLoaded(BusinessDetailEntity entity) {
                if (entity == null) {
                    return;
                }
                // State is stored before the views are filled so later clicks and app bar changes
                // see the new title, tribe id and favourite flag.
                mBusinessEntity = entity.getMerchant();
                mTitle = mBusinessEntity.getBusinessName();
                mIsCollect = entity.isIsCollection();
                mGroupId = mBusinessEntity.getTribeId();

                if (mIsCollect) {
                    ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
                } else {
                    ivCollect.setImageResource(R.mipmap.ic_comm_collection);
                }
                tvName.setText(mBusinessEntity.getBusinessName());
                // Only "status_enabled" shows the certified icon; any other status, or none, shows
                // the uncertified one.
                if ("status_enabled".equals(mBusinessEntity.getBusinessStatus())) {//已认证
                    ivAuth.setImageResource(R.mipmap.ic_talk_auth);
                } else {
                    ivAuth.setImageResource(R.mipmap.ic_talk_no_auth);
                }
                // Brand is shown only when non-empty; an empty brand leaves the view as the layout
                // defines it.
                if (!TextUtils.isEmpty(mBusinessEntity.getBrand())) {
                    tvBrand.setVisibility(View.VISIBLE);
                    tvBrand.setText(mBusinessEntity.getBrand());
                }

                // The post label uses name2 from the identity JSON and falls back to name1 when
                // name2 is empty.
                if (!TextUtils.isEmpty(mBusinessEntity.getIdentity())) {
                    IdentityEntity identityEntity = JsonUtil.getInstance().fromJson(mBusinessEntity.getIdentity(), IdentityEntity.class);
                    tvPost.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(identityEntity.getName2())) {
                        tvPost.setText(identityEntity.getName1());
                    } else {
                        tvPost.setText(identityEntity.getName2());
                    }
                }

                // A recommendation count of 0 hides the line; 12 shows "12人推荐".
                if (mBusinessEntity.getRecommendNum() == 0) {
                    tvAddress.setVisibility(View.GONE);
                } else {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(mBusinessEntity.getRecommendNum() + "人推荐");
                }


                // The full address is written only when the province is non-empty, as province,
                // city, county and address joined by single spaces.
                if (!TextUtils.isEmpty(mBusinessEntity.getProvince())) {
                    tvPhone.setText(new StringBuilder(mBusinessEntity.getProvince()).append(" ").append(mBusinessEntity.getCity()).append(" ").append(mBusinessEntity.getCounty()).append(" ").append(mBusinessEntity.getAddress()));
                }

                // Without an introduction the title and body are hidden and the bottom divider is
                // shown in their place.
                if (!TextUtils.isEmpty(mBusinessEntity.getIntroduction())) {
                    tvIntroduceTitle.setText("商号简介：");
                    tvIntroduce.setText(mBusinessEntity.getIntroduction());
                } else {
                    tvIntroduceTitle.setVisibility(View.GONE);
                    tvIntroduce.setVisibility(View.GONE);
                    dividerBottom.setVisibility(View.VISIBLE);
                }

                // Tab titles carry the counts in parentheses, so an estimate count of 3 gives
                // "网友评价(3)".
                initMerchantViewPager("网友评价(" + mBusinessEntity.getEstimateCount() + ")", "掌约评价(" + entity.getPalmarEstNum() + ")", "留言板(" + entity.getCommentNum() + ")");

            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });

    }

    /**
     * Fetches the person detail the same way; unlike the merchant page it adds a gender icon,
     * always shows the post line, writes the region into tvAddress and the formatted phone number
     * into tvPhone.
     */
    private void getPersonData(String businessId) {
        showLoading();

        RepoProvider.getInstance().getMerchantRepo().getPersonsDetail(businessId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onPersonLoaded((PersonDetailEntity) data);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void onPersonLoaded(PersonDetailEntity entity) {
                if (entity == null) {
                    return;
                }
                // State is stored before the views are filled, as in the merchant load.
                mPersonEntity = entity.getMerchant();
                mTitle = mPersonEntity.getBusinessName();
                mGroupId = mPersonEntity.getTribeId();
                mIsCollect = entity.isIsCollection();
                if (mIsCollect) {
                    ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
                } else {
                    ivCollect.setImageResource(R.mipmap.ic_comm_collection);
                }

                tvName.setText(mPersonEntity.getBusinessName());
                MineConstant.setGenderIcon(tvName, mPersonEntity.getSex());

                if ("status_enabled".equals(mPersonEntity.getBusinessStatus())) {//已认证
                    ivAuth.setImageResource(R.mipmap.ic_talk_auth);
                } else {
                    ivAuth.setImageResource(R.mipmap.ic_talk_no_auth);
                }

                // The post line is made visible even when the identity is empty, in which case it
                // keeps the layout's text.
                tvPost.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mPersonEntity.getIdentity())) {
                    IdentityEntity identityEntity = JsonUtil.getInstance().fromJson(mPersonEntity.getIdentity(), IdentityEntity.class);
                    tvPost.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(identityEntity.getName2())) {
                        tvPost.setText(identityEntity.getName1());
                    } else {
                        tvPost.setText(identityEntity.getName2());
                    }
                }

                // The region line is province, a space, city and four spaces, then the count when
                // non-zero; for example "A", "B" and 7 give "A B    7人推荐".
                if (mPersonEntity.getRecommendNum() == 0) {
                    tvAddress.setText(new StringBuilder(mPersonEntity.getProvince()).append(" ").append(mPersonEntity.getCity()).append("    "));
                } else {
                    tvAddress.setText(new StringBuilder(mPersonEntity.getProvince()).append(" ").append(mPersonEntity.getCity()).append("    ").append(mPersonEntity.getRecommendNum()).append("人推荐"));
                }

                // The phone number is formatted by PhoneTextView.formatPhoneByAs and prefixed with
                // the "手机号码：" label.
                tvPhone.setText(new StringBuilder("手机号码：").append(PhoneTextView.formatPhoneByAs(mPersonEntity.getPhone())));

                if (!TextUtils.isEmpty(mPersonEntity.getIntroduction())) {
                    tvIntroduceTitle.setText("个人商号简介：");
                    tvIntroduce.setText(mPersonEntity.getIntroduction());

                } else {
                    tvIntroduceTitle.setVisibility(View.GONE);
                    tvIntroduce.setVisibility(View.GONE);
                    dividerBottom.setVisibility(View.VISIBLE);
                }
                // Titles are built as in the merchant load, with the estimate count from the
                // person bean and the other two counts from the response.
                initFreelanceViewPager("网友评价(" + mPersonEntity.getEstimateCount() + ")", "掌约评价(" + entity.getPalmarEstNum() + ")", "留言板(" + entity.getCommentNum() + ")");

            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * An empty group id gives a toast and returns before the loading view appears. Both join
     * outcomes post their UI work through TaskRunner before touching toasts, the loading view or
     * the chat screen.
     */
    private void addGroup(String imUserId, final String groupId) {
        //加入群组
        if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast(_mActivity, "商家未认证，暂时无法加入群聊");
            return;
        }
        showLoading();
        ImUtils.joinTribe2(groupId, new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {
                // On success the loading view is hidden and the tribe chat opens right after the
                // success toast.
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getContext(), "加入成功");
                        dismissLoading();
                        ImUtils.openTribeChatting(_mActivity, groupId);
                    }
                });
            }

            @Override
            public void onError(final int code, final String errorMsg) {
                // Every error hides the loading view; codes other than 6 only show the message.
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // error code 6 still opens the group chat
                        if (code == 6) {
                            ImUtils.openTribeChatting(_mActivity, groupId);
                        } else {
                            ToastUtils.showToast(getContext(), errorMsg);
                        }
                    }
                });
            }

            // Join progress is ignored.
            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Fetches the current user's info without a loading view, since _onComplete is empty. The
     * attestation is cached in mEntity and then drives the same choice as the auth click. A null
     * response leaves mEntity null, so the next click fetches again.
     */
    private void getMineData() {
        RepoProvider.getInstance().getProfileRepo().getMineInfo().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onMineInfo((MineInfoEntity) data);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void onMineInfo(MineInfoEntity infoEntity) {
                if (infoEntity == null) {
                    return;
                }
                mEntity = infoEntity.getUserAttestation();
                if ("auditPass".equals(mEntity.getApproveAble())) {
                    if (isBusiness()) {
                        dealMerchantAuth();
                    } else {
                        dealFreelanceAuth();
                    }
                } else {
                    goToAuth();
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }


            @Override
            protected void _onComplete() {
            }
        });
    }

    /**
     * Sends a favourite request for this account and type. A true result flips mIsCollect and the
     * icon and posts MerchantRefreshEvent so other screens can refresh; a false result changes
     * nothing.
     */
    private void favorite(String businessId, String userType) {
        RepoProvider.getInstance().getMerchantRepo().favoriteMerchant(businessId, userType).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onFavorite((Boolean) data);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void onFavorite(Boolean favorite) {
                // The success toast appears only when the account becomes a favourite; removing it
                // changes only the icon and the flag.
                if (favorite) {
                    EventBus.getDefault().post(new MerchantRefreshEvent());
                    if (!mIsCollect) {
                        ToastUtils.showToast(getContext(), "收藏成功");
                        ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
                        mIsCollect = true;
                    } else {
                        ivCollect.setImageResource(R.mipmap.ic_comm_collection);
                        mIsCollect = false;
                    }
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }
}
