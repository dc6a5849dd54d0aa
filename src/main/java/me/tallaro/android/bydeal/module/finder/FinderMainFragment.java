/*
 * Builds the Finder tab. It holds a fixed, grouped menu list in a RecyclerView, a top banner and a
 * footer ad strip, both loaded from the server by city code, and a popup ad checked each time the
 * tab becomes visible. Menu taps go through MenuRouter, which maps each entry's type key to a new
 * fragment and starts it on the parent fragment. Banner, footer and popup clicks that carry a URL
 * go to BannerNavigator through the parent's support delegate. Popups are limited per day by a
 * preference that holds today's date and the popup images already shown, so each visit shows at
 * most one popup not yet seen that day.
 */
package me.tallaro.android.bydeal.module.finder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.BannerNavigator;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.FinderMenuEntity;
import me.tallaro.android.bydeal.base.entity.biz.ADDTO;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ActivityH5Util;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.module.circle.frag.CircleMainFragment;
import me.tallaro.android.bydeal.module.coupon.frag.DiscountCouponFrag;
import me.tallaro.android.bydeal.module.coupon.frag.MyCouponFrag;
import me.tallaro.android.bydeal.module.coupon.frag.NearbyCouponFrag;
import me.tallaro.android.bydeal.module.deal.frags.DealMainFragment;
import me.tallaro.android.bydeal.module.ec.frag.DistributionGoodsFrag;
import me.tallaro.android.bydeal.module.ec.frag.LookForDiscountFrag;
import me.tallaro.android.bydeal.module.ec.frag.MyShopDiscountsCardFrag;
import me.tallaro.android.bydeal.module.ec.frag.ShopIndexFrag;
import me.tallaro.android.bydeal.module.finder.adapter.FinderMainAdapter;
import me.tallaro.android.bydeal.module.finder.view.FinderMainFooterView;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.index.dialog.ADDialog;
import me.tallaro.android.bydeal.module.index.frag.CityFragment;
import me.tallaro.android.bydeal.module.index.frag.SignInFrag;
import me.tallaro.android.bydeal.module.law.frag.LawHomeFrag;
import me.tallaro.android.bydeal.module.mine.frags.CollectionFragment;
import me.tallaro.android.bydeal.module.palm.frag.PalmMainFragment;
import me.tallaro.android.bydeal.module.rating.frags.RatingHomeFrag;
import me.tallaro.android.bydeal.module.receipt.frags.ReceiptFolderListFrag;
import me.tallaro.android.bydeal.webview.H5Fragment;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

@LayoutRes(resId = R.layout.frag_finder_main)
public class FinderMainFragment extends BaseFragment {

    /**
     * Preference key for the popup record. The value is the formatted date, the ":##:" separator,
     * then a JSON array of the popup image URLs shown on that date. handlePopup reads it, and
     * showFilterAd and showNewDataAd rewrite it.
     */
    private static final String FINDER_LAST_INDEX = "popub_last_finder_map";

