/*
 * Shows a merchant's or individual's home page and handles every action on it. init reads the
 * business id and type ("PERSON" or anything else) from the arguments, then asks the repository
 * for the matching detail. setData fills the header, intro, coupon and goods rows and the
 * three-tab pager from the result. Click handlers and two EventBus subscribers then work on the
 * shared state setData leaves: mEntity, mPhoneNum, mGroupId, mIsCollect and the two adapters. The
 * app bar offset listener keeps mIsExpanded and the toolbar icons in step with the collapse state,
 * and the collect toggle reads that flag.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFrag2;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.dialog.StringItem;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.goods.CouponResultEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.merchant.CouponListItemEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailV2Entity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.entity.mine.MineInfoEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.frag.ApplyPartnerFrag;
import me.tallaro.android.bydeal.module.ec.frag.DistributionListFrag;
import me.tallaro.android.bydeal.module.goods.frag.GoodsDetailFrag;
import me.tallaro.android.bydeal.module.goods.frag.GoodsDisplayListFragment;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.merchant.model.CouponListItemHolder;
import me.tallaro.android.bydeal.module.merchant.model.LabelCodeHolder;
import me.tallaro.android.bydeal.module.merchant.adapter.MerchantHomeCouponAdapter;
import me.tallaro.android.bydeal.module.merchant.adapter.MerchantHomeGoodsAdapter;
import me.tallaro.android.bydeal.module.merchant.dialog.AuthDialog;
import me.tallaro.android.bydeal.module.mine.MineConstant;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveFragment;
import me.tallaro.android.bydeal.module.mine.frags.PersonApproveResultFragment;
import me.tallaro.android.bydeal.module.rating.frags.PublishRatingFrag;
import me.tallaro.android.bydeal.module.rating.frags.WriteLeaveMessageFrag;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * The annotation supplies the layout this fragment inflates; the BindView fields below are bound
 * to views in that layout.
 */
