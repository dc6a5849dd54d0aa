/*
 * Shows one circle's home page: a paged list of topics, each page optionally followed by one ad
 * row, under a header with the circle's info, a join/sign-in button, up to four member avatars, a
 * list of pinned items and a banner carousel. Pull-to-refresh resets the page and fetches the
 * circle detail and the banner ads, while load-more moves to the next page and fetches detail
 * only. setData fills the header and clears the list only for the first page, then appends that
 * page's rows to mMultiList and turns load-more on or off. Join and sign-in requests update the
 * stored first-page entity and the button, then post a CircleState event. Incoming CircleState,
 * CircleTag or CircleLabel events reload the first page.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.entity.circle.CircleCategoryDetailEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleHomeContentMultiEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleSignInEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.circle.model.CircleLabel;
import me.tallaro.android.bydeal.module.circle.model.CircleState;
import me.tallaro.android.bydeal.module.circle.model.CircleTag;
import me.tallaro.android.bydeal.module.circle.adapter.CircleHomePageAdapter2;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoRelativeLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子首页
 */

public class CircleHomePageFrag extends BaseRVFragment implements View.OnClickListener {
    private CircleImageView ivHead;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvSignIn;
    private AutoLinearLayout llFamous;
    private RecyclerView rvTop;
    private AutoRelativeLayout rlCircleFamous, rlHead;
    private View headView;
    /**
     * Name and icon are refreshed from every loaded page and used by the title bar while scrolled
     * and by the publish page.
     */
    private String mCircleId = null, mCircleName = null, mCircleIcon = null;
    /**
     * The first-page response, kept for the header click handlers; joining and signing in flip its
     * flags locally so onClick sees the new state without a reload.
     */
    private CircleCategoryDetailEntity mCircleDetailEntity;
    /**
     * Backing list of the main adapter; setData clears and appends to it directly, so it must call
     * notifyDataSetChanged afterwards.
     */
    private List<CircleHomeContentMultiEntity> mMultiList = new ArrayList<>();
    /**
     * Main list adapter with two row kinds: ad rows get a delete button and open their url in a
     * web page, and content rows open the topic's detail page.
     */
    private CircleHomePageAdapter2 mAdapter2 = new CircleHomePageAdapter2(mMultiList, getContext()) {
        @Override
        protected void convertAd(final BaseViewHolder holder, final IndexDTO.BannerBean bean) {
            holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adapter positions count the header row but the data list does not, so the
                    // header count is subtracted; with one header, a tap at adapter position 4
                    // removes data index 3.
                    mAdapter2.remove(holder.getAdapterPosition() - mAdapter2.getHeaderLayoutCount());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        start(H5Fragment.newInstance(bean.getUrl(), bean, true));
                    }
                }
            });

        }

        @Override
        protected void convertData(BaseViewHolder holder, final CircleCategoryDetailEntity.TopicsBean.ContentBean content) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The false flag is passed the same way as for pinned "topic" items in
                    // initData.
                    start(CircleDetailReplayFrag.newInstance(content.getTopicId(), false));
                }
            };
            holder.itemView.setOnClickListener(clickListener);
        }
    };
    private RecyclerView.ItemDecoration mTopItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds a 2-unit scaled gap under every pinned row in the header.
            outRect.bottom = AutoLayoutUtils.scaleSize(2);
        }
    };
    /**
     * Adapter for the pinned rows in the header; it only binds the title, and its click handling
     * is set in initData.
     */
    private BaseQuickAdapter<CircleCategoryDetailEntity.CircleBean.TopsBean, BaseViewHolder>
            mTopsAdapter =
            new BaseQuickAdapter<CircleCategoryDetailEntity.CircleBean.TopsBean, BaseViewHolder>(R.layout
                    .item_circle_home_top) {
                @Override
                protected void convert(BaseViewHolder helper, CircleCategoryDetailEntity.CircleBean.TopsBean item) {
                    helper.setText(R.id.tv_title, item.getTitle());
                }
            };
    /**
     * Used both as the requested page size and as the threshold: a page with fewer content items
     * than this ends load-more.
     */
    private static final int PAGE_SIZE = 5;

    private AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;


    @Override
    protected String getTitle() {
        // Starts empty; the scroll listener writes the circle name here once the header has
        // scrolled away.
        return "";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return mAdapter2;
    }

    @Override
    protected void initData() {
        // Reads the id stored by newInstance; every detail, join and sign-in request uses it.
        mCircleId = getArguments().getString("circleId");
        registerEventBus();
        setCmTitleRightIcon(R.mipmap.ic_bbs_write);
        // Header views must exist before the first load, because setData writes into them.
        initHeadView();
        autoRefresh();
        mTopsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleCategoryDetailEntity.CircleBean.TopsBean item = (CircleCategoryDetailEntity.CircleBean.TopsBean) adapter
                        .getItem(position);
                // The item's action decides how its go value is used: "url" opens it as a web
                // page, "topic" treats it as a topic id; any other action is ignored.
                if ("url".equals(item.getAction())) {
                    start(H5Fragment.newInstance(item.getGo(), true));
                } else if ("topic".equals(item.getAction())) {
                    start(CircleDetailReplayFrag.newInstance(item.getGo(), false));
                }

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the scrolled distance exceeds the measured height of the head block, the
                // title bar shows the circle name and icon; scrolling back above it clears them.
                // Before the first load the name and icon are still null.
                if (getScrollYDistance() > rlHead.getMeasuredHeight()) {
                    getTitleBar().getTvTitle().setText(mCircleName);
                    getTitleBar().getCenterIcon().setVisibility(View.VISIBLE);
                    ImageLoader.load(getTitleBar().getCenterIcon(), mCircleIcon);
                } else {
                    getTitleBar().getTvTitle().setText("");
                    getTitleBar().getCenterIcon().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRightIconClick() {
        // Opens the publish page for this circle; the name passed is null if no detail has loaded
        // yet.
        start(PublishCircleFrag.newInstance(mCircleName, mCircleId));
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request, so setData sees a non-first page and appends
        // instead of resetting the header.
        mPage++;
        getDetail(mCircleId);
    }

    @Override
    protected void onPullToRefresh() {
        // Resetting to the first page makes setData rebuild the header and clear the list; the
        // banner is reloaded only on this path.
        mPage = DEFAULT_PAGE_START;
        getDetail(mCircleId);
        getBannerData();
    }

    /**
     * Stores the circle id in the arguments, which initData reads back under the same key.
     */
    public static CircleHomePageFrag newInstance(String circleId) {
        Bundle args = new Bundle();
        args.putString("circleId", circleId);
        CircleHomePageFrag fragment = new CircleHomePageFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 订阅圈子状态页面变化
     */
    @Subscribe
    public void onSubscribe(CircleState circleState) {
        // Any non-null event reloads the first page of detail, which refreshes header and list;
        // the banner is not reloaded.
        if (circleState != null) {
            mPage = DEFAULT_PAGE_START;
            getDetail(mCircleId);
        }
    }

    @Subscribe
    public void onSubscribe(CircleTag circleTag) {
        if (circleTag != null) {
            mPage = DEFAULT_PAGE_START;
            getDetail(mCircleId);
        }
    }

    @Subscribe
    public void onSubscribe(CircleLabel circleLabel) {
        if (circleLabel != null) {
            mPage = DEFAULT_PAGE_START;
            getDetail(mCircleId);
        }
    }


    private void initHeadView() {
        // The header is inflated without a parent and attached as the list adapter's header, so it
        // scrolls with the rows.
        headView = View.inflate(getContext(), R.layout.layout_circle_home_head, null);
        rlHead = (AutoRelativeLayout) headView.findViewById(R.id.rl_head);
        ivHead = (CircleImageView) headView.findViewById(R.id.iv_head);
        tvTitle = (TextView) headView.findViewById(R.id.tv_title);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        tvSignIn = (TextView) headView.findViewById(R.id.tv_sign_in);
        rlCircleFamous = (AutoRelativeLayout) headView.findViewById(R.id.rl_circle_famous);
        llFamous = (AutoLinearLayout) headView.findViewById(R.id.ll_famous);
        rvTop = (RecyclerView) headView.findViewById(R.id.rv_top);
        bannerView = (AutoScrollCycleBannerView) headView.findViewById(R.id.banner_view);
        mAdapter.setHeaderView(headView);
        tvSignIn.setOnClickListener(this);
        rlHead.setOnClickListener(this);
        rlCircleFamous.setOnClickListener(this);
        rvTop.addItemDecoration(mTopItemDecoration);
    }

    private void setData(CircleCategoryDetailEntity dto) {
        // A null response leaves the screen unchanged, including the load-more state.
        if (dto == null) {
            return;
        }
        // Name and icon are taken from every page, not just the first, so the title bar uses the
        // latest values.
        if (dto.getCircle() != null) {
            mCircleName = dto.getCircle().getCircleName();
            mCircleIcon = dto.getCircle().getIcon();
        }
        // Header fields, the join/sign-in button, avatars and pinned rows are only rebuilt for the
        // first page; clearing mMultiList here makes a refresh replace rows instead of appending
        // to the old ones.
        if (mPage == DEFAULT_PAGE_START) {
            CircleCategoryDetailEntity.CircleBean circle = dto.getCircle();
            mCircleDetailEntity = dto;
            if (circle != null) {
                ImageLoader.load(ivHead, circle.getIcon());
                tvTitle.setText(circle.getCircleName());
                tvContent.setText(circle.getDescContent());
            }
            // Three button states: not joined shows the join prompt, joined and already signed
            // shows a disabled signed label, joined and not signed shows an enabled sign-in
            // button.
            if (dto.isJoin()) {
                if (dto.isHasSign()) {
                    isSignIn();
                } else {
                    isNotSignIn();
                }
            } else {
                isNotJoin();
            }

            //头部名人
            addFamous(dto.getFamous());
            rvTop.setLayoutManager(new LinearLayoutManager(getContext()));
            rvTop.setAdapter(mTopsAdapter);
            if (circle != null) {
                mTopsAdapter.setNewData(circle.getTops());
            }
            mMultiList.clear();
            refreshComplete();
        }

        //添加内容和广告页
        List<CircleCategoryDetailEntity.TopicsBean.ContentBean> content = dto.getTopics() == null ? null : dto.getTopics().getContent();
        List<CircleHomeContentMultiEntity> newList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(content)) {
            for (int i = 0; i < content.size(); i++) {
                newList.add(new CircleHomeContentMultiEntity(CircleHomeContentMultiEntity.TYPE_CONTENT, content.get
                        (i)));
            }
        }

        // At most one ad row per page, placed after that page's content; a page of 5 topics with
        // an ad adds 6 rows.
        IndexDTO.BannerBean advs = dto.getAdvs();
        if (advs != null) {
            newList.add(new CircleHomeContentMultiEntity(CircleHomeContentMultiEntity.TYPE_AD, advs));
        }

        if (!CollectionUtils.isEmpty(newList)) {
            mMultiList.addAll(newList);
        }
        // Only content items are counted, never the ad row: with PAGE_SIZE 5, a page of 3 topics
        // ends load-more, while a page of 5 keeps it enabled.
        if (content == null || content.size() < PAGE_SIZE) {
            mAdapter2.loadMoreComplete();
            mAdapter2.setEnableLoadMore(false);
            mAdapter2.loadMoreEnd();
        } else {
            mAdapter2.loadMoreComplete();
            mAdapter2.setEnableLoadMore(true);
        }
        // A full refresh is needed because rows were added to the backing list directly rather
        // than through the adapter.
        mAdapter2.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // Opening circle info needs a loaded entity with circle data; taps before the
                // first load do nothing.
                if (mCircleDetailEntity != null && mCircleDetailEntity.getCircle() != null) {
                    start(CircleMessageFrag.newInstance(mCircleDetailEntity));
                }
                break;
            case R.id.tv_sign_in://签到
                // Taps before the first load are ignored. A joined user who has already signed in
                // gets no request, which stops repeat sign-ins even after the button is
                // re-enabled.
                if (mCircleDetailEntity == null) {
                    break;
                }
                if (mCircleDetailEntity.isJoin()) {
                    if (!mCircleDetailEntity.isHasSign()) {
                        signInCircle(mCircleId);
                    }
                } else {
                    joinCircle(mCircleId);
                }
                break;
            case R.id.rl_circle_famous:
                // The member list needs a logged-in user; guests are sent to the login page
                // instead.
                if (UserManager.getInstance().isGuest()) {
                    LoginFragment.intent(this);
                } else {
                    start(CircleTopPeopleFrag.newInstance(mCircleId));
                }
                break;
        }
    }


    /**
     * Shows at most the first four avatars, each a 50-unit scaled square followed by a 20-unit
     * spacer. A null or empty list returns before clearing, so any avatars already shown stay.
     */
    private void addFamous(List<CircleCategoryDetailEntity.FamousEntity> famousBeanList) {
        if (CollectionUtils.isEmpty(famousBeanList)) {
            return;
        }
        if (llFamous.getChildCount() > 0) {
            llFamous.removeAllViews();
        }
        List<CircleCategoryDetailEntity.FamousEntity> entityList;
        // subList gives the first four entries as a view of the given list, without copying.
        if (famousBeanList.size() >= 4) {
            entityList = famousBeanList.subList(0, 4);
        } else {
            entityList = famousBeanList;
        }
        for (CircleCategoryDetailEntity.FamousEntity entity : entityList) {
            CircleImageView imageView = new CircleImageView(getContext());
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(AutoLayoutUtils.scaleSize(50), AutoLayoutUtils
                    .scaleSize(50));
            imageView.setLayoutParams(mParams);
            ImageLoader.loadWithPlaceholder(imageView, entity.getGoalIcon(), R.mipmap.ic_my_default_white);
            llFamous.addView(imageView);

            View view = new View(getContext());
            LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(AutoLayoutUtils.scaleSize(20),
                    AutoLayoutUtils.scaleSize(20));
            view.setLayoutParams(otherParams);
            llFamous.addView(view);
        }
    }

    /**
     * Signed-in state: disabled with a white background and check icon.
     */
    private void isSignIn() {
        tvSignIn.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tvSignIn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bbs_yes, 0, 0, 0);
        tvSignIn.setText("已签到");
        tvSignIn.setEnabled(false);
    }

    /**
     * Joined but not signed: enabled, outlined, with the sign-in icon.
     */
    private void isNotSignIn() {
        tvSignIn.setBackgroundResource(R.drawable.shape_stroke_ffd500_2dp);
        tvSignIn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bbs_signin_home, 0, 0, 0);
        tvSignIn.setText("签到");
        tvSignIn.setEnabled(true);
    }

    /**
     * Not joined: enabled, outlined, with no icon, showing the join prompt.
     */
    private void isNotJoin() {
        tvSignIn.setBackgroundResource(R.drawable.shape_stroke_ffd500_2dp);
        tvSignIn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvSignIn.setText("+ 进圈");
        tvSignIn.setEnabled(true);

    }

    private void getDetail(String circleId) {
        // Requests page mPage of PAGE_SIZE topics for the circle in the current city; the
        // disposable is handed to addSubscription.
        RepoProvider.getInstance().getCircleRepo().getCircleDetail(circleId, mPage, PAGE_SIZE, IndexMainFragment
                .getCurrentCityCode(_mActivity)).subscribe
                (new RxSubscribe<CircleCategoryDetailEntity>() {
                    @Override
                    protected void _onNext(CircleCategoryDetailEntity bean) {
                        onEntityLoaded(bean);
                    }

                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(getContext(), error);
                        // The same error path serves both refresh and load-more requests: a toast
                        // plus loadMoreFail.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onEntityLoaded(CircleCategoryDetailEntity dto) {
                        if (dto == null) {
                            return;
                        }
                        setData(dto);
                    }
                });
    }

    //加入圈子
    private void joinCircle(String circleId) {
        // The button is disabled while the request runs so a second tap cannot start another join;
        // _onComplete enables it again.
        showLoading();
        tvSignIn.setEnabled(false);
        RepoProvider.getInstance().getCircleRepo().joinCircle(circleId).subscribe(new RxSubscribe<Boolean>() {
            @Override
            protected void _onNext(Boolean isHasSign) {
                onJoinSuccess(isHasSign);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onJoinSuccess(Boolean isHasSign) {
                // mCircleDetailEntity is non-null here because onClick only calls joinCircle after
                // its null check.
                mCircleDetailEntity.setJoin(true);
                mCircleDetailEntity.setHasSign(isHasSign);
                if (isHasSign) {
                    isSignIn();
                } else {
                    isNotSignIn();
                }
                // The server's answer says whether the user is already signed in; it is posted in
                // a CircleState so other subscribers can update, and the detail is then reloaded
                // with the current page.
                EventBus.getDefault().post(new CircleState(isHasSign, true));
                getDetail(mCircleId);
            }

            @Override
            protected void _onError(String code, String error) {
                ToastUtils.showToast(getContext(), error);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                tvSignIn.setEnabled(true);
            }
        });
    }


    //签到
    private void signInCircle(String circleId) {
        showLoading();
        // As with joining, the button is disabled during the request and re-enabled in
        // _onComplete; repeat requests are then stopped by the isHasSign check in onClick.
        tvSignIn.setEnabled(false);
        RepoProvider.getInstance().getCircleRepo().signCircle(circleId).subscribe(new RxSubscribe<CircleSignInEntity>() {
            @Override
            protected void _onNext(CircleSignInEntity dto) {
                onSignInSuccess(dto);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onSignInSuccess(CircleSignInEntity dto) {
                // A null result changes nothing; otherwise the flag is set, the button switches to
                // signed, and the toast shows the contribution value returned.
                if (dto != null) {
                    mCircleDetailEntity.setHasSign(true);
                    isSignIn();
                    ToastUtils.showToast(getContext(), "签到成功\n贡献值+" + dto.getContributeValue());
                    EventBus.getDefault().post(new CircleState(true, true));
                }
            }

            @Override
            protected void _onError(String code, String error) {
                ToastUtils.showToast(getContext(), error);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                tvSignIn.setEnabled(true);
            }
        });
    }


    //获取广告
    private void getBannerData() {
        // Banner ads are looked up by a fixed marker and the current city code.
        RepoProvider.getInstance().getCommentRepo().getAdByMarker("adType_circleIndexBanner", IndexMainFragment
                .getCurrentCityCode(_mActivity)).subscribe(new RxSubscribe<List<IndexDTO.BannerBean>>() {
            @Override
            protected void _onNext(List<IndexDTO.BannerBean> dto) {
                onBannerLoaded(dto);
            }

            @Override
            protected void _onError(String code, String error) {
                ToastUtils.showToast(getContext(), error);
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onBannerLoaded(List<IndexDTO.BannerBean> beanList) {
                // A null list leaves the current banner as it is.
                if (beanList == null) {
                    return;
                }
                initBanner(beanList);
            }
        });
    }


    private void initBanner(List<IndexDTO.BannerBean> beanList) {
        // The three indicator colors are passed as transparent, white and half-transparent white.
        bannerView.setIndicatorColor(getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.white), getResources().getColor(R.color.white_a50));
        bannerView.setIndicatorHorizonalSpace(AutoLayoutUtils.scaleWidth(30));
        bannerView.setup(beanList, new BannerCallBack.ImageListener<IndexDTO.BannerBean>() {
            @Override
            public void display(IndexDTO.BannerBean bannerData, ImageView imageView) {
                // Low-density screens get the 2x image and all others the 3x image.
                if (ScreenUtils.isLowDensity(getContext())) {
                    ImageLoader.load(imageView, bannerData.getImages2X());
                } else {
                    ImageLoader.load(imageView, bannerData.getImages3X());
                }
            }

            @Override
            public void onClick(IndexDTO.BannerBean bannerData, int position, View targetView) {
                // Banners without a url do nothing on tap; the rest are opened through
                // BannerNavigator.
                if (TextUtils.isEmpty(bannerData.getUrl())) {
                    return;
                }
                BannerNavigator.openBanner(getSupportDelegate(), bannerData);
            }
        });
        // Auto-scrolling starts after setup, so it runs on the new list.
        bannerView.startAutoScroll();
    }
}
