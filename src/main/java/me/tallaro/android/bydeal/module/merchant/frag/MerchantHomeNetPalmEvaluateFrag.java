/*
 * Shows a preview of at most three evaluations of one project, filtered by an evaluation type,
 * with the same bottom-view navigation as the other merchant home tabs. initData reads the
 * arguments, turns off refresh and load-more, configures the adapter and bottom view, starts the
 * request and attaches the click listeners. getNetFriendEvaluate's result decides between an
 * empty-state header and the first three rows, attaches the footer once, and posts a
 * LabelCodeHolder whose code depends on the evaluation type. A NamePair event clears the header
 * and reloads. getMineData loads a user's evaluations from the profile repository and feeds them
 * through loadMoreSuccess instead.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailV2Entity;
import me.tallaro.android.bydeal.base.entity.mine.DealEvaluateEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.model.LabelCodeHolder;
import me.tallaro.android.bydeal.module.merchant.model.NamePair;
import me.tallaro.android.bydeal.module.merchant.view.MerchantHomeBottomView;
import me.tallaro.android.bydeal.module.mine.adapter.MyHomeEvaluateAdapter;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.tallaro.android.bydeal.module.rating.frags.RatingDetailFrag;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MerchantHomeNetPalmEvaluateFrag extends BaseRVFragment {

    /**
     * evaluateType is stored with the other arguments. It is later sent to the repository, passed
     * to the full list page and used to choose the label that is posted.
     */
    public static MerchantHomeNetPalmEvaluateFrag newInstance(String toProjectKey, String toProjectType, String evaluateType, MerchantDetailV2Entity.PhotosBean photosBean, boolean isBrandStory) {
        Bundle args = new Bundle();
        args.putString("toProjectKey", toProjectKey);
        args.putString("toProjectType", toProjectType);
        args.putString("evaluateType", evaluateType);
        args.putParcelable("photos", photosBean);
        args.putBoolean("isBrandStory", isBrandStory);
        MerchantHomeNetPalmEvaluateFrag fragment = new MerchantHomeNetPalmEvaluateFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private String mToProjectKey;
    private String mToProjectType;
    /**
     * This filter is forwarded unchanged to the request, to the "more" page and to the label
     * choice in onResult.
     */
    private String mEvaluateType;
    private MerchantHomeBottomView mBottomView = null;
    private MerchantDetailV2Entity.PhotosBean mPhotosBean = null;
    private boolean mIsBrandStory;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyHomeEvaluateAdapter(this);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Both bodies are empty because this tab only shows a fixed preview. Paging and refreshing are
     * also disabled in initData.
     */
    @Override
    protected void onLoadMore() {
    }

    @Override
    protected void onPullToRefresh() {
    }

    @Override
    protected void initData() {
        registerEventBus();
        mToProjectKey = getArguments().getString("toProjectKey");
        mToProjectType = getArguments().getString("toProjectType");
        mEvaluateType = getArguments().getString("evaluateType");
        mPhotosBean = getArguments().getParcelable("photos");
        mIsBrandStory = getArguments().getBoolean("isBrandStory");
        setCanPullToRefresh(false);
        // Load-more is switched off before any data arrives, and again in onResult after every
        // result.
        mAdapter.setEnableLoadMore(false);
        mBottomView = new MerchantHomeBottomView(getContext());
        mBottomView.setMerchantType(mToProjectType);
        ((MyHomeEvaluateAdapter) mAdapter).setFromType(mToProjectType);
        mBottomView.getItemBrandStory().setVisibility(mIsBrandStory ? View.VISIBLE : View.GONE);
        // The first request is issued here. Its result is handled in onResult, which needs
        // mBottomView to be already built.
        setItemDecoration(2);
        getNetFriendEvaluate(mToProjectKey, mToProjectType, mEvaluateType);
        mBottomView.setOnBottomClickListener(new MerchantHomeBottomView.OnBottomClickListener() {
            @Override
            public void onMore() {
                ((ISupportFragment) MerchantHomeNetPalmEvaluateFrag.this.getParentFragment())
                        .getSupportDelegate()
                        .start(MerchantNetPalmEvaluateListFrag.newInstance(mToProjectKey,
                                mToProjectType, mEvaluateType));
            }

            @Override
            public void onCase() {
                ((ISupportFragment) MerchantHomeNetPalmEvaluateFrag.this.getParentFragment()).getSupportDelegate().
                        start(CooperationCaseListFrag.newInstance(mToProjectKey, TextUtils.equals("PERSON", mToProjectType) ? "PERSON" : "MERCHANT"));
            }

            @Override
            public void onTeam() {
                ((ISupportFragment) MerchantHomeNetPalmEvaluateFrag.this.getParentFragment()).getSupportDelegate().
                        start(TeamListFrag.newInstance(mToProjectKey));
            }

            @Override
            public void onBrand() {
                ((ISupportFragment) MerchantHomeNetPalmEvaluateFrag.this.getParentFragment()).getSupportDelegate().
                        start(BrandStoryDetailFrag.newInstance(mToProjectKey, TextUtils.equals("PERSON", mToProjectType) ? "PERSON" : "MERCHANT"));
            }

            @Override
            public void onPhotos() {
                ((ISupportFragment) MerchantHomeNetPalmEvaluateFrag.this.getParentFragment()).getSupportDelegate().
                        start(MinfoPhotosFrag.newInstance(mToProjectKey, TextUtils.equals("PERSON", mToProjectType) ? "PERSON" : "MERCHANT"));
            }
        });
        // A tap opens the rating detail by the entity's uuid, tagged "BUSINESS", unlike the
        // message tab, which passes the whole entity.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DealEvaluateEntity dealEntity = (DealEvaluateEntity) adapter.getItem(position);
                ((ISupportFragment) MerchantHomeNetPalmEvaluateFrag.this.getParentFragment()).getSupportDelegate().
                        start(RatingDetailFrag.newInstance(dealEntity.getUuid(), "BUSINESS", null));

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DealEvaluateEntity dealEntity = (DealEvaluateEntity) adapter.getItem(position);
                // Only the head area reacts: it opens that user's home page by goalId. Taps on any
                // other child view are ignored.
                switch (view.getId()) {
                    case R.id.ll_head:
                        ((ISupportFragment) MerchantHomeNetPalmEvaluateFrag.this.getParentFragment()).getSupportDelegate().
                                start(MyHomePageFragment.newInstance(dealEntity.getGoalId(), null));
                        break;
                    default:

                        break;
                }
            }
        });
        ((MyHomeEvaluateAdapter) mAdapter).setOnMerchantPageListener(new MyHomeEvaluateAdapter.OnMerchantPageListener() {
            // The adapter reports a merchant type and key, and this opens that merchant's home
            // page on the parent's stack.
            @Override
            public void onMerchant(String merchantType, String projectKey) {
                ((ISupportFragment) MerchantHomeNetPalmEvaluateFrag.this.getParentFragment()).getSupportDelegate().
                        start(MerchantHomeFrag.newInstance(merchantType, projectKey));
            }
        });
    }

    /**
     * Any NamePair on the default bus triggers a reload; a null event is ignored.
     */
    @Subscribe
    public void onSubscribe(NamePair event) {
        if (event != null) {
            if (mAdapter.getHeaderLayoutCount() > 0) {
                mAdapter.removeAllHeaderView();
            }
            getNetFriendEvaluate(mToProjectKey, mToProjectType, mEvaluateType);
        }
    }


    private void getNetFriendEvaluate(final String toProjectKey, final String toProjectType, final String evaluateType) {
        // The request uses mPage and DEFAULT_PAGE_SIZE from the base class; mPage is never changed
        // in this class.
        RepoProvider.getInstance().getMerchantRepo().getBeEstimate(toProjectKey, toProjectType, evaluateType, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onResult((ContentEntity<List<DealEvaluateEntity>>) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void onResult(ContentEntity<List<DealEvaluateEntity>> listContentEntity) {
                // Emptiness is decided by the size of the returned list, not by the total count.
                if (listContentEntity.getResult().size() == 0) {
                    mAdapter.addHeaderView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_law_noreply)
                            .setEmptyContent("暂时还没有评价~")
                            .show(ScreenUtils.getScreenWidth(MerchantHomeNetPalmEvaluateFrag.this.getContext()), ScreenUtils.getScreenHeight(MerchantHomeNetPalmEvaluateFrag.this.getContext()) / 3));
                    mBottomView.getLlMore().setVisibility(View.GONE);
                } else {
                    // Example: 5 returned rows show the first 3 with "more" visible, while 3 rows
                    // show all of them with "more" hidden.
                    if (listContentEntity.getResult().size() > 3) {
                        mBottomView.getLlMore().setVisibility(View.VISIBLE);
                        mAdapter.setNewData(listContentEntity.getResult().subList(0, 3));
                    } else {
                        mBottomView.getLlMore().setVisibility(View.GONE);
                        mAdapter.setNewData(listContentEntity.getResult().subList(0, listContentEntity.getTotalElements()));
                    }
                }
                // The footer is attached only on the first result, so reloads reuse the existing
                // bottom view.
                if (mAdapter.getFooterLayoutCount() == 0) {
                    mAdapter.addFooterView(mBottomView);
                }
                // The grandparent fragment must be a SwipeBackFragment for this cast to succeed.
                mBottomView.setPhotos((SwipeBackFragment) getParentFragment().getParentFragment(), mPhotosBean);
                mAdapter.setEnableLoadMore(false);

                // Only these two evaluation types post a label, carrying the total count. For
                // example, "PALMARESTIMATE" with 12 total posts ("PALMARESTIMATE", 12), and any
                // other type posts nothing.
                if ("RATINGESTIMATE".equals(evaluateType)) {
                    EventBus.getDefault().post(new LabelCodeHolder("RATINGESTIMATE", listContentEntity.getTotalElements()));
                } else if ("PALMARESTIMATE".equals(evaluateType)) {
                    EventBus.getDefault().post(new LabelCodeHolder("PALMARESTIMATE", listContentEntity.getTotalElements()));
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(MerchantHomeNetPalmEvaluateFrag.this.getContext(), message);
                // The error message is toasted, and the base class records the failure.
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * Loads one user's evaluations by eid through the profile repository. The result arrives as a
     * plain List, not wrapped in a ContentEntity.
     */
    private void getMineData(String eid) {
        RepoProvider.getInstance().getProfileRepo().getUserEstimate(eid, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object v) {
                // The untyped Rx value is cast straight to a list of DealEvaluateEntity.
                onResult((List<DealEvaluateEntity>) v);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(MerchantHomeNetPalmEvaluateFrag.this.getContext(), message);
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void onResult(List<DealEvaluateEntity> entityList) {
                // An empty list gets the same empty-state header as the project preview, and
                // "more" is hidden.
                if (entityList.size() == 0) {
                    mAdapter.addHeaderView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_law_noreply)
                            .setEmptyContent("暂时还没有评价~")
                            .show(ScreenUtils.getScreenWidth(MerchantHomeNetPalmEvaluateFrag.this.getContext()), ScreenUtils.getScreenHeight(MerchantHomeNetPalmEvaluateFrag.this.getContext()) / 3));
                    mBottomView.getLlMore().setVisibility(View.GONE);
                } else {
                    // At most three entries are handed to the base class's loadMoreSuccess. For
                    // example, 8 entries pass the first 3, and 2 entries pass both.
                    if (entityList.size() <= 3)
                        loadMoreSuccess(entityList.subList(0, entityList.size()));
                    else
                        loadMoreSuccess(entityList.subList(0, 3));
                }
                // The bottom view is appended as a footer after each result of this load.
                mAdapter.addFooterView(mBottomView);
            }
        });
    }
}