    /**
     * Passed to StatusBarUtil in getCustomStatusBarUtil as the view to shift clear of the
     * translucent status bar.
     */
    @BindView(R.id.needOffsetView)
    View needOffsetView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.banner_view)
    AutoScrollCycleBannerView<IndexDTO.BannerBean> bannerView;

    /**
     * Created in init before the adapter can deliver any click. Its constructor starts the two web
     * URL lookups that the H5 menu entries depend on.
     */
    MenuRouter menuRouter;

    /**
     * Created and attached as the adapter footer in init before setFooter runs, so onFooterLoaded
     * always has a view to fill.
     */
    private FinderMainFooterView footerView;

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Runs on every return to visibility, not only the first, so the popup check repeats. The
        // per-day record under FINDER_LAST_INDEX keeps the same image from showing twice on one
        // day.
        requestAd();
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar translucent with alpha 0 and hands over needOffsetView as the view
        // to offset.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, needOffsetView);
        return true;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        menuRouter = new MenuRouter();
        // Menu taps need a SupportFragment parent, because the new page is started on the parent
        // rather than on this fragment. With any other parent the tap does nothing.
        FinderMainAdapter adapter = new FinderMainAdapter(new FinderMainAdapter.MenuClickCallback() {
            @Override
            public void menuClick(FinderMenuEntity.MenuEntity item) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof SupportFragment) {
                    ISupportFragment fragment = menuRouter.createFragment(item.getMenuType());
                    // A type key with no case in MenuRouter yields null, so a toast is shown
                    // instead of starting a page.
                    if (fragment == null) {
                        ToastUtils.showToast(_mActivity, "请配置相关入口");
                        return;
                    }
                    ((SupportFragment) parentFragment).start(fragment);
                }
            }
        });
        // Five fixed groups, each made of a header title and its entries. Every entry's last
        // string is the type key, which must match a case in MenuRouter.createFragment or the tap
        // ends in the toast above.
        List<FinderMenuEntity> datas = new ArrayList<>();
        ArrayList<FinderMenuEntity.MenuEntity> entities = new ArrayList<>();
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_finder_shop, "我的小店", "type_shop"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_finder_goods, "分销选货", "type_goods"));
        datas.add(new FinderMenuEntity("赚钱变现", entities));
        // Each group gets a new list, because every FinderMenuEntity keeps the entries list it was
        // given.
        entities = new ArrayList<>();
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_finder_favourable,"找优惠","type_favourable"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_finder_collect,"我的收藏","type_collect"));
        datas.add(new FinderMenuEntity("购物消费", entities));
        entities = new ArrayList<>();
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_love, "爱心财富",true, "type_love"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_mining, "挖矿领钱", "type_mining"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_precise, "精准优惠券", "type_precise"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_mine, "我的卡券", "type_coupon"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_jifen, "积分签到", "type_sign"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_finder_ticket_nearby,"附近优惠券","type_ticket_nearby"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_finder_favourable_shop,"小店优惠卡","type_favourable_shop"));
        datas.add(new FinderMenuEntity("福利领钱", entities));

        entities = new ArrayList<>();
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_zhangyue, "发起掌约", "type_publish_palm"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_firm, "评论商号", "type_rating"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_law, "法务帮助", "type_law"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_yanquan, "言圈发帖", "type_circle"));
        datas.add(new FinderMenuEntity("消费助手", entities));

        entities = new ArrayList<>();
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_youyan, "发起有言", "type_publish_deal"));
        entities.add(new FinderMenuEntity.MenuEntity(R.mipmap.ic_find_collect, "票据收藏夹", "type_receipt"));
        datas.add(new FinderMenuEntity("生活助手", entities));

        adapter.setNewData(datas);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        footerView = new FinderMainFooterView(getContext());
        footerView.setCallback(new FinderMainFooterView.Callback() {
            @Override
            public void adClick(IndexDTO.BannerBean bean) {
                // Footer ads without a URL ignore taps. Navigation also needs an ISupportFragment
                // parent to supply the delegate that BannerNavigator uses.
                if (TextUtils.isEmpty(bean.getUrl())) return;

                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    BannerNavigator.openBanner(((ISupportFragment) parentFragment).getSupportDelegate(), bean);
                }

            }
        });
        adapter.setFooterView(footerView);

        // Both requests start only after the footer is attached. They load independently, and
        // either may finish first.
        getBannerData();
        setFooter();
    }

    private void requestAd() {
        // The city saved by CityFragment is stored as JSON. If none is saved, the city code sent
        // with the popup request is null.
        String areaModulString = (String) SpUtils.getValue(getContext(), CityFragment.SELECTED_CITY, "");
        AreaModel mAreaModel = null;
        if (!TextUtils.isEmpty(areaModulString)) {
            mAreaModel = JsonUtil.getInstance().fromJson(areaModulString, AreaModel.class);
        }
        RepoProvider.getInstance().getBizRepo().getBydealAd("popup", "popup_find", mAreaModel != null ? mAreaModel.getCode() : null)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handlePopup((ADDTO) data);
                    }

                    protected void handlePopup(ADDTO data){
                        List<IndexDTO.BannerBean> list = data.getPopupFind();

                        // An empty or null popup list stops here and leaves the stored record
                        // untouched.
                        if (CollectionUtils.isEmpty(list)) return;

                        // Compares the stored date part with today in the same yyyy.MM.dd form
                        // used when writing it. If it is the same day, already-shown popups are
                        // filtered out; any other day, or no record, starts a fresh list. Example:
                        // today's record [A] with server list [A, B] shows B, while yesterday's
                        // record shows A and drops yesterday's list.
                        String lastIndex = (String) SpUtils.getValue(getContext(), FINDER_LAST_INDEX, "");
                        String mCurrentDate = DateUtils.formatDate("yyyy.MM.dd", System.currentTimeMillis());
                        List<String> strList =  new ArrayList<>();
                        if (!TextUtils.isEmpty(lastIndex)) {
                           String[] datas = lastIndex.split(":##:");
                            if (datas[0].equals(mCurrentDate)) {
                                showFilterAd(list, mCurrentDate, datas);
                            } else {
                               showNewDataAd(list,mCurrentDate,strList);
                            }
                        }else{
                            showNewDataAd(list,mCurrentDate,strList);
                        }
                    }
                    // Popup request failures and completion are ignored, with no toast, unlike the
                    // banner and footer requests.
                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    protected void _onError(String code, String message) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * datas[1] is the JSON list saved with today's date, and popups whose 2X image is already in
     * it are skipped. The first image not in it is added to strList before the list is saved
     * below, so the save includes it. If every image is already listed, nothing is shown or saved.
     */
    private void showFilterAd(List<IndexDTO.BannerBean> list, String mCurrentDate, String[] datas) {
        String json = datas[1];
        List<String> strList = JsonUtil.getInstance().fromJsonList(json, String.class);
        for (IndexDTO.BannerBean bannerBean : list) {
            if (strList.contains(bannerBean.getImages2X())) {
                continue;
            } else {
                strList.add(bannerBean.getImages2X());
            }
            // The third argument is false for this report when the dialog is shown and true for
            // the report in adClick. The Boolean result is not used.
            RepoProvider.getInstance().getBizRepo()
                    .adView("popup",String.valueOf(bannerBean.getId()),false)
                    .subscribe(new RxSubscribe() {
                                   @Override
                                   protected void _onNext(Object data) {
                                       onAdViewed((Boolean)data);
                                   }

                                   protected void onAdViewed(Boolean data){}

                                   @Override
                                   public void onSubscribe(Disposable d) {
                                       addSubscription(d);
                                   }

                                   @Override
                                   protected void _onError(String code, String message) {
                                       ToastUtils.showToast(_mActivity,message );
                                   }

                                   @Override
                                   protected void _onComplete() {

                                   }
                               }
                    );
            // Saved before the dialog appears, so a popup counts as seen even if it is dismissed
            // without a click.
            SpUtils.putValue(getContext(), FINDER_LAST_INDEX, String.format("%1$s:##:%2$s", mCurrentDate, JsonUtil.getInstance().toJson(strList)));
            // The dialog shows the 2X image, the same string used as the key that marks a popup as
            // seen.
            ADDialog adDialog = ADDialog.newInstance(bannerBean.getImages2X());
            adDialog.setCallback(new ADDialog.Callback() {
                @Override
                public void adClick() {
                    // The click report is sent before the URL check, so it goes out even for
                    // popups with no link.
                    RepoProvider.getInstance().getBizRepo()
                            .adView("popup",String.valueOf(bannerBean.getId()),true)
                            .subscribe(new RxSubscribe() {
                                           @Override
                                           protected void _onNext(Object data) {
                                               onAdViewed((Boolean)data);
                                           }

                                           protected void onAdViewed(Boolean data){}

                                           @Override
                                           public void onSubscribe(Disposable d) {
                                               addSubscription(d);
                                           }

                                           @Override
                                           protected void _onError(String code, String message) {
                                               ToastUtils.showToast(_mActivity,message );
                                           }

                                           @Override
                                           protected void _onComplete() {

                                           }
                                       }
                            );
                    if (TextUtils.isEmpty(bannerBean.getUrl())) return;

                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof ISupportFragment) {
                        BannerNavigator.openBanner(((ISupportFragment) parentFragment).getSupportDelegate(), bannerBean);
                    }
                }
            });
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            adDialog.show(getChildFragmentManager(), "");
            // Stops after the first unseen popup, leaving the rest for later visits on the same
            // day.
            break;
        }
    }

    /**
     * Starts a new day's record. The caller passes an empty list, so the saved value becomes today
     * with only the first popup's image, replacing any earlier day. handlePopup has already
     * checked that the list holds at least one element.
     */
    private void showNewDataAd(List<IndexDTO.BannerBean> list, String mCurrentDate, List<String> strList) {
        IndexDTO.BannerBean bannerBean = list.get(0);
        strList.add(bannerBean.getImages2X());
        SpUtils.putValue(getContext(), FINDER_LAST_INDEX, String.format("%1$s:##:%2$s", mCurrentDate, JsonUtil.getInstance().toJson(strList)));
        RepoProvider.getInstance().getBizRepo()
                .adView("popup",String.valueOf(bannerBean.getId()),false)
                .subscribe(new RxSubscribe() {
                               @Override
                               protected void _onNext(Object data) {
                                   onAdViewed((Boolean)data);
                               }

                               protected void onAdViewed(Boolean data){}

                               @Override
                               public void onSubscribe(Disposable d) {
                                   addSubscription(d);
                               }

                               @Override
                               protected void _onError(String code, String message) {
                                   ToastUtils.showToast(_mActivity,message );
                               }

                               @Override
                               protected void _onComplete() {

                               }
                           }
                );
        // Reports the click, checks the URL and navigates in the same way as showFilterAd's
        // dialog.
        ADDialog adDialog = ADDialog.newInstance(bannerBean.getImages2X());
        adDialog.setCallback(new ADDialog.Callback() {
            @Override
            public void adClick() {
                RepoProvider.getInstance().getBizRepo()
                        .adView("popup",String.valueOf(bannerBean.getId()),true)
                        .subscribe(new RxSubscribe() {
                                       @Override
                                       protected void _onNext(Object data) {
                                           onAdViewed((Boolean)data);
                                       }

                                       protected void onAdViewed(Boolean data){}

                                       @Override
                                       public void onSubscribe(Disposable d) {
                                           addSubscription(d);
                                       }

                                       @Override
                                       protected void _onError(String code, String message) {
                                           ToastUtils.showToast(_mActivity,message );
                                       }

                                       @Override
                                       protected void _onComplete() {

                                       }
                                   }
                        );

                if (TextUtils.isEmpty(bannerBean.getUrl())) return;

                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    BannerNavigator.openBanner(((ISupportFragment) parentFragment).getSupportDelegate(), bannerBean);
                }


            }
        });
        adDialog.show(getChildFragmentManager(), "");
    }


    private void getBannerData(){
        // Loads the top ads for the current city. A null result leaves the banner unset, and
        // errors show their message as a toast.
        RepoProvider.getInstance().getCommentRepo().getAdByMarker("adType_findTop", IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onBannerLoaded((List<IndexDTO.BannerBean>)data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }


                    protected void onBannerLoaded(List<IndexDTO.BannerBean> data){
                        if(data == null) return;
                        initBanner(data);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(),message );
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    private void initBanner(final List<IndexDTO.BannerBean> data){
        // Sets the indicator colours, binds the list with an image loader and a click handler,
        // then starts auto scrolling, which onDestroy pauses.
        bannerView.setIndicatorColor(getResources().getColor(R.color.transparent),getResources().getColor(R.color.white),getResources().getColor(R.color.white_a50));
        bannerView.setup(data, new BannerCallBack.ImageListener() {
            @Override
            public void display(Object data, ImageView imageView) {
                displayBanner((IndexDTO.BannerBean)data, imageView);
            }

            @Override
            public void onClick(Object data, int pos, View imageView) {
                onBannerClicked((IndexDTO.BannerBean)data,pos,imageView);
            }


            public void displayBanner(IndexDTO.BannerBean data, ImageView imageView){
                // Low-density screens load the 2X image and all others load the 3X image.
                if(ScreenUtils.isLowDensity(getContext())){
                    ImageLoader.loadImage(imageView, data.getImages2X());
                }else{
                    ImageLoader.loadImage(imageView, data.getImages3X());
                }

            }

            public void onBannerClicked(IndexDTO.BannerBean data, int pos, View imageView){
                // Same tap rule as the footer ads: no URL means no action, and navigation needs an
                // ISupportFragment parent.
                if(TextUtils.isEmpty(data.getUrl())){
                    return;
                }
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment){
                    BannerNavigator.openBanner(((ISupportFragment) parentFragment).getSupportDelegate(),data);
                }
            }
        });
        bannerView.startAutoScroll();
    }

    @Override
    public void onDestroy() {
        //取消循环任务
        bannerView.pauseAutoScroll();
        super.onDestroy();
    }

    private void setFooter(){
        // Loads the bottom ads for the current city into footerView. A null result leaves the
        // footer empty, and errors show their message as a toast.
        RepoProvider.getInstance().getCommentRepo().getAdByMarker("adType_findBottom",IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onFooterLoaded((List<IndexDTO.BannerBean>)data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }


                    protected void onFooterLoaded(List<IndexDTO.BannerBean> data){
                        if(data == null) return;
                        footerView.setAdList(data);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(),message );
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }


    /**
     * Maps menu type keys to new destination fragments. Two destinations are web pages whose URLs
     * arrive asynchronously from ActivityH5Util and are kept in qmwkUrl and axchUrl.
     */
    static class MenuRouter {
        /**
         * Null until its lookup succeeds. A failed lookup only logs the message, so the field
         * stays null.
         */
        String qmwkUrl;
        String axchUrl;

        public MenuRouter() {
            loadShareTags();
        }

        /**
         * Returns a new fragment on each call, or null for an unknown key. type must not be null,
         * because a switch on a null String throws NullPointerException.
         */
        public ISupportFragment createFragment(String type) {
            switch (type) {
                case "type_ticket_nearby":
                    return NearbyCouponFrag.newInstance();
                case "type_publish_palm":
                    return new PalmMainFragment();
                case "type_rating":
                    return RatingHomeFrag.newInstance();
                case "type_law":
                    return LawHomeFrag.newInstance();
                case "type_circle":
                    return CircleMainFragment.newInstance();
                case "type_publish_deal":
                    return new DealMainFragment();
                case "type_receipt":
                    return ReceiptFolderListFrag.newInstance(false);
                // The H5 cases pass whatever URL has arrived so far. That is null if the tap comes
                // before the lookup finishes or after it fails.
                case "type_love":
                    return H5Fragment.newInstance(axchUrl, true);
                case "type_mining":
                    return H5Fragment.newInstance(qmwkUrl, true);
                case "type_precise":
                    return  DiscountCouponFrag.newInstance();
                case "type_coupon":
                    return new MyCouponFrag();
                case "type_sign":
                    return SignInFrag.newInstance();
                case "type_goods":
                    return DistributionGoodsFrag.newInstance();
                case "type_favourable":
                    return new LookForDiscountFrag();
                case "type_favourable_shop":
                    return MyShopDiscountsCardFrag.newInstance();
                case "type_shop":
                    return ShopIndexFrag.newInstance();
                case "type_collect":
                    return CollectionFragment.newInstance();
                default:
                    return null;
            }
        }

        void loadShareTags() {
            // Starts the two lookups by share tag independently. Each success callback writes only
            // its own field.
            ActivityH5Util.loadActivityH5Url(ActivityH5Util.ShareType.AXCH.getShareTag(), new ActivityH5Util.Callback() {
                @Override
                public void success(String url) {
                    axchUrl = url;
                }

                @Override
                public void fail(String message) {
                    Logger.d(message);
                }
            });

            ActivityH5Util.loadActivityH5Url(ActivityH5Util.ShareType.QMWK.getShareTag(), new ActivityH5Util.Callback() {
                @Override
                public void success(String url) {
                    qmwkUrl = url;
                }

                @Override
                public void fail(String message) {
                    Logger.d(message);
                }
            });
        }
    }
}
