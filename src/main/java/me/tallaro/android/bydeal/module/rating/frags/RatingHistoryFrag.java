/*
 * Lists saved "finder" search keywords from Realm, newest createTime first and at most 20, and
 * reports a tapped keyword through the OnKeyWordClick callback. updateHistoryData reloads the list
 * when the fragment starts and again from a RealmChangeListener handed to the Realm, so records
 * added or deleted later show up without a manual refresh. The header view opens a confirmation
 * dialog, and confirming deletes every "finder" record inside a Realm.Transaction. Paging and
 * pull-to-refresh are switched off, and the Realm handle lasts from initData until onDestroy.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.Sort;
import io.realm.RealmResults;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.SearchHistoryEntity;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.module.rating.view.HistoryHeaderView;

//搜索历史
public class RatingHistoryFrag extends BaseRVFragment {
    public static RatingHistoryFrag newInstance() {
        Bundle bundle = new Bundle();
        RatingHistoryFrag ratingHistoryFrag = new RatingHistoryFrag();
        ratingHistoryFrag.setArguments(bundle);
        return ratingHistoryFrag;
    }
    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Realm handle used for reading, for the change listener and for deleting; it is closed in
     * onDestroy.
     */
    private Realm realm;


    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each row shows only the entity's name in tv_name.
        return new BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder>(R.layout.item_rating_history) {
            @Override
            protected void convert(BaseViewHolder helper, SearchHistoryEntity item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
    }

    @Override
    protected void initData() {
        setCanPullToRefresh(false);
        // Load-more is disabled, and onLoadMore only calls loadMoreEnd, because the whole capped
        // list is loaded at once.
        mAdapter.setEnableLoadMore(false);
        HistoryHeaderView historyHeaderView = new HistoryHeaderView(_mActivity);
        historyHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        mAdapter.setHeaderView(historyHeaderView);
        // This empty view appears while there are no history records, and its text prompts the
        // user to search for a merchant or create one.
        setEmptyView(R.mipmap.ic_empty_search, "您要评价的商家可能存在，请搜索；\n若未找到商家，可为TA创建并评价。");
        realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
        RealmChangeListener realmChangeListener = new RealmChangeListener() {
            @Override
            public void onChange(Object o) {
                refreshHistoryOnChange((Realm) o);
            }


            public void refreshHistoryOnChange(Realm realm) {
                updateHistoryData();
            }
        };
        // onChange ignores its argument's contents and reloads through the realm field, so every
        // change notification rebuilds the whole list.
        realm.addChangeListener(realmChangeListener);
        // Initial load; the listener only covers later changes.
        updateHistoryData();
        mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 2, 0));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback is optional; when none is set, taps are ignored.
                if (onKeyWordClick != null) {
                    SearchHistoryEntity entity = (SearchHistoryEntity) mAdapter.getData().get(position);
                    onKeyWordClick.keywordClick(entity.getName());
                }
            }
        });
    }

    private void updateHistoryData() {
        // Builds the history query from the "type"/"finder" pair and a Sort.DESCENDING order on
        // createTime.
        RealmResults<SearchHistoryEntity> datas = realm.where(SearchHistoryEntity.class).equalTo("type", "finder").sort("createTime", Sort.DESCENDING).findAll();
        // Caps the list at 20 entries. For example, with 25 records subList(0, 20) shows the 20
        // newest, while 20 or fewer are shown in full.
        if (datas.size() > 20) {
            mAdapter.setNewData(datas.subList(0, 20));

        } else {
            mAdapter.setNewData(datas);
        }
    }

    @Override
    protected void onPullToRefresh() {

    }

    private void clearHistory() {
        // Confirmation dialog with an empty title and a "clear history" message; nothing is
        // deleted unless the primary button is pressed.
        CmDialogFragment cmDialogFragment = CmDialogFragment.getInstance("", "清空历史记录",
                getString(R.string.common_cancel), getString(R.string.common_ok));
        cmDialogFragment.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        // Removes every "finder" record. The list then refreshes through the
                        // change listener rather than by a direct call.
                        realm.where(SearchHistoryEntity.class).equalTo("type", "finder").findAll().deleteAllFromRealm();
                    }
                });
            }
        }).show(getChildFragmentManager(), null);
    }

    @Override
    protected void onLoadMore() {
        mAdapter.loadMoreEnd();
    }

    /**
     * Package-private callback, null until setOnKeyWordClick is called.
     */
    OnKeyWordClick onKeyWordClick;

    public void setOnKeyWordClick(OnKeyWordClick onKeyWordClick) {
        this.onKeyWordClick = onKeyWordClick;
    }

    /**
     * Implemented by the owner of this fragment to receive the name of a tapped history entry.
     */
    public interface OnKeyWordClick {
        void keywordClick(String keyword);
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initData ran.
        if (realm != null)
            realm.close();
        super.onDestroy();
    }
}
