/*
 * Shows an evaluation centre with three tabs, each an EvaluateManageListFragment of a different
 * type, plus an advertising banner above them. init builds the tab pager and then starts a banner
 * request. The banner is configured only after the repository returns a non-null list. initBanner
 * then ties the auto-scrolling banner's page changes to the dot indicator.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.base.widget.banner.IndicatorView;

@LayoutRes(resId = R.layout.frag_evaluate_manage)
public class EvaluateManageFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPager;
    @BindView(R.id.bannerView)
    AutoScrollBannerView<IndexDTO.BannerBean> bannerView;
    @BindView(R.id.indicatorView)
    IndicatorView indicatorView;

    private FragmentAdapter mAdapter = null;
    /**
     * Tab titles; their order must match the order pages are added in init, and the array length
     * sets the offscreen page limit.
     */
    private String[] mArrayTitles = {"待评价", "掌约评价", "商号评价"};

    public static EvaluateManageFragment newInstance() {
        Bundle args = new Bundle();
        EvaluateManageFragment fragment = new EvaluateManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.evaluate_center);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(EvaluateManageListFragment.newInstance(EvaluateManageListFragment.WAIT_EVALUATE), mArrayTitles[0]);
        mAdapter.addFragment(EvaluateManageListFragment.newInstance(EvaluateManageListFragment.RATING_EVALUATE), mArrayTitles[1]);
        mAdapter.addFragment(EvaluateManageListFragment.newInstance(EvaluateManageListFragment.MERCHANT_EVALUATE), mArrayTitles[2]);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 3 with three pages keeps every tab page alive while another is shown, so list
        // pages are not rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(mArrayTitles.length);

        getBannerData();
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(List<IndexDTO.BannerBean> list) {

        bannerView.setIndicatorColor(0, 0, 0);

        indicatorView.setRadius(10);
        indicatorView.setCircleColor(ContextCompat.getColor(getContext(), R.color.txt_999999));
        indicatorView.setCircleSelectedColor(ContextCompat.getColor(getContext(), R.color.txt_333333));
        // One dot per banner item, starting at the first; an empty list gives an indicator with no
        // dots.
        indicatorView.setIndicatorSize(list.size());
        indicatorView.setCurrentIndex(0);

        bannerView.setup(list, new BannerCallBack.ImageListener() {
            @Override
            public void display(Object obj, ImageView imageView) {
                showBannerImage((IndexDTO.BannerBean) obj, imageView);
            }

            @Override
            public void onClick(Object obj, int position, View view) {
                handleBannerClick((IndexDTO.BannerBean) obj, position, view);
            }

            public void showBannerImage(IndexDTO.BannerBean bean, ImageView imageView) {
                // Low-density screens load the 2X image and all others the 3X image.
                if (ScreenUtils.isLowDensity(getContext())) {
                    ImageLoader.loadImage(imageView, bean.getImages2X());
                } else {
                    ImageLoader.loadImage(imageView, bean.getImages3X());
                }
            }

            public void handleBannerClick(IndexDTO.BannerBean bean, int position, View view) {
                // Banners without a URL do nothing on click; others are passed to BannerNavigator
                // with this fragment's support delegate.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                BannerNavigator.openBanner(getSupportDelegate(), bean);
            }

        });
        bannerView.startAutoScroll();

        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's highlighted dot on the banner's selected page index.
                indicatorView.setCurrentIndex(position);
            }
        });
    }

    /**
     * 获取banner
     */
    private void getBannerData() {
        // Requests banners for this marker and casts the result to a list of BannerBean; a null
        // list skips initBanner, leaving the banner and indicator unconfigured, and errors only
        // show a toast.
        RepoProvider.getInstance().getCommentRepo().getAdByMarker("adType_evaluate", "")
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleBanners((List<IndexDTO.BannerBean>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleBanners(List<IndexDTO.BannerBean> list) {
                        if (list == null) {
                            return;
                        }
                        initBanner(list);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        ToastUtils.showToast(getContext(), errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

}
