/*
 * Shows a pull-to-refresh list of topics and ads under a header holding search, an auto-scrolling
 * banner, up to three circle shortcuts and a "more" entry. init wires the adapter, header and
 * listeners, then triggers a refresh whose handler resets mPage to 1 and calls getTopics;
 * load-more raises mPage and calls getTopics again. Each topics response fills the header circle
 * slots and rebuilds or extends mList, the list the adapter was built on, before notifying it.
 * Report reasons fetched by requestTag fill menus, which the per-topic dialog reads by index.
 * EventBus events reload the first page or drop a deleted topic.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleMainDTO;
import me.tallaro.android.bydeal.base.entity.circle.CircleMultiEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.circle.model.CircleLabel;
import me.tallaro.android.bydeal.module.circle.model.CircleTag;
import me.tallaro.android.bydeal.module.circle.adapter.CircleMainAdapter;
import me.tallaro.android.bydeal.module.circle.view.SingleCircleCompt;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.index.dialog.NewsMenuDialog;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子主页
 */
@LayoutRes(resId = R.layout.frag_circle_home)
public class CircleMainFragment extends BaseFragment implements View.OnClickListener {

    private static final int CIRCLE_NUB_1 = 1;
    private static final int CIRCLE_NUB_2 = 2;
    private static final int CIRCLE_NUB_3 = 3;

