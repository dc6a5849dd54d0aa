/*
 * Paged list of a merchant's cooperation cases, built on BaseRVFragment. newInstance stores the
 * business id and type, and initData reads them back, adds a gap below each row, installs an
 * empty-state view and calls autoRefresh. Pull-to-refresh resets mPage to the first page, and
 * load-more advances it by one. Both then call requestData, which fetches that page from the
 * merchant repository and passes it to loadMoreSuccess; on error it shows a toast and calls
 * loadMoreFail. Tapping a row opens CooperationCaseDetailFrag for that case's id.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.merchant.BusinessCaseEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.view.EmptyViewCompt;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

import org.greenrobot.eventbus.EventBus;

public class CooperationCaseListFrag extends BaseRVFragment {

  private String businessId;
  private String businessType;

  public static CooperationCaseListFrag newInstance(String businessId, String businessType) {
    Bundle args = new Bundle();
    args.putString("business_id", businessId);
    args.putString("business_type", businessType);
    CooperationCaseListFrag frag = new CooperationCaseListFrag();
    frag.setArguments(args);
    return frag;
  }

  @Override protected String getTitle() {
    return getString(R.string.cooperation_case);
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    // Each row shows the case title and image. The click listener is set on every bind, so a
    // recycled row opens the case it currently shows.
    return new BaseQuickAdapter<BusinessCaseEntity, BaseViewHolder>(R.layout.item_cooperation_case) {
      @Override protected void convert(BaseViewHolder helper, final BusinessCaseEntity item) {
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);
        RoundImageView ivLogo = helper.itemView.findViewById(R.id.iv_logo);
        tvTitle.setText(item.getTitle());
        ImageLoader.loadImage(ivLogo, item.getPic());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            start(CooperationCaseDetailFrag.newInstance(item.getCaseId()));
          }
        });
      }
    };
  }

  @Override protected void initData() {
    businessId = getArguments().getString("business_id");
    businessType = getArguments().getString("business_type");

    mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each row gets a bottom gap of 2 units, scaled by screen width through AutoLayoutUtils.
        outRect.bottom = AutoLayoutUtils.scaleWidth(2);
      }
    });

    EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
    // The top padding pushes the empty icon and text down by 200 units scaled to screen height.
    emptyViewCompt.setPadding(0, AutoLayoutUtils.scaleHeight(200), 0, 0);
    emptyViewCompt.setEmptyIcon(R.mipmap.ic_comm_empty_his)
        .setEmptyContent(getString(R.string.cooperation_case_empty_explain));
    mAdapter.setEmptyView(emptyViewCompt);
    // The first load starts only after the decoration and empty view are in place.
    autoRefresh();
  }

  @Override protected void onLoadMore() {
    // The page number moves forward before the request is sent. For example, from page 1 the next
    // load asks for page 2.
    mPage += 1;
    requestData();
  }

  @Override protected void onPullToRefresh() {
    // Refresh goes back to DEFAULT_PAGE_START so the list starts again from the first page.
    mPage = DEFAULT_PAGE_START;
    requestData();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void requestData() {
    RepoProvider.getInstance()
        .getMerchantRepo()
        .getBusinessCaseList(businessId, businessType, mPage, DEFAULT_PAGE_SIZE)
        .subscribe(new RxSubscribe<List<BusinessCaseEntity>>() {
          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }

          @Override protected void _onNext(List<BusinessCaseEntity> data) {
            // Results from both refresh and load-more are passed to loadMoreSuccess with the
            // current mPage already set.
            loadMoreSuccess(data);
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.showToast(getContext(), message);
            // Besides the toast, loadMoreFail tells the base fragment the page load failed.
            loadMoreFail();
          }

          @Override protected void _onComplete() {
            // Only dismissLoading runs on completion; the list state is already handled in _onNext
            // or _onError.
            dismissLoading();
          }
        });
  }
}
