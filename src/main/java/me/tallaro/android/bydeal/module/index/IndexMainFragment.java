/*
 * Home news feed screen: a pull-to-refresh list that loads news in pages of five from the index
 * repository, with a banner header on top and a title bar whose color follows the scroll offset.
 * Setup in init builds the adapter, wires refresh and load-more to onPullToRefresh and onLoadMore,
 * and both funnel into requestData, which rewrites the shared dataList and mPage. Each time the
 * fragment becomes visible it requests ads: a popup dialog, shown at most once per image per day
 * using a record kept in SpUtils, and a floating button that opens a list of further ads. A
 * per-row menu uses categories loaded once by requestTag to mark news as not interesting or to
 * file a complaint, removing the row locally. Navigation always goes through the parent fragment's
 * support delegate, so new screens are pushed onto the parent's stack.
 */
package me.tallaro.android.bydeal.module.index;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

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
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SharePlatformDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.biz.ADDTO;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.index.IndexMultEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.util.JsonUtil;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.util.SpUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.frags.DealMainFragment;
import me.tallaro.android.bydeal.module.index.adapter.IndexAdapter;
import me.tallaro.android.bydeal.module.index.dialog.ADDialog;
import me.tallaro.android.bydeal.module.index.dialog.IndexFloatPop;
import me.tallaro.android.bydeal.module.index.dialog.NewsMenuDialog;
import me.tallaro.android.bydeal.module.index.frag.CityFragment;
import me.tallaro.android.bydeal.module.index.frag.IndexSearchFragment;
import me.tallaro.android.bydeal.module.index.frag.MasterArticleReplayFrag;
import me.tallaro.android.bydeal.module.index.frag.SignInFrag;
import me.tallaro.android.bydeal.module.index.inter.CitySelectCallback;
import me.tallaro.android.bydeal.module.index.view.IndexHeaderView;
import me.tallaro.android.bydeal.module.index.view.IndexTitleView;
import me.tallaro.android.bydeal.module.index.view.ZhideNewsItemCompt;
import me.tallaro.android.bydeal.module.login.frag.LoginFragment;
import me.tallaro.android.bydeal.module.palm.frag.PalmMainFragment;
import me.tallaro.android.bydeal.module.rating.frags.RatingSearchFragment;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The layout comes from the LayoutRes annotation. The views below are bound before init runs, and
 * init uses all four of them.
 */
@LayoutRes(resId = R.layout.frag_index_main)
public class IndexMainFragment extends BaseFragment {

    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;

    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;

    @BindView(R.id.index_title_view)
    IndexTitleView child;

    @BindView(R.id.iv_float_button)
    ImageView ivFloatButton;

    /**
     * Report categories filled by requestTag. NewsMenuDialog is built from this list and returns
     * an index into it, so the dialog items and this list must stay in the same order.
     */
    ArrayList<ClassifyEntity> menus = new ArrayList<>();

    /**
     * Backing list shared with mAdapter. handleIndex changes it in place and then calls
     * notifyDataSetChanged, so it must never be replaced by another list object.
     */
    List<IndexMultEntity> dataList = new ArrayList<>();

    protected IndexAdapter mAdapter = null;

    /**
     * One-based page number sent to getIndexV1. onLoadMore raises it before the request, and
     * _onError lowers it again when a later page fails.
     */
    protected int mPage = 1;

    private IndexHeaderView headerView;

    /**
     * While true, requestAd passes null ad types. It is cleared only when an ad request completes,
     * so a failed first request leaves it true for the next visible event.
     */
    private boolean isFirstLoad = true;

    /**
     * SpUtils key for the popup record, stored as the day string, then ":##:", then a JSON list of
     * the 2X image URLs already shown that day.
     */
    private static final String POPUB_LAST_INDEX = "popub_last_index_map";


