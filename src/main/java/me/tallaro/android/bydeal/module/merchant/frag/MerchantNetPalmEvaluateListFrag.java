/*
 * Shows a paged list of evaluations received by one target, identified by the key, type and
 * evaluation type passed to newInstance. initData reads those arguments, sets the title from the
 * evaluation type, wires the click handlers and loads the first page. Pull-to-refresh resets mPage
 * and load-more increments it, and both call getNetFriendEvaluate with the same three values. Each
 * reply is unwrapped from its ContentEntity before it reaches the adapter.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.mine.adapter.MyHomeEvaluateAdapter;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.android.bydeal.module.rating.frags.RatingDetailFrag;
import me.yokeyword.fragmentation.ISupportFragment;

public class MerchantNetPalmEvaluateListFrag extends BaseRVFragment {

    /**
     * These three are set from the arguments in initData and reused unchanged for every page
     * request.
     */
    private String mToProjectKey;
    private String mToProjectType;
    private String mEvaluateType;

    public static MerchantNetPalmEvaluateListFrag newInstance(String toProjectKey, String toProjectType, String evaluateType) {
        Bundle args = new Bundle();
        args.putString("toProjectKey", toProjectKey);
        args.putString("toProjectType", toProjectType);
        args.putString("evaluateType", evaluateType);
        MerchantNetPalmEvaluateListFrag fragment = new MerchantNetPalmEvaluateListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyHomeEvaluateAdapter(this);
    }

    @Override
    protected void initData() {
        mToProjectKey = getArguments().getString("toProjectKey");
        mToProjectType = getArguments().getString("toProjectType");
        mEvaluateType = getArguments().getString("evaluateType");
        setEmptyView(R.mipmap.ic_law_noreply, "暂时还没有评价~");
        setItemDecoration(2);
        // Only "RATINGESTIMATE" and "PALMARESTIMATE" set a title. Any other type keeps the empty
        // title from getTitle.
        if ("RATINGESTIMATE".equals(mEvaluateType)) {
            setCmTitle(getString(R.string.net_friend_evaluate));
        } else if ("PALMARESTIMATE".equals(mEvaluateType)) {
            setCmTitle(R.string.palm_evaluate_name);
        }
        ((MyHomeEvaluateAdapter) mAdapter).setFromType(mToProjectType);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DealEvaluateEntity evaluateEntity = (DealEvaluateEntity) adapter.getItem(position);
                // Opens the rating detail for the tapped evaluation's uuid, always with the type
                // "USER".
                start(RatingDetailFrag.newInstance(evaluateEntity.getUuid(), "USER", null));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DealEvaluateEntity evaluateEntity = (DealEvaluateEntity) adapter.getItem(position);
                switch (view.getId()) {
                    // Only the ll_head child reacts to clicks. It opens the home page for the
                    // evaluation's goal id.
                    case R.id.ll_head:
                        start(MyHomePageFragment.newInstance(evaluateEntity.getGoalId(),null));
                        break;
                }
            }
        });
        ((MyHomeEvaluateAdapter) mAdapter).setOnMerchantPageListener(new MyHomeEvaluateAdapter.OnMerchantPageListener() {
            // The merchant page is started through the parent fragment's support delegate, so this
            // fragment must sit inside a parent that implements ISupportFragment, or the cast
            // throws.
            @Override
            public void onMerchant(String type, String id) {
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(MerchantHomeFrag.newInstance(type,id));
            }
        });

        getNetFriendEvaluate(mToProjectKey, mToProjectType, mEvaluateType);
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        getNetFriendEvaluate(mToProjectKey, mToProjectType, mEvaluateType);

    }

    @Override
    protected void onLoadMore() {
        mPage++;
        getNetFriendEvaluate(mToProjectKey, mToProjectType, mEvaluateType);
    }

    private void getNetFriendEvaluate(String projectKey, String projectType, String evaluateType) {
        // Requests page mPage with DEFAULT_PAGE_SIZE entries. On error a toast is shown and
        // loadMoreFail is called.
        RepoProvider.getInstance().getMerchantRepo().getBeEstimate(projectKey, projectType, evaluateType, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object listEntity) {
                        loadEvaluates((ContentEntity<List<DealEvaluateEntity>>) listEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                });
    }

    protected void loadEvaluates(ContentEntity<List<DealEvaluateEntity>> listEntity) {
        // Only the result list inside the wrapper is passed to the adapter.
        loadMoreSuccess(listEntity.getResult());
    }
}
