/*
 * Shows news search results for the keyword, with ten items per page taken from the index
 * repository's newsList. Each item can be dropped, either as not interesting or with a complaint.
 * Each row binds a NewsBean into a ZhideNewsItemCompt, using one click listener that tells the
 * more button apart from the rest of the row. Complaint categories are fetched from getClassifys
 * the first time they are needed and cached in menus. showMorePop builds a NewsMenuDialog over
 * them, and its callbacks call doInterest or doComplaint and remove the row at the captured
 * adapter position. Keyword changes arrive through onKeyWordChange, which sets mPage back to 1.
 */
package me.tallaro.android.bydeal.module.index.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO.NewsBean;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.index.IndexSearchKeyChange;
import me.tallaro.android.bydeal.module.index.dialog.NewsMenuDialog;
import me.tallaro.android.bydeal.module.index.view.ZhideNewsItemCompt;
import me.yokeyword.fragmentation.ISupportFragment;

public class IndexNewsResultFrag extends BaseRVFragment implements IndexSearchKeyChange {

    /**
     * Set only through onKeyWordChange; while it is null or empty, requestData sends nothing.
     */
    private String mKeyword;

    public static IndexNewsResultFrag newInstance() {
        Bundle args = new Bundle();
        IndexNewsResultFrag fragment = new IndexNewsResultFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Rows inflate R.layout.item_index; convert calls setData only when the row's root view is
        // a ZhideNewsItemCompt.
        return new BaseQuickAdapter<IndexDTO.NewsBean, BaseViewHolder>(R.layout.item_index) {

            @Override
            protected void convert(final BaseViewHolder helper, final IndexDTO.NewsBean item) {
                // One listener serves both the more button and the whole row, and the clicked
                // view's id decides which branch runs.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.layoutMore) {
                            // The first tap on more fetches the categories and opens the menu from
                            // the network callback; later taps use the cached menus directly.
                            if (CollectionUtils.isEmpty(menus)) {
                                // helper.getAdapterPosition() is read at tap time, so rows removed
                                // earlier are already accounted for.
                                requestTag(item, helper.getAdapterPosition());
                            } else {
                                showMorePop(item, helper.getAdapterPosition());
                            }
                        } else {
                            if (item == null) {
                                return;
                            }
                            // Row taps open MasterArticleReplayFrag with the news id turned into a
                            // string (id 42 becomes "42"), handed to the grandparent fragment's
                            // support delegate.
                            Fragment fragment = getParentFragment().getParentFragment();
                            if (fragment instanceof ISupportFragment) {
                                ((ISupportFragment) fragment).getSupportDelegate().start(MasterArticleReplayFrag.newInstance(item.getNewsId() + ""));
                            }
                        }
                    }
                };
                if (helper.itemView instanceof ZhideNewsItemCompt) {
                    ((ZhideNewsItemCompt) helper.itemView).setData(item, onClickListener);
                    ((ZhideNewsItemCompt) helper.itemView).setLayoutMoreVisible(false);
                }
                helper.itemView.setOnClickListener(onClickListener);
            }
        };
    }

    /**
     * Loads the reportNews categories into menus and then opens the menu for the same item and
     * position. On error only a toast appears and menus stays empty, so the next tap on more
     * fetches again.
     */
    private void requestTag(final NewsBean item, final int position) {
        RepoProvider.getInstance().getProfileRepo()
                .getClassifys("reportNews")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        handleClassifys((List<ClassifyEntity>) result);
                    }

                    protected void handleClassifys(List<ClassifyEntity> classifys) {
                        // Reached only after the more branch saw menus empty, so this fills the
                        // list from the first successful response.
                        menus.addAll(classifys);
                        showMorePop(item, position);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(_mActivity, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * Complaint categories shared between requestTag and showMorePop; the dialog's onItemClick
     * reads them by index, so the dialog's item order must match this list.
     */
    ArrayList<ClassifyEntity> menus = new ArrayList<>();

    /**
     * Builds a new NewsMenuDialog from the cached menus on every call and shows it through the
     * child fragment manager.
     */
    private void showMorePop(final NewsBean item, final int position) {
        final NewsMenuDialog menuDialog = new NewsMenuDialog.Builder()
                .setItems(menus)
                .build();
        menuDialog.setOnItemClickListener(new NewsMenuDialog.OnItemClickListener() {
            @Override
            public void interest(boolean added) {
                // Acts only when added is false: the dialog closes, the interest request goes out,
                // and the row is removed without waiting for the result.
                if (!added) {
                    menuDialog.dismiss();

                    doInterest(item.getNewsId());
                    mAdapter.remove(position);
                }
            }

            @Override
            public void onItemClick(NameItem nameItem, int index) {
                // index maps straight into menus, relying on the dialog listing items in the order
                // they were added.
                ClassifyEntity classifyEntity = menus.get(index);
                menuDialog.dismiss();

                // The category title is sent as the complaint type for this news id, and the row
                // is removed right away whatever the server answers.
                doComplaint(item.getNewsId(), classifyEntity.getTitle());
                mAdapter.remove(position);//投诉
            }
        });
        menuDialog.show(getChildFragmentManager(), "");
    }

    private void doInterest(long newsId) {
        // This showLoading pairs with the dismissLoading call in _onComplete.
        showLoading();
        RepoProvider.getInstance().getBizRepo().doInterest(newsId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        handleInterestResult((Boolean) result);
                    }

                    protected void handleInterestResult(Boolean result) {
                        // A true result shows a success toast, and false shows a failure toast.
                        ToastUtils.showToast(getActivity(), result ? "操作成功" : "操作失败");
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getActivity(), msg);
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

    private void doComplaint(long newsId, String complaintType) {
        showLoading();
        // The complaint target type is fixed to "news".
        RepoProvider.getInstance().getBizRepo().doComplain("news", newsId, complaintType)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        handleComplaintResult((Boolean) result);
                    }

                    protected void handleComplaintResult(Boolean complaintResult) {
                        if (complaintResult) {
                            ToastUtils.showToast(getContext(), "投诉成功~");
                        } else {
                            // A false result goes through _onError, so the failure text appears as
                            // a toast in the same way as a server error.
                            _onError("", "投诉失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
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
    protected void initData() {
        // The empty-view text embeds the keyword, and onKeyWordChange rebuilds it.
        setEmptyView(R.mipmap.ic_empty_search, String.format("找不到关于“%s”的内容", mKeyword));
        setItemDecoration(2);
        // Adapter-level item clicks open MasterArticleFrag for the tapped news id through the
        // grandparent fragment's delegate.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean entity = (NewsBean) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                Fragment fragment = getParentFragment().getParentFragment();
                if (fragment instanceof ISupportFragment) {
                    ((ISupportFragment) fragment).getSupportDelegate().start(MasterArticleFrag.newInstance(entity.getNewsId() + ""));
                }
            }
        });
        // Pull-to-refresh is disabled, so onPullToRefresh is left empty.
        setCanPullToRefresh(false);
        requestData();
    }

    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onLoadMore() {
        // The page advances before the request, so from page 1 the next call asks for page 2.
        mPage++;
        requestData();
    }

    private void requestData() {
        if (TextUtils.isEmpty(mKeyword)) {
            return;
        }
        // The first newsList argument is an empty string, the page size is fixed at 10, and the
        // keyword goes last.
        RepoProvider.getInstance().getIndexRepo()
                .newsList("", mPage, DEFAULT_PAGE_SIZE, mKeyword)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        handleNews((List<NewsBean>) result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleNews(List<NewsBean> news) {
                        loadMoreSuccess(news);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    public void onKeyWordChange(String key) {
        mKeyword = key;
        mPage = DEFAULT_PAGE_START;
        // Before initData creates mAdapter, the keyword and page are only stored; initData then
        // makes the first request.
        if (mAdapter != null) {
            setEmptyView(R.mipmap.ic_empty_search, String.format("找不到关于“%s”的内容", mKeyword));
            requestData();
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
