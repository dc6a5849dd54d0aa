/*
 * Builds the index screen's header from a layout: an auto-scrolling banner, a single ad image and
 * three action views. setAdList fills the banner and the ad from the data it is given, choosing 2X
 * or 3X image URLs by screen density, and hides whichever part has no data. Every click is
 * forwarded to the one Callback set through setCallback, whether it lands on a banner page, the ad
 * or an action view, and is dropped while no callback is set. Banner auto-scroll starts in
 * setAdList and is paused when the view is detached from the window.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class IndexHeaderView extends AutoLinearLayout implements View.OnClickListener {

    private final AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;
    private final ImageView ivAdd;
    /**
     * Ad shown in ivAdd. It is replaced on each setAdList call and read at click time, so a tap
     * reports the latest ad, or does nothing when it is null.
     */
    private IndexDTO.BannerBean bannerBean;
    /**
     * Receiver of all click events; while it is null every click handler returns without effect.
     */
    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public IndexHeaderView(Context context) {
        super(context);
        // Inflates the layout into this view itself, so the findViewById calls below search its
        // children and must run after this.
        inflate(context, R.layout.view_index_header, this);

        View cardView = findViewById(R.id.card_view);
        ViewGroup.LayoutParams lp = cardView.getLayoutParams();
        // Only margin-capable params carry a top margin; other params are set back unchanged.
        // Setting lp back afterwards makes the view pick up the changed margin.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = AutoLayoutUtils.scale(340);
        }
        cardView.setLayoutParams(lp);

        bannerView = (AutoScrollCycleBannerView<IndexDTO.BannerBean>) findViewById(R.id.bannerView);
        bannerView.setIndicatorColor(getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white_a50));
        bannerView.setIndicatorMarginDp(20);
        bannerView.setIndicatorHorizonalSpace(AutoLayoutUtils.scale(30));

        ivAdd = findViewById(R.id.iv_ad);
        // The height is changed in place on the existing params, before the view has been laid out
        // for the first time.
        ivAdd.getLayoutParams().height = AutoLayoutUtils.scale(180);
        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerBean != null) {
                    gotoWebView(bannerBean);
                }

            }
        });

        findViewById(R.id.view_yy).setOnClickListener(this);
        findViewById(R.id.view_zy).setOnClickListener(this);
        findViewById(R.id.view_evaluation).setOnClickListener(this);

    }

    /**
     * Either argument may be null. An empty or null list hides the banner and a null ad hides
     * ivAdd, so each call fully replaces what was shown. Example: two banners and a null ad give a
     * scrolling two-page banner and no ad image.
     */
    public void setAdList(List<IndexDTO.BannerBean> banners, IndexDTO.BannerBean bannerBean) {
        this.bannerBean = bannerBean;
        if (!CollectionUtils.isEmpty(banners)) {
            // The listener hands each item back as an Object, which is cast to BannerBean, so
            // banners must hold only BannerBean items.
            bannerView.setup(banners, new BannerCallBack.ImageListener() {
                @Override
                public void display(Object imageData, ImageView img) {
                    showImage((IndexDTO.BannerBean) imageData, img);
                }

                @Override
                public void onClick(Object imageData, int position, View view) {
                    handleClick((IndexDTO.BannerBean) imageData, position, view);
                }

                public void showImage(IndexDTO.BannerBean data, ImageView img) {
                    // Low-density screens get the 2X image and all others the 3X one; the ad below
                    // uses the same rule.
                    if (ScreenUtils.isLowDensity(getContext())) {
                        ImageLoader.loadImage(img, data.getImages2X());
                    } else {
                        ImageLoader.loadImage(img, data.getImages3X());
                    }
                }

                public void handleClick(IndexDTO.BannerBean data, int position, View view) {
                    gotoWebView(data);
                }
            });
            bannerView.startAutoScroll();
            bannerView.setVisibility(VISIBLE);
        } else {
            bannerView.setVisibility(GONE);
        }

        if (bannerBean != null) {

            if (ScreenUtils.isLowDensity(getContext())) {
                ImageLoader.loadImage(ivAdd, bannerBean.getImages2X());
            } else {
                ImageLoader.loadImage(ivAdd, bannerBean.getImages3X());
            }
            ivAdd.setVisibility(VISIBLE);
        } else {
            ivAdd.setVisibility(GONE);
        }
    }

    /**
     * Shared end point of banner and ad clicks; it passes the tapped item to the callback if one
     * is set.
     */
    private void gotoWebView(IndexDTO.BannerBean bannerBean) {
        if (callback != null) {
            callback.adClick(bannerBean);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses auto-scroll before the superclass handles the detach.
        if (bannerView != null) {
            bannerView.pauseAutoScroll();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three action views registered in the constructor by id; any other id
        // falls through without effect.
        switch (v.getId()) {
            case R.id.view_yy:

                if (callback != null) {
                    callback.publishYY();
                }

                break;
            case R.id.view_zy:
                if (callback != null) {
                    callback.publishZY();
                }
                break;
            case R.id.view_evaluation:
                if (callback != null) {
                    callback.evaluationMerchant();
                }
                break;
        }
    }

    /**
     * Implemented by the owner of the header to react to the three action views and to ad or
     * banner taps.
     */
    public interface Callback {
        void publishYY();

        void publishZY();

        void evaluationMerchant();

        void adClick(IndexDTO.BannerBean bannerBean);


    }
}
