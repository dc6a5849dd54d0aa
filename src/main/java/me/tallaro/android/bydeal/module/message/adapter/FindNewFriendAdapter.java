/*
 * Lists incoming friend requests as FindNewFriendCompt rows and runs the row actions against the
 * message repository for the hosting FindNewFriendFragment. convert wires each row: add opens a
 * FriendRequestFrag, agree calls handleFriendRequest, and a long press offers deleteFriend through
 * a confirmation dialog. Both network methods show the fragment's loading state and pass their
 * Disposable to the fragment. On success they update getData() in place, so the list redraws
 * without a reload.
 */
package me.tallaro.android.bydeal.module.message.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.contact.NewFriendEntity;
import me.tallaro.android.bydeal.base.entity.contact.ResultImEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.message.event.FriendAddedEvent;
import me.tallaro.android.bydeal.module.message.frags.FindNewFriendFragment;
import me.tallaro.android.bydeal.module.message.frags.FriendRequestFrag;
import me.tallaro.android.bydeal.module.message.view.FindNewFriendCompt;

import org.greenrobot.eventbus.EventBus;

public class FindNewFriendAdapter extends BaseQuickAdapter<NewFriendEntity, BaseViewHolder> {

    private FindNewFriendFragment fragment;

    public FindNewFriendAdapter(FindNewFriendFragment fragment) {
        super(R.layout.compt_find_new_friend);
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NewFriendEntity entity) {
        // Rows whose root view is not a FindNewFriendCompt are left untouched, so the layout's
        // root must be that component for any data to show.
        if (holder.itemView instanceof FindNewFriendCompt) {
            final FindNewFriendCompt compt = (FindNewFriendCompt) holder.itemView;
            // The flag is true for every row but the last. With three items, positions 0 and 1
            // pass true and position 2 passes false.
            compt.setNewFriendData(entity, holder.getAdapterPosition() < getData().size() - 1);
            // Listeners are replaced on every bind, so they capture this row's entity even when
            // the view is recycled for another item.
            compt.setOnRightBottomListener(new FindNewFriendCompt.OnRightBottomListener() {
                @Override
                public void onAdd() {
                    //打开好友请求页面
                    fragment.start(FriendRequestFrag.newInstance(null, entity.getUserId()));
                }

                @Override
                public void onRefuse() {
                }

                @Override
                public void onAgree() {
                    // The position is read when the button is tapped, not at bind time;
                    // handleFriendRequest later uses it to find the row to update.
                    handleFriendRequest(compt, String.valueOf(entity.getId()), true, holder.getAdapterPosition());
                }
            });

            compt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //删除提示
                    showDeleteDialog(String.valueOf(entity.getId()));
                    // Returning true consumes the long press, so it does not also count as an
                    // ordinary click.
                    return true;
                }
            });
        }
    }

    private void showDeleteDialog(final String id) {

        // Nothing is deleted until the primary button of this dialog is pressed.
        CmDialogFragment.getInstance("是否删除该好友请求？")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        //删除好友请求
                        deleteFriend(id);
                    }
                }).show(fragment.getChildFragmentManager(), null);
    }

    private void deleteFriend(final String id) {
        // The loading state set here is dismissed in _onComplete below.
        fragment.showLoading();
        RepoProvider.getInstance()
                .getMessageRepo()
                .delFriendMessage(id)
                .subscribe(new RxSubscribe<Boolean>() {

                    @Override
                    protected void _onNext(Boolean deleted) {
                        handleDeleteResult(deleted);
                    }

                    protected void handleDeleteResult(Boolean deleted) {
                        // A false result shows no message and leaves the list unchanged.
                        if (deleted) {
                            ToastUtils.showToast(fragment.getContext(), "删除成功");
                            for (int i = 0; i < getData().size(); i++) {
                                // Rows are matched by comparing the string form of each entity id
                                // with the id passed in, the same form the dialog was given.
                                if (id.equals(String.valueOf(getData().get(i).getId()))) {
                                    remove(i);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        ToastUtils.showToast(fragment.getContext(), errorMessage);
                    }

                    @Override
                    protected void _onComplete() {
                        fragment.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        fragment.addSubscription(d);
                    }
                });
    }

    private void handleFriendRequest(final FindNewFriendCompt compt, String id, final boolean agree, final int position) {
        // The left button stays disabled until _onComplete turns it back on, so a second tap
        // cannot send the same request while one is pending.
        compt.setLeftButtonEnable(false);
        fragment.showLoading();
        RepoProvider.getInstance()
                .getMessageRepo()
                .handleFriendRequest(id, agree)
                .subscribe(new RxSubscribe<ResultImEntity>() {
                    @Override
                    protected void _onNext(ResultImEntity item) {
                        handleRequestResult(item);
                    }

                    protected void handleRequestResult(ResultImEntity item) {
                        // agree decides which pair of toast strings is shown and which status a
                        // successful result writes: PASS when agreeing, REJECT otherwise.
                        if (agree) {
                            ToastUtils.showToastRes(fragment.getContext(), item.isResult() ? R.string.pass_friend_succ : R.string.pass_friend_fail);
                            if (item.isResult()) {
                                if (item.isResult()) {
                                    // FriendAddedEvent is posted on the default EventBus only
                                    // after the server reports success.
                                    EventBus.getDefault().post(new FriendAddedEvent());
                                    //移出黑名单并确认添加好友
                                    if (!TextUtils.isEmpty(item.getImId())) {
                                        ImUtils.removeBlackContact2(fragment.getContext(), item.getImId(), null);
                                        ImUtils.ackAddContact2(fragment.getContext(), item.getImId(), true, null);
                                    }
                                }
                                // The loop changes row i only when it equals the position captured
                                // at tap time, so a position of -1 or one past the end updates
                                // nothing. setData(i, ...) replaces that item and refreshes its
                                // row to show the new status.
                                for (int i = 0; i < getData().size(); i++) {
                                    if (position == i) {
                                        NewFriendEntity newFriendEntity = getData().get(i);
                                        newFriendEntity.setStatus(FindNewFriendCompt.PASS);
                                        setData(i, newFriendEntity);

                                    }
                                }
                            }
                        } else {
                            ToastUtils.showToastRes(fragment.getContext(), item.isResult() ? R.string.reject_friend_succ : R.string.reject_friend_fail);
                            if (item.isResult()) {
                                ImUtils.ackAddContact2(fragment.getContext(), item.getImId(), false, null);
                                for (int i = 0; i < getData().size(); i++) {
                                    if (position == i) {
                                        NewFriendEntity newFriendEntity = getData().get(i);
                                        newFriendEntity.setStatus(FindNewFriendCompt.REJECT);
                                        setData(i, newFriendEntity);

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        // An error only shows the server message, and the row keeps its previous
                        // status.
                        ToastUtils.showToast(fragment.getContext(), errorMessage);
                    }

                    @Override
                    protected void _onComplete() {
                        fragment.dismissLoading();
                        compt.setLeftButtonEnable(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        fragment.addSubscription(d);
                    }
                });
    }
}
