/*
 * Shows keyword search results for legal consultations from the law repository, ten per page, and
 * opens a consultation's detail on tap. The keyword comes through onKeyWordChange, which resets to
 * page 1 but requests at once only when the adapter exists; otherwise initData makes the first
 * request. Each page is handed to loadMoreSuccess in the base class.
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
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.IndexSearchKeyChange;
import me.tallaro.android.bydeal.module.law.adapter.MyConsultAdapter;
import me.tallaro.android.bydeal.module.law.frag.ConsultingDetailFrag;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * <p>Description  : 搜索___>法律人>律快呢.</p>
 */
public class IndexLawyerResultFrag extends BaseRVFragment implements IndexSearchKeyChange {

  private String mKeyword;

  public static IndexLawyerResultFrag newInstance() {
    Bundle args = new Bundle();
    IndexLawyerResultFrag fragment = new IndexLawyerResultFrag();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected String getTitle() {
    return null;
  }

  @Override
  protected BaseQuickAdapter getAdapter() {
    return new MyConsultAdapter();
  }

  @Override
  protected void initData() {
    String result = String.format("找不到关于“%s”的内容", mKeyword);
    setEmptyView(R.mipmap.ic_empty_search, result);
    setItemDecoration(2);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Null items are ignored. A ConsultingDetailFrag for the item's uuid goes to the
        // grandparent fragment's support delegate, and only when that fragment is an
        // ISupportFragment.
        ConsultDetailEntity item = ((ConsultDetailEntity) adapter.getItem(i));
        if (item == null) {
          return;
        }
        Fragment searchResultFrag = getParentFragment();
        Fragment fragment = searchResultFrag.getParentFragment();
        if (fragment instanceof ISupportFragment) {
          ((ISupportFragment) fragment).getSupportDelegate().start(ConsultingDetailFrag.newInstance(item.getUuid(), "MyConsultListFragment"));
        }
      }
    });
    // Pull-to-refresh is off, so onPullToRefresh stays empty.
    setCanPullToRefresh(false);
    requestData();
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
    // Without a keyword no request is sent.
    if (TextUtils.isEmpty(mKeyword))
      return;
    // The first three arguments are empty strings, followed by the keyword, the page and a page
    // size of 10.
    RepoProvider.getInstance().getLawRepo().searchCommunal("", "", "", mKeyword, mPage, DEFAULT_PAGE_SIZE)
        .subscribe(new RxSubscribe() {
          @Override
          protected void _onNext(Object o) {
            handleResult((List) o);
          }

          @Override
          public void onSubscribe(Disposable d) {
            addSubscription(d);
          }

          protected void handleResult(List<ConsultDetailEntity> data) {
            loadMoreSuccess(data);
          }

          @Override
          protected void _onError(String code, String msg) {
            // Request errors are shown as a toast, and the load-more state is marked failed so the
            // same page can be requested again.
            ToastUtils.showToast(getContext(), msg);
            loadMoreFail();
          }

          @Override
          protected void _onComplete() {
          }
        });
  }


  @Override
  public void onKeyWordChange(String keyword) {
    this.mKeyword = keyword;
    // A new keyword always restarts from page 1.
    this.mPage = DEFAULT_PAGE_START;
    if (mAdapter != null) {
      String result = String.format("找不到关于“%s”的内容", mKeyword);
      setEmptyView(R.mipmap.ic_empty_search, result);
      requestData();
    }
  }
}
