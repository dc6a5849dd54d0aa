/*
 * Lists the users on the blacklist, page by page, and lets the user remove one or open their home
 * page. Each fetched page is sorted by the pinyin of the user name before it is handed to the base
 * list fragment. Each row compares its name with the row above to decide whether to show an index
 * header. Removal asks for confirmation, calls the server, then drops the matching IM blacklist
 * entry and the row. A BlackListChangedEvent from elsewhere also removes the matching row, and the
 * EventBus registration taken in initData is released in onDestroy.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.im.ImUtils;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.contact.BlockContactEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.PinyinUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.message.view.LinkContactCompt;
import me.tallaro.android.bydeal.module.mine.event.BlackListChangedEvent;
import me.tallaro.android.bydeal.module.mine.frags.MyHomePageFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BlockContactFragment extends BaseRVFragment<BlockContactEntity> {

    public static BlockContactFragment newInstance() {

        Bundle args = new Bundle();

        BlockContactFragment fragment = new BlockContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<BlockContactEntity, BaseViewHolder>(R.layout.compt_link_contact) {
            @Override
            protected void convert(BaseViewHolder helper, final BlockContactEntity item) {
                if (helper.itemView instanceof LinkContactCompt) {
                    final LinkContactCompt itemView = (LinkContactCompt) helper.itemView;
                    BlockContactEntity preManEntity = null;
                    // The holder position counts header views, while getData holds only items, so
                    // the headers are subtracted to index the data; the first data row (0) has no
                    // predecessor.
                    final int adapterPosition = helper.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
                    if (adapterPosition > 0) {
                        preManEntity = mAdapter.getData().get(adapterPosition - 1);
                    }
                    boolean isShowIndex = true;
                    // The index is hidden when the previous row's name gives the same pinyin
                    // string, so of two adjacent rows whose names convert to identical pinyin,
                    // only the first shows the index.
                    if (preManEntity != null && PinyinUtils.toPinyin(preManEntity.getUserName()).equals(PinyinUtils.toPinyin(item.getUserName()))) {
                        isShowIndex = false;
                    }
                    itemView.setBlockData(item, isShowIndex);
                    // Removing asks for confirmation first; only the primary button reaches
                    // removeBlock, with the position captured when this row was bound.
                    itemView.setOnRemoveListener(new LinkContactCompt.OnRemoveListener() {
                        @Override
                        public void onRemove() {
                            final CmDialogFragment dialog = CmDialogFragment.getInstance("提示", "确认移出黑名单?", getString(R.string.common_cancel), getString(R.string.confirm));
                            dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
                                @Override
                                public void onPrimaryClick() {
                                    removeBlock(item, adapterPosition, dialog);
                                }
                            });
                            dialog.show(getChildFragmentManager(), "dialog");
                        }
                    });

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the row opens the blacklisted user's home page by their user
                            // id.
                            start(MyHomePageFragment.newInstance(item.getBlackUserId(),null));
                        }
                    });
                }
            }
        };
    }


    private void removeBlock(final BlockContactEntity entity, final int position, final CmDialogFragment dialog) {
        // The loading indicator stays up until the request completes.
        showLoading();
        RepoProvider.getInstance()
                .getMessageRepo()
                .removeBlack(entity.getBlackUserId())
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean removed) {
                        handleRemoveResult(removed);
                    }

                    protected void handleRemoveResult(Boolean result) {
                        // Only a true result changes anything: the IM-side blacklist entry keyed
                        // by the IM id is cleared, the row at the captured position is removed and
                        // the dialog closes; a false result leaves the dialog open.
                        if (result) {
                            ImUtils.removeBlackContact2(getActivity(), entity.getLinkmanImId(), null);
                            ToastUtils.showToast(getContext(), "移出黑名单成功~");
                            mAdapter.remove(position);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    protected void _onError(String errCode, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);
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

    @Override
    protected String getTitle() {
        return "通讯录黑名单";
    }

    @Override
    protected void initData() {
        setEmptyView(R.mipmap.ic_comm_nomen, "黑名单中暂无联系人");
        setItemDecoration(2);
        autoRefresh();

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onSubscribe(BlackListChangedEvent event) {
        if (event != null) {
            List<BlockContactEntity> data = mAdapter.getData();
            if (!CollectionUtils.isEmpty(data)) {
                for (BlockContactEntity entity : data) {
                    if (entity.getBlackUserId() == event.getValue()) {
                        mAdapter.remove(data.indexOf(entity));
                        // Stopping right after the removal keeps the loop from going on over the
                        // list it just changed.
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onLoadMore() {
        // Advances the page before fetching; getData reads mPage when it builds the request.
        mPage++;
        getData();
    }

    @Override
    protected void onPullToRefresh() {
        // Refresh restarts from the first page.
        mPage = DEFAULT_PAGE_START;
        getData();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void getData() {
        RepoProvider.getInstance()
                .getMessageRepo()
                .getBlacks(mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<BlockContactEntity>>() {
                    @Override
                    protected void _onNext(List<BlockContactEntity> list) {
                        handleResult(list);
                    }

                    protected void handleResult(List<BlockContactEntity> list) {
                        // A null page is ignored, without calling loadMoreSuccess or loadMoreFail.
                        if (list == null) {
                            return;
                        }
                        // Sorting covers only this page, not rows already shown from earlier
                        // pages.
                        Collections.sort(list, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareByName((BlockContactEntity) o1, (BlockContactEntity) o2);
                            }

                            public int compareByName(BlockContactEntity o1, BlockContactEntity o2) {
                                if (!TextUtils.isEmpty(o1.getUserName()) && !TextUtils.isEmpty(o2.getUserName())) {
                                    // With both names present, their pinyin forms are compared
                                    // with an English collator.
                                    return Collator.getInstance(Locale.ENGLISH).compare(PinyinUtils.toPinyin(o1.getUserName()), PinyinUtils.toPinyin(o2.getUserName()));
                                }
                                // Empty names sort first: empty against "Li" gives -1, "Li"
                                // against empty gives 1, and two empty names give 0.
                                return TextUtils.isEmpty(o1.getUserName()) ? (TextUtils.isEmpty(o2.getUserName()) ? 0 : -1) : 1;
                            }
                        });
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onError(String errCode, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);
                        // Reports the failed page to the base list fragment.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                });
    }

    @Override
    public void onLogin(UserEntity userEntity) {
        super.onLogin(userEntity);
        mPage = DEFAULT_PAGE_START;
        getData();
    }
}
