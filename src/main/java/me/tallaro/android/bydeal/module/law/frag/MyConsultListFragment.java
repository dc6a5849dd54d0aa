/*
 * Lists public legal consultations for one category, given by a marker, in pages of 10. The marker
 * and a display label come from the arguments. A header lets the user pick another category, and
 * address selection is hidden. The first tap on the type area fetches the "attorney" categories
 * and builds a single-row dialog. Later taps reuse that dialog. Picking a category replaces the
 * marker, updates the header, resets to page 1 and refreshes. The title-bar button opens the
 * consultation publishing page.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.adapter.MyConsultAdapter;
import me.tallaro.android.bydeal.module.law.view.HeadLawyerListView;

public class MyConsultListFragment extends BaseRVFragment {
    /**
     * The current category filter, sent as the third argument of searchCommunal. It stays null
     * when no arguments were given.
     */
    private String marker;
    private HeadLawyerListView mHeadView;
    /**
     * Starts as an empty list and is replaced by the fetched categories once a non-empty list
     * arrives.
     */
    private List<ClassifyEntity> mData = new ArrayList<>();
    /**
     * Built only inside getData after categories load. While it is null, a type tap fetches the
     * categories again.
     */
    private SelectSingleRowDialog typeDialog;
    private SelectSingleRowDialog.SelectSingleClassCallback typeCallback;

    /**
     * Both values go into the arguments Bundle and are read back in initData.
     */
    public static MyConsultListFragment newInstance(String marker, String label) {

        Bundle args = new Bundle();
        args.putString("marker", marker);
        args.putString("label", label);
        MyConsultListFragment fragment = new MyConsultListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyConsultAdapter();
    }

    @Override
    protected void initData() {
        setCmTitleRightText("我要咨询");
        Bundle bundle = getArguments();
        String label = null;
        // With no arguments both marker and label stay null, so the header keeps its default type
        // text.
        if (bundle != null) {
            marker = bundle.getString("marker");
            label = bundle.getString("label");
        }
        setItemDecoration(2);
        mHeadView = new HeadLawyerListView(getContext());
        if (!TextUtils.isEmpty(label)) {
            mHeadView.setType(label);
        }
        // Address filtering is not offered here: the address area is hidden and selectAddress does
        // nothing.
        mHeadView.setVisibilityAddress(View.GONE);
        addHeaderView(mHeadView);
        mHeadView.setCallback(new HeadLawyerListView.ILawyerListCallback() {
            @Override
            public void selectAddress() {

            }

            @Override
            public void selectType() {
                typeDailog();
            }
        });
        // The first page comes from autoRefresh instead of a direct requestData call.
        autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultDetailEntity item = (ConsultDetailEntity) adapter.getItem(position);
                start(ConsultingDetailFrag.newInstance(item.getUuid(), "MyConsultListFragment"));
            }
        });
        setEmptyView(R.mipmap.ic_comm_empty_his, getString(R.string.law_no_consult_explain));

    }

    @Override
    protected String getTitle() {
        return "法务咨询";
    }

    @Override
    public void onRightTextClick() {
        // The "我要咨询" title-bar button set in initData opens the publishing page.
        start(PublishLowConsultingFrag.newInstance());
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    private void requestData() {
        RepoProvider.getInstance().getLawRepo().searchCommunal("", "", marker, "", mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleList((List<ConsultDetailEntity>) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleList(List<ConsultDetailEntity> list) {
                        // Page 1 clears the old rows before the new ones are added.
                        if (mPage == DEFAULT_PAGE_START) {
                            mAdapter.setNewData(null);
                        }
                        if (!CollectionUtils.isEmpty(list)) {
                            mAdapter.addData(list);
                            // A full page of 10 keeps load-more on. A shorter or empty page ends
                            // paging.
                            mAdapter.setEnableLoadMore(list.size() >= DEFAULT_PAGE_SIZE);
                        } else {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        if (mPage > DEFAULT_PAGE_START) {
                            mPage--;
                        }
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // The refresh indicator is finished only for page 1, and load-more is
                        // closed after every page.
                        if (mPage == DEFAULT_PAGE_START) {
                            refreshComplete();
                        }
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    private void typeDailog() {
        // The saved dialog is shown again only when it exists and categories are stored. Otherwise
        // the list is fetched, which also builds the dialog.
        if (typeDialog != null && !CollectionUtils.isEmpty(mData)) {
            typeDialog.setCallbackClass(typeCallback).show(getChildFragmentManager(), mData);
        } else {
            getData();
        }

    }

    private void getData() {
        // The loading dialog shown here is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getProfileRepo().getClassifys("attorney")
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleList((List<ClassifyEntity>) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleList(List<ClassifyEntity> list) {

                        // An empty or null result returns before any dialog is built, so
                        // typeDialog stays null and the next tap fetches again.
                        if (CollectionUtils.isEmpty(list)) {
                            return;
                        }
                        mData = list;
                        // This callback gets the chosen ClassifyEntity directly, so no lookup by
                        // id is needed as it is for the other type dialog.
                        typeDialog = SelectSingleRowDialog.create().setCallbackClass(typeCallback = new SelectSingleRowDialog.SelectSingleClassCallback() {
                            @Override
                            public void choose(ClassifyEntity classifyEntity) {
                                if (classifyEntity == null) {
                                    return;
                                }

                                // The new marker is used by the next request. The page is reset to
                                // 1 so the refreshed list starts from the top of the new category.
                                marker = classifyEntity.getMarker();
                                mHeadView.setType(classifyEntity.getTitle());
                                mPage = DEFAULT_PAGE_START;
                                autoRefresh();
                            }
                        });
                        typeDialog.show(getChildFragmentManager(), mData);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


}