    @BindView(R.id.titleBar)
    CmTitleBar cmTitleBar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.recycler_consult)
    RecyclerView recyclerConsult;
    /**
     * 头部布局：搜索框、轮播广告、三个小圈子、更多圈子
     */
    private View headView;
    private TextView tvSearch;
    private ImageView ivWriteBBS;
    private SingleCircleCompt circleCompt1, circleCompt2, circleCompt3, circleMore;
    /**
     * 轮播广告
     */
    private AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;
    /**
     * One-based page of topics being requested: reset to 1 by refresh and by the publish event,
     * raised by load-more, and lowered again when a later page fails.
     */
    private int mPage;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initTitleBar();
        // initAdapter must run before initHeadView and initListener, because both call methods on
        // mCircleAdapter; the header's addHeaderView would throw if the adapter were still null.
        initAdapter();
        initHeadView();
        initListener();
        recyclerConsult.setAdapter(mCircleAdapter);
        recyclerConsult.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts the first load by running the refresh handler installed in initListener, which
        // sets mPage to 1 and calls getTopics.
        mPtrLayout.autoRefresh(true, 500);
        mPtrLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                // Scrolls the list by one pixel each time the refresh header resets, as is also
                // done once after setup.
                recyclerConsult.scrollBy(0, 1);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

            }
        });
        recyclerConsult.scrollBy(0, 1);
        // Report reasons arrive asynchronously; until they do, menus is empty and the topic dialog
        // has no reasons to list.
        requestTag();
        // The guard keeps a second run of init from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        cmTitleBar.getRightText().setTextColor(getResources().getColor(R.color.txt_2b2d33));
        cmTitleBar.setTitle("言圈");
        cmTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        cmTitleBar.setOnBackClickListener(this);
    }

    private void initListener() {
        // PtrDefaultHandler's default check lets a pull start a refresh only when the list is
        // scrolled to its top.
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getTopics();
            }
        });
        // The adapter is already built here because initAdapter ran first.
        if (mCircleAdapter != null) {
            // The listener fires when the user nears the list end, but only while load-more is
            // enabled, which setTopicsAndAdvs switches on or off after each page.
            mCircleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadMore();
                }
            }, recyclerConsult);
        }
    }

    /**
     * The adapter gets mList at construction, and later mList is changed in place and followed by
     * notifyDataSetChanged.
     */
    private CircleMainAdapter mCircleAdapter;
    /**
     * Report reasons of the "reportTopic" classify, replaced by requestTag and read by showMorePop
     * by position.
     */
    ArrayList<ClassifyEntity> menus = new ArrayList<>();

    private void initAdapter() {
        if (mCircleAdapter == null) {
            // mList is non-null here because field initializers run when the fragment is
            // constructed, before init.
            mCircleAdapter = new CircleMainAdapter(mList, getContext()) {

                @Override
                protected void convertData(final BaseViewHolder holder, final CircleMainDTO.TopicsDTO.TopicsBean bean) {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.iv_delete) {
                                // Adapter positions count header rows, so the header count is
                                // subtracted to get the data index: with one header, adapter
                                // position 3 is data index 2.
                                showMorePop(bean, holder.getAdapterPosition() - mCircleAdapter.getHeaderLayoutCount());
                            } else {//跳到热门讨论详情页
                                // Any click on the row other than the delete icon opens the topic
                                // detail for this topic id.
                                start(CircleDetailReplayFrag.newInstance(bean.getTopicId(), true));
                            }
                        }
                    };
                    holder.getView(R.id.iv_delete).setOnClickListener(listener);
                    holder.itemView.setOnClickListener(listener);
                }

                @Override
                protected void convertAd(final BaseViewHolder holder, final IndexDTO.BannerBean bean) {

                    holder.setText(R.id.tv_ad_title, bean.getTitle());
                    holder.setText(R.id.tv_author, bean.getItwriter());
                    ImageView ivAd = holder.getView(R.id.iv_ad);
                    // Low-density screens load the 2x image and all others the 3x image; the
                    // banner does the same in displayBanner.
                    if (ScreenUtils.isLowDensity(_mActivity)) {
                        ImageLoader.load(ivAd, bean.getImages2X());
                    } else {
                        ImageLoader.load(ivAd, bean.getImages3X());
                    }
                    holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除广告，下次列表刷新实效
                            mCircleAdapter.remove(holder.getAdapterPosition() - mCircleAdapter.getHeaderLayoutCount());
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ads without a url ignore the click.
                            if (!TextUtils.isEmpty(bean.getUrl())) {
                                BannerNavigator.openBanner(getSupportDelegate(), bean);
                            }
                        }
                    });
                    holder.setVisible(R.id.divider, true);
                }
            };
        }
    }

    /**
     * Opens a menu of report reasons for one topic. Picking a reason files a complaint with that
     * reason's marker, and answering "not interested" sends noInterestTopic; either one removes
     * the row at once, before the server replies. position is the data index taken when the menu
     * opened.
     */
    private void showMorePop(final CircleMainDTO.TopicsDTO.TopicsBean topic, final int position) {
        final NewsMenuDialog dialog = new NewsMenuDialog.Builder().
                setItems(menus).
                build();
        dialog.setOnItemClickListener(new NewsMenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(NameItem item, int pos) {
                // pos indexes menus directly, since the dialog was built from the same list.
                ClassifyEntity entity = menus.get(pos);
                dialog.dismiss();
                doComplaintV2(topic.getTopicId(), entity.getMarker());
                mCircleAdapter.remove(position);
            }

            @Override
            public void interest(boolean have) {
                // Only a false answer acts; a true answer leaves the dialog open and sends
                // nothing.
                if (!have) {
                    dialog.dismiss();
                    noInterestTopic(topic.getTopicId());
                    mCircleAdapter.remove(position);
                }
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * Marks a topic as not of interest and toasts the Boolean result; the loading indicator is
     * dismissed in _onComplete.
     */
    private void noInterestTopic(String topicId) {
        showLoading();
        RepoProvider.getInstance().getCircleRepo().noInterestTopic(topicId).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                // The repository is expected to emit a Boolean here; any other type would throw
                // ClassCastException.
                handleResult((Boolean) o);
            }

            @Override
            protected void _onError(String retCode, String retMsg) {
                ToastUtils.showToast(getActivity(), retMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            protected void handleResult(Boolean result) {
                String msg = result ? "操作成功" : "操作失败";
                ToastUtils.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Files a complaint against a topic, passing the type "topic", the topic id, an empty string
     * and the chosen reason marker.
     */
    private void doComplaintV2(String topicId, String reportTopicMarker) {
        showLoading();
        RepoProvider.getInstance().getCircleRepo().doComplainV2("topic", topicId, "", reportTopicMarker).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleResult((Boolean) o);
            }

            @Override
            protected void _onError(String retCode, String retMsg) {
                ToastUtils.showToast(getContext(), retMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            protected void handleResult(Boolean result) {
                if (result) {
                    ToastUtils.showToast(getContext(), "投诉成功~");
                } else {
                    // A false result goes through _onError so it is shown the same way as a server
                    // error message.
                    _onError("", "投诉失败~");
                }
            }
        });
    }

    /**
     * Loads the report reasons once per init; handleClassifys clears menus first, so a null or
     * empty reply leaves it empty rather than stale.
     */
    private void requestTag() {
        RepoProvider.getInstance()
                .getProfileRepo()
                .getClassifys("reportTopic")
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleClassifys((List<ClassifyEntity>) o);
                    }

                    @Override
                    protected void _onError(String retCode, String retMsg) {
                        ToastUtils.showToast(_mActivity, retMsg);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    protected void handleClassifys(List<ClassifyEntity> classifyEntities) {
                        menus.clear();
                        if (!CollectionUtils.isEmpty(classifyEntities)) {
                            menus.addAll(classifyEntities);
                        }
                    }
                });
    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static CircleMainFragment newInstance() {
        Bundle args = new Bundle();
        CircleMainFragment fragment = new CircleMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar translucent over the activity and offsets cmTitleBar below it, then
        // reports true.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, cmTitleBar);
        return true;
    }

    /**
     * Backing data for the adapter: topic rows, plus at most one ad row after each page's topics.
     */
    private List<CircleMultiEntity> mList = new ArrayList<>();

    @Override
    public void onDestroy() {
        // Pairs with the register call in init so the bus drops its reference to this fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A CircleTag event reloads the first page, which clears and refills mList.
     */
    @Subscribe
    public void onTopicPublish(CircleTag label) {
        mPage = 1;
        getTopics();
    }

    @Subscribe
    public void onTopicDelete(CircleLabel label) {
        // Events without a topic id are ignored.
        if (label == null || TextUtils.isEmpty(label.getValue()))
            return;
        // Only the three topic row types carry a TopicsBean to compare, so ad rows are skipped by
        // dataFlag before the id check.
        for (int i = 0; i < mCircleAdapter.getData().size(); i++) {
            CircleMultiEntity e = mCircleAdapter.getData().get(i);
            // 只有话题条目（2、3、4）带有话题数据
            boolean dataFlag = e.getItemType() == CircleMultiEntity.TYPE_DATA_PIC_0 ||
                    e.getItemType() == CircleMultiEntity.TYPE_DATA_PIC_1 ||
                    e.getItemType() == CircleMultiEntity.TYPE_DATA_PIC_3;
            CircleMainDTO.TopicsDTO.TopicsBean bean = e.getData();
            if (dataFlag && bean != null && label.getValue().equals(bean.getTopicId())) {
                mCircleAdapter.remove(i);
            }
        }
    }

    /**
     * If this page fails, _onError lowers mPage again, so the next attempt asks for the same page.
     */
    private void onLoadMore() {
        mPage += 1;
        getTopics();
    }

    /**
     * The header is inflated apart from the fragment layout and added to the adapter, so its views
     * are looked up in headView, not in the fragment's root view.
     */
    private void initHeadView() {
        headView = View.inflate(getContext(), R.layout.layout_circle_main_head, null);
        mCircleAdapter.addHeaderView(headView);
        tvSearch = headView.findViewById(R.id.tv_search);
        ivWriteBBS = headView.findViewById(R.id.iv_write_bbs);
        tvSearch.setOnClickListener(this);
        ivWriteBBS.setOnClickListener(this);
        circleCompt1 = headView.findViewById(R.id.circle1);
        circleCompt2 = headView.findViewById(R.id.circle2);
        circleCompt3 = headView.findViewById(R.id.circle3);
        circleMore = headView.findViewById(R.id.circleMore);
        bannerView = headView.findViewById(R.id.banner_view);

        tvSearch.setOnClickListener(this);
        circleCompt1.setOnClickListener(this);
        circleCompt2.setOnClickListener(this);
        circleCompt3.setOnClickListener(this);
        circleMore.setOnClickListener(this);
        // Banners are requested only here, once per init; pull-to-refresh reloads topics and
        // circles but not the banner.
        getBannerData();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each circle slot opens the home page of the circle it currently shows; "more" and the
        // write icon both open the category list, with false and true respectively.
        switch (v.getId()) {
            case R.id.tv_search:
                start(CircleSearchFragment.newInstance());
                break;
            case R.id.circle1:
                start(CircleHomePageFrag.newInstance(((SingleCircleCompt) v).getCircleId()));
                break;
            case R.id.circle2:
                start(CircleHomePageFrag.newInstance(((SingleCircleCompt) v).getCircleId()));
                break;
            case R.id.circle3:
                start(CircleHomePageFrag.newInstance(((SingleCircleCompt) v).getCircleId()));
                break;
            case R.id.circleMore:
                start(AllCircleCategoryFrag.newInstance(false));
                break;
            case R.id.iv_write_bbs:
                start(AllCircleCategoryFrag.newInstance(true));
                break;
        }
    }

    /**
     * Requests one page of five topics for the current city, with the other query arguments fixed.
     * The same response also carries the header circles and one ad.
     */
    private void getTopics() {
        RepoProvider.getInstance().
                getCircleRepo().
                getTopics("", mPage, 5, true, "index", true, IndexMainFragment.getCurrentCityCode(_mActivity)).
                subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleTopics((CircleMainDTO) o);
                    }

                    @Override
                    protected void _onError(String retCode, String retMsg) {
                        Logger.d("retCode=" + retCode + ",retMsg=" + retMsg);
                        ToastUtils.showToast(getContext(), retMsg);
                        // A failed first page only stops the refresh spinner. A failed later page
                        // rolls mPage back and marks load-more failed: page 3 failing leaves mPage
                        // at 2, so the retry asks for 3 again.
                        if (mPage == 1) {
                            mPtrLayout.refreshComplete();
                        } else {
                            mPage -= 1;
                            mCircleAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void _onComplete() {
                    }

                    protected void handleTopics(CircleMainDTO dto) {
                        if (dto != null) {
                            setCircles(dto);
                            setTopicsAndAdvs(dto);
                        }
                    }
                });
    }

    /**
     * Fills the circle slots from the first three circles and hides unused slots: two circles show
     * slots 1 and 2 and hide slot 3, and five circles show only the first three. A null or empty
     * list leaves all slots, including "more", as they were.
     */
    private void setCircles(CircleMainDTO t) {
        List<CircleMainDTO.CirclesBean> circles = t.getCircles();
        if (!CollectionUtils.isEmpty(circles)) {
            if (circles.size() == 1) {
                circleCompt1.setVisibility(View.VISIBLE);
                circleCompt2.setVisibility(View.GONE);
                circleCompt3.setVisibility(View.GONE);
                circleCompt1.setData(circles.get(0));
            } else if (circles.size() == 2) {
                circleCompt1.setVisibility(View.VISIBLE);
                circleCompt2.setVisibility(View.VISIBLE);
                circleCompt3.setVisibility(View.GONE);
                circleCompt1.setData(circles.get(0));
                circleCompt2.setData(circles.get(1));
            } else if (circles.size() >= 3) {
                circleCompt1.setVisibility(View.VISIBLE);
                circleCompt2.setVisibility(View.VISIBLE);
                circleCompt3.setVisibility(View.VISIBLE);
                circleCompt1.setData(circles.get(0));
                circleCompt2.setData(circles.get(1));
                circleCompt3.setData(circles.get(2));
            }
            // The "more" entry gets its icon and label only when at least one circle came back.
            circleMore.setData(R.mipmap.ic_bbs_morecircle, R.string.circle_main_more);
        }
    }

    /**
     * Picks a row type from the comma-separated pics string: empty gives PIC_0, one or two images
     * give PIC_1, three or more give PIC_3. For example "a.jpg,b.jpg" splits into 2 and becomes
     * PIC_1. split drops trailing empty pieces, so "a.jpg,," also counts 1.
     */
    private void addAllTopics(List<CircleMainDTO.TopicsDTO.TopicsBean> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (CircleMainDTO.TopicsDTO.TopicsBean item : items) {
                String pics = item.getPics();
                if (TextUtils.isEmpty(pics)) {
                    mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_0, item));
                } else {
                    String[] images = pics.split(",");
                    if (images.length < 3) {
                        mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_1, item));
                    } else {
                        mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_3, item));
                    }
                }
            }
        }
    }

    /**
     * Page 1 stops the refresh spinner and clears mList before appending, so a refresh replaces
     * the list and later pages add to it. The page's ad, if any, goes after its topics.
     */
    private void setTopicsAndAdvs(CircleMainDTO t) {
        CircleMainDTO.TopicsDTO dto = t.getTopics();
        if (dto != null) {
            List<CircleMainDTO.TopicsDTO.TopicsBean> topicList = dto.getContent();
            if (mPage == 1) {
                mPtrLayout.refreshComplete();
                mList.clear();
            }
            addAllTopics(topicList);
            IndexDTO.BannerBean ad = t.getAdvs();
            if (ad != null) {
                mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_AD, ad));
            }
            // A page shorter than the page size of five marks the end: 3 topics disables load-more
            // and shows the end footer. A full page of 5 keeps load-more enabled, even if no more
            // topics exist.
            if (topicList == null || topicList.size() < 5) {
                mCircleAdapter.loadMoreComplete();
                mCircleAdapter.setEnableLoadMore(false);
                mCircleAdapter.loadMoreEnd();
            } else {
                mCircleAdapter.loadMoreComplete();
                mCircleAdapter.setEnableLoadMore(true);
            }
            // The whole list is redrawn because mList was changed directly, not through adapter
            // methods.
            mCircleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取轮播广告
     */
    private void getBannerData() {
        // Fetches the circle banner ads for the current city; a null list leaves the banner empty.
        RepoProvider.getInstance()
                .getCommentRepo()
                .getAdByMarker("adType_circleBanner", IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleBanners((List<IndexDTO.BannerBean>) o);
                    }

                    @Override
                    protected void _onError(String retCode, String retMsg) {
                        ToastUtils.showToast(getContext(), retMsg);
                    }

                    @Override
                    protected void _onComplete() {
                    }

                    protected void handleBanners(List<IndexDTO.BannerBean> t) {
                        if (t == null) {
                            return;
                        }
                        initBanner(t);
                    }
                });
    }

    /**
     * 初始化轮播广告
     */
    private void initBanner(final List<IndexDTO.BannerBean> bannerDatas) {
        // Sets the indicator colors and a 30dp gap, binds the data with a listener that loads
        // images and handles clicks, then starts auto-scrolling.
        bannerView.setIndicatorColor(getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white_a50));
        bannerView.setIndicatorHorizonalSpace(AutoLayoutUtils.dpToPx(30));
        bannerView.setup(bannerDatas, new BannerCallBack.ImageListener() {
            @Override
            public void display(Object o, ImageView imageView) {
                displayBanner((IndexDTO.BannerBean) o, imageView);
            }

            @Override
            public void onClick(Object o, int position, View imageView) {
                onBannerClicked((IndexDTO.BannerBean) o, position, imageView);
            }

            public void displayBanner(IndexDTO.BannerBean item, ImageView imageView) {
                if (ScreenUtils.isLowDensity(getContext())) {
                    ImageLoader.load(imageView, item.getImages2X());
                } else {
                    ImageLoader.load(imageView, item.getImages3X());
                }
            }

            public void onBannerClicked(IndexDTO.BannerBean item, int position, View imageView) {
                // Banners without a url do nothing when clicked.
                if (TextUtils.isEmpty(item.getUrl())) {
                    return;
                }
                BannerNavigator.openBanner(getSupportDelegate(), item);
            }
        });
        bannerView.startAutoScroll();
    }
}
