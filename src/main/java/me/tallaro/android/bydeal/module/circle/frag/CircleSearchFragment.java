/*
 * Provides a topic search screen on the base list fragment. A LawyerHeaderView header supplies the
 * keyword. A search resets to the first page and calls requestData, and setTopicsAndAdvs turns the
 * topics into CircleMultiEntity rows by picture count and collects them in mList, which backs the
 * adapter. Load-more requests the next page with the same keyword, and pull-to-refresh is turned
 * off. Each row's more button opens a NewsMenuDialog built from the report categories that
 * requestTag loads once. Choosing "not interested" or a category sends the request and removes the
 * row from the list at once.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.circle.CircleMainDTO;
import me.tallaro.android.bydeal.base.entity.circle.CircleMultiEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.inter.NameItem;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.view.BaseRVDecoration;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.circle.adapter.CircleMainAdapter;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.index.dialog.NewsMenuDialog;
import me.tallaro.android.bydeal.module.law.frag.ConsultingDetailFrag;
import me.tallaro.android.bydeal.module.law.view.LawyerHeaderView;

/**
 * 功能：圈子话题搜索页面
 */

public class CircleSearchFragment extends BaseRVFragment {
    private LawyerHeaderView lawyerHeaderView;
    /**
     * Backing list for the adapter. It is cleared when the first page arrives and appended to for
     * later pages.
     */
    private List<CircleMultiEntity> mList = new ArrayList<>();
    private CircleMainAdapter mCircleAdapter;
    /**
     * Report categories filled by requestTag. They stay empty until that request returns, so a
     * dialog opened earlier lists no categories.
     */
    ArrayList<ClassifyEntity> menus = new ArrayList<>();

    /**
     * Set on each search and reused by load-more, so every later page uses the same keyword.
     */
    private String mKeyword;/** 搜索的关键字 **/