    /**
     * The adapter must exist before initDate runs, because initAdapter and initHeaderView use
     * mAdapter. The LayoutManager is set after the adapter, and both happen before the first
     * request.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {

        // Anonymous IndexAdapter subclass that supplies the binding for the two row kinds built in
        // handleIndex: TYPE_AD rows go to convertAd and TYPE_DATA rows go to convertData.
        mAdapter = new IndexAdapter(dataList) {
            @Override
            protected void convertAd(final BaseViewHolder holder, final IndexDTO.BannerBean bean) {
                holder.setText(R.id.tv_ad_title, bean.getTitle());
                holder.setText(R.id.tv_author, bean.getItwriter());
                ImageView imageView = holder.getView(R.id.iv_ad);
                // Low-density screens get the 2X image. All others get the 3X one.
                if (ScreenUtils.isLowDensity(_mActivity)) {
                    ImageLoader.loadImage(imageView, bean.getImages2X());
                } else {
                    ImageLoader.loadImage(imageView, bean.getImages3X());
                }
                holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adapter positions count the header rows, so the header count is
                        // subtracted to get the dataList index. For example, with one header,
                        // adapter position 3 removes dataList index 2. The position is read at
                        // click time, so earlier removals are already accounted for.
                        mAdapter.remove(holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount());
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ads without a URL still show but do nothing when tapped.
                        if (TextUtils.isEmpty(bean.getUrl())) return;
                        // If the parent is not an ISupportFragment, the tap is ignored.
                        Fragment parentFragment = getParentFragment();
                        if (parentFragment instanceof ISupportFragment) {
                            ISupportFragment fragment = (ISupportFragment) parentFragment;
                            BannerNavigator.openBanner(fragment.getSupportDelegate(), bean);
                        }
                    }
                });
            }

            @Override
            protected void convertData(final BaseViewHolder holder, final IndexDTO.NewsBean newsBean) {
                // One listener serves the whole row and its inner views. The view id decides
                // between opening the row menu and opening the article.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.layoutMore) {
                            // The position is taken at click time, not bind time, so it stays
                            // correct after other rows have been removed.
                            showMorePop(newsBean, holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount());
                        } else {
                            Fragment parentFragment = getParentFragment();
                            if (parentFragment instanceof ISupportFragment) {
                                ISupportFragment fragment = (ISupportFragment) parentFragment;
                                // The news id is turned into a String by concatenating it with an
                                // empty string, because newInstance takes a String.
                                fragment.getSupportDelegate().start(MasterArticleReplayFrag.newInstance("" + newsBean.getNewsId()));
                            }
                        }
                    }
                };
                // Only ZhideNewsItemCompt item views get their content and inner click targets
                // bound here. Any other item view only receives the whole-row listener.
                if (holder.itemView instanceof ZhideNewsItemCompt) {
                    ((ZhideNewsItemCompt) holder.itemView).setData(newsBean, listener);
                }
                holder.itemView.setOnClickListener(listener);
            }
        };
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the first adapter item is visible and its top sits
                // exactly at the list's top edge, so a pull in the middle of the list scrolls
                // instead.
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    return linearLayoutManager.findFirstVisibleItemPosition() == 0 && mRecyclerView.getChildAt(0).getTop() == 0;
                }
                // For any other layout manager, the library's default content check decides.
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPullToRefresh();
            }
        });

        // Passing mRecyclerView lets the adapter watch this list to trigger onLoadMore near the
        // end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initDate();
    }

    /**
     * The order matters: title callbacks and scroll listeners first, then the header view, so that
     * headerView exists before autoRefresh starts the first page load through onRefreshBegin and
     * onPullToRefresh. The category request runs on its own, and its result is only needed when a
     * row menu opens.
     */
    private void initDate() {
        initSearchView();
        initAdapter();
        initHeaderView();
        mPtrLayout.autoRefresh(true, 500);

        requestTag();
    }

