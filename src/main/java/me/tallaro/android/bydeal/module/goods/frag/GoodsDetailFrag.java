/*
 * Shows one product's detail page: a header with a carousel, price, name, description and a
 * favourite toggle, followed by a list of detail strings. init reads goodsId from the arguments,
 * sets up the RecyclerView, inflates the header with addHead and then requests the product. The
 * response goes to setHead, which fills the header views and the adapter. mIsCollect holds the
 * favourite state: setHead sets it from the product, and collect flips it after a successful
 * toggle and posts a GoodsCollectEvent. Error codes, or the product's deleted and off-shelf flags,
 * swap the detail list for an empty view and show the title bar with a matching title.
 */
package me.tallaro.android.bydeal.module.goods.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsDetailAdapter;
import me.tallaro.android.bydeal.module.goods.event.GoodsCollectEvent;
import me.tallaro.base.autolayout.AutoRelativeLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:商品详情页面
 */

@LayoutRes(resId = R.layout.frag_goods_detail)
public class GoodsDetailFrag extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_goods_detail)
    RecyclerView rvGoodsDetail;

    /**
     * Created in init before addHead runs, because addHead attaches the header to it.
     */
    private GoodsDetailAdapter mAdapter;
    /**
     * banner图数据
     */
    private List<String> mListBanner;
    /**
     * 商品详情数据
     */
    private List<String> mListDetail;

    /**
     * Header child views are looked up in addHead and stay null until then, so setHead must only
     * run after addHead.
     */
    private AutoScrollCycleBannerView bvGoods;
    private TextView tvRmbSymbolBig;
    private TextView tvGoodsPrice;
    private AutoRelativeLayout rlOriginal;
    private TextView tvOriginalPrice;
    private TextView tvCollect;
    private TextView tvGoodsName;
    private TextView tvGoodsDesc;
    /**
     * Stays null when no arguments are set; it is then passed as is to the detail request and to
     * collect.
     */
    private String mGoodsId = null;
    /**
     * Flipped locally by collect's result handler rather than reloaded from the server.
     */
    private boolean mIsCollect;

    /**
     * @param goodId 商品id
     * @return 商品详情页
     */
    public static GoodsDetailFrag newInstance(String goodId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodId);
        GoodsDetailFrag fragment = new GoodsDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Fragments built without newInstance skip this and keep a null id.
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("goodsId");
        }

        mListBanner = new ArrayList<>();
        mListDetail = new ArrayList<>();

        mAdapter = new GoodsDetailAdapter();
        // A vertical LinearLayoutManager stacks the detail entries below the header.
        rvGoodsDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoodsDetail.setAdapter(mAdapter);

        // The header has to exist before the request starts, so that setHead has views to fill
        // when the response arrives.
        addHead();
        getGoodsDetail(mGoodsId);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        pop();
    }

    /**
     * 添加头布局
     */
    private void addHead() {

        View detailHead = View.inflate(getContext(), R.layout.view_goods_detail_head, null);
        bvGoods = detailHead.findViewById(R.id.bv_goods);
        tvRmbSymbolBig = detailHead.findViewById(R.id.tv_rmb_symbol_big);
        rlOriginal = detailHead.findViewById(R.id.rl_original);
        tvGoodsPrice = detailHead.findViewById(R.id.tv_goods_price);
        tvOriginalPrice = detailHead.findViewById(R.id.tv_original_price);
        tvCollect = detailHead.findViewById(R.id.tv_collect);
        tvGoodsName = detailHead.findViewById(R.id.tv_goods_name);
        tvGoodsDesc = detailHead.findViewById(R.id.tv_goods_desc);

        // The header is held by the adapter, so it scrolls together with the detail entries.
        mAdapter.addHeaderView(detailHead);

        // Each tap sends a toggle request for the current goods id.
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collect(mGoodsId);
            }
        });
    }

    /**
     * 设置头部商品信息
     */
    private void setHead(GoodsEntity data) {

        // The label and icon show the state reported by the product, and mIsCollect is set to
        // match so the next toggle starts from it.
        mIsCollect = data.isCollect();
        if (mIsCollect) {
            tvCollect.setText("已收藏");
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_firm_btn_collection_selected, 0, 0, 0);
        } else {
            tvCollect.setText("收藏");
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_firm_btn_collection_normal, 0, 0, 0);
        }

        /**
         * 轮播图
         */
        bvGoods.setIndicatorColor(getResources().getColor(R.color.transparent), getResources().getColor(R.color.white), getResources().getColor(R.color.black_a60));
        // Indicator margin and spacing, the spacing scaled to the screen by AutoLayoutUtils.
        bvGoods.setIndicatorMarginDp(20);
        bvGoods.setIndicatorHorizonalSpace(AutoLayoutUtils.scaleSize(30));

        // The carousel field is a comma-separated list: "a.jpg,b.jpg" becomes two banner entries,
        // while a value with no comma is added as a single entry.
        if (data.getProductCarouselImg().indexOf(",") != -1) {
            mListBanner = Arrays.asList(data.getProductCarouselImg().split(","));
        } else {
            mListBanner.add(data.getProductCarouselImg());
        }
        // Each banner item is drawn by loading its string with ImageLoader; clicks on banner items
        // do nothing.
        bvGoods.setup(mListBanner, new BannerCallBack.ImageListener<String>() {
            @Override
            public void display(String model, ImageView targetImage) {
                ImageLoader.loadImage(targetImage, model);
            }

            @Override
            public void onClick(String model, int position, View targetImage) {

            }
        });
        // Auto-scroll starts only after setup has been given the list.
        bvGoods.startAutoScroll();

        /**
         * 商品详情数据适配
         */
        if (data.getProductDetails().indexOf(",") != -1) {
            mListDetail = Arrays.asList(data.getProductDetails().split(","));
        } else {
            mListDetail.add(data.getProductDetails());
        }
        mAdapter.setNewData(mListDetail);

        /**
         * 商品价格
         */

        if (data.isPutaway()) {
            ivBack.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
            // For a negotiable price the currency symbol and the original-price row are hidden,
            // and a text label replaces the number.
            if (data.isDiscuss()) {
                tvRmbSymbolBig.setVisibility(View.GONE);
                rlOriginal.setVisibility(View.GONE);
                tvGoodsPrice.setText("价格面议");
            } else {
                // Prices use two decimals in the device locale, so 12.5 shows as "12.50", with the
                // decimal separator following the locale.
                tvGoodsPrice.setText(String.format(Locale.getDefault(),"%.2f",data.getCurrentPrice()));
                tvOriginalPrice.setText(String.format(Locale.getDefault(),"%.2f",data.getOriginalPrice()));
            }
        } else {
            ivBack.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle("商品已下架");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_comm_empty_his).setEmptyContent("抱歉，该商品已下架").center());
        }

        tvGoodsName.setText(data.getProductName());

        // The description is a JSON array of strings. Each entry is followed by a blank line, so
        // ["a","b"] displays as "a\n\nb\n\n".
        if (!TextUtils.isEmpty(data.getProductDesc())) {
            List<String> desc = JsonUtil.getInstance().parseList(data.getProductDesc(), String.class);
            StringBuilder descBuilder = new StringBuilder();
            for (String s : desc) {
                descBuilder.append(s);
                descBuilder.append("\n\n");
            }
            tvGoodsDesc.setText(descBuilder.toString());
        }
        // This check runs after the shelf check above. A deleted product gets the deleted title
        // and empty view even if it is also off the shelf, and the off-shelf branch replaces the
        // empty view set earlier, so the icon ends up as ic_goods_empty.
        if (data.isDel()) {
            titleBar.setTitle("商品已删除");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_goods_empty).setEmptyContent("抱歉，该商品已删除").center());
        } else if (!data.isPutaway()) {
            titleBar.setTitle("商品已下架");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_goods_empty).setEmptyContent("抱歉，该商品已下架").center());
        }
    }

    @Override
    protected String getTitle() {
        // The page shows no title unless setHead or the error handler sets one.
        return "";
    }

    /**
     * 获取商品详情
     *
     * @param productId 商品ID
     */
    private void getGoodsDetail(String productId) {
        // The loading indicator is dismissed in _onComplete.
        showLoading();

        RepoProvider
                .getInstance()
                .getGoodsRepo()
                .productInfo(productId)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleDetail((GoodsEntity) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // The back icon is hidden on every error. An error code equal to "1001"
                        // switches to the deleted empty state and "1002" to the off-shelf one; any
                        // other code only shows the toast.
                        ivBack.setVisibility(View.GONE);
                        ToastUtils.showToast(getContext(), message);
                        if ("1001".equals(code)) {
                            titleBar.setTitle("商品已删除");
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_goods_empty).setEmptyContent("抱歉，该商品已删除").center());
                        } else if ("1002".equals(code)) {
                            titleBar.setTitle("商品已下架");
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_goods_empty).setEmptyContent("抱歉，该商品已下架").center());
                        }

                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    @SuppressWarnings("unchecked")
                    protected void handleDetail(GoodsEntity response) {
                        // A null product leaves the header and list as they were.
                        if (response == null) return;
                        setHead(response);
                    }
                });
    }

    /**
     * 收藏商品
     *
     * @param productId 商品ID
     */
    private void collect(String productId) {
        // 防止快速点击刷新数据
        tvCollect.setEnabled(false);
        RepoProvider
                .getInstance()
                .getCircleRepo()
                .userFavorite("GOODS", productId)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base fragment through addSubscription, the
                        // same as in the detail request.
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleCollect((Boolean) o);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Re-enables the button that collect disabled when the request started.
                        tvCollect.setEnabled(true);
                    }

                    @SuppressWarnings("unchecked")
                    protected void handleCollect(Boolean data) {
                        // Only a true result changes anything: the label, icon and mIsCollect flip
                        // from their current value, and GoodsCollectEvent is posted on the default
                        // EventBus so other subscribers can react. A false result leaves
                        // everything as it was.
                        if (data) {
                            if (mIsCollect) {
                                tvCollect.setText("收藏");
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_firm_btn_collection_normal, 0, 0, 0);
                                mIsCollect = false;
                            } else {
                                tvCollect.setText("已收藏");
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_firm_btn_collection_selected, 0, 0, 0);
                                mIsCollect = true;
                            }
                            EventBus.getDefault().post(new GoodsCollectEvent());
                        }

                    }
                });

    }
}
