/*
 * Shows a preview of at most three leave-messages for one project (key plus type) inside a parent
 * fragment, with a shared bottom view that opens the full message list and other project pages.
 * initData reads the arguments, builds the bottom view, wires the click listeners and then issues
 * the first request. onResult fills the adapter, attaches the bottom view as a footer once, shows
 * or hides its "more" row, turns load-more off and posts the total count as a LabelCodeHolder. An
 * EmptyModelTwo event clears any empty-state header and reloads. Every navigation goes through the
 * parent fragment's support delegate, so the parent must implement ISupportFragment.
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
import me.tallaro.android.bydeal.base.entity.comments.LeaveMessageEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailV2Entity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.model.LabelCodeHolder;
import me.tallaro.android.bydeal.module.merchant.model.EmptyModelTwo;
import me.tallaro.android.bydeal.module.merchant.view.MerchantHomeBottomView;
import me.tallaro.android.bydeal.module.rating.adapter.RatingMessageBoardAdapter;
import me.tallaro.android.bydeal.module.rating.frags.RatingDetailFrag;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MerchantHomeLeaveMessageFrag extends BaseRVFragment {

    /**
     * The arguments go into a Bundle under fixed keys that initData reads back, so the key strings
     * in both places must match.
     */
    public static MerchantHomeLeaveMessageFrag newInstance(String toProjectKey, String toProjectType, MerchantDetailV2Entity.PhotosBean photosBean, boolean isBrandStory) {
        Bundle args = new Bundle();
        args.putString("toProjectKey", toProjectKey);
        args.putString("toProjectType", toProjectType);
        args.putParcelable("photos", photosBean);
        args.putBoolean("isBrandStory", isBrandStory);
        MerchantHomeLeaveMessageFrag fragment = new MerchantHomeLeaveMessageFrag();
        fragment.setArguments(args);
        return fragment;
    }

    private String mToProjectKey;
    private String mToProjectType;
    /**
     * Created once in initData and reused across reloads, so onResult only toggles its rows and
     * attaches it as a footer a single time.
     */
    private MerchantHomeBottomView mBottomView = null;
    private MerchantDetailV2Entity.PhotosBean mPhotosBean = null;
    private boolean mIsBrandStory;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new RatingMessageBoardAdapter();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void onLoadMore() {
        // mPage is inherited from BaseRVFragment and is advanced before the request, so the
        // request asks for the next page.
        mPage++;
        getLeaveMessage(mToProjectKey, mToProjectType);
    }

    @Override
    protected void onPullToRefresh() {
        // Goes back to the first page; in practice pull-to-refresh is switched off in initData.
        mPage = DEFAULT_PAGE_START;
        getLeaveMessage(mToProjectKey, mToProjectType);
    }

    @Override
    protected void initData() {
        // Registration is what lets onSubscribe receive EmptyModelTwo events.
        registerEventBus();
        mToProjectKey = getArguments().getString("toProjectKey");
        mToProjectType = getArguments().getString("toProjectType");
        mPhotosBean = getArguments().getParcelable("photos");
        mIsBrandStory = getArguments().getBoolean("isBrandStory");
        setCanPullToRefresh(false);
        setItemDecoration(2);
        // The bottom view must exist before the first request, because onResult sets its "more"
        // row and adds it as a footer.
        mBottomView = new MerchantHomeBottomView(getContext());
        mBottomView.setMerchantType(mToProjectType);
        // The brand-story entry is shown only when the isBrandStory argument was true.
        mBottomView.getItemBrandStory().setVisibility(mIsBrandStory ? View.VISIBLE : View.GONE);
        mBottomView.setOnBottomClickListener(new MerchantHomeBottomView.OnBottomClickListener() {
            @Override
            public void onMore() {
                ((ISupportFragment) MerchantHomeLeaveMessageFrag.this.getParentFragment()).getSupportDelegate().
                        start(MerchantLeaveMessageListFrag.newInstance(mToProjectKey, mToProjectType));
            }

            // Any type other than "PERSON" is passed on as "MERCHANT". For example, null or
            // "COMPANY" both become "MERCHANT"; onBrand and onPhotos use the same mapping.
            @Override
            public void onCase() {
                ((ISupportFragment) MerchantHomeLeaveMessageFrag.this.getParentFragment()).getSupportDelegate().
                        start(CooperationCaseListFrag.newInstance(mToProjectKey, TextUtils.equals("PERSON", mToProjectType) ? "PERSON" : "MERCHANT"));
            }

            @Override
            public void onTeam() {
                ((ISupportFragment) MerchantHomeLeaveMessageFrag.this.getParentFragment()).getSupportDelegate().
                        start(TeamListFrag.newInstance(mToProjectKey));
            }

            @Override
            public void onBrand() {
                ((ISupportFragment) MerchantHomeLeaveMessageFrag.this.getParentFragment()).getSupportDelegate().
                        start(BrandStoryDetailFrag.newInstance(mToProjectKey, TextUtils.equals("PERSON", mToProjectType) ? "PERSON" : "MERCHANT"));
            }

            @Override
            public void onPhotos() {
                ((ISupportFragment) MerchantHomeLeaveMessageFrag.this.getParentFragment()).getSupportDelegate().
                        start(MinfoPhotosFrag.newInstance(mToProjectKey, TextUtils.equals("PERSON", mToProjectType) ? "PERSON" : "MERCHANT"));
            }
        });
        // A tap passes the whole LeaveMessageEntity to the detail page, tagged "MESSAGE", and not
        // just an id.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LeaveMessageEntity entity = (LeaveMessageEntity) adapter.getItem(position);
                ((ISupportFragment) MerchantHomeLeaveMessageFrag.this.getParentFragment()).getSupportDelegate().
                        start(RatingDetailFrag.newInstance(entity, "MESSAGE", null));
            }
        });
        // The first load runs after every listener is attached.
        getLeaveMessage(mToProjectKey, mToProjectType);
    }

    /**
     * Any EmptyModelTwo posted on the default bus triggers a reload of the preview; a null event
     * is ignored.
     */
    @Subscribe
    public void onSubscribe(EmptyModelTwo event) {
        if (event != null) {
            // Drops the empty-state header left by an earlier empty result, so that a reload does
            // not stack a second one.
            if (mAdapter.getHeaderLayoutCount() > 0) {
                mAdapter.removeAllHeaderView();
            }
            getLeaveMessage(mToProjectKey, mToProjectType);
        }
    }

    private void getLeaveMessage(final String toProjectKey, final String toProjectType) {
        // Requests page mPage of DEFAULT_PAGE_SIZE items. The Rx result arrives untyped and is
        // cast to ContentEntity in _onNext.
        RepoProvider.getInstance().getCommentRepo().getToLeaveWord(toProjectKey, toProjectType, mPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object v) {
                onResult((ContentEntity<List<LeaveMessageEntity>>) v);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.showToast(MerchantHomeLeaveMessageFrag.this.getContext(), message);
                // The error message is shown as a toast, and the base class is told that loading
                // failed.
                loadMoreFail();
            }

            @Override
            protected void _onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Handing the disposable to the base class ties the request to the fragment's
                // subscription bookkeeping.
                addSubscription(disposable);
            }

            protected void onResult(ContentEntity<List<LeaveMessageEntity>> entities) {
                // A zero total shows an empty-state header that is the full screen wide and a
                // third of the screen high, and hides "more".
                if (entities.getTotalElements() == 0) {
                    mAdapter.addHeaderView(EmptyViewCompt.create(getContext()).setEmptyIcon(R.mipmap.ic_law_noreply)
                            .setEmptyContent("暂时还没有评价~")
                            .show(ScreenUtils.getScreenWidth(MerchantHomeLeaveMessageFrag.this.getContext()), ScreenUtils.getScreenHeight(MerchantHomeLeaveMessageFrag.this.getContext()) / 3));
                    mBottomView.getLlMore().setVisibility(View.GONE);
                } else {
                    // Example: a total of 7 shows the first 3 rows with "more" visible, while a
                    // total of 2 shows both rows with "more" hidden.
                    if (entities.getTotalElements() > 3) {
                        mBottomView.getLlMore().setVisibility(View.VISIBLE);
                        mAdapter.setNewData(entities.getResult().subList(0, 3));
                    } else {
                        mBottomView.getLlMore().setVisibility(View.GONE);
                        mAdapter.setNewData(entities.getResult().subList(0, entities.getTotalElements()));
                    }

                }
                // The footer is attached only on the first result; later reloads keep the same
                // bottom view.
                if (mAdapter.getFooterLayoutCount() == 0) {
                    mAdapter.addFooterView(mBottomView);
                }
                // The grandparent fragment is cast to SwipeBackFragment, so this fragment must sit
                // two levels below one.
                mBottomView.setPhotos((SwipeBackFragment) getParentFragment().getParentFragment(), mPhotosBean);
                // The preview never pages, so load-more is switched off after every result.
                mAdapter.setEnableLoadMore(false);
                // Broadcasts the "MESSAGE" label with the total count, so subscribers can show how
                // many messages exist.
                EventBus.getDefault().post(new LabelCodeHolder("MESSAGE", entities.getTotalElements()));
            }
        });
    }
}
