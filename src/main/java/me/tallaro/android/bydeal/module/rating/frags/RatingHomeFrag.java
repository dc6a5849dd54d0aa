/*
 * Home screen for rating merchants. It has a transparent title bar, a search entry, an
 * auto-scrolling banner carousel and a ViewPager with one HotRatingListFrag per hot industry. init
 * starts two separate comment-repo requests. The hot-industry list becomes tabs: each category
 * adds a page to a FragmentAdapter, and the XTabLayout is then wired to the pager. The banner list
 * for the "adType_findEvaluate" marker and the current city sets up the carousel. Views come from
 * the generated RatingHomeFrag_ViewBinding, and tapping the search view starts
 * RatingSearchFragment.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;

/**
 * 热门评价主页
 */
@LayoutRes(resId = R.layout.frag_rating_home)
public class RatingHomeFrag extends BaseFragment {
    @BindView(R.id.tv_head_hot)
    TextView tvHeadHot;
    @BindView(R.id.titleBar)
    CmTitleBar cmTitleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Bound from the recycler_view id, but typed as the banner carousel of IndexDTO.BannerBean
     * items that initBanner fills.
     */
    @BindView(R.id.recycler_view)
    AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;

    /**
     * Collects one HotRatingListFrag per hot industry. It is built on the child fragment manager,
     * so the pages are nested in this fragment.
     */
    private FragmentAdapter adapter;

    public static RatingHomeFrag newInstance() {
        Bundle bundle = new Bundle();
        RatingHomeFrag ratingHomeFrag = new RatingHomeFrag();
        ratingHomeFrag.setArguments(bundle);
        return ratingHomeFrag;
    }

    @Override
    protected String getTitle() {
        return null;
    }
    /**
     * Returns true after passing the activity, 0 and the title bar to StatusBarUtil.
     */
    @Override
    public boolean getCustomStatusBarUtil() {
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, cmTitleBar);
        return true;
    }
    @Override
    protected void init(View root, Bundle saveInstanceState) {
        requestHotIndustry();
        cmTitleBar.getRightText().setTextColor(getResources().getColor(R.color.txt_2b2d33));
        cmTitleBar.setTitle("评价商号");
        // A transparent background lets the content behind the title bar show through.
        cmTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // This fragment itself receives the title bar's right-text and back clicks.
        cmTitleBar.setOnRightTextListener(this);
        cmTitleBar.setOnBackClickListener(this);
        adapter = new FragmentAdapter(getChildFragmentManager());
        getBannerData();
    }
    private void requestHotIndustry() {
        // Requests the hot industries; each returned ClassifyEntity becomes one tab and page.
        RepoProvider.getInstance().getCommentRepo().getHotIndustrys().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                showHotIndustries((List<ClassifyEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void showHotIndustries(List<ClassifyEntity> data) {
                // When the list is null or empty, no pages are added and the pager is never given
                // an adapter.
                if (!CollectionUtils.isEmpty(data)) {
                    for (ClassifyEntity entity : data) {
                        // The category's marker selects what the page loads, and its title becomes
                        // the tab text.
                        adapter.addFragment(HotRatingListFrag.newInstance(entity.getMarker()), entity.getTitle());
                    }
                    viewPager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewPager);
                    // Picks the tab mode from the category count: four or more use mode 0 and
                    // fewer use mode 1. For example, 3 categories give mode 1.
                    if (data.size() >= 4) {
                        tabLayout.setTabMode(0);
                    } else {
                        tabLayout.setTabMode(1);
                    }
                    // The offscreen limit equals the page count, so no page is destroyed while
                    // swiping. For example, 5 categories give a limit of 5.
                    viewPager.setOffscreenPageLimit(data.size());
                }
            }

            @Override
            protected void _onComplete() {
                // The loading indicator is dismissed on completion, which also runs after an
                // error; the error handler below shows the message.
                dismissLoading();
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }
        });

    }

    /**
     * Only search_view is wired to this method by the binding class.
     */
    @OnClick({R.id.search_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_view:
                start(RatingSearchFragment.newInstance());
                break;
        }
    }

    private void getBannerData() {
        // Banners are requested for the fixed marker and the city code that IndexMainFragment
        // reports for the activity.
        RepoProvider.getInstance().getCommentRepo().getAdByMarker("adType_findEvaluate", IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showBanners((List<IndexDTO.BannerBean>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void showBanners(List<IndexDTO.BannerBean> data) {
                        // A null list leaves the banner unset; an empty list still goes on to
                        // initBanner.
                        if (data == null) {
                            return;
                        }
                        initBanner(data);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);

                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    private void initBanner(List<IndexDTO.BannerBean> banners) {
        // Three indicator colors are read from resources: transparent, white and half-transparent
        // white.
        bannerView.setIndicatorColor(getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white_a50));
        bannerView.setup(banners, new BannerCallBack.ImageListener<IndexDTO.BannerBean>() {

            @Override
            public void display(IndexDTO.BannerBean item, ImageView imageView) {
                loadBannerImage(item, imageView);
            }

            @Override
            public void onClick(IndexDTO.BannerBean item, int position, View view) {
                onBannerClick(item, position, view);
            }

            public void loadBannerImage(IndexDTO.BannerBean item, ImageView bannerImage) {
                // Low-density screens load the 2X image, and all others load the 3X image.
                if (ScreenUtils.isLowDensity(getContext())) {
                    ImageLoader.loadImage(bannerImage, item.getImages2X());
                } else {
                    ImageLoader.loadImage(bannerImage, item.getImages3X());
                }
            }

            public void onBannerClick(IndexDTO.BannerBean item, int position, View view) {
                // Banners with no URL ignore taps; the rest are handed to BannerNavigator with
                // this fragment's support delegate.
                if (TextUtils.isEmpty(item.getUrl())) {
                    return;
                }
                BannerNavigator.openBanner(getSupportDelegate(), item);
            }
        });
        // Auto-scroll starts only after setup has given the carousel its items.
        bannerView.startAutoScroll();
    }
}
