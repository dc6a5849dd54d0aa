/*
 * Shows a paged list of the users who follow a given user, with actions to follow a fan back and
 * to remove a fan. newInstance puts the user id in the arguments, and both getAdapter and initData
 * read it from there. Pages load through getData using mPage from BaseRVFragment. The results pass
 * through loadMoreResult, which replaces or appends rows and decides whether more pages exist. The
 * follow and remove actions call the circle repo, update the list in place, and post CircleItem,
 * and for follow also CircleBase, over EventBus; CircleFollowMainFrag listens for CircleItem to
 * reload its counts.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.CmChooseDialogFrag2;
import me.tallaro.android.bydeal.base.dialog.StringItem;
import me.tallaro.android.bydeal.base.entity.circle.CircleFansEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.model.CircleBase;
import me.tallaro.android.bydeal.module.circle.model.CircleItem;
import me.tallaro.android.bydeal.module.circle.adapter.CircleFansAdapter;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 粉丝
 *
 */

public class CircleFansFrag extends BaseRVFragment {

    private CircleFansAdapter mFansAdapter;
    /**
     * Options for the remove-fans dialog, rebuilt in initData to hold one remove entry. Its name
     * is later matched against the same string resource.
     */
    private ArrayList<NameItem> mDialogItems = new ArrayList<>();
    private String mUserId;

    /**
     * The id is stored under "userId". Reading it with getString("userId", "") gives "" when the
     * key is missing or the value is null, so a null userId ends up as "".
     */
    public static CircleFansFrag newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        CircleFansFrag fragment = new CircleFansFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // isMine is true only when the argument equals the logged-in id as a string: id 42 matches
        // "42" but not "042". The adapter is built once, so later calls return the same instance
        // with its first isMine value.
        mUserId = getArguments() != null ? getArguments().getString("userId", "") : "";
        if (mFansAdapter == null) {
            boolean isMine = String.valueOf(UserManager.getInstance().getId()).equals(mUserId);
            mFansAdapter = new CircleFansAdapter(isMine);
        }
        return mFansAdapter;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initData() {
        mUserId = getArguments() != null ? getArguments().getString("userId", "") : "";
        mDialogItems.clear();
        mDialogItems.add(new StringItem(getString(R.string.circle_remove_fans)));
        setEmptyView(R.mipmap.ic_comm_nomen, "暂无粉丝");
        autoRefresh();

        mFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tvStatus toggles following for that row; imgRemove opens the confirm dialog for
                // removing the fan.
                switch (view.getId()) {
                    case R.id.tvStatus: {
                        CircleFansEntity item = mFansAdapter.getItem(position);
                        // getItem gives null for a position outside the data, and then the toggle
                        // is skipped.
                        if (item != null) {
                            updateAttention(item, view, position);
                        }
                        break;
                    }
                    case R.id.imgRemove: {
                        showRemoveFansDialog(position);
                        break;
                    }
                }
            }
        });

        mFansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation goes through the parent fragment's support delegate, so a tap does
                // nothing if the parent is not an ISupportFragment. goalId must be a decimal
                // number string for Long.parseLong.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    long userId = Long.parseLong(mFansAdapter.getItem(position).getGoalId());
                    ((ISupportFragment) parentFragment)
                            .getSupportDelegate()
                            .start(MyHomePageFragment.newInstance(userId,null));
                }
            }
        });
    }

    /**
     * The row position is captured when the dialog opens. The click listener compares the chosen
     * item's name with the same string resource used to build the item in initData, so only that
     * entry starts the deletion.
     */
    private void showRemoveFansDialog(final int position) {
        final CmChooseDialogFrag2 dialog = new CmChooseDialogFrag2.CmChooseDialogFrag2Builder()
                .setNeedTitle(true)
                .setTitle(getString(R.string.circle_remove_fans_tip))
                .setItems(mDialogItems)
                .build();
        dialog.setOnItemClickListener(new CmChooseDialogFrag2.OnItemClickListener() {
            @Override
            public void onItemClick(NameItem obj, int index) {
                if (getString(R.string.circle_remove_fans).equals(obj.getName())) {
                    CircleFansEntity item = mFansAdapter.getItem(position);
                    delAttentionFans(item.getGoalId(), position, dialog);
                }
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * The dialog is passed in so it can be dismissed in _onComplete once the request finishes.
     */
    private void delAttentionFans(String id, final int position, final CmChooseDialogFrag2 dialog) {
        RepoProvider.getInstance().getCircleRepo().delAttentionFans(id)
                .subscribe(new RxSubscribe<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Boolean result) {
                        // When the server returns true, the row at the captured position is
                        // removed and a CircleItem event is posted so listeners can refresh their
                        // counts; a false result only shows a toast.
                        if (result) {
                            mAdapter.remove(position);
                            EventBus.getDefault().post(new CircleItem());
                        } else {
                            ToastUtils.showToast(getContext(), "操作失败");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onLoadMore() {
        // The page number is increased before fetching, so getData asks for the next page.
        mPage++;
        getData();
    }

    @Override
    protected void onPullToRefresh() {
        // A refresh restarts from DEFAULT_PAGE_START, which makes isFirstPage true inside
        // loadMoreResult.
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    // 粉丝列表
    private void getData() {
        RepoProvider.getInstance().getCircleRepo().getFans(mPage, DEFAULT_PAGE_SIZE, mUserId)
                .subscribe(new RxSubscribe<List<CircleFansEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(List<CircleFansEntity> list) {
                        loadMoreResult(list);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // Marks the load-more attempt as failed.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * A null list returns early, leaving the refresh and load-more state unchanged. The first page
     * replaces the data and ends the refresh; later pages are appended. A page shorter than
     * DEFAULT_PAGE_SIZE ends paging. With a page size of 10, a page of 7 items calls loadMoreEnd,
     * while exactly 10 calls loadMoreComplete, so one more page may be requested and come back
     * empty.
     */
    private void loadMoreResult(List<CircleFansEntity> list) {
        if (list == null) return;

        if (isFirstPage()) {
            mFansAdapter.setNewData(list);
            refreshComplete();
            if (list.size() < DEFAULT_PAGE_SIZE) {
                mFansAdapter.loadMoreEnd();
            }
        } else {
            mFansAdapter.addData(list);
        }

        if (list.size() < DEFAULT_PAGE_SIZE) {
            mFansAdapter.loadMoreEnd();
        } else {
            mFansAdapter.loadMoreComplete();
        }
    }

    /**
     * The tapped view is disabled to block repeat taps and is enabled again only in _onComplete.
     * The local attention flag flips only after the server returns true, then the row is redrawn.
     * The success toast appears only when the new state is "following", and both CircleBase and
     * CircleItem are posted so other screens update.
     */
    private void updateAttention(final CircleFansEntity entity, final View view, final int position) {
        view.setEnabled(false);
        String goalId = entity.getGoalId();
        String goalType = entity.getGoalType();
        RepoProvider.getInstance().getCircleRepo()
                .takeAttention(goalId, goalType)
                .subscribe(new RxSubscribe<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Boolean result) {
                        if (!result) {
                            ToastUtils.showToast(getContext(), "操作失败");
                            return;
                        }
                        entity.setAttention(!entity.isAttention());
                        mAdapter.notifyItemChanged(position);
                        if (entity.isAttention()) {
                            ToastUtils.showToast(getContext(), "关注成功");
                        }
                        EventBus.getDefault().post(new CircleBase());
                        EventBus.getDefault().post(new CircleItem());
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        view.setEnabled(true);
                    }
                });
    }
}
