/*
 * Shows the detail screen for one store product. init reads three ids and a flag from the
 * arguments, builds the list with its header and requests the detail. initData then either shows
 * the off-shelf empty state or fills the header, the list rows, the bottom bar and the title-bar
 * action. The loaded goodsEntity is shared state that later actions read and change: the putaway
 * button flips its flag before calling the server and flips it back on error, while collecting
 * flips the collect flag only after success. Each request shows loading, registers its Disposable
 * through addSubscription and hides loading in _onComplete.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.dialog.CmRightMorePop;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.ActionEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.ec.GoodsDetailEcEntity;
import me.tallaro.android.bydeal.base.entity.ec.OutBatchDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CallUtil;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.GoodsCollectEvent;
import me.tallaro.android.bydeal.module.ec.event.GoodsPutawayEvent;
import me.tallaro.android.bydeal.module.ec.view.HeadGoodsDetailEcView;
import me.tallaro.android.bydeal.module.ec.view.HeadShopDiscountsCardDetail;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsDetailAdapter;
import me.tallaro.android.bydeal.webview.QRcodeScanDialog;
import me.tallaro.base.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 详情
 */

@LayoutRes(resId = R.layout.frag_goods_detail_ec)
public class GoodsDetailEcFrag extends BaseFragment {
    /**
     * Rows are the comma-split entries of the product's detail string from getStringList, shown
     * below headGoodsDetailEcView.
     */
    private GoodsDetailAdapter mAdapter;
    @BindView(R.id.rv_goods_detail)
    RecyclerView rvGoodsDetail;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.ll_bottom)
    AutoLinearLayout llBottom;
    @BindView(R.id.tv_distributor)
    TextView tvDistributor;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_putaway)
    TextView tvPutaway;
    @BindView(R.id.empty_view)
    EmptyViewCompt emptyView;

    private HeadGoodsDetailEcView headGoodsDetailEcView;

    /**
     * Bundle keys shared by both newInstance overloads and init; changing a key on one side only
     * makes init read null, or false for the flag.
     */
    private final static String EXTRA_SPORBP_ID = "extra_sPOrBPId";
    private final static String EXTRA_BORS_ID = "extra_bOrSId";
    private final static String EXTRA_BUSINESS_TYPE = "extra_business_type";
    private final static String EXTRA_IS_MYSELF = "extra_is_myself";
    /**
     * Null until the first successful load reaches initData; onRightIconClick and shareClick
     * return early while it is null.
     */
    private GoodsDetailEcEntity goodsEntity;
    private String bOrSId;
    private String businessType;
    private String sPOrBPId;
    private CmRightMorePop mMorePop;
    /**
     * False when the three-argument newInstance was used, because getBoolean returns false for an
     * absent key.
     */
    private boolean isMyself;
    /**
     * Rebuilt on every onRightIconClick, so the popup labels match the current collect state.
     */
    private List<ActionEntity> mListMore = null;


    public static GoodsDetailEcFrag newInstance(String bOrSId, String businessType, String sPOrBPId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BORS_ID, bOrSId);
        bundle.putString(EXTRA_BUSINESS_TYPE, businessType);
        bundle.putString(EXTRA_SPORBP_ID, sPOrBPId);
        GoodsDetailEcFrag frag = new GoodsDetailEcFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Same as the three-argument factory, plus the flag that lets the caller be treated like the
     * business owner in initData.
     */
    public static GoodsDetailEcFrag newInstance(String bOrSId, String businessType, String sPOrBPId, boolean isMyself) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BORS_ID, bOrSId);
        bundle.putString(EXTRA_BUSINESS_TYPE, businessType);
        bundle.putString(EXTRA_SPORBP_ID, sPOrBPId);
        bundle.putBoolean(EXTRA_IS_MYSELF, isMyself);
        GoodsDetailEcFrag frag = new GoodsDetailEcFrag();
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // getArguments is assumed non-null, which holds when the fragment is built through
        // newInstance.
        bOrSId = getArguments().getString(EXTRA_BORS_ID);
        businessType = getArguments().getString(EXTRA_BUSINESS_TYPE);
        sPOrBPId = getArguments().getString(EXTRA_SPORBP_ID);
        isMyself = getArguments().getBoolean(EXTRA_IS_MYSELF);
        initView();
        // Runs after initView because initData writes into the header and adapter that initView
        // creates.
        requestData(bOrSId, businessType, sPOrBPId);

    }

    @Override
    public void onRightTextClick() {
        // The right text is set only for the owner or isMyself case in initData.
        shareClick();
    }


    @Override
    public void onRightIconClick() {
        // Without a loaded product there is no collect state to label, so no popup is shown.
        if (goodsEntity == null || goodsEntity.getStoreProducts() == null) return;
        mListMore = new ArrayList<>();
        mListMore.add(new ActionEntity(R.mipmap.ic_goods_share_right, "分享"));
        // Icon and label follow the current collect flag: a collected product offers the uncollect
        // action, otherwise collect.
        mListMore.add(new ActionEntity(goodsEntity.getStoreProducts().isCollect() ? R.mipmap.ic_goods_collect_select : R.mipmap.ic_goods_collect_normal, goodsEntity.getStoreProducts().isCollect() ? "取消收藏" : "收藏"));
        mMorePop = new CmRightMorePop(getBaseActivity(), mListMore);
        mMorePop.setmOnItemClickLinstener(new CmRightMorePop.OnItemClickLinstener() {
            @Override
            public void onItemClick(View view, int index, ActionEntity item) {
                // Indexes follow the order in which mListMore was filled: 0 is share, 1 is
                // collect.
                switch (index) {
                    case 0: //分享
                        shareClick();
                        break;
                    case 1: //收藏
                        collectGoods();
                        break;
                }
                // Dismisses after every item; the share and collect success paths also call
                // dismiss on the same popup.
                mMorePop.dismiss();
            }
        });
        mMorePop.showPopupWindow(getTitleBar());
    }

    private void initView() {
        mAdapter = new GoodsDetailAdapter();
        rvGoodsDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoodsDetail.setAdapter(mAdapter);
        // The header handles two callbacks: a tapped image opens a dialog with its url and tag,
        // and a tapped phone number starts a call.
        headGoodsDetailEcView = new HeadGoodsDetailEcView(getContext());
        headGoodsDetailEcView.setCallback(new HeadShopDiscountsCardDetail.OnClickCallback() {
            @Override
            public void bigImage(String url, String tag) {
                QRcodeScanDialog dialog = QRcodeScanDialog.newInstance(url, tag);
                dialog.show(getFragmentManager(), "");
            }

            @Override
            public void telPhone(String phone) {
                CallUtil.callPhone(_mActivity, phone);
            }
        });
        // Added once here; later loads only call setData on it, so no duplicate header appears.
        mAdapter.addHeaderView(headGoodsDetailEcView);
    }

    private void initData(GoodsDetailEcEntity goodsEntity) {
        if (goodsEntity == null) return;
        this.goodsEntity = goodsEntity;
        // The current user owns this product when the business user id equals UserManager's id.
        boolean hasBusiness = (goodsEntity != null && goodsEntity.getBusinessInfo() != null && goodsEntity.getBusinessInfo().getUserId() == UserManager.getInstance().getId());
        // A visitor who is neither owner nor opened as myself gets the off-shelf empty state when
        // the store product exists but is not put away; owners still see the detail so they can
        // put it back.
        if (!hasBusiness && !isMyself && goodsEntity.getStoreProducts() != null && !goodsEntity.getStoreProducts().isIsPutaway()) {
            setEmptyView(false);
            return;
        }
        headGoodsDetailEcView.setData(goodsEntity);
        // For example "a.jpg,b.jpg" becomes two rows; an empty string gives no rows.
        mAdapter.setNewData(getStringList(goodsEntity.getProductDetails()));

        //底部选项 商家有佣金,分销商不可设置
        setBottom(hasBusiness || isMyself, goodsEntity.getProductCodeAwardRatio());
        // Enablement follows the entity's own isPutaway, which is a separate flag from the store
        // product's isIsPutaway that drives the label below; half alpha marks the disabled state.
        if (goodsEntity.isPutaway()) {
            tvPutaway.setEnabled(true);
            tvPutaway.setAlpha(1.0f);
        } else {
            tvPutaway.setEnabled(false);
            tvPutaway.setAlpha(.5f);
        }
        if (goodsEntity.getStoreProducts() != null) {
            // The label names the action the next tap performs: the put-on action when currently
            // off, the take-off action when on.
            tvPutaway.setText(!goodsEntity.getStoreProducts().isIsPutaway() ? "上架" : "下架");
        }

        // Owners get a share text button; others get the more icon, which opens the popup built in
        // onRightIconClick.
        if (hasBusiness || isMyself) {
            setCmTitleRightText(getString(R.string.common_share));
        } else {
            setCmTitleRightIcon(R.mipmap.ic_bbs_more);
        }
    }

    @Override
    protected String getTitle() {
        return "商品详情";
    }


    /**
     * isDeleted picks the deleted message (from the request error path) over the off-shelf message
     * (from initData); list and both bottom areas are hidden either way.
     */
    private void setEmptyView(boolean isDeleted) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyIcon(R.mipmap.ic_goods_empty);
        emptyView.setEmptyContent(isDeleted ? "抱歉，该商品已删除" : "抱歉，该商品已下架");
        rvGoodsDetail.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        tvDistributor.setVisibility(View.GONE);
    }

    private void requestData(String bOrSId, String businessType, String sPOrBPId) {
        showLoading();
        RepoProvider.getInstance().getEcRepo().getSelectOrStoreProductInfo(bOrSId, businessType, sPOrBPId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object obj) {
                handleDetail((GoodsDetailEcEntity) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleDetail(GoodsDetailEcEntity entity) {
                initData(entity);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(getContext(), message);
                // Code "1001" or the not-exist message switches to the deleted state; any other
                // error only toasts and leaves the screen as it is.
                if ("1001".equals(code) || "该商品不存在".equals(message)) {
                    setEmptyView(true);
                }
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * 底部显示隐藏
     *
     * @param isVisible 是否商家
     */
    private void setBottom(boolean isVisible, String ratio) {
        // Owner layout shows the commission bar and hides the distributor add button; the else
        // branch is the reverse.
        if (isVisible) {
            viewBottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvDistributor.setVisibility(View.GONE);
            // The percent sign is appended after formatting so format never parses it; with ratio
            // "5" the text ends in "x5%".
            tvCommission.setText(String.format("成交价x%1$s", ratio).concat("%"));
        } else { //分销商
            viewBottom.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            tvDistributor.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_distributor, R.id.tv_putaway})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_distributor://添加商品
                addGoods();
                break;
            case R.id.tv_putaway://上下架
                // The flag is flipped before the request and setUpadatePutaway receives the new
                // value; its error path flips it back.
                if (goodsEntity.getStoreProducts() == null) break;
                goodsEntity.getStoreProducts().setIsPutaway(!goodsEntity.getStoreProducts().isIsPutaway());
                // Ids come from the loaded entity, not from the fragment arguments.
                setUpadatePutaway(goodsEntity.getStoreProducts().getStoreAndProductAndCategoryId(), goodsEntity.getStoreProducts().isIsPutaway(), goodsEntity.getBusinessId(), goodsEntity.getBusinessType());
                break;
        }
    }

    private void setUpadatePutaway(String sPOrBPId, final boolean isPutaway, String bOrSId, String businessType) {
        showLoading();
        RepoProvider.getInstance().getEcRepo().outBatchStoreProduct(sPOrBPId, isPutaway, bOrSId, businessType).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object obj) {
                handleOutBatch((OutBatchDTO) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleOutBatch(OutBatchDTO dto) {
                // A false isUpdate is routed to _onError so the revert and the toast happen in one
                // place.
                if (dto.isUpdate()) {
                    // isPutaway false gives the taken-off message; true with isOne gives the
                    // message about the discount card being sent; otherwise the plain put-on
                    // message.
                    ToastUtils.showToast(_mActivity, !isPutaway ? "商品下架成功~" : (dto.isOne() ? "商品上架成功,该商号的“优惠卡”已发送到“小店优惠卡”频道~" : "商品上架成功~"));
                    // Posts GoodsPutawayEvent so subscribers can refresh after the change.
                    EventBus.getDefault().post(new GoodsPutawayEvent());
                    tvPutaway.setText(!isPutaway ? "上架" : "下架");
                } else {
                    _onError(null, "商品上架失败~");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                // isPutaway holds the value after the tap, so !isPutaway restores the value from
                // before it.
                goodsEntity.getStoreProducts().setIsPutaway(!isPutaway);
                ToastUtils.showToast(_mActivity, message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    private void addGoods() {
        showLoading();
        // Adds this product to the user's own store using the entity's business id, business type
        // and product id.
        RepoProvider.getInstance().getEcRepo().addProductToStore(goodsEntity.getBusinessId(), goodsEntity.getBusinessType(), goodsEntity.getProductId()).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object obj) {
                handleAdded((Boolean) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleAdded(Boolean isAdded) {
                // A false result becomes an _onError call with a null code, which falls to the
                // toast branch.
                if (isAdded) {
                    ToastUtils.showToast(_mActivity, "该商品已经添加到您的小店的\n“待上架”区域，请到该区域操作上架。");
                } else {
                    _onError(null, "添加失败");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                // Here code "1001" means the store info is incomplete; the dialog's primary button
                // opens EcInfoFrag so the user can complete it.
                if ("1001".equals(code)) {
                    CmDialogFragment
                            .getInstance("完善小店信息", "请先完善“小店信息”才可\n正式启动小店", "知道了", "去完善")
                            .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                @Override
                                public void onPrimaryClick() {
                                    start(EcInfoFrag.newInstance(null));
                                }
                            }).show(getChildFragmentManager(), "");
                } else {
                    ToastUtils.showToast(_mActivity, message);
                }
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    public void shareClick() {
        if (goodsEntity == null) return;
        showLoading();
        // The share URL is requested with the store-goods share tag and the store product's
        // combined id as a string.
        RepoProvider.getInstance().getBizRepo().getShareUrl(SharePlatformDialog.ShareType.STORE_GOODS_SHARE.getShareTag(), String.valueOf(goodsEntity.getStoreProducts().getStoreAndProductAndCategoryId()), null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleShareData((ShareDataEntity) data);
                    }

                    protected void handleShareData(ShareDataEntity entity) {
                        String shareTitle = entity.getShareTitle();
                        String shareExplain = entity.getShareExplain();
                        String sharePic = entity.getSharePic();
                        // A non-empty product share title or description replaces the server
                        // default, and the product cover replaces the server picture unless empty;
                        // the URL always comes from the server.
                        if (goodsEntity.getStoreProducts() != null) {
                            String title = goodsEntity.getStoreProducts().getShareTitle();
                            shareTitle = TextUtils.isEmpty(title) ? shareTitle : title;
                            String explain = goodsEntity.getStoreProducts().getShareDetails();
                            shareExplain = TextUtils.isEmpty(explain) ? shareExplain : explain;
                            sharePic = goodsEntity.getProductCoverImg();
                            sharePic = TextUtils.isEmpty(sharePic) ? entity.getSharePic() : sharePic;
                        }
                        SharePlatformDialog.share(_mActivity, shareTitle, shareExplain, entity.getShareUrl(), sharePic, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // Closes the more popup after a completed share; errors and
                                // cancels do nothing.
                                if (mMorePop != null) mMorePop.dismiss();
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
     * 收藏商品
     */
    private void collectGoods() {
        showLoading();
        // Uses the sPOrBPId from the arguments with the fixed type "STOREGOODS"; the server
        // toggles the favorite.
        RepoProvider.getInstance().getCircleRepo().userFavorite("STOREGOODS", sPOrBPId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object obj) {
                handleCollect((Boolean) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleCollect(Boolean isSuccess) {
                if (isSuccess) {
                    // The event is posted and the local flag flipped only on success, so the next
                    // popup shows the opposite label.
                    EventBus.getDefault().post(new GoodsCollectEvent());
                    goodsEntity.getStoreProducts().setCollect(!goodsEntity.getStoreProducts().isCollect());
                    ToastUtils.showToast(getContext(), goodsEntity.getStoreProducts().isCollect() ? "收藏成功" : "取消收藏成功");

                    if (mMorePop != null) {
                        mMorePop.dismiss();
                    }
                } else {
                    // A false result toasts the retry message through _onError.
                    _onError("", "操作失败，请重试");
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
     * 详情加入列表
     */
    private List<String> getStringList(String params) {
        // "a,b" gives [a, b] and "a" gives [a]; String.split drops trailing empty entries, so
        // "a,b," gives [a, b] while ",a" keeps a leading empty string.
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(params)) {
            return list;
        }
        if (params.contains(",")) {
            String[] urls = params.split(",");
            for (int i = 0; i < urls.length; i++) {
                list.add(urls[i]);
            }
        } else {
            list.add(params);
        }
        return list;

    }
}