@LayoutRes(resId = R.layout.frag_merchant_home)
public class MerchantHomeFrag extends BaseFragment {
    @BindView(R.id.apl)
    AppBarLayout apl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tl_title)
    XTabLayout tlTitle;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_intro_title)
    TextView tvIntroTitle;
    @BindView(R.id.tv_dynamic_state)
    TextView tvDynamicState;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.divider_phone)
    View dividerPhone;
    @BindView(R.id.tv_to_be_partner)
    TextView tvToBePartner;
    @BindView(R.id.tv_distribute_my_goods)
    TextView tvDistributeMyGoods;
    @BindView(R.id.ll_dynamic_state)
    LinearLayoutCompat llDynamicState;
    @BindView(R.id.ll_coupon)
    LinearLayoutCompat llCoupon;
    @BindView(R.id.ll_goods)
    LinearLayoutCompat llGoods;

    /**
     * Business id from the "businessId" argument; the key for every detail, share, collect,
     * message and list request.
     */
    private String mBusinessId = null;
    /**
     * Value of the "type" argument; only the exact string "PERSON" makes isPerson() true, so null
     * or any other value takes the business paths.
     */
    private String mMerchantType = null;
    /**
     * Tab pager adapter, created once in initViewPager; the LabelCodeHolder subscriber renames its
     * tabs by index.
     */
    private FragmentAdapter mAdapter = null;
    /**
     * Phone from the last setData; used for the dial dialog label, the dial URI and, for a person,
     * the address row text.
     */
    private String mPhoneNum = null;
    /**
     * Whether the current user has collected this merchant; set from the detail, flipped by a
     * successful collect call, and read when picking the collect icon.
     */
    private boolean mIsCollect = false;
    /**
     * True while the app bar is fully or mostly expanded; decides which un-collected icon
     * collectMerchant restores.
     */
    private boolean mIsExpanded = false;
    /**
     * Whether the long introduction is shown in full (true) or clamped to two lines (false).
     */
    private boolean mIntroduceIsOpen;
    /**
     * Business name, shown in the toolbar only while the bar is collapsed.
     */
    private String mTitle = null;
    /**
     * Phone choice dialog, built on first use and shown again on later taps.
     */
    private CmChooseDialogFrag2 mDialogPhone = null;
    /**
     * Merchant part of the last loaded detail; null until a detail load succeeds, and the click
     * handlers check it before reading fields.
     */
    private MerchantDetailV2Entity.MerchantBean mEntity = null;
    /**
     * Attestation part of the user's own info, filled by getMineData and read by the goToAuth
     * dialog.
     */
    private MineInfoEntity.UserAttestation mUserEntity = null;
    private List<LocalMedia> mListPhotos = null;
    /**
     * Group chat id as a string; stays null unless the detail has a non-zero tribe id, and ll_into
     * refuses to join without it.
     */
    private String mGroupId = null;
    private String mBusinessName = null;
    private MerchantHomeCouponAdapter mCouponAdapter = null;
    private MerchantHomeGoodsAdapter mGoodsAdapter = null;
    /**
     * Brand-story flag from the detail, passed on to each tab page when the pager is built.
     */
    private boolean mIsBrandStory;

    /**
     * Returns null; the visible title is set in collapsed() and cleared in expanded() instead.
     */
    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Registers before any request starts, so coupon and tab-count events can reach the
        // subscribers below.
        registerEventBus();
        mBusinessId = getArguments().getString("businessId");
        mMerchantType = getArguments().getString("type");
        mListPhotos = new ArrayList<>();
        // The type picks the detail endpoint; both endpoints feed setData, which writes into the
        // adapters that initCoupon and initGoods create just after.
        if (isPerson()) {
            getPersonMerchantDetail(mBusinessId);
        } else {
            getBusinessMerchantDetail(mBusinessId);
        }
        initCoupon();
        initGoods();
        initListener();
    }

    /**
     * One handler for all bound clicks; actions that act for a user send guests to LoginFragment
     * and stop there.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_collect, R.id.ll_into, R.id.ll_message, R.id.ll_evaluate, R.id.iv_phone                ,
            R.id.ll_dynamic_state, R.id.tv_to_be_partner, R.id.tv_distribute_my_goods, R.id.tv_more_goods, R.id.tv_more_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackClick();
                break;
            case R.id.iv_share:
                if (isPerson()) {
                    doPersonShare();
                } else {
                    doBusinessShare();
                }
                break;
            case R.id.iv_collect:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                } else {
                    collectMerchant();
                }
                break;
            case R.id.ll_into:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                    return;
                }
                // mGroupId stays empty until a detail with a non-zero tribe id is loaded, so the
                // fixed toast is shown instead of trying to join.
                if (TextUtils.isEmpty(mGroupId)) {
                    ToastUtils.showToast(getContext(), "\u5546\u5bb6\u672a\u8ba4\u8bc1\uff0c\u6682\u65f6\u65e0\u6cd5\u52a0\u5165\u7fa4\u804a");
                } else {
                    addGroup(UserManager.getInstance().getImUserId(), mGroupId);
                }
                break;
            case R.id.ll_message:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                    return;
                }
                // Leaving a message needs both the id and the type, since the message page is
                // keyed by the pair.
                if (TextUtils.isEmpty(mBusinessId) || TextUtils.isEmpty(mMerchantType)) {
                    return;
                }
                start(WriteLeaveMessageFrag.newInstance(mBusinessId, mMerchantType));
                break;
            case R.id.ll_evaluate:
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                    return;
                }
                // Builds the rating target from mEntity; if the detail has not loaded, the rating
                // page still opens with an empty entity.
                RatingMerchantEntity entity = new RatingMerchantEntity();
                if (!isPerson()) {
                    if (mEntity != null) {
                        entity.setProjectId(mEntity.getBusinessId());
                        entity.setBusinessName(mEntity.getBusinessName());
                        entity.setCity(mEntity.getCity());
                        entity.setCityKey(mEntity.getCityKey());
                        entity.setProvince(mEntity.getProvince());
                        entity.setProvinceKey(mEntity.getProvinceKey());
                        entity.setCounty(mEntity.getCounty());
                        entity.setCountyKey(mEntity.getCountyKey());
                        entity.setIdentity(mEntity.getIdentity());
                        entity.setPhone(mEntity.getPhone());
                        entity.setBrand(mEntity.getBrand());
                        // The identity field holds JSON; its second name is sent as the industry,
                        // and a null parse result leaves the industry null.
                        IdentityEntity identity = JsonUtil.getInstance().fromJson(mEntity.getIdentity()
                                , IdentityEntity.class);
                        entity.setIndustry(identity != null ? identity.getName2() : null);
                        entity.setRatingType("BUSINESS");
                    }
                } else if (isPerson() && mEntity != null) {
                    entity.setProjectId(mEntity.getBusinessId());
                    entity.setBusinessName(mEntity.getBusinessName());
                    entity.setCity(mEntity.getCity());
                    entity.setCityKey(mEntity.getCityKey());
                    entity.setProvince(mEntity.getProvince());
                    entity.setProvinceKey(mEntity.getProvinceKey());
                    entity.setCounty(mEntity.getCounty());
                    entity.setCountyKey(mEntity.getCountyKey());
                    entity.setIdentity(mEntity.getIdentity());
                    entity.setPhone(mEntity.getPhone());
                    // For a person the same second identity name is sent as the post, not as the
                    // industry.
                    IdentityEntity post = JsonUtil.getInstance().fromJson(mEntity.getIdentity()
                            , IdentityEntity.class);
                    entity.setPost(post != null ? post.getName2() : null);
                    entity.setRatingType("PERSON");
                }
                start(PublishRatingFrag.newInstance(entity, false));
                break;
            case R.id.iv_phone:
                dialogPhone();
                break;
            case R.id.ll_dynamic_state:
                // The dynamics page expects "MERCHANT" rather than this screen's own business type
                // value.
                start(MinfoDynamicMainFrag.newInstance(mBusinessId,isPerson()? "PERSON":"MERCHANT"));
                break;
            case R.id.tv_to_be_partner:
                start(new ApplyPartnerFrag());
                break;
            case R.id.tv_distribute_my_goods:
                // Maps the screen's type to the distribution list's naming: "BUSINESS" becomes
                // "MERCHANT", and any other value becomes "PERSON".
                String type = mMerchantType.equals("BUSINESS") ? "MERCHANT" : "PERSON";
                start(DistributionListFrag.newInstance(mBusinessId, mBusinessName, type));
                break;
            case R.id.tv_more_goods:
                start(GoodsDisplayListFragment.newInstance(mBusinessId, mMerchantType));
                break;
            case R.id.tv_more_coupon:
                start(CouponMainListFrag.newInstance(mBusinessId, mMerchantType));
                break;

            case R.id.fl_photos:
                start(MinfoPhotosFrag.newInstance(mBusinessId,isPerson()? "PERSON":"MERCHANT"));
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the detail after login so the collect state and other per-user fields reflect the
     * signed-in user; the pager is not rebuilt because initViewPager runs only while mAdapter is
     * null.
     */
    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        if (isPerson()) {
            getPersonMerchantDetail(mBusinessId);
        } else {
            getBusinessMerchantDetail(mBusinessId);
        }
    }

    /**
     * Builds the fragment with the id and type under the keys that init reads back.
     */
    public static MerchantHomeFrag newInstance(String type, String id) {
        Bundle args = new Bundle();
        args.putString("businessId", id);
        args.putString("type", type);
        MerchantHomeFrag fragment = new MerchantHomeFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Horizontal coupon row; the decoration adds 20dp spacing on two sides of each item.
     */
    private void initCoupon() {
        mCouponAdapter = new MerchantHomeCouponAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCoupon.addItemDecoration(new BaseRVDecoration(0, 0,
                AutoLayoutUtils.dp(20), AutoLayoutUtils.dp(20)));
        rvCoupon.setLayoutManager(manager);
        rvCoupon.setAdapter(mCouponAdapter);
        mCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Claiming needs a user. Items already marked as received are skipped, and the
                // adapter position is passed so the result can update that row.
                if(UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(MerchantHomeFrag.this);
                } else {
                    MerchantDetailV2Entity.CouponBean item = (MerchantDetailV2Entity.CouponBean)adapter.getItem(position);
                    if(item.isHasReceive()) {
                        return;
                    }
                    getCoupon(position, item.getUuid());
                }
            }
        });
    }

    /**
     * Horizontal goods row; it is made non-focusable, and tapping an item opens its detail by
     * product id.
     */
    private void initGoods() {
        mGoodsAdapter = new MerchantHomeGoodsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.addItemDecoration(new BaseRVDecoration(0, 0,
                AutoLayoutUtils.dp(40), AutoLayoutUtils.dp(16)));
        rvGoods.setLayoutManager(manager);
        rvGoods.setAdapter(mGoodsAdapter);
        rvGoods.setFocusable(false);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsEntity entity = (GoodsEntity)adapter.getItem(position);
                start(GoodsDetailFrag.newInstance(entity.getProductId()));
            }
        });
    }

    /**
     * Updates coupon rows when a coupon change is posted elsewhere. A remaining count at or below
     * zero marks each row with the same uuid as run out; otherwise a limit count at or below zero
     * marks those rows as received. Events with a null holder or coupon are ignored.
     */
    @Subscribe
    public void onSubscribe(final CouponListItemHolder couponHolder) {
        if(couponHolder == null || couponHolder.getCoupon() == null) {
            return;
        }
        CouponListItemEntity entity = couponHolder.getCoupon();
        if (entity.getRemainingNum() <= 0) {
            List<MerchantDetailV2Entity.CouponBean> list = mCouponAdapter.getData();
            for(int index = 0; index < list.size(); index++) {
                if (entity.getUuid().equals(list.get(index).getUuid())) {
                    MerchantDetailV2Entity.CouponBean item = mCouponAdapter.getItem(index);
                    item.setHasOut(true);
                    mCouponAdapter.setData(index, item);
                }
            }
        } else if (entity.getLimitNum() <= 0) {
            List<MerchantDetailV2Entity.CouponBean> list = mCouponAdapter.getData();
            for (int index = 0; index < list.size(); index++) {
                if (entity.getUuid().equals(list.get(index).getUuid())) {
                    MerchantDetailV2Entity.CouponBean item = mCouponAdapter.getItem(index);
                    item.setHasReceive(true);
                    mCouponAdapter.setData(index, item);
                }
            }
        }
    }

    /**
     * Renames one pager tab with a new count: "RATINGESTIMATE" is tab 0, "PALMARESTIMATE" tab 1
     * and "MESSAGE" tab 2, and the code goes inside the brackets. Any other text changes nothing.
     */
    @Subscribe
    public void onSubscribe(LabelCodeHolder labelHolder) {
        if (labelHolder != null) {
            if ("RATINGESTIMATE".equals(labelHolder.getText())) {
                mAdapter.updateTitle(0, "\u7f51\u53cb\u8bc4\u4ef7(" + labelHolder.getCode() + ")");
            } else if ("PALMARESTIMATE".equals(labelHolder.getText())) {
                mAdapter.updateTitle(1, "\u638c\u7ea6\u8bc4\u4ef7(" + labelHolder.getCode() + ")");
            } else if ("MESSAGE".equals(labelHolder.getText())) {
                mAdapter.updateTitle(2, "\u7559\u8a00\u677f(" + labelHolder.getCode() + ")");
            }
        }
    }

    private boolean isPerson() {
        return "PERSON".equals(mMerchantType);
    }

    /**
     * Decides expanded or collapsed from the app bar offset: zero counts as expanded, and so does
     * any scroll under one sixth of the range. Example: a range of 600 gives a threshold of 100,
     * so offset -50 stays expanded and -100 collapses.
     */
    private void initListener() {
        apl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    mIsExpanded = true;
                    expanded();
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 6) {
                    mIsExpanded = false;
                    collapsed();
                } else {
                    mIsExpanded = true;
                    expanded();
                }
            }
        });
    }

    /**
     * Collapsed state uses the dark icon set and shows the business name as the title; a collected
     * merchant keeps the yellow icon in both states.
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
     * Expanded state uses the light icon set and clears the title.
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

    /**
     * Builds the three tab pages once. Each page gets the business id, type, photos and
     * brand-story flag, and each title carries a starting count that the LabelCodeHolder
     * subscriber can replace later.
     */
    private void initViewPager(int netEvaluate, int palmarEvaluate, int leaveMessage, MerchantDetailV2Entity.PhotosBean bean) {
        if (mAdapter == null) {
            mAdapter = new FragmentAdapter(getChildFragmentManager());
            mAdapter.addFragment(MerchantHomeNetPalmEvaluateFrag.newInstance(mEntity.getBusinessId(),
                    mMerchantType, "RATINGESTIMATE", bean, mIsBrandStory), "\u7f51\u53cb\u8bc4\u4ef7(" + netEvaluate + ")");
            mAdapter.addFragment(MerchantHomeNetPalmEvaluateFrag.newInstance(mEntity.getBusinessId(),
                    mMerchantType, "PALMARESTIMATE", bean, mIsBrandStory), "\u638c\u7ea6\u8bc4\u4ef7(" + palmarEvaluate + ")");
            mAdapter.addFragment(MerchantHomeLeaveMessageFrag.newInstance(mEntity.getBusinessId(),
                    mMerchantType, bean, mIsBrandStory), "\u7559\u8a00\u677f(" + leaveMessage + ")");
            vpContent.setAdapter(mAdapter);
            tlTitle.setupWithViewPager(vpContent);
            vpContent.setCurrentItem(0);
            // A limit of 3 keeps the other tab pages alive while one is shown, so switching tabs
            // does not rebuild them.
            vpContent.setOffscreenPageLimit(3);
        }
    }

    private void dialogPhone() {
        // The label is built from mPhoneNum as it is when the dialog is first made; later taps
        // reuse that dialog, while dialling reads the field again.
        if (mDialogPhone == null) {
            ArrayList<NameItem> list = new ArrayList<>();
            StringItem item = new StringItem("\u5546\u5bb6\u7535\u8bdd\uff1a" + mPhoneNum);
            list.add(item);
            mDialogPhone = new CmChooseDialogFrag2.CmChooseDialogFrag2Builder()
                    .setNeedTitle(false)
                    .setItems(list).build();
            mDialogPhone.setOnItemClickListener(new CmChooseDialogFrag2.OnItemClickListener() {
                @Override
                public void onItemClick(NameItem item, int position) {

                    // An item with an empty name dials nothing; either way the dialog is
                    // dismissed.
                    if (TextUtils.isEmpty(item.getName())) {

                    } else {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mPhoneNum);
                        intent.setData(data);
                        startActivity(intent);
                    }
                    mDialogPhone.dismiss();
                }
            });
        }
        mDialogPhone.show(getFragmentManager());
    }

    /**
     * Loads a person's detail; the result goes to setData, errors show the server message, and the
     * loading view is dismissed on completion.
     */
    private void getPersonMerchantDetail(String id) {
        showLoading();
        RepoProvider.getInstance().getMerchantRepo().getPersonsDetailV2(id)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onDetailLoaded((MerchantDetailV2Entity) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base fragment through addSubscription.
                        addSubscription(d);
                    }

                    protected void onDetailLoaded(MerchantDetailV2Entity entity) {
                        setData(entity);
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Same flow as getPersonMerchantDetail, but against the merchant detail endpoint.
     */
    private void getBusinessMerchantDetail(String id) {
        showLoading();
        RepoProvider.getInstance().getMerchantRepo().getMerchantDetailV2(id)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onDetailLoaded((MerchantDetailV2Entity) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDetailLoaded(MerchantDetailV2Entity entity) {
                        setData(entity);
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Copies a loaded detail into fields and views. A null detail returns before any state
     * changes; otherwise every section is shown or hidden depending on whether its data is
     * present.
     */
    private void setData(MerchantDetailV2Entity entity) {
        if (entity == null) {
            return;
        }
        mEntity = entity.getMerchant();
        mTitle = mEntity.getBusinessName();
        mIsCollect = entity.isCollection();
        mIsBrandStory = entity.isBrandStory();
        // The distribute button appears only when the detail is not over and the merchant has the
        // open flag set.
        tvDistributeMyGoods.setVisibility(!entity.isOver() && mEntity.isOpenCobber() ? View.VISIBLE : View.GONE);
        mBusinessName = mEntity.getBusinessName();
        if (mIsCollect) {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection);
        }
        mPhoneNum = mEntity.getTel();
        // With no phone, the phone icon and its divider are hidden; a later business branch below
        // makes them visible again.
        if(TextUtils.isEmpty(mPhoneNum)) {
            ivPhone.setVisibility(View.GONE);
            dividerPhone.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(ivHead, mEntity.getLogo(), R.mipmap.ic_default_logo_round);
        tvName.setText(mEntity.getBusinessName());
        MineConstant.setGenderIcon(tvName, mEntity.getSex());
        tvPost.setVisibility(View.VISIBLE);
        // The identity JSON supplies the post label, preferring the second name and falling back
        // to the first.
        if (!TextUtils.isEmpty(mEntity.getIdentity())) {
            IdentityEntity identity = JsonUtil.getInstance().fromJson(mEntity.getIdentity(),
                    IdentityEntity.class);
            if (!TextUtils.isEmpty(identity.getName2())) {
                tvPost.setText(identity.getName2());
            } else {
                tvPost.setText(identity.getName1());
            }
        }
        // A business shows only the recommend count; a person gets province and city first, with
        // null parts as empty strings and single spaces between.
        if (!isPerson()) {
            tvRecommend.setText(mEntity.getRecommendNum() + "\u4eba\u63a8\u8350");
        } else {
            tvRecommend.setText((mEntity.getProvince() == null ? "" : mEntity.getProvince()) + " "
                    + (mEntity.getCity() == null ? "" : mEntity.getCity()) + " "
                    + mEntity.getRecommendNum()
                    + "\u4eba\u63a8\u8350");
        }
        // A tribe id of 0 leaves mGroupId unchanged, so joining the chat stays blocked.
        if (mEntity != null && mEntity.getTribeId() != 0) {
            mGroupId = String.valueOf(mEntity.getTribeId());
        }
        ivAuth.setVisibility(View.VISIBLE);
        // Only "status_enabled" gets the authorized icon; any other status gets the other icon and
        // a click that opens AuthDialog.
        if ("status_enabled".equals(mEntity.getBusinessStatus())) {
            ivAuth.setImageResource(R.mipmap.ic_talk_auth);
        } else {
            ivAuth.setImageResource(R.mipmap.ic_talk_no_auth);
            ivAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthDialog
                            .newInstance()
                            .setDownloadListener(new AuthDialog.OnDownloadListener() {
                                @Override
                                public void onDownLoad() {
                                    // If the package is installed, its launch intent is started;
                                    // otherwise the store page for it is opened.
                                    final PackageManager packageManager = _mActivity.getPackageManager();
                                    if (checkPackInfo("me.tallaro.android.bydeal.merchant")) {
                                        Intent intent = packageManager.getLaunchIntentForPackage("me.tallaro.android.bydeal.merchant");
                                        startActivity(intent);
                                    } else {
                                        goToMarket(_mActivity, "me.tallaro.android.bydeal.merchant");
                                    }
                                }
                            })
                            .show(getChildFragmentManager(), "");
                }
            });
        }
        //介绍
        if (TextUtils.isEmpty(mEntity.getIntroduction())) {
            // With no introduction text, the title, text and expand arrow are all hidden.
            tvIntroTitle.setVisibility(View.GONE);
            tvIntro.setVisibility(View.GONE);
            ivOperate.setVisibility(View.GONE);
        } else {
            // Each load starts the introduction collapsed; the arrow appears only when the text
            // takes more than two lines.
            mIntroduceIsOpen = false;
            tvIntroTitle.setVisibility(View.VISIBLE);
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(mEntity.getIntroduction());
            if (tvIntro.getLineCount() <= 2) {
                ivOperate.setVisibility(View.GONE);
            } else {
                tvIntro.setMaxLines(2);
                tvIntro.setEllipsize(TextUtils.TruncateAt.END);
                ivOperate.setVisibility(View.VISIBLE);
                ivOperate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles between two lines and no line limit, swapping the arrow image to
                        // match the new state.
                        if (mIntroduceIsOpen) {
                            tvIntro.setMaxLines(2);
                            ivOperate.setImageResource(R.mipmap.ic_arrow_down_yellow);
                            mIntroduceIsOpen = false;
                        } else {
                            tvIntro.setMaxLines(Integer.MAX_VALUE);
                            ivOperate.setImageResource(R.mipmap.ic_arrow_up_yellow);
                            mIntroduceIsOpen = true;
                        }
                    }
                });
            }
        }

        // The dynamics row is shown only when the detail has dynamics text.
        if(TextUtils.isEmpty(entity.getDynamic())) {
            llDynamicState.setVisibility(View.GONE);
        } else {
            llDynamicState.setVisibility(View.VISIBLE);
            tvDynamicState.setText(entity.getDynamic());
        }

        //地址
        if (isPerson()) {
            // A person's row shows the phone with a phone icon, and tapping it opens the same dial
            // dialog; the separate phone button is hidden.
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_work_phone, 0, 0, 0);
            tvAddress.setText(mPhoneNum);
            tvAddress.setGravity(Gravity.CENTER_VERTICAL);
            dividerPhone.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPhone();
                }
            });
        } else {
            // A business row shows the location icon and joins province, city, county and address
            // with no separators, treating nulls as empty. Example: "A", null, "B", "C" becomes
            // "ABC".
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_work_location, 0, 0, 0);
            dividerPhone.setVisibility(View.VISIBLE);
            ivPhone.setVisibility(View.VISIBLE);
            tvAddress.setText((mEntity.getProvince() == null ? "" : mEntity.getProvince()) + (mEntity.getCity() == null ? "" : mEntity.getCity())
                    + (mEntity.getCounty() == null ? "" : mEntity.getCounty()) + (mEntity.getAddress() == null ? "" : mEntity.getAddress()));
        }
        // Empty or null coupon or product lists hide their whole section; otherwise setNewData
        // replaces the adapter contents.
        if(CollectionUtils.isEmpty(entity.getCoupons())) {
            llCoupon.setVisibility(View.GONE);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
            mCouponAdapter.setNewData(entity.getCoupons());
        }
        if(CollectionUtils.isEmpty(entity.getProducts())) {
            llGoods.setVisibility(View.GONE);
        } else {
            llGoods.setVisibility(View.VISIBLE);
            mGoodsAdapter.setNewData(entity.getProducts());
        }
        // The first tab starts at 0; its count is only changed by a "RATINGESTIMATE" label event.
        initViewPager(0, mEntity.getPalmarEstNum(), entity.getCommentNum(), entity.getPhotos());
    }

    /**
     * Returns true when the package manager knows the package; the not-found exception is logged
     * and gives false.
     */
    private boolean checkPackInfo(String packname) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = _mActivity.getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Opens the store page through a market URI; if no app handles it, the exception is caught and
     * nothing happens.
     */
    public void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Asks the server to toggle the favorite; the local flag and icon change only when the result
     * is true.
     */
    private void collectMerchant() {
        RepoProvider.getInstance().getMerchantRepo().favoriteMerchant(mBusinessId, mMerchantType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleCollectResult((Boolean) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleCollectResult(Boolean result) {
                        if (!result) {
                            return;
                        }
                        if (result) {
                            // Becoming collected always shows yellow. Uncollecting picks the dark
                            // or light outline from mIsExpanded, so the icon matches what
                            // collapsed() or expanded() would draw.
                            if (!mIsCollect) {
                                ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
                                mIsCollect = true;
                            } else {
                                if (!mIsExpanded) {
                                    ivCollect.setImageResource(R.mipmap.ic_comm_collection_black);
                                } else {
                                    ivCollect.setImageResource(R.mipmap.ic_comm_collection);
                                }
                                mIsCollect = false;
                            }

                        }
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    /**
     * Fetches share data for a person and opens the share dialog; nothing is shared if the detail
     * has not loaded, and loading is dismissed on completion.
     */
    private void doPersonShare() {
        showLoading();
        RepoProvider.getInstance().getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.PERSON_SHARE.getShareTag(), mBusinessId, null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onShareData((ShareDataEntity) data);
                    }

                    protected void onShareData(ShareDataEntity entity) {
                        if (mEntity == null) {
                            return;
                        }
                        // The title uses the identity's second name, or its first when the second
                        // is empty, followed by the business name; if the identity does not parse,
                        // the title stays null.
                        IdentityEntity identity = JsonUtil.getInstance().fromJson(mEntity.getIdentity(), IdentityEntity.class);
                        String title = null;
                        if (identity != null) {
                            title = String.format("\u8bda\u4fe1%1$s %2$s", TextUtils.isEmpty(identity.getName2())
                                    ? identity.getName1() : identity.getName2(), mEntity.getBusinessName());
                        }
                        String text = entity.getShareExplain();
                        String url = entity.getShareUrl();
                        String sharePic = entity.getSharePic();
                        // 把头像给分享
                        if (!TextUtils.isEmpty(mEntity.getLogo())) {
                            // A non-empty merchant logo replaces the share picture the server
                            // returned.
                            sharePic = mEntity.getLogo();
                        }
                        SharePlatformDialog.share(_mActivity, title, text, url, sharePic, new PlatformActionListener() {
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
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Business counterpart of doPersonShare: the title is built from the business name alone, and
     * the same logo override applies.
     */
    private void doBusinessShare() {
        showLoading();
        RepoProvider.getInstance().getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.MERCHANT_SHARE.getShareTag(), mBusinessId, null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onShareData((ShareDataEntity) data);
                    }

                    protected void onShareData(ShareDataEntity entity) {
                        if (mEntity == null) {
                            return;
                        }
                        String title = String.format("\u8bda\u4fe1\u5546\u53f7 %1$s", mEntity.getBusinessName());
                        String text = entity.getShareExplain();
                        String url = entity.getShareUrl();
                        String sharePic = entity.getSharePic();
                        // 把头像给分享
                        if (!TextUtils.isEmpty(mEntity.getLogo())) {
                            sharePic = mEntity.getLogo();
                        }
                        SharePlatformDialog.share(_mActivity, title, text, url, sharePic, new PlatformActionListener() {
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
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Loads the user's own info and branches on its attestation. "auditPass" goes on to the
     * business or person claim flow; any other value opens the real-name prompt.
     */
    private void getMineData() {
        RepoProvider.getInstance().getProfileRepo().getMineInfo()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onMineInfo((MineInfoEntity) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onMineInfo(MineInfoEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        // The attestation is kept in mUserEntity because the goToAuth dialog's
                        // button reads it later.
                        mUserEntity = entity.getUserAttestation();
                        if ("auditPass".equals(mUserEntity.getApproveAble())) {
                            if (!isPerson()) {
                                dealMerchantAuth();
                            } else {
                                dealFreelanceAuth();
                            }
                        } else {
                            goToAuth();
                        }
                    }

                    @Override
                    protected void _onError(String errCode, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    private void goToAuth() {
        // The primary button sends an "unAudit" user to the approval form and any other state to
        // the approval result page; it does nothing while mUserEntity is null.
        CmDialogFragment.getInstance(null, "\u60a8\u8fd8\u672a\u5b9e\u540d\u8ba4\u8bc1\uff0c\u9700\u8ba4\u8bc1\u540e\u624d\n\u53ef\u8fdb\u884c\u5546\u53f7\u8ba4\u8bc1",
                getString(R.string.common_cancel), "\u5b9e\u540d\u8ba4\u8bc1")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        if (mUserEntity == null) {
                            return;
                        }
                        if ("unAudit".equals(mUserEntity.getApproveAble())) {
                            start(PersonApproveFragment.newInstance());
                        } else {
                            start(PersonApproveResultFragment.newInstance(mUserEntity));
                        }
                    }
                }).show(getChildFragmentManager(), "");
    }

    /**
     * 掌约者认证
     */
    private void dealFreelanceAuth() {
        // An empty status does nothing. "status_toClaim" opens the claim form, the two audit
        // states open the result page with the change info, and every other status does nothing.
        String status = mEntity.getBusinessStatus();
        if (TextUtils.isEmpty(status)) {
            return;
        }
        switch (status) {
            case "status_toClaim":
                start(FreelanceAuthFragment.newInstance(mEntity.getBusinessId()));
                break;
            case "status_auditTo":
            case "status_auditReject":
                FreelanceSimpleEntity entity = new FreelanceSimpleEntity();
                entity.setChangeInfo(mEntity.getChangeInfo());
                entity.setBusinessStatus(mEntity.getBusinessStatus());
                start(FreelanceAuthResultFragment.newInstance(entity));
                break;
            case "status_enabled":
                break;
            case "status_lock":
                break;
            case "status_disabled":
                break;
            case "status_toActivate":
                break;
            default:
                break;
        }
    }

    /**
     * 商号认证
     */
    private void dealMerchantAuth() {
        // Same status routing as dealFreelanceAuth, using the merchant auth form and result pages.
        String status = mEntity.getBusinessStatus();
        if (TextUtils.isEmpty(status)) {
            return;
        }
        switch (status) {
            case "status_toClaim":
                start(MerchantAuthFragment.newInstance(mEntity.getBusinessId()));
                break;
            case "status_auditTo":
            case "status_auditReject":
                MerchantSimpleEntity info = new MerchantSimpleEntity();
                info.setChangeInfo(mEntity.getChangeInfo());
                info.setBusinessStatus(mEntity.getBusinessStatus());
                start(MerchantAuthResultFragment.newInstance(info, null));
                break;
            case "status_enabled":
                break;
            case "status_lock":
                break;
            case "status_disabled":
                break;
            case "status_toActivate":
                break;
            default:
                break;
        }
    }

    /**
     * 加入群聊
     *
     * @param imUserId
     * @param tribeId
     */
    private void addGroup(String imUserId, final String tribeId) {
        // Also checked here, with the same fixed toast as the click handler, before any loading
        // view is shown.
        if (TextUtils.isEmpty(tribeId)) {
            ToastUtils.showToast(_mActivity, "\u5546\u5bb6\u672a\u8ba4\u8bc1\uff0c\u6682\u65f6\u65e0\u6cd5\u52a0\u5165\u7fa4\u804a");
            return;
        }
        showLoading();
        // Both callbacks do their UI work through TaskRunner.execute, which also dismisses the
        // loading view.
        ImUtils.joinTribe2(tribeId, new IWxCallback() {
            @Override
            public void onSuccess(final Object... arg0) {
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getContext(), "\u52a0\u5165\u6210\u529f");
                        dismissLoading();
                        ImUtils.openTribeChatting(_mActivity, tribeId);
                    }
                });
            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onError(final int code, final String info) {
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Error code 6 still opens the group chat; any other code shows the
                        // returned info text.
                        if (code == 6) {
                            ImUtils.openTribeChatting(_mActivity, tribeId);
                        } else {
                            ToastUtils.showToast(getContext(), info);
                        }
                    }
                });
            }
        });
    }

    /**
     * Claims one coupon and updates the row at the given adapter position; that position is the
     * one captured when the item was clicked.
     */
    private void getCoupon(final int position, String couponUid) {
        showLoading();
        RepoProvider.getInstance().getGoodsRepo().getCouponsByUser(couponUid)
                .subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onCouponResult((CouponResultEntity)data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onCouponResult(CouponResultEntity entity) {
                if(entity == null) {
                    return;
                }

                MerchantDetailV2Entity.CouponBean item = mCouponAdapter.getItem(position);
                if (item != null) {
                    // A remaining count of 0 marks the row as run out; otherwise a limit of 0
                    // marks it as received. The success toast is shown in every case where a
                    // result was returned.
                    if (entity.getRemainingNum() == 0) {
                        item.setHasOut(true);
                        mCouponAdapter.setData(position, item);
                    } else if (entity.getLimitNum() == 0) {
                        item.setHasReceive(true);
                        mCouponAdapter.setData(position, item);
                    }
                }
                ToastUtils.showToast(getContext(), "\u9886\u53d6\u6210\u529f");
            }

            @Override
            protected void _onError(String errCode, String msg) {
                ToastUtils.showToast(getContext(), msg);
                // A failed claim shows the server message and marks the row as run out.
                MerchantDetailV2Entity.CouponBean item = mCouponAdapter.getItem(position);
                if (item != null) {
                    item.setHasOut(true);
                    mCouponAdapter.setData(position, item);
                }

            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

}
