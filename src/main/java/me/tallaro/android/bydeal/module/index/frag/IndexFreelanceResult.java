/*
 * Shows keyword search results for people from the merchant repository, ten per page, and opens a
 * person's merchant home on tap. onKeyWordChange stores the keyword and resets to page 1, but
 * requests at once only when the adapter exists; otherwise initData makes the first request.
 * Results and failures go to the base class's loadMoreSuccess and loadMoreFail.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.IndexSearchKeyChange;
import me.tallaro.android.bydeal.module.merchant.adapter.FreelanceAdapter;
import me.tallaro.android.bydeal.module.merchant.frag.MerchantHomeFrag;
import me.yokeyword.fragmentation.ISupportFragment;

public class IndexFreelanceResult extends BaseRVFragment implements IndexSearchKeyChange {

  private String keyword;


  public static IndexFreelanceResult newInstance() {
    Bundle args = new Bundle();
    IndexFreelanceResult fragment = new IndexFreelanceResult();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected String getTitle() {
    return null;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    // A new FreelanceAdapter is returned on each call.
    return new FreelanceAdapter();
  }

  @Override
  protected void initData() {
    setCanPullToRefresh(false);
    setEmptyView(R.mipmap.ic_empty_search,
        String.format("找不到关于“%s”的内容", keyword));
    setItemDecoration(2);
    requestData();
    // Null items are ignored. A MerchantHomeFrag built from "PERSON" and the item's business id
    // goes to the grandparent fragment's support delegate, and only when that fragment is an
    // ISupportFragment.
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        FreelanceSimpleEntity item = (FreelanceSimpleEntity) adapter.getItem(i);
        if (item == null) {
          return;
        }
        Fragment fragment = getParentFragment().getParentFragment();
        if (fragment instanceof ISupportFragment) {
          ((ISupportFragment) fragment).getSupportDelegate().start(MerchantHomeFrag.newInstance("PERSON", item.getBusinessId()));
        }
      }
    });
  }

  @Override
  protected void onPullToRefresh() {

  }

  @Override
  protected void onLoadMore() {
    // Advances to the next page and requests it with the current keyword.
    mPage++;
    requestData();
  }


  private void requestData() {
    // A null or empty keyword means no request is sent.
    if (TextUtils.isEmpty(keyword))
      return;
    // Passes "both" as the second argument and a page size of 10.
    RepoProvider.getInstance().getMerchantRepo().findActPersons(keyword, "both", mPage, DEFAULT_PAGE_SIZE)
        .subscribe(new RxSubscribe() {
          @Override
          protected void _onNext(Object o) {
            handleResult((List) o);
          }

          @Override
          protected void _onError(String code, String msg) {
            ToastUtils.showToast(_mActivity, msg);
            // The error is shown as a toast and then reported through loadMoreFail.
            loadMoreFail();
          }

          @Override
          protected void _onComplete() {

          }

          @Override
          public void onSubscribe(Disposable d) {
            addSubscription(d);
          }

          protected void handleResult(List<FreelanceSimpleEntity> data) {
            loadMoreSuccess(data);
          }
        });
  }


  @Override
  public void onKeyWordChange(String keyword) {
    this.keyword = keyword;
    // The page resets to 1, so a new keyword always starts from its first page.
    this.mPage = DEFAULT_PAGE_START;
    if (mAdapter != null) {
      String result = String.format("找不到关于“%s”的内容", keyword);
      setEmptyView(R.mipmap.ic_empty_search, result);
      requestData();
    }
  }
}
