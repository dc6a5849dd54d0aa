/*
 * Lists saved search history from Realm, sorted by createTime in DESCENDING order and capped at 20
 * rows. The Realm is opened in initData, and a change listener refreshes the list on every change
 * to it. It is closed in onDestroy. A header view clears the stored entries after a confirmation
 * dialog, and tapping a row passes its name to the OnKeyWordClick callback set by the host.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import me.tallaro.android.bydeal.BydealApplication;
import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.CmDialogFragment;
import me.tallaro.android.bydeal.base.entity.SearchHistoryEntity;
import me.tallaro.android.bydeal.base.util.ScreenUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.module.rating.view.HistoryHeaderView;

/**
 * <p>Description  : 主页搜索历史记录.</p>
 */
public class IndexHistoryFrag extends BaseRVFragment {

  public static IndexHistoryFrag newInstance() {
    Bundle args = new Bundle();
    IndexHistoryFrag fragment = new IndexHistoryFrag();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected String getTitle() {
    return null;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    return new BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder>(R.layout.item_rating_history) {
      @Override
      protected void convert(BaseViewHolder holder, SearchHistoryEntity entity) {
        holder.setText(R.id.tv_name, entity.getName());
      }
    };
  }

  @Override
  protected void initData() {
    setCanPullToRefresh(false);
    // Paging is off, since the list is a single query result; onLoadMore only ends loading.
    mAdapter.setEnableLoadMore(false);
    HistoryHeaderView view = new HistoryHeaderView(_mActivity);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        clearHistory();
      }
    });
    mAdapter.setHeaderView(view);
    // The empty view is sized to a third of the screen height.
    mAdapter.setEmptyView(EmptyViewCompt.create(_mActivity).setEmptyIcon(R.mipmap.ic_empty_search).setEmptyContent("暂无搜索历史").show(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(_mActivity) / 3));
    realm = Realm.getInstance(BydealApplication.getRealmConfiguration());
    // The listener reruns updateHistoryData on any change in this Realm, so deletions from
    // clearHistory appear without a manual refresh.
    realm.addChangeListener(new RealmChangeListener() {
      @Override
      public void onChange(Object realmModel) {
        onRealmChanged((Realm) realmModel);
      }

      public void onRealmChanged(Realm realm) {
        updateHistoryData();
      }
    });
    // Fills the list at once, because the listener only reacts to later changes.
    updateHistoryData();
    mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 2, 0));
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        if (onKeyWordClick != null) {
          // Nothing happens until a callback has been set with setOnKeyWordClick.
          SearchHistoryEntity entity = (SearchHistoryEntity) mAdapter.getData().get(i);
          onKeyWordClick.keywordClick(entity.getName());
        }
      }
    });
  }


  /**
   * Owned by this fragment: opened in initData and closed in onDestroy.
   */
  private Realm realm;

  private void updateHistoryData() {
    RealmResults<SearchHistoryEntity> entities = realm.where(SearchHistoryEntity.class)
        .equalTo("type", "index")
        .sort("createTime", Sort.DESCENDING)
        .findAll();
    // More than 20 results are cut to the first 20 in query order; e.g. 35 records show items 0 to
    // 19.
    if (entities.size() > 20) {
      List<SearchHistoryEntity> data = entities.subList(0, 20);
      mAdapter.setNewData(data);
    } else {
      mAdapter.setNewData(entities);
    }
  }

  @Override
  public void onDestroy() {
    // The field stays null if initData never ran, hence the check before closing.
    if (realm != null) {
      realm.close();
    }
    super.onDestroy();
  }

  @Override
  protected void onPullToRefresh() {

  }

  private void clearHistory() {
    CmDialogFragment.getInstance("", "清空历史记录", getString(R.string.common_cancel), getString(R.string.common_ok))
        .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
          @Override
          public void onPrimaryClick() {
            // Inside a Realm.Transaction, every record matched by the query built with "type" and
            // "index" is deleted, and the change listener then reloads the list.
            realm.executeTransaction(new Realm.Transaction() {
              @Override
              public void execute(@NonNull Realm realm) {
                realm.where(SearchHistoryEntity.class)
                    .equalTo("type", "index")
                    .findAll()
                    .deleteAllFromRealm();
              }
            });
          }
        })
        .show(getChildFragmentManager(), null);
  }

  @Override
  protected void onLoadMore() {
    mAdapter.loadMoreEnd();
  }

  /**
   * Set by the host through setOnKeyWordClick and null until then.
   */
  IndexHistoryFrag.OnKeyWordClick onKeyWordClick;

  public void setOnKeyWordClick(IndexHistoryFrag.OnKeyWordClick onKeyWordClick) {
    this.onKeyWordClick = onKeyWordClick;
  }

  public interface OnKeyWordClick {
    void keywordClick(String keyWord);
  }
}