    public static CircleSearchFragment newInstance() {
        Bundle bundle = new Bundle();
        CircleSearchFragment fragment = new CircleSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        return true;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created once and reused, but setHideDel(true) is applied on every call.
        if (mCircleAdapter == null) {
            mCircleAdapter = new CircleMainAdapter(mList, getContext()) {
                @Override
                protected void convertAd(BaseViewHolder holder, IndexDTO.BannerBean advs) {

                }

                @Override
                protected void convertData(final BaseViewHolder holder, final CircleMainDTO.TopicsDTO.TopicsBean topic) {
                    // One listener serves both the delete icon and the whole row and chooses its
                    // action by view id.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.iv_delete) {
                                // Subtracting the header count turns the adapter position into a
                                // data index. For example, position 3 with one header gives index
                                // 2, which is the form mAdapter.remove takes.
                                showMorePop(topic, holder.getAdapterPosition() - mAdapter.getHeaderLayoutCount());
                            } else {
                                start(CircleDetailReplayFrag.newInstance(topic.getTopicId(), true));
                            }
                        }
                    };
                    holder.getView(R.id.iv_delete).setOnClickListener(listener);
                    holder.itemView.setOnClickListener(listener);
                }
            };
        }
        mCircleAdapter.setHideDel(true);
        return mCircleAdapter;
    }

    /**
     * Left empty because initData turns pull-to-refresh off.
     */
    @Override
    protected void onPullToRefresh() {

    }

    /**
     * 请求投诉的标签
     */
    private void requestTag() {
        // Loads the categories of the "reportTopic" type, which are used as the report options in
        // the row dialog.
        RepoProvider.getInstance().getProfileRepo().getClassifys("reportTopic")
                .subscribe(new RxSubscribe<List<ClassifyEntity>>() {
                    @Override
                    protected void _onNext(List<ClassifyEntity> classifyEntities) {
                        onClassifysLoaded(classifyEntities);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onClassifysLoaded(List<ClassifyEntity> classifyEntities) {
                        // Clearing first means a repeat load replaces the list rather than
                        // duplicating it. A null or empty response leaves it empty.
                        menus.clear();
                        if (!CollectionUtils.isEmpty(classifyEntities)) {
                            menus.addAll(classifyEntities);
                        }
                    }

                    @Override
                    protected void _onError(String retCode, String retMsg) {
                        ToastUtils.showToast(_mActivity, retMsg);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    protected void initData() {
        lawyerHeaderView = new LawyerHeaderView(_mActivity);
        lawyerHeaderView.setEtSearchHint("搜索话题");
        lawyerHeaderView.setCallback(new LawyerHeaderView.Callback() {
            @Override
            public void onSearch(String keyword) {
                mKeyword = keyword;
                // A new search starts from the first page and shows the loading indicator. The
                // empty view is made visible so that the no-results message appears if nothing
                // matches.
                mPage = DEFAULT_PAGE_START;
                requestData(true);
                mAdapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {
                pop();
            }

            @Override
            public void onClear() {
                // Drops the current rows and hides the empty view, so a cleared box shows a blank
                // list instead of the no-results message.
                mAdapter.setNewData(null);
                mAdapter.getEmptyView().setVisibility(View.GONE);
            }
        });
        addHeaderView(lawyerHeaderView);
        // A one-pixel divider in the line_edeeee colour is added to the top container under the
        // header.
        View view = new View(_mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(getResources().getColor(R.color.line_edeeee));
        llTop.addView(view);
        // Makes the status bar fully transparent and offsets the header view so that it sits below
        // the status bar.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(_mActivity, 0, lawyerHeaderView);
        mRecyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 2, 0));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view2, int position) {
                ConsultDetailEntity entity = (ConsultDetailEntity) adapter.getItem(position);
                if (entity == null) {
                    return;
                }
                start(ConsultingDetailFrag.newInstance(entity.getUuid(), "MyConsultListFragment"));
            }
        });
        // The empty view is created and then hidden right away, so nothing is shown before the
        // first search.
        setCanPullToRefresh(false);
        setEmptyView(R.mipmap.ic_empty_search, "暂无搜索结果~");
        mAdapter.getEmptyView().setVisibility(View.GONE);
        // The keyboard opens at once on the search box, ready for input.
        KeyboardUtils.showKeyboard(lawyerHeaderView.getEtSearch(), _mActivity);
        // The report categories are requested up front so the row dialog can offer them.
        requestTag();
    }

    /**
     * 点击3个小点 弹出popu对话框
     * @param topic
     * @param position
     */
    private void showMorePop(final CircleMainDTO.TopicsDTO.TopicsBean topic, final int position) {
        // The dialog takes whatever categories are in menus at the moment it opens.
        final NewsMenuDialog dialog = new NewsMenuDialog.Builder().setItems(menus).build();
        dialog.setOnItemClickListener(new NewsMenuDialog.OnItemClickListener() {
            @Override
            public void interest(boolean interest) {
                // Only a false value acts. It dismisses the dialog, sends the request and removes
                // the row without waiting for the result.
                if (!interest) {
                    dialog.dismiss();
                    noInterestTopic(topic.getTopicId());
                    // Uses the data index captured when the dialog was opened.
                    mAdapter.remove(position);
                }
            }

            @Override
            public void onItemClick(NameItem data, int index) {
                // The index points into menus, the same list the dialog was built from.
                ClassifyEntity entity = menus.get(index);
                dialog.dismiss();
                doComplaintV2(topic.getTopicId(), entity.getMarker());
                mAdapter.remove(position);
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    /**
     * 屏蔽文章
     * @param topicId
     */
    private void noInterestTopic(String topicId) {
        showLoading();
        RepoProvider.getInstance().getCircleRepo()
                .noInterestTopic(topicId)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        onNoInterestResult(aBoolean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onNoInterestResult(Boolean b) {
                        ToastUtils.showToast(getActivity(), b ? "操作成功" : "操作失败");
                    }

                    @Override
                    protected void _onError(String retCode, String retMsg) {
                        ToastUtils.showToast(getActivity(), retMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 话题投诉
     * @param topicId
     * @param marker
     */
    private void doComplaintV2(String topicId, String marker) {
        showLoading();
        RepoProvider.getInstance().getCircleRepo()
                .doComplainV2("topic", topicId, "", marker).subscribe(new RxSubscribe<Boolean>() {
            @Override
            protected void _onNext(Boolean aBoolean) {
                onComplaintResult(aBoolean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onComplaintResult(Boolean b) {
                if (b) {
                    ToastUtils.showToast(getContext(), "投诉成功~");
                } else {
                    // A false result goes through _onError, so a failure shows its toast the same
                    // way a request error does.
                    _onError("", "投诉失败~");
                }
            }

            @Override
            protected void _onError(String retCode, String retMsg) {
                ToastUtils.showToast(getContext(), retMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request. Later pages are loaded without the loading
        // indicator.
        mPage++;
        requestData(false);
    }


    @Override
    protected String getTitle() {
        return null;
    }


    private void requestData(final boolean showLoadingIcon) {
        if (showLoadingIcon) {
            showLoading();
        }
        RepoProvider.getInstance().getCircleRepo()
                .getTopics(mKeyword, mPage, DEFAULT_PAGE_SIZE, true, "index", true, IndexMainFragment.getCurrentCityCode(_mActivity))
                .subscribe(new RxSubscribe<CircleMainDTO>() {
                    @Override
                    protected void _onNext(CircleMainDTO circleMainDTO) {
                        onTopicsLoaded(circleMainDTO);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onTopicsLoaded(CircleMainDTO circles) {
                        if (circles != null) {
                            setTopicsAndAdvs(circles);
                        }
                    }

                    @Override
                    protected void _onError(String retCode, String retMsg) {
                        Logger.d("retCode=" + retCode + ",retMsg=" + retMsg);
                        ToastUtils.showToast(getContext(), retMsg);
                        // Any error, including one on the first page, is passed to loadMoreFail.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                        // The indicator is dismissed only if this request showed it.
                        if (showLoadingIcon) {
                            dismissLoading();
                        }
                    }
                });
    }

    private void setTopicsAndAdvs(CircleMainDTO circles) {
        //set topics
        final CircleMainDTO.TopicsDTO topicObj = circles.getTopics();
        // A null topics object changes nothing, so the list and the load-more state stay as they
        // were.
        if (topicObj != null) {
            final List<CircleMainDTO.TopicsDTO.TopicsBean> content = topicObj.getContent();
            // On the first page the old rows are cleared, so a new search replaces the results;
            // later pages append to them.
            if (isFirstPage()) {
                mList.clear();
            }
            if (!CollectionUtils.isEmpty(content)) {
                for (CircleMainDTO.TopicsDTO.TopicsBean bean : content) {
                    final String pics = bean.getPics();

                    // The row type follows the number of comma-separated pictures. Null or empty
                    // gives PIC_0. "a.jpg,b.jpg" splits into 2 entries and gives PIC_1. "a,b,c"
                    // gives 3 and so PIC_3. Trailing empty entries are dropped by split, so
                    // "a,b,c," also counts as 3.
                    if (TextUtils.isEmpty(pics)) {//no pic
                        mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_0, bean));
                    } else {
                        final String[] images = pics.split(",");
                        if (images.length < 3) {//fewer than three pics
                            mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_1, bean));
                        } else {//three or more pics
                            mList.add(new CircleMultiEntity(CircleMultiEntity.TYPE_DATA_PIC_3, bean));
                        }
                    }
                }
            }
            // The whole accumulated list is handed to the adapter each time.
            mCircleAdapter.setNewData(mList);
            // A page with fewer items than DEFAULT_PAGE_SIZE is the last page. On the first page
            // this turns load-more off; on later pages it ends loading. A null content list leaves
            // paging on.
            if (isFirstPage()) {
                refreshComplete();
                if (content != null && content.size() < DEFAULT_PAGE_SIZE) {
                    mCircleAdapter.setEnableLoadMore(false);
                }
            } else if (content != null && content.size() < DEFAULT_PAGE_SIZE) {
                mCircleAdapter.loadMoreEnd();
            } else {
                mCircleAdapter.loadMoreComplete();
            }
            // The search box gets focus back after each result set is shown.
            lawyerHeaderView.requestEditFocus();
        }
    }
}
