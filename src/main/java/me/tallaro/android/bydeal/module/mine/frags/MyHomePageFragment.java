/*
 * Shows another user's (or the viewer's own) profile page: a collapsing header with avatar, name,
 * address, follow and fan counts and identity badges, a tabbed pager of child lists, and a bottom
 * bar plus a "more" menu for acting on that user. init reads the user id and uuid from the
 * arguments, hooks the app bar listener, then getData loads the profile. The loaded data fills the
 * fields that every later action reads: target ids, the friend, blacklist and attention flags, the
 * fan count and the store id. getData also rebuilds the menu and builds the tabs on the first
 * successful load. The menu actions and the follow toggle call repositories, flip those flags and
 * views in place, and post EventBus events; removing a user from the blacklist reloads the whole
 * profile.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.androidkun.xtablayout.XTabLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.ExtraActivity;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmRightMorePop;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;
import me.tallaro.android.bydeal.base.entity.mine.UserHomePageEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.callback.CallBackType;
import me.tallaro.android.bydeal.base.util.callback.CallBackManager;
import me.tallaro.android.bydeal.base.util.callback.IGlobalCallBack;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.task.TaskRunner;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.model.CircleNode;
import me.tallaro.android.bydeal.module.circle.frag.CircleFollowMainFrag;
import me.tallaro.android.bydeal.module.circle.frag.CircleUserTopicsFrag;
import me.tallaro.android.bydeal.module.circle.frag.MineReplyTopicsFrag;
import me.tallaro.android.bydeal.module.ec.frag.MyShopMainFrag;
import me.tallaro.android.bydeal.module.law.frag.LawyerHomePageFragment;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.message.event.IdNamePair;
import me.tallaro.android.bydeal.module.message.frags.FriendRequestFrag;
import me.tallaro.android.bydeal.module.mine.MineConstant;
import me.tallaro.android.bydeal.module.mine.event.BlackListChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The layout comes from the LayoutRes annotation, and the views below are bound by ButterKnife, so
 * the view fields are usable only once init runs.
 */
