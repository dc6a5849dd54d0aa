/*
 * Shows one tab of the user's deals as a paged list with pull-to-refresh and an empty-state view.
 * The tab's request parameters arrive through fragment arguments and are read in initData. Each
 * load asks the deal repository's treatys query for the current page; a first-page result replaces
 * the rows and later pages are appended. Pull-to-refresh, a DealUpdateEvent on the EventBus and
 * login each reset to the first page, while loading more advances the page. Tapping a row opens
 * the deal detail through the parent fragment.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.deal.DealListRequestParam;
import me.tallaro.android.bydeal.base.entity.deal.DealMineListEntity;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.DateUtils;
import me.tallaro.android.bydeal.base.util.PhoneInputHelper;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.deal.event.DealUpdateEvent;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DealMineListChildFrag extends BaseRVFragment {

  /**
   * Parsed from the arguments in initData; while it is null, getTreatys sends no request.
   */
  private DealListRequestParam mParam;

  public static DealMineListChildFrag newInstance(DealListRequestParam param) {
    Bundle bundle = new Bundle();
    // This key must match the one read back in initData.
    bundle.putParcelable("mine_deal_list_param", param);

    DealMineListChildFrag fragment = new DealMineListChildFrag();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    return new Adapter();
  }

  @Override
  protected void initData() {
    // EventBus throws if the same subscriber registers twice, so the check guards against initData
    // running again; onDestroy unregisters.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    if (getArguments() != null) {
      mParam = getArguments().getParcelable("mine_deal_list_param");
    }

    EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
    emptyView.setPadding(0, AutoLayoutUtils.scale(200), 0, 0);
    emptyView.setEmptyIcon(R.mipmap.ic_comm_empty_his)
        .setEmptyContent(getString(R.string.deal_mine_empty));
    mAdapter.setEmptyView(emptyView);

    // Starts the first load once the adapter and its empty view are ready.
    autoRefresh();
  }

  /**
   * Requests page mPage of this tab using the tab, template key and search key from mParam; the
   * subscription goes to addSubscription so it is tracked with the fragment's others.
   */
  private void getTreatys() {
    if (mParam != null) {
      RepoProvider.getInstance()
          .getDealRepo()
          .treatys(mParam.getTab(), mParam.getTempKey(), mParam.getSearchKey(), mPage, DEFAULT_PAGE_SIZE)
          .subscribe(new RxSubscribe<List<DealMineListEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
              addSubscription(d);
            }

            @Override
            protected void _onNext(List<DealMineListEntity> data) {
              handleTreatys(data);
            }

            protected void handleTreatys(List<DealMineListEntity> list) {
              // The old rows are cleared only for the first page, so a refresh replaces the list
              // rather than appending to it.
              if (mPage == DEFAULT_PAGE_START) {
                mAdapter.setNewData(null);
              }

              if (!CollectionUtils.isEmpty(list)) {
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
                // A full page means more may follow, so load-more stays on; a page shorter than
                // DEFAULT_PAGE_SIZE, or an empty one, turns it off.
                mAdapter.setEnableLoadMore(list.size() >= DEFAULT_PAGE_SIZE ? true : false);
              } else {
                mAdapter.setEnableLoadMore(false);
              }
            }

            @Override
            protected void _onError(String code, String error) {
              ToastUtils.showToast(getContext(), error);
              // On failure a toast shows the returned message and the load-more footer shows a
              // failure.
              loadMoreFail();
            }

            @Override
            protected void _onComplete() {
              dismissLoading();
              // Only first-page loads end the refresh indicator; the load-more state is completed
              // for every page.
              if (mPage == DEFAULT_PAGE_START) {
                refreshComplete();
              }
              mAdapter.loadMoreComplete();
            }
          });
    }
  }

  @Override
  protected void onLoadMore() {
    // The page is advanced before the call, so getTreatys asks for the next page and handleTreatys
    // appends because mPage no longer equals the start page.
    mPage++;
    getTreatys();
  }

  @Override
  protected void onPullToRefresh() {
    mPage = DEFAULT_PAGE_START;
    getTreatys();
  }

  @Subscribe
  public void onScubscribe(DealUpdateEvent event) {
    // Any deal update reloads this tab from its first page, so every live tab refreshes.
    mPage = DEFAULT_PAGE_START;
    getTreatys();
  }

  @Override
  public void onLogin(UserEntity user) {
    super.onLogin(user);
    // After login the list is reloaded from the first page for the new user.
    mPage = DEFAULT_PAGE_START;
    getTreatys();
  }

  @Override
  protected String getTitle() {
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Balances the registration made in initData.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Binds each deal to an item_appoint row: title, tags, both parties' formatted names, start date
   * and a colored status label.
   */
  private class Adapter extends BaseQuickAdapter<DealMineListEntity, BaseViewHolder> {

    public Adapter() {
      super(R.layout.item_appoint);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealMineListEntity entity) {
      helper.setText(R.id.tv_company, entity.getTreatyTitle())
          .setText(R.id.tv_type, entity.getTempTags())
          .setText(R.id.tv_send_name, PhoneInputHelper.formatName(entity.getPlantAName()))
          .setText(R.id.tv_receive_name, PhoneInputHelper.formatName(entity.getPlantBName()))
          .setText(R.id.tv_date, DateUtils.formatDate("yyyy-MM-dd", entity.getStartTime()));

      TextView txtStatus = helper.getView(R.id.tv_status);

      // The status text and color depend on party B's sign type and on isOverTime: WAIT and ACCEPT
      // each pick one of two labels, REFACE uses a fixed label, and any other value leaves the
      // view as it was.
      switch (entity.getPlantBSignType()) {
        case "WAIT":
          if (entity.isOverTime()) {
            txtStatus.setText("\u5df2\u4f5c\u5e9f");
            txtStatus.setTextColor(
                getResources().getColor(R.color.txt_333333));
          } else {
            txtStatus.setText("\u5f85\u7b7e\u8ba2");
            txtStatus.setTextColor(
                getResources().getColor(R.color.txt_fe1111));
          }
          break;
        case "ACCEPT":
          if (entity.isOverTime()) {
            txtStatus.setText("\u5df2\u5b8c\u6210");
            txtStatus.setTextColor(
                getResources().getColor(R.color.rgb_08ba5c));
          } else {
            txtStatus.setText("\u8fdb\u884c\u4e2d");
            txtStatus.setTextColor(
                getResources().getColor(R.color.rgb_fe9111));
          }
          break;
        case "REFACE":
          txtStatus.setText("\u5df2\u4f5c\u5e9f");
          txtStatus.setTextColor(
              getResources().getColor(R.color.txt_333333));
          break;
      }

      // The flag is true for every row except the last; with 5 rows, positions 0 to 3 give true
      // and position 4 gives false.
      helper.setGone(R.id.divider, helper.getAdapterPosition() < mAdapter.getData().size() - 1);

      helper.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          ((ISupportFragment) getParentFragment()).getSupportDelegate().start(DealDetailFrag.newInstance(entity.getId()));
        }
      });
    }
  }
}
