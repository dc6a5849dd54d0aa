/*
 * A distribution-goods detail screen that loads one product by goods id, business id and business
 * type, then fills a header view and a RecyclerView of detail images from the result. init builds
 * the adapter, attaches an inflated header and starts the request. A successful response stores
 * the entity in goodsEntity and runs setHead, which drives banner, price, business info,
 * description and the deleted or off-shelf empty states. Error codes 1001 and 1002 produce the
 * same empty states as the entity flags. The chat and add-to-store buttons read goodsEntity, and
 * adding reports success through an EventBus GoodsAddedEvent.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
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
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.ec.GoodsDetailEcEntity;
import me.tallaro.android.bydeal.base.entity.ec.ShopDiscountsCardDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.ec.event.GoodsAddedEvent;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsDetailAdapter;
import me.tallaro.android.bydeal.module.goods.event.GoodsCollectEvent;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:分销商品详情页面
 */
@LayoutRes(resId = R.layout.frag_distribution_detail)
public class DistributionDetailFrag extends BaseFragment {
    /**
     * Read from the "goodsId" argument in init; null until then, and stays null if no arguments
     * were supplied.
     */
    private String mGoodsId = null;
    private List<String> mListBanner;
    private List<String> mListDetail;
    private boolean mIsCollect;
    private GoodsDetailAdapter mAdapter;
    /**
     * The header widgets are looked up by hand in addHead, because they live in a separately
     * inflated header rather than in the fragment's bound layout.
     */
    private AutoScrollCycleBannerView bvGoods;
    private TextView tvRmbSymbolBig;
    private TextView tvGoodsPrice;
    private TextView tvOriginalPrice;
    private TextView tvCollect;
    private TextView tvGoodsName;
    private TextView tvGoodsDesc;
    private CircleImageView circleImageView;
    private TextView tvCompany;
    private TextView tvAddress;

    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.autoLinearLayout)
    View autoLinearLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_goods_detail)
    RecyclerView rvGoodsDetail;
    /**
     * Assigned only when a non-null detail arrives; the chat and add-to-store handlers dereference
     * it.
     */
    private GoodsDetailEcEntity goodsEntity;
    private String businessId;
    private String businessType;

    /**
     * The three argument keys must match those read back in init.
     */
    public static DistributionDetailFrag newInstance(String goodsId, String businessType, String businessId) {

        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        args.putString("businessType", businessType);
        args.putString("businessId", businessId);
        DistributionDetailFrag fragment = new DistributionDetailFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Without arguments all three ids stay null and are passed to the request as null.
        if (getArguments() != null) {
            mGoodsId = getArguments().getString("goodsId");
            businessId = getArguments().getString("businessId");
            businessType = getArguments().getString("businessType");
        }
        mListBanner = new ArrayList<>();
        mListDetail = new ArrayList<>();

        // The adapter has to exist before addHead, which registers the header view on it.
        mAdapter = new GoodsDetailAdapter();
        rvGoodsDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoodsDetail.setAdapter(mAdapter);

        // addHead must run before getGoodsDetail, since setHead writes into the header widgets
        // that addHead looks up.
        addHead();
        getGoodsDetail();

        hideSoftInput();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        pop();
    }

    /**
     * 添加头部View
     */
    private void addHead() {
        // Inflated with no parent; the adapter becomes the owner once the view is added as a
        // header.
        View view = View.inflate(getContext(), R.layout.view_distribution_detail_head, null);
        bvGoods = view.findViewById(R.id.bv_goods);
        tvRmbSymbolBig = view.findViewById(R.id.tv_rmb_symbol_big);
        tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
        tvOriginalPrice = view.findViewById(R.id.tv_original_price);
        tvCollect = view.findViewById(R.id.tv_collect);
        tvGoodsName = view.findViewById(R.id.tv_goods_name);
        tvGoodsDesc = view.findViewById(R.id.tv_goods_desc);
        circleImageView = view.findViewById(R.id.civ_logo);
        tvCompany = view.findViewById(R.id.tv_company);
        tvAddress = view.findViewById(R.id.tv_address);
        mAdapter.addHeaderView(view);
    }

    /**
     * 给头部View赋值
     */
    private void setHead(GoodsDetailEcEntity entity) {
        // The collect label is always hidden on this screen, whatever the collect state.
        tvCollect.setVisibility(View.GONE);

        // Banner
        bvGoods.setIndicatorColor(getResources().getColor(R.color.transparent)
                , getResources().getColor(R.color.white), getResources().getColor(R.color.black_a60));
        bvGoods.setIndicatorMarginDp(20);
        bvGoods.setIndicatorHorizonalSpace(AutoLayoutUtils.scale(30));

        // 图片与图片之间用“,”拼接，
        if (entity.getProductCarouselImg().indexOf(",") != -1) {
            mListBanner = Arrays.asList(entity.getProductCarouselImg().split(","));
        } else {
            mListBanner.add(entity.getProductCarouselImg());
        }
        bvGoods.setup(mListBanner, new BannerCallBack.ImageListener() {
            @Override
            public void display(Object obj, ImageView imageView) {
                // The banner is set up with a list of Strings, so each item is cast back to a
                // String URL.
                String url = (String) obj;
                ImageLoader.displayImage(imageView, url);
            }

            @Override
            public void onClick(Object o, int position, View convertView) {
                String url = (String) o;
            }
        });
        bvGoods.startAutoScroll();

        // 企业信息
        ShopDiscountsCardDetailEntity businessInfo = entity.getBusinessInfo();
        // When business info is absent, the address, company name, logo and reward text keep their
        // layout defaults.
        if (businessInfo != null) {
            StringBuilder sb = new StringBuilder();
            // Province and city are joined with no separator, and a blank part is skipped.
            if (!TextUtils.isEmpty(businessInfo.getProvince())) {
                sb.append(businessInfo.getProvince());
            }
            if (!TextUtils.isEmpty(businessInfo.getCity())) {
                sb.append(businessInfo.getCity());
            }
            tvAddress.setText(sb.toString());
            tvCompany.setText(entity.getBusinessName());
            ImageLoader.displayImage(circleImageView, businessInfo.getLogo(),R.mipmap.ic_default_logo_round);

            // With a ratio of 10 the text is "分销奖励：成交价x10%"; "%" is appended after formatting so
            // it needs no escaping. The span starts at index 5, just past the five-character
            // label, so it colors "成交价x10%".
            String str = String.format(Locale.getDefault(), "分销奖励：成交价x%1$s", businessInfo.getProductCodeAwardRatio()).concat("%");
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff002d")), 5, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAchievement.setText(style);
        }

        // The chat icon is shown only when the entity carries a non-empty IM id.
        ivChat.setVisibility(TextUtils.isEmpty(entity.getImId())? View.GONE:View.VISIBLE);

        // 商品详情
        if (entity.getProductDetails().contains(",")) {
            mListDetail = Arrays.asList(entity.getProductDetails().split(","));
        } else {
            mListDetail.add(entity.getProductDetails());
        }
        mAdapter.setNewData(mListDetail);

        // 底部部分
        if (entity.isPutaway()) {
            ivBack.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);

            if (entity.isDiscuss()) {   // 价面议
                tvRmbSymbolBig.setVisibility(View.GONE);
                tvGoodsPrice.setText("价格面议");
            } else {
                // The price is shown with two decimals, so 12.5 displays as "12.50".
                tvGoodsPrice.setText(String.format(Locale.getDefault(), "%.2f", entity.getOriginalPrice()));
            }
        }

        // 商品详情
        tvGoodsName.setText(entity.getProductName());
        // The description is a JSON array of strings, and each entry is followed by a blank line,
        // so ["a","b"] becomes "a\n\nb\n\n". A parse failure is caught and leaves the description
        // view unchanged.
        try {
            if (!TextUtils.isEmpty(entity.getProductDesc())) {
                List<String> parseJson = JsonUtil.getInstance().parseList(entity.getProductDesc(), String.class);
                StringBuilder builder = new StringBuilder();
                for (String contect : parseJson) {
                    builder.append(contect);
                    builder.append("\n\n");
                }
                tvGoodsDesc.setText(builder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The deleted flag is checked first, so a product that is both deleted and off shelf shows
        // the deleted state. Either state hides the bottom bar, clears the rows and shows a
        // centered empty view.
        if (entity.isDel()) {
            autoLinearLayout.setVisibility(View.GONE);
            titleBar.setTitle("商品已删除");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(EmptyViewCompt.create(getContext())
                    .setEmptyIcon(R.mipmap.ic_goods_empty)
                    .setEmptyContent("抱歉，该商品已删除")
                    .center());
        } else if (!entity.isPutaway()) {
            autoLinearLayout.setVisibility(View.GONE);
            titleBar.setTitle("商品已下架");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(EmptyViewCompt.create(getContext())
                    .setEmptyIcon(R.mipmap.ic_goods_empty)
                    .setEmptyContent("抱歉，该商品已下架")
                    .center());
        }
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // The loading indicator shown here is dismissed only in _onComplete.
        showLoading();
        RepoProvider.getInstance()
                .getEcRepo()
                .getSelectOrStoreProductInfo(businessId, businessType, mGoodsId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleGoodsDetail((GoodsDetailEcEntity) data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the disposable to BaseFragment so the request is tracked with the
                        // fragment.
                        addSubscription(disposable);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Every error hides the back icon and bottom bar. Code "1001" shows the
                        // deleted state and "1002" the off-shelf state; any other code changes
                        // nothing else.
                        ivBack.setVisibility(View.GONE);
                        autoLinearLayout.setVisibility(View.GONE);

                        if ("1001".equals(code)) {
                            titleBar.setTitle("商品已删除");
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(EmptyViewCompt.create(getContext())
                                    .setEmptyIcon(R.mipmap.ic_goods_empty)
                                    .setEmptyContent("抱歉，该商品已删除")
                                    .center());
                        } else if ("1002".equals(code)) {
                            titleBar.setTitle("商品已下架");
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(EmptyViewCompt.create(getContext())
                                    .setEmptyIcon(R.mipmap.ic_goods_empty)
                                    .setEmptyContent("抱歉，该商品已下架")
                                    .center());
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 处理商品详情
     */
    protected void handleGoodsDetail(GoodsDetailEcEntity data) {
        // A null payload leaves goodsEntity and the header untouched.
        if (data == null) {
            return;
        }
        goodsEntity = data;
        setHead(data);
    }

    /**
     * 收藏商品
     */
    private void collect(String goodsId) {
        // The collect label is disabled while the request is in flight and re-enabled in
        // _onComplete.
        tvCollect.setEnabled(false);
        RepoProvider.getInstance()
                .getCircleRepo()
                .userFavorite("GOODS",goodsId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleCollectResult((Boolean) data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        tvCollect.setEnabled(true);
                    }
                });
    }

    /**
     * 填充收藏数据
     */
    protected void handleCollectResult(Boolean data) {
        // A true result flips mIsCollect along with the label text and icon, then posts
        // GoodsCollectEvent. A false result changes nothing.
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

    @OnClick({R.id.iv_chat, R.id.btn_save})
    public void onViewClicked(View view) {
        // The chat case reads goodsEntity and opens a one-to-one chat only for a non-empty IM id.
        switch (view.getId()) {
            case R.id.iv_chat:
                String imid = goodsEntity.getImId();
                if(!TextUtils.isEmpty(imid)){
                    ImUtils.openP2PChat(_mActivity, imid);
                }
                break;
            case R.id.btn_save:
                addGoods();
                break;
        }
    }

    /**
     * 添加商品
     */
    private void addGoods() {
        // The ids for adding come from the loaded entity, not from the fragment arguments.
        showLoading();
        RepoProvider.getInstance()
                .getEcRepo()
                .addProductToStore(goodsEntity.getBusinessId(), goodsEntity.getBusinessType(),goodsEntity.getProductId())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleAddResult((Boolean) data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    /**
                     * 添加商品相应结果
                     */
                    protected void handleAddResult(Boolean data) {
                        // A true result shows a toast and posts GoodsAddedEvent. False is routed
                        // to _onError with a null code, so it reaches the toast branch with
                        // "添加失败".
                        if (data) {
                            ToastUtils.showToast(_mActivity,
                                    "该商品已经添加到您的小店的\n“待上架”区域，请到该区域操作上架。");

                            EventBus.getDefault().post(new GoodsAddedEvent());
                        } else {
                            _onError(null, "添加失败");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Code "1001" opens a dialog whose primary button starts EcInfoFrag with a
                        // null argument; any other code shows the message as a toast.
                        if ("1001".equals(code)){
                            //请完善小店信息
                            CmDialogFragment.getInstance("完善小店信息", "请先完善“小店信息”才可\n正式启动小店", "知道了", "去完善")
                                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                        @Override
                                        public void onPrimaryClick() {
                                            start(EcInfoFrag.newInstance(null));
                                        }
                                    }).show(getChildFragmentManager(),"");
                        }else {
                            ToastUtils.showToast(_mActivity, message);
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


}