    /**
     * Runs on every return to this screen, so the title color is recomputed and ads are requested
     * again each time. The null checks cover calls that arrive before the views are bound.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mRecyclerView != null && child != null) {
            updateStatusBar(mRecyclerView, child);

            requestAd();
        }

    }

    private void requestAd() {
        // The selected city is stored as AreaModel JSON. With no stored city, the ad request is
        // sent with a null area code.
        final String jsonCity = (String) SpUtils.getValue(getContext(), CityFragment.SELECTED_CITY, "");

        AreaModel areaModel = TextUtils.isEmpty(jsonCity) ? null : JsonUtil.getInstance().fromJson(jsonCity, AreaModel.class);

        // On the first load, both ad type arguments are null. Later loads ask for "popup" and
        // "popup_index".
        RepoProvider.getInstance()
                .getBizRepo()
                .getBydealAd(isFirstLoad ? null : "popup",
                        isFirstLoad ? null : "popup_index",
                        areaModel != null ? areaModel.getCode() : null)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        // The response object is expected to be an ADDTO. Any other type fails the
                        // cast.
                        handleAd((ADDTO) o);
                    }

                    protected void handleAd(ADDTO addto) {
                        // Both the popup dialog and the floating button are driven by the same
                        // response.
                        showADDialogIfNeed(addto);

                        showFloatADIfNeed(addto);

                    }

                    @Override
                    protected void _onError(String errorCode, String msg) {
                        Logger.d(msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Clearing the flag here, rather than in _onNext, means only a completed
                        // request switches later calls to the popup types.
                        if (isFirstLoad) isFirstLoad = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to addSubscription, as in every request in this
                        // class.
                        addSubscription(d);
                    }
                });
    }


    /**
     * The first suspension ad becomes the button image, and a tap opens a popup with the remaining
     * ads. With no suspension ads the method returns without touching the button, so its
     * visibility stays as it was.
     */
    private void showFloatADIfNeed(final ADDTO addto) {
        final List<IndexDTO.BannerBean> suspension = addto.getSuspension();
        if (CollectionUtils.isEmpty(suspension)) return;// 无悬浮广告

        ivFloatButton.setVisibility(View.VISIBLE);
        // The 2X image is used here regardless of density, with a bundled default image as the
        // placeholder.
        ImageLoader.loadImage(
                ivFloatButton,
                suspension.get(0).getImages2X(),
                R.mipmap.ic_float_ad_default);

        ivFloatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final IndexFloatPop indexFloatPop = new IndexFloatPop(_mActivity,
                        suspension.subList(1, suspension.size()));// 其余广告
                indexFloatPop.setmOnItemClickLinstener(new IndexFloatPop.OnItemClickLinstener() {
                    @Override
                    public void onItemClick(IndexDTO.BannerBean adBean) {
                        // The popup is dismissed before navigating, which also restores the window
                        // alpha through the dismiss listener.
                        indexFloatPop.dismiss();

                        Fragment parentFragment = getParentFragment();
                        if (parentFragment instanceof ISupportFragment) {
                            ISupportFragment fragment = (ISupportFragment) parentFragment;
                            BannerNavigator.openBanner(fragment.getSupportDelegate(), adBean);
                        }
                    }
                });
                // The window is dimmed to 0.5 while the popup is open and restored to 1 on
                // dismiss. Both paths go through changeWindowAlpha, so every dismissal brightens
                // the window again.
                indexFloatPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        changeWindowAlpha(1f);
                    }
                });
                indexFloatPop.showPopupWindow(ivFloatButton);
                changeWindowAlpha(0.5f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment. It needs the
     * fragment to be attached, since getActivity is used directly.
     */
    private void changeWindowAlpha(float alpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Shows at most one popup ad per call, based on the stored record. With no record, or a record
     * from another day, the first ad is shown and the record restarts. On the same day, the first
     * ad whose 2X image is not yet recorded is shown.
     */
    private void showADDialogIfNeed(ADDTO addto) {
        List<IndexDTO.BannerBean> data = addto.getPopupIndex();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        String jsonMap = (String) SpUtils.getValue(getContext(), POPUB_LAST_INDEX, "");

        // The day is kept as a formatted string, so the comparison below is an exact string match
        // on day granularity.
        String today = DateUtils.formatDate("yyyy.MM.dd", System.currentTimeMillis());
        // Empty list handed to showNewDataAd, which adds the shown image to it and saves it as the
        // new record.
        ArrayList<String> saveId = new ArrayList<>();

        if (TextUtils.isEmpty(jsonMap)) {
            //无记录
            showNewDataAd(data, today, saveId);
        } else {
            // Splits the stored value back into the day string at index 0 and the JSON list of
            // shown images at index 1.
            String[] mapString = jsonMap.split(":##:");
            if (mapString[0].equals(today)) {
                //同一天
                showFilterAd(data, today, mapString);
            } else {
                //换一天了
                showNewDataAd(data, today, saveId);
            }
        }

    }

    /**
     * Ads are identified by their 2X image URL, not their id. For example, with the record [A, B]
     * and ads [A, B, C], C is shown and the record becomes [A, B, C]. A later call on the same day
     * with the same ads shows nothing.
     */
    private void showFilterAd(List<IndexDTO.BannerBean> data, final String today, String[] mapString) {
        List<String> oldData;
        final String oldJson = mapString[1];
        oldData = JsonUtil.getInstance().fromJsonList(oldJson, String.class);

        for (final IndexDTO.BannerBean bean : data) {
            if (!oldData.contains(bean.getImages2X())) {
                oldData.add(bean.getImages2X());
                // The record is saved before the dialog appears, so the ad counts as shown even if
                // the dialog is closed at once.
                SpUtils.putValue(getContext(), POPUB_LAST_INDEX, String.format("%1$s:##:%2$s", today, JsonUtil.getInstance().toJson(oldData)));

                // Reports an impression: the last argument is false here and true in the click
                // callback below.
                RepoProvider.getInstance()
                        .getBizRepo()
                        .adView("popup", String.valueOf(bean.getId()), false)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                onAdViewed((Boolean) o);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscription(d);
                            }

                            @Override
                            protected void _onError(String errorCode, String msg) {
                                ToastUtils.showToast(_mActivity, msg);
                            }


                            @Override
                            protected void _onComplete() {

                            }

                            // The Boolean result is received but nothing is done with it.
                            protected void onAdViewed(Boolean aBoolean) {

                            }
                        });

                ADDialog addDialog = ADDialog.newInstance(bean.getImages2X());
                addDialog.setCallback(new ADDialog.Callback() {
                    @Override
                    public void adClick() {
                        RepoProvider.getInstance()
                                .getBizRepo()
                                .adView("popup", String.valueOf(bean.getId()), true)
                                .subscribe(new RxSubscribe() {
                                    @Override
                                    protected void _onNext(Object o) {
                                        onAdViewed((Boolean) o);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addSubscription(d);
                                    }

                                    @Override
                                    protected void _onError(String errorCode, String msg) {
                                        ToastUtils.showToast(_mActivity, msg);
                                    }


                                    @Override
                                    protected void _onComplete() {

                                    }

                                    protected void onAdViewed(Boolean aBoolean) {

                                    }
                                });
                        // The click is reported before the URL check, so ads without a URL still
                        // count a click but do not navigate.
                        if (TextUtils.isEmpty(bean.getUrl())) return;
                        Fragment parentFragment = getParentFragment();
                        if (parentFragment instanceof ISupportFragment) {
                            ISupportFragment fragment = (ISupportFragment) parentFragment;
                            BannerNavigator.openBanner(fragment.getSupportDelegate(), bean);
                        }
                    }
                });
                addDialog.show(getChildFragmentManager(), "");
                // Stops after the first unseen ad, so one call never opens more than one dialog.
                break;
            }
        }
    }

    /**
     * Always shows the first ad and resets the record to just its image. The caller has already
     * returned on an empty list, so data.get(0) has an element. saveId comes in empty from
     * showADDialogIfNeed.
     */
    private void showNewDataAd(List<IndexDTO.BannerBean> data, final String today, List<String> saveId) {
        final IndexDTO.BannerBean bean = data.get(0);
        saveId.add(bean.getImages2X());
        SpUtils.putValue(getContext(), POPUB_LAST_INDEX, String.format("%1$s:##:%2$s", today, JsonUtil.getInstance().toJson(saveId)));

        RepoProvider.getInstance()
                .getBizRepo()
                .adView("popup", String.valueOf(bean.getId()), false)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onAdViewed((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String errorCode, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }


                    @Override
                    protected void _onComplete() {

                    }

                    protected void onAdViewed(Boolean aBoolean) {

                    }
                });

        // The callback mirrors showFilterAd: it reports the click, then opens the banner only when
        // a URL is present.
        ADDialog addDialog = ADDialog.newInstance(bean.getImages2X());
        addDialog.setCallback(new ADDialog.Callback() {
            @Override
            public void adClick() {
                RepoProvider.getInstance()
                        .getBizRepo()
                        .adView("popup", String.valueOf(bean.getId()), true)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                onAdViewed((Boolean) o);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscription(d);
                            }

                            @Override
                            protected void _onError(String errorCode, String msg) {
                                ToastUtils.showToast(_mActivity, msg);
                            }


                            @Override
                            protected void _onComplete() {

                            }

                            protected void onAdViewed(Boolean aBoolean) {

                            }
                        });
                if (TextUtils.isEmpty(bean.getUrl())) return;
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    ISupportFragment fragment = (ISupportFragment) parentFragment;
                    BannerNavigator.openBanner(fragment.getSupportDelegate(), bean);
                }
            }
        });
        addDialog.show(getFragmentManager(), "");
    }

    /**
     * Called once from initDate. The result is appended to menus without clearing, so another call
     * would add the categories a second time.
     */
    private void requestTag() {
        RepoProvider.getInstance()
                .getProfileRepo()
                .getClassifys("reportNews")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The response is cast to a list of ClassifyEntity without a check.
                        handleMenus((List<ClassifyEntity>) o);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleMenus(List<ClassifyEntity> classifys) {
                        menus.addAll(classifys);
                    }

                    @Override
                    protected void _onError(String errorCode, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }


                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * position is the dataList index captured when the row's more button was tapped. Choosing
     * not-interested or a report category dismisses the dialog, sends the request and removes the
     * row at once, without waiting for the server result.
     */
    private void showMorePop(final IndexDTO.NewsBean newsBean, final int position) {
        final NewsMenuDialog menuDialog = new NewsMenuDialog.Builder().setItems(menus).build();
        menuDialog.setOnItemClickListener(new NewsMenuDialog.OnItemClickListener() {
            @Override
            public void interest(boolean interest) {
                // Only the not-interested choice (false) acts. A true value leaves the dialog open
                // and changes nothing.
                if (!interest) {
                    menuDialog.dismiss();
                    doInterest(newsBean.getNewsId());
                    mAdapter.remove(position);
                }
            }

            @Override
            public void onItemClick(NameItem nameItem, int index) {
                // The dialog index is looked up in menus, which is the list the dialog was built
                // from, so the two must agree.
                ClassifyEntity classifyEntity = menus.get(index);
                menuDialog.dismiss();
                doComplaint(newsBean.getNewsId(), classifyEntity.getTitle());
                mAdapter.remove(position);
            }
        });
        menuDialog.show(getChildFragmentManager(), "");
    }

    /**
     * A loading indicator is shown before the request and dismissed in _onComplete.
     */
    private void doInterest(long newsId) {
        showLoading();
        RepoProvider.getInstance()
                .getBizRepo()
                .doInterest(newsId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleInterestResult((Boolean) o);
                    }

                    protected void handleInterestResult(Boolean success) {
                        // The toast text depends only on the Boolean result: one message for
                        // success, one for failure.
                        ToastUtils.showToast(getActivity(), success ? "操作成功" : "操作失败");
                    }

                    @Override
                    protected void _onError(String errorCode, String msg) {
                        ToastUtils.showToast(getActivity(), msg);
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

    private void doComplaint(long newsId, String title) {
        showLoading();
        RepoProvider.getInstance()
                .getBizRepo()
                .doComplain("news", newsId, title)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleComplaintResult((Boolean) o);
                    }

                    // A false result goes through _onError, so a failed complaint shows its
                    // message the same way a network error would.
                    protected void handleComplaintResult(Boolean success) {
                        if (success) {
                            ToastUtils.showToast(getContext(), "投诉成功~");
                        } else {
                            _onError("", "投诉失败~");
                        }
                    }


                    @Override
                    protected void _onError(String errorCode, String msg) {
                        ToastUtils.showToast(getContext(), msg);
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
     * Sets up scroll-driven title coloring and title visibility during a pull. The one-pixel
     * scrolls trigger the scroll listener so the title color is recomputed without waiting for the
     * user to scroll.
     */
    private void initAdapter() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step recomputes the title and status bar color from the current
                // offset.
                updateStatusBar(recyclerView, child);
            }
        });
        mPtrLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                // The title bar is hidden while a pull is in progress and shown again once the
                // header resets. The one-pixel scroll then makes the scroll listener recolor it.
                child.setVisibility(View.VISIBLE);
                mRecyclerView.scrollBy(0, 1);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                // Hiding the title during a pull keeps it from covering the refresh header.
                child.setVisibility(View.GONE);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            }
        });

        mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 2, 0));
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Initial one-pixel scroll so the scroll listener sets the starting title color.
        mRecyclerView.scrollBy(0, 1);
    }

    /**
     * Wires the title bar's search, share, city and sign-in actions, makes the status bar
     * translucent over the title view, and restores the last chosen city name.
     */
    private void initSearchView() {
        child.setCallback(new IndexTitleView.Callback() {
            @Override
            public void onSearchClick() {
                Fragment fragment = getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ISupportFragment supportFragment = (ISupportFragment) fragment;
                    supportFragment.getSupportDelegate().start(new IndexSearchFragment());
                }
            }

            @Override
            public void onShareClick() {
                // Opens the app-share sheet. No extra share data is passed.
                SharePlatformDialog.doShareWithType(_mActivity, SharePlatformDialog.ShareType.APP_SHARE, null);

            }

            @Override
            public void onAddressClick() {
                Fragment fragment = getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ISupportFragment supportFragment = (ISupportFragment) fragment;
                    // The selected area is shown in the title and saved as JSON under
                    // SELECTED_CITY. requestAd, getCurrentCityCode and the restore code below all
                    // read it from there. A null area is ignored.
                    supportFragment.getSupportDelegate().start(CityFragment.newInstance(new CitySelectCallback() {
                        @Override
                        public void onAreaSelected(AreaModel area) {
                            if (area != null) {

                                child.setSelectCity(area.getName());
                                SpUtils.putValue(_mActivity, CityFragment.SELECTED_CITY, JsonUtil.getInstance().toJson(area));
                            }
                        }
                    }));
                }
            }

            @Override
            public void onSignedClick() {
                // Guests are sent to the login screen instead of the sign-in screen, and the
                // method returns before the sign-in path.
                if (UserManager.getInstance().isGuest()) {
                    Fragment fragment = getParentFragment();
                    if (fragment instanceof ISupportFragment) {
                        ISupportFragment supportFragment = (ISupportFragment) fragment;
                        LoginFragment.intent(supportFragment.getSupportDelegate());
                    }
                    return;
                }
                Fragment fragment = getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ISupportFragment supportFragment = (ISupportFragment) fragment;
                    supportFragment.getSupportDelegate().start(SignInFrag.newInstance());
                }
            }
        });
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, child);

        // At startup the stored city name is passed through CityFragment.formatCity before
        // display. If nothing is stored, the title keeps its default.
        String jsonCity = (String) SpUtils.getValue(_mActivity, CityFragment.SELECTED_CITY, "");
        if (!TextUtils.isEmpty(jsonCity)) {
            AreaModel areaModel = JsonUtil.getInstance().fromJson(jsonCity, AreaModel.class);
            child.setSelectCity(CityFragment.formatCity(areaModel.getName()));
        }

    }

    /**
     * Builds the list header, whose entries open the deal, palm and rating screens or a banner ad.
     * It must run before the first page arrives, because handleIndex calls headerView.setAdList.
     */
    private void initHeaderView() {
        headerView = new IndexHeaderView(_mActivity);
        headerView.setCallback(new IndexHeaderView.Callback() {
            @Override
            public void publishYY() {
                Fragment fragment = getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ISupportFragment supportFragment = (ISupportFragment) fragment;
                    supportFragment.getSupportDelegate().start(new DealMainFragment());
                }
            }

            @Override
            public void publishZY() {
                Fragment fragment = getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ISupportFragment supportFragment = (ISupportFragment) fragment;
                    supportFragment.getSupportDelegate().start(new PalmMainFragment());
                }
            }

            @Override
            public void evaluationMerchant() {
                Fragment fragment = getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ISupportFragment supportFragment = (ISupportFragment) fragment;
                    supportFragment.getSupportDelegate().start(RatingSearchFragment.newInstance());
                }
            }

            @Override
            public void adClick(IndexDTO.BannerBean bean) {
                // As with other ads, banners without a URL do nothing when tapped.
                if (TextUtils.isEmpty(bean.getUrl())) return;
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    ISupportFragment fragment = (ISupportFragment) parentFragment;
                    BannerNavigator.openBanner(fragment.getSupportDelegate(), bean);
                }
            }
        });
        mAdapter.setHeaderView(headerView);
    }

    /**
     * Alpha grows linearly over the first 300 px of scroll and then stays at 255. For example, a
     * scrollY of 150 gives 150 * 255 / 300 = 127.5, cast to 127. The RGB part is fixed, so the
     * title and status bar fade from transparent to a solid color.
     */
    private void updateStatusBar(RecyclerView recyclerView, IndexTitleView child) {
        int scrollY = getScrollYDistance(recyclerView);
        float f = Math.min(scrollY, 300) * 255 * 1.f / 300;
        int alpha = (int) f;
        int value = Color.argb(alpha, 0xff, 0xd5, 0);
        child.setBackgroundColor(value);

        // The status bar gets the same color with no extra darkening (0), so it matches the title
        // view.
        StatusBarUtil.setColor(_mActivity, value, 0);
    }

    /**
     * Estimates the scroll offset as the first visible position times that item's height, minus
     * its top. For example, position 2, height 400 and top -100 give 2 * 400 + 100 = 900. This
     * assumes every item above has the same height as the first visible one.
     */
    public int getScrollYDistance(RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            if (firstVisiableChildView != null) {
                int itemHeight = firstVisiableChildView.getHeight();
                return (position) * itemHeight - firstVisiableChildView.getTop();
            }
            // With no view for that position, for example an empty list, the offset is treated as
            // 0.
            return 0;
        }
        return 0;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * The page is raised before the request, and _onError lowers it again if that request fails.
     */
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    /**
     * Resets to the first page and clears the load-more footer state before requesting, so
     * handleIndex takes its first-page branch.
     */
    protected void onPullToRefresh() {
        mPage = 1;
        mAdapter.loadMoreComplete();
        requestData();
    }

    /**
     * Asks for five items per page for the current city. Five is also the threshold handleIndex
     * uses to decide whether more pages exist.
     */
    private void requestData() {
        RepoProvider.getInstance()
                .getIndexRepo()
                .getIndexV1(mPage, 5, getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleIndex((IndexDTO) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }


                    protected void handleIndex(IndexDTO indexDTO) {
                        List<IndexDTO.NewsBean> news = indexDTO.getNews();

                        // The first page ends the pull animation, empties dataList and enables
                        // load-more only when a full page came back. For example, 3 items disable
                        // it and 5 enable it. A null news list also leaves load-more enabled.
                        if (isFirstPage()) {
                            mPtrLayout.refreshComplete();
                            dataList.clear();
                            if (news != null && news.size() < 5) {
                                mAdapter.setEnableLoadMore(false);
                            } else {
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // A later page with fewer than five items marks the end, which stops
                            // further load-more calls. A full page just finishes the current load
                            // so the next one can start.
                            if (news != null && news.size() < 5) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }
                        if (!CollectionUtils.isEmpty(news)) {

                            for (IndexDTO.NewsBean bean : news) {
                                dataList.add(new IndexMultEntity(IndexMultEntity.TYPE_DATA, bean));
                            }
                        }
                        // The news ad is appended after each page's news, so every loaded page can
                        // add one ad row at its end.
                        if (indexDTO.getNewsAd() != null) {

                            dataList.add(new IndexMultEntity(IndexMultEntity.TYPE_AD, indexDTO.getNewsAd()));
                        }

                        mAdapter.notifyDataSetChanged();

                        // The header banners change only when the response has banners. An empty
                        // or missing list keeps the banners already shown.
                        if (!CollectionUtils.isEmpty(indexDTO.getBanner())) {
                            headerView.setAdList(indexDTO.getBanner(), indexDTO.getAd());
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String msg) {
                        // Both the pull animation and the load-more footer are stopped, since
                        // either could have started this request. The page is then rolled back.
                        // For example, a failed page 3 returns mPage to 2, so the next load-more
                        // asks for page 3 again.
                        mPtrLayout.refreshComplete();
                        mAdapter.loadMoreFail();
                        if (mPage > 1) mPage--;
                        ToastUtils.showToast(_mActivity, msg);
                    }


                    @Override
                    protected void _onComplete() {
                    }


                });

    }

    /**
     * Reads the same SELECTED_CITY JSON that the city picker writes and returns its code, or null
     * when no city has been chosen.
     */
    @Nullable
    public static String getCurrentCityCode(FragmentActivity activity) {
        String json = (String) SpUtils.getValue(activity, CityFragment.SELECTED_CITY, "");
        return !TextUtils.isEmpty(json) ? JsonUtil.getInstance().fromJson(json, AreaModel.class).getCode() : null;
    }

    /**
     * Read when a response arrives, so it reflects mPage as it is at that moment.
     */
    protected boolean isFirstPage() {
        return mPage == 1;
    }
}