@LayoutRes(resId = R.layout.frag_my_home_page)
public class MyHomePageFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    /**
     * Created in initView and filled only once, by loadFragmentIfNeed.
     */
    private FragmentAdapter mAdapter = null;

    /**
     * Null until the profile loads, so collapsing the header before then shows an empty title;
     * also used in the share title.
     */
    private String mNickName = null;
    private String mHeadUrl = null;
    /**
     * Starts as the argument value and is overwritten with the server's user id in handleUserInfo,
     * so after loading it always equals mToUserId.
     */
    private long mUserId = 0;
    /**
     * Set only from the arguments and never overwritten; compared with the logged-in uid to detect
     * the viewer's own page.
     */
    private String mUuId = null;

    /**
     * The same list instance is handed to each CmRightMorePop; updateMenu rebuilds its contents in
     * place, and its order fixes the positions handled in dialogMore.
     */
    private List<ActionEntity> mListMore = null;

    @BindView(R.id.tv_attention)
    TextView tvAttention;

    /**
     * IM account of the shown user, used for private chat and for syncing the IM blacklist; when
     * empty the IM sync is skipped.
     */
    private String mToImUserId = null;
    /**
     * Target user id for navigation and menu actions; it stays 0 until the profile has loaded.
     */
    private long mToUserId = 0;
    /**
     * A new popup is built on each tap of the more button; it is kept in a field so the item
     * listener can dismiss it.
     */
    private CmRightMorePop mMorePop = null;
    private boolean mIsAttention;
    /**
     * Local copy of the fan count, adjusted by attention() so the counter updates without a
     * reload.
     */
    private long mFansCount = 0;
    /**
     * Set before the tabs are added so a later getData (for example after removeBlack) does not
     * add the child fragments a second time.
     */
    private boolean hasInitChildFragment = false;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_add_friend)
    LinearLayout llAddFriend;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;

    @BindView(R.id.tv_lawyer_auth)
    TextView tvLawyerAuth;

    @BindView(R.id.tv_post1_auth)
    TextView tvPost1Auth;

    @BindView(R.id.tv_post2_auth)
    TextView tvPost2Auth;

    @BindView(R.id.ll_shop)
    LinearLayout llShop;

    /**
     * Together with mIsBlack this decides both the menu entries and which popup position maps to
     * which action.
     */
    private boolean mIsFriend;
    private boolean mIsBlack;
    /**
     * Empty or null hides the shop entry; otherwise it is passed to MyShopMainFrag.
     */
    private String mStoreId = null;

    /**
     * The keys "userId" and "uuid" must match those read in initView; either value may identify
     * the user for the profile request.
     */
    public static MyHomePageFragment newInstance(long userId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putString("uuid", uuid);
        MyHomePageFragment fragment = new MyHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle saveInstanceState) {
        // initView must run before getData, because it fills mUserId and mUuId from the arguments.
        initView();
        initListener();
        getData(mUserId, mUuId);
    }


    @Override
    protected String getTitle() {
        // Returns null, so this page supplies no title through the base class.
        return null;
    }

    private void initView() {
        // Assumes the fragment was built with newInstance; without arguments, getArguments returns
        // null and the next line throws.
        Bundle arguments = getArguments();
        mUserId = arguments.getLong("userId");
        mUuId = arguments.getString("uuid");
        mListMore = new ArrayList<>();
        // Uses the child fragment manager so the pager pages belong to this fragment rather than
        // to the activity.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
    }

    private void initListener() {
        // The offset is 0 when fully expanded and grows negative while collapsing. With a total
        // scroll range of 400, an offset of -200 gives abs 200 >= 400 / 2 = 200, so the header
        // counts as collapsed; -150 falls into the last branch.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                //展开状态
                if (offset == 0) {
                    //  还原滑动
                    setCallbackRefresh(true);
                    // Only the fully expanded state re-enables refresh in whoever listens on
                    // APPBAR_STATUS.
                    expanded();
                    // 折叠状态
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange() / 2) {
                    //禁止滑动
                    setCallbackRefresh(false);
                    collapsed();
                    // 其它状态
                } else {
                    // A partly collapsed header keeps the expanded look but still disables
                    // refresh.
                    setCallbackRefresh(false);
                    expanded();
                }
            }
        });
    }

    /**
     * Looks up the callback registered globally for APPBAR_STATUS and forwards the flag; if none
     * is registered the call does nothing.
     */
    private void setCallbackRefresh(boolean state) {
        IGlobalCallBack callBack = CallBackManager.getInstance().get(CallBackType.APPBAR_STATUS);
        if (callBack != null) {
            callBack.executeCallback(CallBackType.APPBAR_STATUS, state);
        }
    }

    /**
     * Collapsed look: dark back icon, nickname as title and black text for the more button.
     */
    private void collapsed() {
        ivBack.setImageResource(R.mipmap.ic_comm_back);
        tvTitle.setText(mNickName);

        tvMore.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Expanded look: white back icon, no title and white text for the more button, so both stay
     * readable over the header background.
     */
    private void expanded() {
        ivBack.setImageResource(R.mipmap.ic_comm_back_white);
        tvTitle.setText(null);

        tvMore.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * One handler for all the bound click targets, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_attention, R.id.ll_fans, R.id.ll_send_message, R.id.ll_shop, R.id.tv_attention, R.id.tv_more, R.id.ll_add_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_attention:
                // Guests are sent to login instead of sending a follow request.
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                    return;
                }
                // mUserId holds the server id once loaded, so this follows the shown user.
                attention(String.valueOf(mUserId));
                break;

            case R.id.iv_back:
                // When this page is the content of an ExtraActivity, the whole activity is closed;
                // otherwise only this fragment is popped.
                if (_mActivity.getClass() == ExtraActivity.class) {
                    _mActivity.finish();
                } else {
                    pop();
                }
                break;

            case R.id.ll_attention:
                //跳转到关注界面
                start(CircleFollowMainFrag.newInstance(CircleFollowMainFrag.INDEX_ATTENTION, String.valueOf(mToUserId)));

                break;

            case R.id.ll_fans:
                //跳转到粉丝界面
                start(CircleFollowMainFrag.newInstance(CircleFollowMainFrag.INDEX_FANS, String.valueOf(mToUserId)));
                break;

            case R.id.ll_send_message:
                //私信
                ImUtils.openP2PChat(getContext(), mToImUserId);
                break;

            case R.id.tv_more:
                dialogMore();
                break;

            case R.id.ll_shop:
                // The shop entry is visible only when mStoreId is non-empty, so the id passed here
                // is set.
                start(MyShopMainFrag.newInstance(mStoreId));
                break;

            case R.id.ll_add_friend:
                //加好友
                start(FriendRequestFrag.newInstance(null, mToUserId));
                break;
        }
    }


    //添加更多菜单点击事件
    private void dialogMore() {
        // Each call builds a fresh popup from the current mListMore, anchored below the more
        // button.
        mMorePop = new CmRightMorePop(getBaseActivity(), mListMore);
        mMorePop.showPopupWindow(tvMore);

        mMorePop.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
            @Override
            public void onItemClick(View v, int position, ActionEntity entity) {
                // Positions must match the order built in updateMenu: for a friend it is delete,
                // blacklist toggle, share; otherwise blacklist toggle, share. Reordering
                // updateMenu requires changing both switches.
                if (mIsFriend) {
                    switch (position) {
                        case 0:
                            deleteFriend(mToUserId);
                            break;
                        case 1:
                            // The same position toggles between removing and adding, depending on
                            // the current blacklist flag.
                            if (mIsBlack) {
                                removeBlack(mToUserId);
                            } else {
                                addBlack(mToUserId);
                            }

                            break;
                        case 2:
                            share();
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if (mIsBlack) {
                                removeBlack(mToUserId);
                            } else {
                                addBlack(mToUserId);
                            }

                            break;
                        case 1:
                            share();
                            break;
                    }
                }

                // The popup is dismissed after any item, including positions that match no case.
                mMorePop.dismiss();
            }
        });
    }


    //获取数据
    private void getData(long userId, String uuid) {
        // The loading view is dismissed in _onComplete.
        showLoading();

        RepoProvider.getInstance().getProfileRepo().getPersonalInfo(userId, uuid).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The profile repository emits a UserHomePageEntity here.
                handleUserInfo((UserHomePageEntity) o);
            }


            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is handed to the base fragment through addSubscription.
                addSubscription(d);
            }

            protected void handleUserInfo(final UserHomePageEntity entity) {
                // A null entity changes neither state nor views; only the loading view is cleared
                // later, by _onComplete.
                if (entity == null) {
                    return;
                }

                mToImUserId = entity.getImId();
                mToUserId = entity.getUserId();
                mIsFriend = entity.isFriend();
                mIsBlack = entity.isBlack();

                // Replaces the argument id with the server id, so later own-page checks and follow
                // requests use the real id even when the page was opened by uuid.
                mUserId = entity.getUserId();
                mNickName = entity.getNickName();
                mIsAttention = entity.isAttention();
                mFansCount = entity.getFans();
                mHeadUrl = entity.getHeadUrl();
                mStoreId = entity.getStoreId();

                //头像
                ImageLoader.loadImage(ivHead, entity.getHeadUrl(), R.mipmap.ic_my_default_white);


                //昵称
                tvName.setText(mNickName);
                // Adds the gender icon to the name view, based on the entity's sex value.
                MineConstant.setGenderIcon(tvName, entity.getSex());


                //地址
                String province = entity.getProvince() == null ? "" : entity.getProvince();
                String city = entity.getCity() == null ? "" : entity.getCity();
                String address = (province + " " + city).trim();
                tvAddress.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);



                tvAddress.setText(address);

                //关注数,粉丝数等信息
                tvAttentionCount.setText(String.valueOf(entity.getAttention()));
                tvFansCount.setText(String.valueOf(entity.getFans()));

                // The lawyer badge shows only when lawyer data is present.
                if (entity.getLawyer() == null) {
                    tvLawyerAuth.setVisibility(View.GONE);
                } else {
                    tvLawyerAuth.setVisibility(View.VISIBLE);
                }

                //没有个人交易者身份,也没有律师
                if (entity.getLawyer() == null && CollectionUtils.isEmpty(entity.getUserPerson())) {
                    tvLawyerAuth.setVisibility(View.GONE);
                    tvPost1Auth.setVisibility(View.GONE);
                    tvPost2Auth.setVisibility(View.GONE);
                }

                //律师
                if (entity.getLawyer() != null) {
                    // The listener is attached only when lawyer data exists; the boolean tells the
                    // lawyer page whether the viewer owns this profile.
                    tvLawyerAuth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            start(LawyerHomePageFragment.newInstance(entity.getLawyer().getUuid(), mToUserId == UserManager.getInstance().getId()));
                        }
                    });
                }

                //个人身份信息
                if (!CollectionUtils.isEmpty(entity.getUserPerson())) {
                    // 身份列表中只有一项
                    if (entity.getUserPerson().size() == 1) {
                        tvPost1Auth.setVisibility(View.VISIBLE);

                        final RatingMerchantEntity entity1 = entity.getUserPerson().get(0);

                        // The identity is stored as a JSON string; if parsing yields null, the
                        // badge keeps its current text.
                        final IdentityEntity ie1 = JsonUtil.getInstance().fromJson(entity1.getIdentity(), IdentityEntity.class);

                        //没有名字2 显示名字1
                        if (ie1 != null && TextUtils.isEmpty(ie1.getName2())) {
                            tvPost1Auth.setText(ie1.getName1());
                        } else if (ie1 != null) {
                            tvPost1Auth.setText(ie1.getName2());
                        }

                        tvPost1Auth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the merchant home for this identity as type "PERSON",
                                // using its business id.
                                start(MerchantHomeFrag.newInstance("PERSON", entity1.getBusinessId()));
                            }
                        });
                    } else if (entity.getUserPerson().size() == 2) {
                        // 身份列表中有2项
                        tvPost1Auth.setVisibility(View.VISIBLE);
                        tvPost2Auth.setVisibility(View.VISIBLE);

                        // The second badge is capped at 8 ems and ends with an ellipsis, so two
                        // badges can sit side by side.
                        tvPost2Auth.setMaxEms(8);
                        tvPost2Auth.setEllipsize(TextUtils.TruncateAt.END);

                        final RatingMerchantEntity entity1 = entity.getUserPerson().get(0);
                        final RatingMerchantEntity entity2 = entity.getUserPerson().get(1);

                        IdentityEntity ie1 = JsonUtil.getInstance().fromJson(entity1.getIdentity(), IdentityEntity.class);
                        IdentityEntity ie2 = JsonUtil.getInstance().fromJson(entity2.getIdentity(), IdentityEntity.class);

                        //设置文字
                        //没有名字2 显示名字1
                        if (ie1 != null && TextUtils.isEmpty(ie1.getName2())) {
                            tvPost1Auth.setText(ie1.getName1());
                        } else if (ie1 != null) {
                            tvPost1Auth.setText(ie1.getName2());
                        }

                        if (ie2 != null && TextUtils.isEmpty(ie2.getName2())) {
                            tvPost2Auth.setText(ie2.getName1());
                        } else if (ie2 != null) {
                            tvPost2Auth.setText(ie2.getName2());
                        }

                        // Each badge opens its own identity; entity1 and entity2 are final locals
                        // captured by the listeners.
                        tvPost1Auth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start(MerchantHomeFrag.newInstance("PERSON", entity1.getBusinessId()));
                            }
                        });

                        tvPost2Auth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start(MerchantHomeFrag.newInstance("PERSON", entity2.getBusinessId()));
                            }
                        });


                    }
                } else {
                    // An empty identity list hides both identity badges; the lawyer badge was
                    // already set above.
                    tvPost1Auth.setVisibility(View.GONE);
                    tvPost2Auth.setVisibility(View.GONE);
                }


                //如果用户进入的个人中心是自己的,底部就没有关注私信按钮,更多菜单也不出现
                if (TextUtils.equals(mUuId, UserManager.getInstance().getUid()) || mUserId == UserManager.getInstance().getId()) {
                    tvMore.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                } else {
                    tvMore.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                }

                // Rebuilds the menu from the flags just loaded, which also shows or hides the
                // add-friend entry.
                updateMenu();

                // Tabs are built only on the first load that returns an entity.
                if (!hasInitChildFragment) {
                    loadFragmentIfNeed();
                }


                // The shop entry depends on the store id from this load.
                llShop.setVisibility(TextUtils.isEmpty(mStoreId) ? View.GONE : View.VISIBLE);

            }

            @Override
            protected void _onError(String code, String message) {
                // Request errors are shown as a toast with the server message.
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Builds the pager tabs once. On the viewer's own page there are four tabs, including the
     * replied topics, and no follow button. For anyone else there are three tabs and a follow
     * button styled from mIsAttention.
     */
    private void loadFragmentIfNeed() {

        // Set first, so this method never runs twice for the same fragment.
        hasInitChildFragment = true;

        if (mUserId == UserManager.getInstance().getId()) {
            tvAttention.setVisibility(View.GONE);
            // 评价
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(0, "PALMARESTIMATE", "USER"), getString(R.string.deal_evaluate));
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(0, "RATINGESTIMATE", "USER"), getString(R.string.shop_evaluate));

            mAdapter.addFragment(CircleUserTopicsFrag.newInstance(UserManager.getInstance().getId()), getString(R.string.topic));
            // 我回复的话题
            mAdapter.addFragment(MineReplyTopicsFrag.newInstance(mUserId), getString(R.string.reply));
        } else {
            tvAttention.setVisibility(View.VISIBLE);
            if (mIsAttention) {
                tvAttention.setText(getString(R.string.circle_already_attention));
                tvAttention.setBackgroundResource(R.drawable.shape_socccccc_co3dp);
            } else {
                tvAttention.setText(getString(R.string.circle_add_attention));
                tvAttention.setBackgroundResource(R.drawable.shape_soffd500_co3dp);
            }
            // 评价
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(mUserId, "PALMARESTIMATE", "USER"), getString(R.string.deal_evaluate));
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(mUserId, "RATINGESTIMATE", "USER"), getString(R.string.shop_evaluate));

            mAdapter.addFragment(CircleUserTopicsFrag.newInstance(mUserId), getString(R.string.topic));
        }

        // The adapter is attached only after all pages are added, then the tab layout takes its
        // tabs from the pager.
        vpContent.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        // The offscreen limit equals the page count (4 or 3), so every page stays alive while
        // switching tabs.
        vpContent.setOffscreenPageLimit(mAdapter.getCount());
    }

    /**
     * 更新菜单（删除好友,加入黑名单,分享）前提是isFriend和isBlack是正确的值
     */
    private void updateMenu() {
        if (mListMore.size() > 0) {
            mListMore.clear();
        }

        if (mIsFriend) {
            mListMore.add(new ActionEntity(R.mipmap.ic_home_del, "删除好友"));
            // Friends have no add-friend entry; non-friends get it back.
            llAddFriend.setVisibility(View.GONE);
        } else {
            llAddFriend.setVisibility(View.VISIBLE);
        }

        if (mIsBlack) {
            mListMore.add(new ActionEntity(R.mipmap.ic_home_blacklist, "移除黑名单"));
        } else {
            mListMore.add(new ActionEntity(R.mipmap.ic_home_blacklist, "加入黑名单"));
        }

        // Share is always the last item, so its position is 2 for friends and 1 otherwise.
        mListMore.add(new ActionEntity(R.mipmap.ic_deal_share, "分享"));
    }

    /**
     * 删除好友
     */
    private void deleteFriend(final long toUserId) {
        showLoading();

        RepoProvider.getInstance().getMessageRepo().delFriend(toUserId).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                // The message repository emits a Boolean here.
                handleDeleteResult((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleDeleteResult(Boolean deleted) {
                if (deleted) {
                    ToastUtils.showToast(getContext(), "删除成功");
                    mIsFriend = false;
                    EventBus.getDefault().post(new IdNamePair(toUserId, mToImUserId));
                    updateMenu();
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

    /**
     * 添加黑名单
     */
    private void addBlack(final long toUserId) {
        showLoading();
        RepoProvider.getInstance().getMessageRepo().addBlack(toUserId).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                handleAddBlack((Boolean) o);
            }


            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleAddBlack(Boolean added) {
                if (added) {
                    mIsBlack = true;
                    ToastUtils.showToast(_mActivity, "加入黑名单成功~");
                    updateMenu();

                    // Without an IM id the IM side is skipped; the server flag and menu are
                    // already updated.
                    if (TextUtils.isEmpty(mToImUserId)) {
                        return;
                    }
                    ImUtils.addBlackContact2(_mActivity, mToImUserId, new ImUtils.OperateCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(final String errorMessage) {
                            // IM errors are shown through TaskRunner.post instead of directly
                            // inside the IM callback.
                            TaskRunner.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(_mActivity, errorMessage);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * 移除黑名单
     */
    private void removeBlack(final long toUserId) {
        showLoading();
        RepoProvider.getInstance().getMessageRepo().removeBlack(toUserId).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                handleRemoveBlack((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }


            protected void handleRemoveBlack(Boolean removed) {
                if (removed) {
                    mIsBlack = false;
                    ToastUtils.showToast(_mActivity, "已从黑名单中移除~");
                    updateMenu();

                    EventBus.getDefault().post(new BlackListChangedEvent(toUserId));

                    // The reload refreshes every flag and view but leaves the tabs alone, because
                    // hasInitChildFragment is already true.
                    getData(mUserId, mUuId);

                    // As in addBlack, a missing IM id skips only the IM sync.
                    if (TextUtils.isEmpty(mToImUserId)) {
                        return;
                    }
                    ImUtils.removeBlackContact2(_mActivity, mToImUserId, new ImUtils.OperateCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(final String errorMessage) {
                            TaskRunner.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(_mActivity, errorMessage);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }


    /**
     * Fetches share data for the USER_SHARE tag and the shown user's id, then opens the share
     * dialog with a title that includes the nickname.
     */
    private void share() {
        showLoading();
        RepoProvider.getInstance().getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.USER_SHARE.getShareTag(), String.valueOf(mToUserId), null)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleShareData((ShareDataEntity) o);
                    }


                    protected void handleShareData(final ShareDataEntity entity) {

                        String title = String.format("消费达人 %1s 与您分享消费经验，规避消费陷阱", mNickName);
                        String content = entity.getShareExplain();
                        String picUrl = entity.getSharePic();
                        // The user's avatar is preferred over the server's share picture; for
                        // example, an empty mHeadUrl keeps the server picture.
                        if (!TextUtils.isEmpty(mHeadUrl)) {
                            picUrl = mHeadUrl;
                        }

                        SharePlatformDialog.share(_mActivity, title, content, entity.getShareUrl(), picUrl, new PlatformActionListener() {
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
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });

    }

    /**
     * Sends the same request whether following or unfollowing; the local mIsAttention decides
     * which way the button and counter flip on success. No loading view is shown for this request.
     */
    private void attention(String userId) {
        RepoProvider.getInstance().getCircleRepo().takeAttention(userId, "USER").subscribe(new RxSubscribe() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleAttentionResult((Boolean) o);
            }

            protected void handleAttentionResult(Boolean succeeded) {
                // With a fan count of 5, unfollowing shows 4 and following shows 6; a count of 0
                // never drops below 0.
                if (succeeded) {
                    if (mIsAttention) {
                        // 取消关注
                        tvAttention.setText(getString(R.string.circle_add_attention));
                        tvAttention.setBackgroundResource(R.drawable.shape_soffd500_co3dp);
                        if (mFansCount > 0) {
                            mFansCount--;
                        }
                        mIsAttention = false;
                    } else {
                        //添加关注
                        tvAttention.setText(getString(R.string.circle_already_attention));
                        tvAttention.setBackgroundResource(R.drawable.shape_socccccc_co3dp);
                        mFansCount++;
                        mIsAttention = true;
                    }
                    tvFansCount.setText(String.valueOf(mFansCount));
                    // A CircleNode event is posted after every successful toggle, in either
                    // direction.
                    EventBus.getDefault().post(new CircleNode());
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
}
