/*
 * Shows a paged list of lawyers that can be filtered by place and case type, built on the base
 * recycler-view fragment. initData adds a small gap between items, adds a header whose address and
 * type buttons open filter dialogs, and starts the first load. Pull-to-refresh resets mPage and
 * load-more increments it, and both call requestData, which sends the current province, city and
 * case-type filters with that page. Choosing a filter stores it in the shared filter fields,
 * resets mPage and refreshes, so the next response replaces the list. The case-type choices are
 * fetched when the type button is first used and reused while they are non-empty.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.biz.user.UserManager;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.view.HeadLawyerListView;
import me.tallaro.android.bydeal.module.law.view.LawyerListCompt;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class LawyerListFrag extends BaseRVFragment {
    private HeadLawyerListView headView;
    private SelectSingleRowDialog typeDialog;
    private SelectSingleRowDialog.SelectSingleClassCallback typeCallback;
    /**
     * Case-type choices from the last non-empty classify response. While this list is empty,
     * tapping the type button fetches the choices again.
     */
    private List<ClassifyEntity> mData = new ArrayList<>();
    //选择的区域和领域
    private String practiceProvinceCode;
    private String practiceCityCode;
    private String adeptCaseType;

    /**
     * Attaches an empty argument bundle; nothing needs passing because the filters start unset.
     */
    public static LawyerListFrag newInstance(){
        Bundle bundle = new Bundle();
        LawyerListFrag fragment = new LawyerListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each row is a LawyerListCompt inflated from compt_lawyer_list. convert binds the entity
        // and sets a new click listener on every bind, because rows are recycled and the captured
        // entity must match the row now shown.
        return new BaseQuickAdapter<LawyerInfoEntity, BaseViewHolder>(R.layout.compt_lawyer_list) {
            @Override
            protected void convert(BaseViewHolder helper,final LawyerInfoEntity entity) {
                LawyerListCompt itemView = (LawyerListCompt) helper.itemView;
                itemView.setData(entity);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is true when the logged-in uid equals the lawyer's user uuid,
                        // meaning the user is opening their own page. getUid() must not be null
                        // here, since equals is called on it.
                        start(LawyerHomePageFragment.newInstance(entity.getUuid(),
                            UserManager.getInstance().getUid().equals(entity.getUserUuid())));
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Sets a top offset of one layout unit, scaled for the screen by AutoLayoutUtils.
                outRect.top = AutoLayoutUtils.scale(1);
            }
        });
        // The header's two callbacks open the address dialog and the case-type dialog.
        headView = new HeadLawyerListView(getContext());
        addHeaderView(headView);
        headView.setCallback(new HeadLawyerListView.ILawyerListCallback() {
            @Override
            public void selectAddress() {
                areaDialog();
            }

            @Override
            public void selectType() {
                typeDailog();
            }
        });
        setEmptyView(R.mipmap.ic_law_nolawyer,getString(R.string.law_no_lawyer_explain));
        // Starts the first load while all three filters are still null.
        autoRefresh();
    }

    @Override
    protected void onLoadMore() {
        // The page number advances first, so requestData fetches the next page.
        mPage ++;
        requestData();
    }

    @Override
    protected void onPullToRefresh() {
        // Returning to DEFAULT_PAGE_START also makes onDataLoaded clear the old rows and makes
        // _onComplete end the refresh indicator.
        this.mPage = DEFAULT_PAGE_START;
        requestData();
    }

    /**
     * Fetches one page for the current filters and hands the subscription to addSubscription. The
     * response goes through onDataLoaded.
     */
    private void requestData(){
        RepoProvider.getInstance().getLawRepo()
            .searchCommunal(practiceProvinceCode,practiceCityCode,adeptCaseType,mPage,DEFAULT_PAGE_SIZE)
            .subscribe(new RxSubscribe<List<LawyerInfoEntity>>() {
                @Override
                protected void _onNext(List<LawyerInfoEntity> entitys) {
                    onDataLoaded(entitys);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }

                protected void onDataLoaded(List<LawyerInfoEntity> entitys){
                    // On the first page the old rows are dropped before adding, so a refresh or
                    // filter change replaces the list instead of appending to it.
                    if(mPage == DEFAULT_PAGE_START){
                        mAdapter.setNewData(null);
                    }
                    if(!CollectionUtils.isEmpty(entitys)){
                        mAdapter.addData(entitys);
                        // Load-more stays on only after a full page. With a page size of 20, a
                        // page of 20 rows keeps it on and a page of 12 turns it off.
                        mAdapter.setEnableLoadMore(entitys.size() >= DEFAULT_PAGE_SIZE);
                    } else{
                        // A null or empty page ends paging. On the first page the adapter is left
                        // empty.
                        mAdapter.setEnableLoadMore(false);
                    }
                }
                @Override
                protected void _onError(String errorCode, String message) {
                    ToastUtils.showToast(getContext(),message);
                }

                @Override
                protected void _onComplete() {
                    // Only a first-page request ends the pull-to-refresh indicator.
                    // loadMoreComplete runs in every case to reset the footer.
                    if(mPage == DEFAULT_PAGE_START){
                        refreshComplete();
                    }
                    mAdapter.loadMoreComplete();
                }
            });
    }

    private void areaDialog() {
        // Opens the address picker with districts and the all option turned off. The area argument
        // is not used.
        SelectAddressDialog.create()
            .setShowDistrict(false)
            .setShowAll(false)
            .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
                @Override
                public void address(AreaModel province, AreaModel city, AreaModel area) {
                    // The header label is built from whichever of province and city are non-null.
                    // Province A with city B gives "A B"; a null province with city B gives " B".
                    StringBuilder builder = new StringBuilder();
                    if(province != null){
                        practiceProvinceCode = province.getCode();
                        builder.append(province.getName());
                    }
                    if(city != null){
                        practiceCityCode = city.getCode();
                        builder.append(" ").append(city.getName());
                    }
                    headView.setAddress(builder.toString());
                    // mPage is reset before autoRefresh so the next response replaces the list.
                    mPage = DEFAULT_PAGE_START;
                    autoRefresh();
                }
            }).show(getChildFragmentManager());
    }

    /**
     * Shows the cached dialog when both the dialog and the choices exist. Otherwise getData
     * fetches the choices and opens the dialog itself.
     */
    private void typeDailog() {
        if (typeDialog == null || CollectionUtils.isEmpty(mData)) {
            getData();
        } else {
            typeDialog.setCallbackClass(typeCallback).show(getChildFragmentManager(), mData);
        }
    }

    private void getData() {

        // showLoading is paired with dismissLoading in _onComplete.
        showLoading();
        RepoProvider.getInstance().getProfileRepo().getClassifys("attorney")
                .subscribe(new RxSubscribe<List<ClassifyEntity>>() {
                    @Override
                    protected void _onNext(List<ClassifyEntity> classifyEntities) {
                        onClassifysLoaded(classifyEntities);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    protected void onClassifysLoaded(List<ClassifyEntity> entities) {
                        // An empty result leaves typeDialog and mData unchanged and shows nothing,
                        // so the next tap fetches again.
                        if(CollectionUtils.isEmpty(entities)) return;
                        mData = entities;
                        // The callback is kept in typeCallback so typeDailog can hand it to the
                        // reused dialog. Choosing a type stores its marker as the filter, shows
                        // its title in the header and reloads from the first page.
                        typeDialog = SelectSingleRowDialog.create().setCallbackClass(typeCallback = new SelectSingleRowDialog
                                .SelectSingleClassCallback() {
                            @Override
                            public void choose(ClassifyEntity entity) {
                                adeptCaseType = entity.getMarker();
                                headView.setType(entity.getTitle());
                                mPage = DEFAULT_PAGE_START;
                                autoRefresh();
                            }
                        });
                        typeDialog.show(getChildFragmentManager(),mData);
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

    @Override
    protected String getTitle() {
        return "律师列表";
    }
}
