/*
 * Shows one store's home page: a header with logo, name, phone and intro, plus a paged goods list
 * in two-item rows that can be filtered by city and category, with collect and share actions in
 * the toolbar. init reads the store id, builds the list, requests page 1 and then wires the header
 * and app bar listeners. Each page 1 response also carries the store info that setView uses to set
 * own-store mode, which hides the collect icon and the bottom bar. The city and category pickers
 * fetch their lists on first use, then reset mPage to 1 and reload. The app bar offset switches
 * between an expanded and a collapsed icon set, and both sets read mIsCollect, which the collect
 * callback also flips.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SelectSingleCitysDialog;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.ec.CitysEntity;
import me.tallaro.android.bydeal.base.entity.ec.EcInfoEntity;
import me.tallaro.android.bydeal.base.entity.ec.StorePreviewEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.base.entity.goods.GoodsWrapEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.ec.event.StoreCollectEvent;
import me.tallaro.android.bydeal.module.ec.view.HeadGoodsClassifyListView;
import me.tallaro.android.bydeal.module.goods.adapter.GoodsAdapter;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.palm.dialog.IndustryRowDialog;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功      能：我的店铺主页
 */
@LayoutRes(resId = R.layout.frag_my_shop_main)
public class MyShopMainFrag extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.apl)
    AppBarLayout apl;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_shop_intro)
    ExpandableTextLayout tvShopIntro;
    @BindView(R.id.tv_shop_preferential_card)
    TextView tvShopPreferentialCard;
    @BindView(R.id.head_goods_classify_list)
    HeadGoodsClassifyListView headGoodsClassifyListView;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_bottom)
    AutoLinearLayout llBottom;

    /**
     * Created in initView; the goods callbacks add, replace or end pages on it.
     */
    protected GoodsAdapter mAdapter = null;

    /**
     * Category filter passed to every goods request; null until a category is picked, and an empty
     * string after the all entry (id 0) is chosen.
     */
    private String mainCategoryId;
    /**
     * Display name of the chosen city; it is only written here and pushed to the header label.
     */
    private String city = "全国";
    /**
     * City key passed to every goods request; it stays empty until a city is picked in the
     * location dialog.
     */
    private String cityKey = "";
    /**
     * Cached city list; it is fetched again only while it is null or empty.
     */
    private List<CitysEntity.CitysBean> mListLocation;
    /**
     * Replaced with a new dialog each time showLocationDialog runs.
     */
    private SelectSingleCitysDialog mLocationDialog;
    /**
     * Built once on first use, then reused for later category picks.
     */
    private IndustryRowDialog mIndustryDialog;
    /**
     * Category list with a synthetic all entry at index 0, so it is never empty once set.
     */
    private List<IndustryListEntity> mIndustryDatas;

    /**
     * True while the app bar is at or near full expansion; the collect callback uses it to choose
     * the uncollected icon.
     */
    private boolean mIsExpanded;
    /**
     * Starts from the store info and is flipped after each successful collect request.
     */
    private boolean mIsCollect;
    private String storeId;
    private EcInfoEntity storeInfo;
    /**
     * True when the store's owner id matches the current user's id; it is only set in setView.
     */
    private boolean isMyself;
    /**
     * One-based page number; load more increments it and each filter change resets it to 1.
     */
    private int mPage = 1;

    /**
     * Puts the id under the same key that init reads back.
     */
    public static MyShopMainFrag newInstance(String store) {
        Bundle args = new Bundle();
        args.putString("store_id", store);
        MyShopMainFrag fragment = new MyShopMainFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View container, Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built through newInstance; without them
        // getArguments() returns null and this line throws.
        storeId = getArguments().getString("store_id");

        // The adapter must exist before any request callback runs, because those callbacks write
        // into it.
        initView();

        requestData();

        initListener();
    }

    private void initView() {
        // Rows without a store product are ignored; otherwise the detail page gets the product's
        // store id, an empty string and the combined store, product and category id.
        mAdapter = new GoodsAdapter(entity -> {
            if (entity.getStoreProducts() == null) return;
            start(GoodsDetailEcFrag.newInstance(entity.getStoreProducts().getStoreId(), "", entity.getStoreProducts().getStoreAndProductAndCategoryId()));
        }, true);
        // Adds a gap of 14 layout units, scaled by screen width, below every row.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = AutoLayoutUtils.scaleWidth(14);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A transparent header 6 scaled units tall leaves a small gap above the first row.
        View view = new View(getContext());
        view.setMinimumHeight(AutoLayoutUtils.scaleHeight(6));
        view.setBackgroundColor(Color.TRANSPARENT);
        mAdapter.addHeaderView(view);

        // The empty view is a third of the screen width tall.
        mAdapter.setEmptyView(EmptyViewCompt.create(getContext())
                .setEmptyIcon(R.mipmap.ic_shop_noproduct)
                .setEmptyContent("暂时没有商品")
                .show(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) / 3));

        // Requests the next page with the current city and category filters unchanged.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            requestData();
        }, mRecyclerView);
        tvShopIntro.setTextColor(R.color.txt_999999);
    }

    private void setView(EcInfoEntity data) {
        // A null store info leaves the earlier header and flags as they were.
        if (data == null) return;
        storeInfo = data;

        // Own-store mode decides which icons show, which discount card page opens and what the
        // adapter and classify page are told.
        isMyself = (storeInfo != null && storeInfo.getUserId() == UserManager.getInstance().getId());
        mIsCollect = data.isIsCollection();

        mAdapter.setMySelf(isMyself);
        ivCollect.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        llBottom.setVisibility(isMyself ? View.GONE : View.VISIBLE);

        // Redraws the toolbar icons so the collect icon matches the mIsCollect value just loaded.
        expanded();
        ImageLoader.load(ivHead, data.getStoreLogo());
        tvShopName.setText(data.getStoreName());
        tvShopPhone.setText(data.getStoreTel());
        // The intro widget gets the store id together with the text.
        tvShopIntro.setContent(storeId, data.getIntroduction());
    }

    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_share, R.id.tv_shop_preferential_card, R.id.tv_shop_classify, R.id.ll_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackClick();
                break;
            case R.id.iv_collect:
                // Guests are sent to login and no collect request is made.
                if (UserManager.getInstance().isGuest()) LoginFragment.intent(this);
                else collectStore();
                break;
            case R.id.iv_share:
                shareClick();
                break;
            // The owner opens the card management page; anyone else opens this store's card page
            // in the TYPE_HER mode.
            case R.id.tv_shop_preferential_card://优惠卡按钮
                if (isMyself) {
                    start(MyShopDiscountsCardFrag.newInstance());
                } else {
                    start(ShopDiscountsCardFrag.newInstance(storeId, ShopDiscountsCardFrag.TYPE_HER));
                }
                break;
            case R.id.tv_shop_classify:
                // The classify page gets the owner flag so it can tell the two cases apart.
                start(GoodsClassifyFrag.newInstance(storeId, isMyself));
                break;
            case R.id.ll_bottom://分销商品页
                start(DistributionGoodsFrag.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * 分享按钮
     */
    public void shareClick() {
        // Sharing does nothing until a page 1 response has set storeInfo.
        if (storeInfo == null) return;
        showLoading();
        RepoProvider.getInstance().getBizRepo()
                .getShareUrl(SharePlatformDialog.ShareType.STORE_SHARE.getShareTag(), String.valueOf(storeId), null)
                .subscribe(new RxSubscribe<ShareDataEntity>() {
                    @Override
                    protected void _onNext(ShareDataEntity shareDataEntity) {
                        shareWithData(shareDataEntity);
                    }

                    /**
                     * 进行分享
                     */
                    protected void shareWithData(ShareDataEntity shareDataEntity) {
                        // Server values are fallbacks; below, any non-empty share title, share
                        // info or logo from the store wins.
                        String title = shareDataEntity.getShareTitle();
                        String content = shareDataEntity.getShareExplain();
                        String pic = shareDataEntity.getSharePic();

                        String storeTitle = storeInfo.getShareTitle();
                        // For example, an empty store share title leaves the server's title in
                        // use, while a non-empty one replaces it.
                        String shareTitle = TextUtils.isEmpty(storeTitle) ? title : storeTitle;
                        String storeContent = storeInfo.getShareInfo();
                        String shareContent = TextUtils.isEmpty(storeContent) ? content : storeContent;
                        String storeShareLogo = storeInfo.getStoreLogo();
                        String sharePic = TextUtils.isEmpty(storeShareLogo) ? pic : storeShareLogo;

                        // The platform listener methods are empty, so the share result is never
                        // acted on.
                        SharePlatformDialog.share(_mActivity, shareTitle, shareContent, shareDataEntity.getShareUrl(),
                                sharePic, new PlatformActionListener() {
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
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Hides the loading view opened before the request.
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base fragment's addSubscription.
                        addSubscription(d);
                    }
                });
    }

    private void requestData() {
        // Asks for 10 goods per page, filtered by city key, category, store and page.
        RepoProvider.getInstance().getEcRepo().getCStoreList(cityKey, mainCategoryId, storeId, mPage, 10)
                .subscribe(new RxSubscribe<StorePreviewEntity>() {
                    @Override
                    protected void _onNext(StorePreviewEntity data) {
                        onStorePreviewLoaded(data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onStorePreviewLoaded(StorePreviewEntity data) {
                        List<GoodsEntity> resultList = data.getResultList();
                        // Page 1 clears the list and refreshes the header before the empty check,
                        // so an empty first page still shows the empty view and fresh store info.
                        if (mPage == 1) {
                            mAdapter.setNewData(new ArrayList<>());
                            setView(data.getStoreInfo());
                        }
                        // An empty page ends paging.
                        if (CollectionUtils.isEmpty(resultList)) {
                            mAdapter.loadMoreEnd();
                            return;
                        }

                        List<GoodsWrapEntity> list = new ArrayList<>();
                        // Packs goods into two-item rows; for example 5 items give rows (0,1),
                        // (2,3) and (4) with no right entity.
                        for (int i = 0; i < resultList.size(); i += 2) {
                            GoodsWrapEntity wrapEntity = new GoodsWrapEntity();
                            wrapEntity.setLeftEntity(resultList.get(i));
                            if (i + 1 < resultList.size()) {
                                wrapEntity.setRightEntity(resultList.get(i + 1));
                            }

                            list.add(wrapEntity);
                        }

                        if (mAdapter == null) {
                            return;
                        }
                        // Page 1 replaces the list, so a filter change shows only the new results;
                        // later pages append.
                        if (mPage == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }

                        // Fewer than 10 raw goods means the last page; a page of exactly 10 asks
                        // for one more page, which then ends paging through the empty branch.
                        if (resultList.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                        // A failed page also ends paging, so scrolling will not retry that page.
                        mAdapter.loadMoreEnd();
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }

    private void initListener() {
        // The header's city and category buttons open the two filter pickers.
        headGoodsClassifyListView.setCallback(new HeadGoodsClassifyListView.OnClickCallback() {
            @Override
            public void onCity() {
                dialogCitys();
            }

            @Override
            public void onCategory() {
                clickIndustry();
            }
        });

        apl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means fully expanded; with a 600 px scroll range the threshold is 600 /
                // 6 = 100, so an offset of -120 collapses and -50 stays expanded.
                if (verticalOffset == 0) {
                    mIsExpanded = true;
                    expanded();
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 6) {
                    mIsExpanded = false;
                    collapsed();
                } else {
                    mIsExpanded = true;
                    expanded();
                }
            }
        });
    }

    /**
     * Collapsed state uses dark icons and shows the store name as the toolbar title, or an empty
     * title before store info arrives.
     */
    private void collapsed() {
        ivBack.setImageResource(R.mipmap.ic_comm_back);
        if (mIsCollect) {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection_black);
        }
        ivShare.setImageResource(R.mipmap.ic_comm_share_black);
        tvTitle.setText(storeInfo == null ? "" : storeInfo.getStoreName());
    }

    /**
     * Expanded state uses light icons and clears the title; the collected icon is the same yellow
     * one in both states.
     */
    private void expanded() {
        //展开状态
        ivBack.setImageResource(R.mipmap.ic_comm_back_white);

        if (mIsCollect) {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_comm_collection);
        }

        ivShare.setImageResource(R.mipmap.ic_comm_share);
        tvTitle.setText("");
    }


    /**
     * 收藏商家详情
     */
    private void collectStore() {
        // The same request is sent whether or not the store is collected already; the local flag
        // is flipped only when the server reports success.
        RepoProvider.getInstance().getCircleRepo().userFavorite("STORE", storeId)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean success) {
                        onCollectResult(success);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onCollectResult(Boolean success) {
                        if (success) {
                            // Each success posts a StoreCollectEvent, whichever way the state
                            // changed.
                            EventBus.getDefault().post(new StoreCollectEvent());
                            if (!mIsCollect) {
                                ivCollect.setImageResource(R.mipmap.ic_comm_collection_yellow);
                                mIsCollect = true;
                            } else {
                                // The uncollected icon must match the current app bar state, since
                                // the two states use different icon sets.
                                ivCollect.setImageResource(mIsExpanded ? R.mipmap.ic_comm_collection : R.mipmap.ic_comm_collection_black);
                                mIsCollect = false;
                            }
                        } else {
                            // A false result shows a retry toast through the same path as request
                            // errors.
                            _onError("", "操作失败，请重试");
                        }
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

    private void clickIndustry() {
        // The category list is fetched on first use, and again if an earlier fetch left it empty.
        if (CollectionUtils.isEmpty(mIndustryDatas)) {
            getIndustryIdentityList();
        } else {
            showIndustryDialog();
        }
    }

    private void showIndustryDialog() {
        if (mIndustryDialog == null) {
            mIndustryDialog = new IndustryRowDialog();
            mIndustryDialog.setCallbackClass(new IndustryRowDialog.Callback() {
                @Override
                public void choose(IndustryListEntity industryListEntity,
                        IndustryListEntity.ChildsBean childsBean) {
                    // A pick missing either level is ignored.
                    if (industryListEntity == null || childsBean == null) {
                        return;
                    }
                    // An id of 0 stands for all: the filter becomes an empty string and the label
                    // goes back to the default text.
                    mainCategoryId = String.valueOf(childsBean.getId() == 0 ? "" :childsBean.getId());
                    headGoodsClassifyListView.setTvCategory(childsBean.getId() == 0 ?"类目筛选": childsBean.getTitle());

                    // A new filter restarts at page 1, whose response replaces the list.
                    mPage = 1;
                    requestData();
                }
            });
        }
        // Shows the reused dialog with the current list, including the all entry.
        mIndustryDialog.show(getChildFragmentManager(), mIndustryDatas);

    }

    private void getIndustryIdentityList() {
        RepoProvider.getInstance().getEcRepo().getCategoryList()
                .subscribe(new RxSubscribe<List<IndustryListEntity>>() {
                    @Override
                    protected void _onNext(List<IndustryListEntity> industryListEntities) {
                        onIndustryListLoaded(industryListEntities);
                    }

                    protected void onIndustryListLoaded(List<IndustryListEntity> data) {
                        // An empty response keeps the cache empty, so the next click fetches again
                        // and no dialog opens now.
                        if (CollectionUtils.isEmpty(data)) {
                            return;
                        }
                        mIndustryDatas = data;
                        // Builds an all entry with a single all child and puts it first, so it is
                        // the first choice in the dialog.
                        IndustryListEntity entity = new IndustryListEntity();
                        List<IndustryListEntity.ChildsBean> childsBeans = new ArrayList<>();
                        IndustryListEntity.ChildsBean childsBean = new IndustryListEntity.ChildsBean();
                        childsBean.setTitle("全部");
                        childsBeans.add(childsBean);
                        entity.setChilds(childsBeans);
                        entity.setTitle("全部");
                        if (mIndustryDatas != null) {
                            mIndustryDatas.add(0, entity);
                        }
                        // Opens the dialog as soon as the data arrives, so the first click needs
                        // only one tap.
                        showIndustryDialog();
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    private void getCityList() {
        // Loads the cities this store serves; the result feeds the single-city picker.
        RepoProvider.getInstance().getEcRepo().storeOutBusiness(storeId, true)
                .subscribe(new RxSubscribe<CitysEntity>() {
                    @Override
                    protected void _onNext(CitysEntity citysEntity) {
                        onCitysLoaded(citysEntity);
                    }

                    protected void onCitysLoaded(CitysEntity citysEntity) {
                        // An empty city list opens no dialog and leaves the cache empty, so the
                        // next click asks again.
                        if (CollectionUtils.isEmpty(citysEntity.getCitys())) {
                            return;
                        }
                        mListLocation = citysEntity.getCitys();
                        showLocationDialog();
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    private void dialogCitys() {
        if (CollectionUtils.isEmpty(mListLocation)) {
            getCityList();
        } else {
            showLocationDialog();
        }
    }

    private void showLocationDialog() {

        // Each call builds a new dialog whose pick stores the city key and name, updates the
        // header label and reloads page 1.
        mLocationDialog = SelectSingleCitysDialog.create().setCallbackClass(new SelectSingleCitysDialog.SelectSingleClassCallback() {
            @Override
            public void choose(CitysEntity.CitysBean child) {
                // Closing the dialog without a city leaves the filter as it was.
                if (child == null) {
                    return;
                }
                cityKey = child.getCityKey();
                city = child.getCity();
                headGoodsClassifyListView.setTvCity(city);

                mPage = 1;
                requestData();
            }
        });
        mLocationDialog.show(getChildFragmentManager(), mListLocation);
    }
}
