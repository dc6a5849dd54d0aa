/*
 * Shows a paged list of evaluation entries of one kind, chosen by the "type" argument: items
 * waiting to be evaluated, PALMARESTIMATE entries, or RATINGESTIMATE entries. initData reads the
 * type, wires the child-click navigation and starts the first load. Pull-to-refresh, load-more,
 * login and a PalmEvaluateEvent each set mPage and call loadData, which sends one of three
 * repository requests. Each result passes through a handle method into the base class's
 * loadMoreSuccess. Waiting items arrive as PalmEntity, are converted into "WAIT"
 * DealEvaluateEntity rows, and are also kept in mListWait so the publish page receives the
 * original item at the same position.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.tallaro.android.bydeal.module.mine.adapter.EvaluateManageAdapter;
import me.tallaro.android.bydeal.module.palm.event.PalmEvaluateEvent;
import me.tallaro.android.bydeal.module.palm.frag.PlamAboutDetailFrag;
import me.tallaro.android.bydeal.module.palm.frag.PublishPalmEvaluateFrag;
import me.tallaro.android.bydeal.module.rating.frags.RatingDetailFrag;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class EvaluateManageListFragment extends BaseRVFragment {

    public static final int WAIT_EVALUATE = 1;// 待评价
    public static final int RATING_EVALUATE = 2;// 评分评价
    public static final int MERCHANT_EVALUATE = 3;//商家评价
    /**
     * Starts at 0, which matches none of the three constants, so loadData does nothing until
     * initData has read the real type from the arguments.
     */
    private int mType = 0;

    /**
     * Holds the raw PalmEntity items in the same order as the converted adapter rows, so an
     * adapter position can index straight into this list; only the waiting type fills it.
     */
    private List<PalmEntity> mListWait = null;


    /**
     * Stores the type under "type", which initData reads back; a value other than 1, 2 or 3 gives
     * a list that never loads anything.
     */
    public static EvaluateManageListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        EvaluateManageListFragment fragment = new EvaluateManageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new EvaluateManageAdapter();
    }

    @Override
    protected void initData() {
        // Registers before the first load so that onSubscribe receives PalmEvaluateEvent posts
        // while this fragment is alive.
        registerEventBus();
        // Requires arguments set by newInstance; a fragment built any other way has no arguments
        // to read.
        mType = getArguments().getInt("type");
        mListWait = new ArrayList<>();

        setItemDecoration(20);
        setEmptyView(R.mipmap.ic_law_noreply, "暂时还没有评价~");
        // Child clicks branch on the view id: the content area opens a detail page chosen by
        // evaluateType, and the look button opens either the publish page for a waiting row or the
        // rating detail for any other row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DealEvaluateEntity evaluateEntity = (DealEvaluateEntity) adapter.getItem(position);
                // pages are opened from the parent fragment's delegate
                ISupportFragment parent = (ISupportFragment) getParentFragment();
                switch (view.getId()) {
                    case R.id.ll_content:
                        // WAIT rows carry the palmarId copied in handleWaitList, PALMARESTIMATE
                        // rows use sourceKey as the palm id, and RATINGESTIMATE rows open the
                        // merchant home by project type and key; any other type does nothing.
                        if ("WAIT".equals(evaluateEntity.getEvaluateType())){
                            parent.getSupportDelegate().start(PlamAboutDetailFrag.newInstance(evaluateEntity.getPalmarId()));
                        }else if("PALMARESTIMATE".equals(evaluateEntity.getEvaluateType())){
                            parent.getSupportDelegate().start(PlamAboutDetailFrag.newInstance(evaluateEntity.getSourceKey()));
                        }else if("RATINGESTIMATE".equals(evaluateEntity.getEvaluateType())){
                            parent.getSupportDelegate().start(MerchantHomeFrag.newInstance(evaluateEntity.getToProjectType(),evaluateEntity.getToProjectKey()));
                        }
                        break;
                    case R.id.tv_look:
                        if ("WAIT".equals(evaluateEntity.getEvaluateType())){
                            // Relies on row position equalling the index in mListWait, which holds
                            // because handleWaitList appends to both lists in the same order.
                            parent.getSupportDelegate().start(PublishPalmEvaluateFrag.newInstance(mListWait.get(position)));
                        }else{
                            parent.getSupportDelegate().start(RatingDetailFrag.newInstance(evaluateEntity.getUuid(),"USER"));
                        }
                        break;
                }
            }
        });

        autoRefresh();
    }

    /**
     * Dispatches on mType to the request for the current tab; every caller sets mPage first, so
     * each request uses the page it was given.
     */
    private void loadData() {
        if (mType == WAIT_EVALUATE) {
            getWaitEvaluate();
        } else if (mType == RATING_EVALUATE) {
            getRatingEvaluate();
        } else if(mType == MERCHANT_EVALUATE){
            getMerchantData();
        }

    }

    /**
     * An evaluation event restarts from the first page and reloads this tab, so a newly evaluated
     * item leaves the waiting list.
     */
    @Subscribe
    public void onSubscribe(PalmEvaluateEvent event) {
        mPage  = DEFAULT_PAGE_START;
        loadData();
    }


    @Override
    protected void onLoadMore() {
        // Advances the page before the request; handleWaitList checks mPage to decide between
        // replacing and appending.
        mPage++;
        loadData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        loadData();
    }

    @Override
    public void onLogin(UserEntity entity) {
        super.onLogin(entity);
        mPage = DEFAULT_PAGE_START;
        loadData();
    }

    /**
     * Requests one page of waiting palm items at mPage with the base page size; the result goes to
     * handleWaitList.
     */
    private void getWaitEvaluate() {
        //待评价
        RepoProvider.getInstance().getPalmAboutRepo()
                .palmars(8, null, null, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<PalmEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(List<PalmEntity> palms) {
                        handleWaitList(palms);
                    }

                    // A failure shows the server message and marks the load as failed through the
                    // base class.
                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(),msg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }


    /**
     * Requests one page of PALMARESTIMATE entries for the user; they are already
     * DealEvaluateEntity, so they are passed on unchanged.
     */
    private void getRatingEvaluate() {
        RepoProvider.getInstance().getProfileRepo().getUserEstimate("PALMARESTIMATE",mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<DealEvaluateEntity>>() {
                    @Override
                    protected void _onNext(List<DealEvaluateEntity> evaluates) {
                        handleRatingList(evaluates);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(),msg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * Same request as getRatingEvaluate but with the RATINGESTIMATE kind, feeding the merchant
     * tab.
     */
    private void getMerchantData(){
        RepoProvider.getInstance().getProfileRepo().getUserEstimate("RATINGESTIMATE",mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<DealEvaluateEntity>>() {
                    @Override
                    protected void _onNext(List<DealEvaluateEntity> evaluates) {
                        handleMerchantList(evaluates);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(),msg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });

    }

    protected void handleRatingList(List<DealEvaluateEntity> list){
        loadMoreSuccess(list);
    }

    /**
     * A null list returns at once, leaving mListWait and the adapter as they were.
     */
    protected void handleWaitList(List<PalmEntity> list) {
        if(list == null){
            return;
        }
        // The first page replaces the cache and later pages append; for example, page one with 10
        // items and then page two with 10 leaves 20 entries, matching adapter rows 0 to 19.
        if (mPage == DEFAULT_PAGE_START) {
            if (mListWait.size() > 0) {
                mListWait.clear();
            }
            mListWait.addAll(list);
        } else {
            mListWait.addAll(list);
        }

        // Each PalmEntity becomes a "WAIT" row with its title, temp tags, creation time and palmar
        // id, which is all the click handler and adapter need for this tab.
        List<DealEvaluateEntity> listEntity = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DealEvaluateEntity entity = new DealEvaluateEntity();
            entity.setEvaluateType("WAIT");
            entity.setSourceTitle(list.get(i).getTitle());
            entity.setTempTag(list.get(i).getTempTags());
            entity.setGmtCreate(list.get(i).getCreateTime());
            entity.setPalmarId(list.get(i).getPalmarId());
            listEntity.add(entity);
        }
        loadMoreSuccess(listEntity);
    }


    protected void handleMerchantList(List<DealEvaluateEntity> list){
        loadMoreSuccess(list);
    }

}
