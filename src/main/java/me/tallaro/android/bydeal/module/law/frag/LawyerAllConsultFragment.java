/*
 * Shows a paged list of consultations with a header whose type picker filters the list by a
 * classification marker. Pull-to-refresh and load-more both go through requestData, which asks the
 * law repository for page mPage in pages of ten and hands the result to the base list fragment.
 * The type picker loads the "attorney" classifications on demand and builds a single-row dialog
 * from them. Choosing a type stores its marker, updates the header label and reloads from page
 * one. Tapping an item opens its detail screen through the parent fragment.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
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
import me.yokeyword.fragmentation.ISupportFragment;

public class LawyerAllConsultFragment extends BaseRVFragment {

    public static LawyerAllConsultFragment newInstance() {
        Bundle args = new Bundle();
        LawyerAllConsultFragment fragment = new LawyerAllConsultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initData and later updated from the type dialog's callback, so it exists before
     * any dialog choice can arrive.
     */
    private HeadLawyerListView mHeadView;

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyConsultAdapter();
    }

    /**
     * Classifications behind the type dialog. The list stays empty until getData receives a
     * non-empty result.
     */
    private List<ClassifyEntity> mData = new ArrayList<>();
    private SelectSingleRowDialog typeDialog;
    private SelectSingleRowDialog.SelectSingleClassCallback typeCallback;
    /**
     * Marker passed as the filter to lawyerSearchCommunal. It stays null until a type is chosen,
     * so the first loads go out with a null marker.
     */
    private String marker;

    @Override
    protected void initData() {
        mHeadView = new HeadLawyerListView(getContext());
        // The header's address picker is hidden here and its selectAddress callback does nothing,
        // so only the type filter has an effect.
        mHeadView.setVisibilityAddress(View.GONE);
        addHeaderView(mHeadView);
        mHeadView.setCallback(new HeadLawyerListView.ILawyerListCallback() {
            @Override
            public void selectType() {
                typeDailog();
            }

            @Override
            public void selectAddress() {

            }
        });

        setItemDecoration(2);
        setEmptyView(R.mipmap.ic_comm_empty_his, getString(R.string.law_no_consult_explain));
        autoRefresh();

        // Item clicks assume every adapter item is a ConsultDetailEntity and that the parent
        // fragment implements ISupportFragment. If either does not hold, a ClassCastException is
        // thrown.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultDetailEntity entity = (ConsultDetailEntity) adapter.getItem(position);
                // The detail fragment receives the item's uuid together with the fixed string
                // "LawyerAllConsultFragment".
                ConsultingDetailFrag detailFrag = ConsultingDetailFrag.newInstance(entity.getUuid(), "LawyerAllConsultFragment");
                ((ISupportFragment) getParentFragment()).getSupportDelegate().start(detailFrag);
            }
        });

    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request, so each load-more asks for the next ten items.
        // For example, after page 2, mPage becomes 3 and covers items 21 to 30.
        mPage++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // A refresh always restarts from page 1.
        mPage = DEFAULT_PAGE_START;
        requestData();
    }

    private void requestData() {
        // Empty strings fill the other search arguments, so marker is the only varying filter and
        // the page size is fixed at 10.
        RepoProvider.getInstance().getLawRepo().lawyerSearchCommunal("","", marker, "", mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<ConsultDetailEntity>>() {
                    @Override
                    protected void _onNext(List<ConsultDetailEntity> data) {
                        loadMoreSuccess(data);
                    }

                    @Override
                    protected void _onError(String errCode, String error) {
                        ToastUtils.showToast(getContext(), error);
                        loadMoreFail();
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

    private void typeDailog() {
        // The dialog is reused only when both it and its data exist. Otherwise the classifications
        // are fetched again, which also covers an earlier fetch that returned nothing.
        if (typeDialog == null || CollectionUtils.isEmpty(mData)) {
            getData();
        } else {
            typeDialog.setCallbackClass(typeCallback).show(getChildFragmentManager(), mData);
        }
    }

    private void getData() {
        showLoading();
        RepoProvider.getInstance().getProfileRepo()
                .getClassifys("attorney")
                .subscribe(new RxSubscribe<List<ClassifyEntity>>() {
                    @Override
                    protected void _onNext(List<ClassifyEntity> data) {
                        // An empty result leaves mData and typeDialog unchanged and shows no
                        // dialog, so the next type tap fetches again.
                        if (CollectionUtils.isEmpty(data)) {
                            return;
                        }
                        mData = data;

                        // The dialog is built once here and reused by typeDailog on later taps
                        // while mData is non-empty.
                        typeDialog = SelectSingleRowDialog.create()
                                .setCallbackClass(typeCallback = new SelectSingleRowDialog.SelectSingleClassCallback() {
                                    @Override
                                    public void choose(ClassifyEntity classifyEntity) {
                                        // A null choice is ignored and keeps the current filter
                                        // and header label.
                                        if (classifyEntity == null) {
                                            return;
                                        }
                                        marker = classifyEntity.getMarker();
                                        mHeadView.setType(classifyEntity.getTitle());

                                        // The page is reset before refreshing so the newly
                                        // filtered list starts from its first page.
                                        mPage = DEFAULT_PAGE_START;
                                        autoRefresh();
                                    }
                                });

                        typeDialog.show(getChildFragmentManager(), mData);
                    }

                    @Override
                    protected void _onError(String errCode, String error) {
                        ToastUtils.showToast(getContext(), error);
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

}
