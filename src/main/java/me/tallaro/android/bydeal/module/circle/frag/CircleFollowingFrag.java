/*
 * Shows a paged list of the entries a given user follows, loaded from the circle repository, and
 * lets the viewer follow or unfollow each row. initData reads the user id from the arguments,
 * wires the row listeners, starts a refresh and registers on EventBus; onDestroy unregisters. A
 * CircleBase event reloads from the first page. Follow changes go through updateAttention, with a
 * confirm dialog first when unfollowing. A successful toggle, or a successful first-page load,
 * posts a CircleItem event.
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
import me.tallaro.android.bydeal.base.entity.circle.CircleFollowerEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.model.CircleBase;
import me.tallaro.android.bydeal.module.circle.model.CircleItem;
import me.tallaro.android.bydeal.module.circle.adapter.CircleFollowerAdapter;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CircleFollowingFrag extends BaseRVFragment {
    private CircleFollowerAdapter mCircleAdapter;
    /**
     * Id of the user whose follow list is shown; empty when no arguments were set. It is compared
     * with the signed-in user's id to decide whether an unfollowed row is removed or only toggled.
     */
    private String                mUserId;
    /**
     * Entries for the unfollow confirm dialog; initData fills it with a single cancel-follow item.
     */
    private ArrayList<NameItem>   mDialogItems = new ArrayList<>();

    public CircleFollowingFrag() {
    }

    /**
     * Stores the id under the "userId" key that initData reads back.
     */
    public static CircleFollowingFrag newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        CircleFollowingFrag frag = new CircleFollowingFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once, so every call returns the same adapter that the listeners and loaders
        // below use.
        if (mCircleAdapter == null) {
            mCircleAdapter = new CircleFollowerAdapter();
        }
        return mCircleAdapter;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initData() {
        mUserId = getArguments() != null ? getArguments().getString("userId", "") : "";
        // Cleared before adding, so calling initData again still leaves exactly one dialog entry.
        mDialogItems.clear();
        mDialogItems.add(new StringItem(getString(R.string.circle_cancel_follow)));
        setEmptyView(R.mipmap.ic_comm_nomen, "暂无关注");
        autoRefresh();
        mCircleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the status view changes the follow state. A followed row asks for
                // confirmation first; any other row (or a null item) calls updateAttention at
                // once, with no dialog to dismiss.
                if (view.getId() == R.id.tvStatus) {
                    CircleFollowerEntity item = mCircleAdapter.getItem(position);
                    if (item != null && item.isAttention()) {
                        showCancelFollowDialog(view, position);
                    } else {
                        updateAttention(view, position, null);
                    }
                }
            }
        });
        mCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ISupportFragment) {
                    // The goal id is parsed as a long for the home page; a non-numeric id throws
                    // NumberFormatException here.
                    long userId = Long.parseLong(mCircleAdapter.getItem(position).getGoalId());
                    ((ISupportFragment) parentFragment).getSupportDelegate().start(MyHomePageFragment.newInstance(userId, null));
                }
            }
        });
        // The check avoids registering the same instance twice when initData runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Any CircleBase event resets paging to the first page and fetches it again.
     */
    @Subscribe
    public void onSubscribe(CircleBase event) {
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    private void showCancelFollowDialog(final View view, final int position) {
        final CmChooseDialogFrag2 dialog = new CmChooseDialogFrag2.CmChooseDialogFrag2Builder()
                .setNeedTitle(true)
                .setTitle(getString(R.string.circle_no_follow_tip))
                .setItems(mDialogItems)
                .build();
        dialog.setOnItemClickListener(new CmChooseDialogFrag2.OnItemClickListener() {
            @Override
            public void onItemClick(NameItem item, int index) {
                // The choice is matched by its displayed text, which is the text of the dialog's
                // only entry.
                if (getString(R.string.circle_cancel_follow).equals(item.getName())) {
                    updateAttention(view, position, dialog);
                }
            }
        });
        dialog.show(getFragmentManager());
    }

    private void updateAttention(final View view, final int position, final CmChooseDialogFrag2 dialog) {
        // Disabled so repeated taps send no extra requests; both the result and the error path
        // enable it again.
        view.setEnabled(false);
        final CircleFollowerEntity item = mCircleAdapter.getItem(position);
        String goalId = item.getGoalId();
        String goalType = item.getGoalType();
        RepoProvider.getInstance().getCircleRepo().takeAttention(goalId, goalType).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleResult((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            protected void handleResult(Boolean success) {
                view.setEnabled(true);
                if (success) {
                    EventBus.getDefault().post(new CircleItem());
                    // On the signed-in user's own list an unfollowed row is removed. On another
                    // user's list the row stays and its flag flips. Position is the value captured
                    // at click time.
                    if (String.valueOf(UserManager.getInstance().getUser().getId()).equals(mUserId)) {
                        mCircleAdapter.remove(position);
                    } else {
                        item.setAttention(!item.isAttention());
                        mCircleAdapter.notifyItemChanged(position);
                    }
                } else {
                    ToastUtils.showToast(getContext(), "操作失败");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                view.setEnabled(true);
                ToastUtils.showToast(getContext(), message);
            }

            // The confirm dialog is closed only on completion, so after an error it stays open.
            @Override
            protected void _onComplete() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // The page counter advances before the request, so getData fetches the next page.
        mPage++;
        getData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    private void getData() {
        RepoProvider.getInstance().getCircleRepo().getAttention(mPage, DEFAULT_PAGE_SIZE, mUserId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleData((List<CircleFollowerEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            // Only a first-page load posts CircleItem; appended pages do not.
            protected void handleData(List<CircleFollowerEntity> list) {
                loadMoreResult(list);
                if (mPage == DEFAULT_PAGE_START) {
                    EventBus.getDefault().post(new CircleItem());
                }
            }

            @Override
            protected void _onError(String code, String message) {
                loadMoreFail();
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * Null results are ignored, leaving refresh and load-more state untouched. A first page
     * replaces the data and ends the refresh, while later pages are appended. A page shorter than
     * DEFAULT_PAGE_SIZE marks the end. For example, with a size of 10, a page of 7 calls
     * loadMoreEnd. A full page of 10 calls loadMoreComplete so another page can load.
     */
    private void loadMoreResult(List<CircleFollowerEntity> list) {
        if (list == null) return;
        if (isFirstPage()) {
            mCircleAdapter.setNewData(list);
            refreshComplete();
            // On a short first page loadMoreEnd runs here and again in the shared check below.
            if (list.size() < DEFAULT_PAGE_SIZE) {
                mCircleAdapter.loadMoreEnd();
            }
        } else {
            mCircleAdapter.addData(list);
        }
        if (list.size() < DEFAULT_PAGE_SIZE) {
            mCircleAdapter.loadMoreEnd();
        } else {
            mCircleAdapter.loadMoreComplete();
        }
    }
}
