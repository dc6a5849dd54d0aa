/*
 * A goods detail header fills a shop card, the price, the title, a list of description lines and
 * an image carousel from a GoodsDetailEcEntity. The constructor prepares the description list
 * once, and setData can be called again to refresh each part, showing or hiding parts by whether
 * their data is present. Image strings are split on commas into banner entries that feed the
 * carousel, which then starts scrolling.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.ec.GoodsDetailEcEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class HeadGoodsDetailEcView extends AutoLinearLayout {

    @BindView(R.id.head_shop_info)
    HeadShopDiscountsCardDetail headShopInfo;

    @BindView(R.id.tv_rmb_symbol_big)
    TextView tvRmbSymbolBig;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.banner_view)
    AutoScrollCycleBannerView bannerView;

    /**
     * Created once in the constructor, then handed a new list of description strings on each
     * successful parse in setData.
     */
    private BaseQuickAdapter<String,BaseViewHolder> mAdapter;

    public HeadGoodsDetailEcView(Context context) {
        this(context,null);
    }

    public HeadGoodsDetailEcView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.head_goods_detail_ec,this);
        ButterKnife.bind(this);

        // Vertical scrolling is turned off, so the list does not scroll on its own and only lays
        // out its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_head_goods_detail_ec) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tvText = helper.itemView.findViewById(R.id.tv_text);
                tvText.setText(item);
            }
        };

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds space below every row, 20 design units scaled to the screen height by
                // AutoLayoutUtils.
                outRect.bottom = AutoLayoutUtils.scaleHeight(20);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void setData(GoodsDetailEcEntity data){
        if(data == null) return;

        if (data.getBusinessInfo() == null) {
            headShopInfo.setVisibility(GONE);
        } else {
            headShopInfo.setVisibility(VISIBLE);
            // A missing store product block gives the card an empty recommendation text instead of
            // null.
            headShopInfo.setData(data.getBusinessInfo(),data.getStoreProducts() == null ? "" : data.getStoreProducts().getRecommendLanguage());
        }
        // Negotiable prices show a fixed label and hide the currency symbol; otherwise the symbol
        // returns and the price is printed with two decimals, so 12.5 becomes 12.50 (the default
        // locale may use a comma as the separator).
        if (data.isDiscuss()) {
            tvGoodsPrice.setText("价格面议");
            tvRmbSymbolBig.setVisibility(GONE);
        } else {
            tvRmbSymbolBig.setVisibility(VISIBLE);
            tvGoodsPrice.setText(String.format(Locale.getDefault(), "%.2f", data.getOriginalPrice()));
        }

        tvShopTitle.setText(data.getProductName());

        try {
            // The description must be a JSON array of strings; if parsing throws, the trace is
            // printed and the list keeps its previous rows.
            List<String> list = JsonUtil.getInstance().parseList(data.getProductDesc(),String.class);
            mAdapter.setNewData(list);
        }catch (Exception e){
            e.printStackTrace();
        }

        // A null or empty image string hides the carousel; anything else is split into entries by
        // getList.
        if (TextUtils.isEmpty(data.getProductCarouselImg())) {
            bannerView.setVisibility(GONE);
        } else {
            bannerView.setVisibility(VISIBLE);
            initBanner(getList(data.getProductCarouselImg()));
        }

    }

    /**
     * Passes the callback straight to the shop card.
     */
    public void setCallback(HeadShopDiscountsCardDetail.OnClickCallback callback){
        headShopInfo.setCallback(callback);
    }

    /**
     * Styles the indicator with transparent, white and half-white colors, spaces indicators 30
     * scaled design units apart, hands the banners to the view with an image listener, and starts
     * auto scrolling last, once setup has the data.
     */
    private void initBanner(List<IndexDTO.BannerBean> banners) {
        bannerView.setIndicatorColor(getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white_a50));
        bannerView.setIndicatorHorizonalSpace(AutoLayoutUtils.scaleWidth(30));
        bannerView.setup(banners, new BannerCallBack.ImageListener() {
            @Override
            public void display(Object imageInfoObject, ImageView imageView) {
                // The carousel passes items as Object; each is one of the BannerBean instances
                // given to setup, so the cast holds.
                IndexDTO.BannerBean imageInfo = (IndexDTO.BannerBean) imageInfoObject;
                showImage(imageInfo, imageView);
            }

            @Override
            public void onClick(Object imageInfoObject, int selectPosition, View view) {
                IndexDTO.BannerBean imageInfo = (IndexDTO.BannerBean) imageInfoObject;
                handleClick(imageInfo, selectPosition, view);
            }

            public void showImage(IndexDTO.BannerBean imageInfo, ImageView imageView) {
                // lower-density screens get the 2x image, others the 3x image
                if (ScreenUtils.isLowDensity(getContext())) {
                    ImageLoader.load(imageView, imageInfo.getImages2X());
                } else {
                    ImageLoader.load(imageView, imageInfo.getImages3X());
                }

            }

            public void handleClick(IndexDTO.BannerBean imageInfo, int position, View view) {
                if (TextUtils.isEmpty(imageInfo.getUrl())) {
                    return;
                }
            }
        });
        bannerView.startAutoScroll();
    }

    /**
     * Turns a comma-separated image string into banners, one per piece, with the same address for
     * both 2x and 3x, so the density choice in showImage loads the same image either way. For
     * example "a.jpg,b.jpg" gives two banners and "a.jpg" gives one; String.split drops trailing
     * empty pieces, so "a.jpg," also gives one.
     */
    private List<IndexDTO.BannerBean> getList(String data) {
        List<IndexDTO.BannerBean> list = new ArrayList<>();
        if (data.contains(",")) {
            String[] urls = data.split(",");
            for (int i = 0; i < urls.length; i++) {
                IndexDTO.BannerBean bannerBean = new IndexDTO.BannerBean();
                bannerBean.setImages2X(urls[i]);
                bannerBean.setImages3X(urls[i]);
                list.add(bannerBean);
            }
        } else {
            IndexDTO.BannerBean bannerBean = new IndexDTO.BannerBean();
            bannerBean.setImages2X(data);
            bannerBean.setImages3X(data);
            list.add(bannerBean);
        }
        return list;
    }
}
