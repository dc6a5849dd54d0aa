/*
 * Shows a paged list of dynamic items for one business, identified by the id and type passed in
 * the argument bundle. BaseRVFragment drives the list: getAdapter builds the adapter lazily,
 * initData adds the empty view and decoration, reads the arguments and starts a refresh, and
 * pull-to-refresh or load-more resets or advances mPage before requestData asks the merchant
 * repository for that page. Each response goes through loadMoreResult. It replaces the data for
 * the first page and appends it for later pages, and it ends paging once a page comes back short.
 * Tapping an image in an item opens a full-screen viewer over all of that item's image URLs.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.merchant.MinfoDynamicItemEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PictureUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.MinfoDynamicMainAdapter;

import org.greenrobot.eventbus.EventBus;

public class MinfoDynamicMainFrag extends BaseRVFragment {

    /**
     * Id and type of the business whose items are listed, copied from the arguments in initData
     * and sent unchanged with every page request; they stay null when no arguments were set.
     */
    private String mBusinessId;
    private String mBusinessType;
    /**
     * Created once by getAdapter and reused by initData and loadMoreResult.
     */
    private MinfoDynamicMainAdapter mDynamicAdapter;
    /**
     * Copied onto every received item before it reaches the adapter.
     */
    private boolean mEditable;

    /**
     * Stores id and type under the keys that initData reads back, so the values survive fragment
     * re-creation through the argument bundle.
     */
    public static MinfoDynamicMainFrag newInstance(String busId, String busType) {
        Bundle args = new Bundle();
        args.putString("businessId", busId);
        args.putString("businessType", busType);

        MinfoDynamicMainFrag fragment = new MinfoDynamicMainFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.minfo_dynamic_title);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Lazy creation means repeated calls return the same adapter instance that the rest of the
        // fragment mutates.
        if (mDynamicAdapter == null) {
            mDynamicAdapter = new MinfoDynamicMainAdapter(getContext(), new MinfoDynamicMainAdapter.OnViewMaxImageListener() {
                @Override
                public void onViewMaxImage(int position, List<String> imgUrls) {
                    ArrayList<LocalMedia> medias = new ArrayList<>();
                    for (int i = 0; i < imgUrls.size(); i++) {
                        LocalMedia image = new LocalMedia();
                        image.setPath(imgUrls.get(i));
                        medias.add(image);
                    }
                    PictureUtils.openPickerInSwipeBack(MinfoDynamicMainFrag.this
                            , position, medias);
                }
            });
        }
        return mDynamicAdapter;
    }

    @Override
    protected void initData() {
        EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
        emptyView.setEmptyIcon(R.mipmap.ic_work_nodynamic)
                .setEmptyContent(getString(R.string.minfo_dynamic_empty));
        // Relies on getAdapter having already created mDynamicAdapter; if it were still null this
        // call would throw NullPointerException.
        mDynamicAdapter.setEmptyView(emptyView);

        mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 2, 0));

        // Arguments must be read before autoRefresh below, because requestData sends mBusinessId
        // and mBusinessType with the first request.
        if (getArguments() != null) {
            mBusinessId = getArguments().getString("businessId");
            mBusinessType = getArguments().getString("businessType");
        }
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so destroying a fragment that never subscribed does
        // not call unregister.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onLoadMore() {
        // Advances the page before requesting, so requestData always sends the page it is about to
        // load.
        ++mPage;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Resetting to the start page makes isFirstPage true in loadMoreResult, so the response
        // replaces the list instead of appending.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    private void requestData() {
        // The subscription is handed to addSubscription, so the base class holds the Disposable
        // for this request.
        RepoProvider.getInstance().getMerchantRepo()
                .getDynamicInfos(mPage, DEFAULT_PAGE_SIZE, mBusinessId, mBusinessType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // Unchecked cast: the repository is expected to emit a List of
                        // MinfoDynamicItemEntity, and any other type fails with ClassCastException
                        // here.
                        onDataReceived((List<MinfoDynamicItemEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDataReceived(List<MinfoDynamicItemEntity> result) {
                        // A null or empty result is passed on unchanged; only non-empty lists get
                        // the editable flag stamped on each item.
                        if (!CollectionUtils.isEmpty(result)) {
                            for (int i = 0; i < result.size(); i++) {
                                result.get(i).setEditable(mEditable);
                            }
                        }
                        loadMoreResult(result);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        // Tells the adapter the page load failed.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * A null list is ignored. For a first page the data is replaced and the refresh finished,
     * otherwise appended. E.g. if DEFAULT_PAGE_SIZE were 20, a first page of 7 items replaces the
     * data and ends load-more. A later page of 20 is appended and keeps load-more open.
     */
    private void loadMoreResult(List<MinfoDynamicItemEntity> list) {
        if (list == null) return;
        if (isFirstPage()) {
            mDynamicAdapter.setNewData(list);
            refreshComplete();
            if (list.size() < DEFAULT_PAGE_SIZE)
                mDynamicAdapter.loadMoreEnd();
        } else
            mDynamicAdapter.addData(list);

        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one, so load-more is ended; a
        // full page leaves it open for the next onLoadMore.
        if (list.size() < DEFAULT_PAGE_SIZE) {
            mDynamicAdapter.loadMoreEnd();
        } else
            mDynamicAdapter.loadMoreComplete();
    }
}
