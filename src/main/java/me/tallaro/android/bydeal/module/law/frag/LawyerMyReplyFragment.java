/*
 * Shows a lawyer's own consultation replies as a paged list that can be filtered by province/city
 * and by case type. A header view sends taps to an address dialog or a type dialog. Each dialog's
 * choice is saved in a filter field and then triggers getMyReply. getMyReply always sends all
 * three filter fields with the current mPage, so paging and refreshes keep the last chosen
 * filters. Results and errors go back to the base list fragment through loadMoreSuccess and
 * loadMoreFail.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.dialog.SelectAddressDialog;
import me.tallaro.android.bydeal.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.mine.LawyerMyReplyEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.law.adapter.LawyerMyReplyAdapter;
import me.tallaro.android.bydeal.module.law.view.HeadLawyerListView;
import me.yokeyword.fragmentation.ISupportFragment;

public class LawyerMyReplyFragment extends BaseRVFragment {

    private HeadLawyerListView mHeadView;
    /**
     * Starts null. dialogType checks it to decide between fetching case types and opening the
     * dialog from this list.
     */
    private List<ClassifyEntity> mListType = null;
    /**
     * The filter fields start null and are passed unchanged on every request, so the first load
     * goes out with no province, city or case-type value.
     */
    private String mProvinceCode = null;
    private String mCityCode = null;
    private String mCaseType = null;

    public static LawyerMyReplyFragment newInstance() {

        Bundle args = new Bundle();

        LawyerMyReplyFragment fragment = new LawyerMyReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new LawyerMyReplyAdapter();
    }

    @Override
    protected void initData() {
        mHeadView = new HeadLawyerListView(getContext());
        // The header callback is the only way the filter dialogs open: the address area calls
        // dialogArea and the type area calls dialogType.
        mHeadView.setCallback(new HeadLawyerListView.ILawyerListCallback() {
            @Override
            public void selectAddress() {
                dialogArea();
            }

            @Override
            public void selectType() {
                dialogType();
            }
        });
        addHeaderView(mHeadView);
        setItemDecoration(2);
        setEmptyView(R.mipmap.ic_comm_empty_his, "暂时还没有记录~");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getParentFragment() is cast to ISupportFragment, so this fragment must sit
                // inside a parent that implements it, or a click throws ClassCastException.
                LawyerMyReplyEntity entity = (LawyerMyReplyEntity) adapter.getItem(position);
                ((ISupportFragment) getParentFragment()).getSupportDelegate().
                        start(ConsultingDetailFrag.newInstance(entity.getUuid(), "LawyerAllConsultFragment"));
            }
        });
        // The first page loads straight away, with all three filters still null.
        getMyReply(mProvinceCode, mCityCode, mCaseType);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void onLoadMore() {
        // The page number goes up before the request, so the call asks for the next page under the
        // same filters.
        mPage++;
        getMyReply(mProvinceCode, mCityCode, mCaseType);
    }

    @Override
    protected void onPullToRefresh() {
        // Setting the page back to 1 makes the request fetch the first page again with the current
        // filters.
        mPage = DEFAULT_PAGE_START;
        getMyReply(mProvinceCode, mCityCode, mCaseType);
    }

    private void dialogArea(){
        SelectAddressDialog
                .create()
                .setShowDistrict(false)
                .setShowAll(false)
                .setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel district) {
                // The header label joins the names with single spaces, for example a province and
                // a city give "ProvinceName CityName"; a district is added only when it is not
                // null.
                StringBuilder sbAddress = new StringBuilder();
                sbAddress.append(province.getName());
                if (city!=null){
                    sbAddress.append(" ").append(city.getName());
                }
                if (district != null){
                    sbAddress.append(" ").append(district.getName());
                }
                mHeadView.setAddress(sbAddress.toString());
                // The codes are kept in fields so that later load-more and refresh calls reuse
                // this region.
                mProvinceCode = province.getCode();
                mCityCode = city != null ? city.getCode() : null;
                mPage = DEFAULT_PAGE_START;
                // The loading indicator shown here is dismissed in getMyReply's _onComplete.
                showLoading();
                getMyReply(mProvinceCode, mCityCode, mCaseType);
            }
        }).show(getChildFragmentManager());
    }
    private void dialogType(){
        // With no stored types, getType fetches them and opens the dialog itself from the
        // response.
        if (mListType==null){
            getType();
        }
        else {
            initDialogType(mListType);
        }
    }

    private void initDialogType(final List<ClassifyEntity> types){
        SelectSingleRowDialog
                .create()
                .setChooseCallback(new SelectSingleRowDialog.SelectSingleCallback() {
            @Override
            public void choose(String name, long id) {
                // The loop scans every entry without breaking, so the last entry with a matching
                // id sets mCaseType. If no id matches, mCaseType keeps its old value while the
                // header still shows the new name.
                for (int i=0;i<types.size();i++){
                    if (types.get(i).getId()==id){
                        mCaseType = types.get(i).getMarker();
                    }
                }
                mHeadView.setType(name);
                mPage = DEFAULT_PAGE_START;
                showLoading();
                getMyReply(mProvinceCode, mCityCode, mCaseType);
            }
        })
                .show(getChildFragmentManager(), types);
    }

    private void getType(){
        // Fetches the "attorney" classification list. A null result opens no dialog, and an error
        // only shows a toast.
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

                    protected void handleList(List<ClassifyEntity> list){
                        if (list == null){
                            return;
                        }
                        initDialogType(list);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    private void getMyReply(String provice, String city, String type){
        // Requests a fixed page size of 10 for the current mPage, passing the filters given as
        // arguments.
        RepoProvider.getInstance().getLawRepo().meReplyPage(provice, city, type, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleList((List<LawyerMyReplyEntity>) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleList(List<LawyerMyReplyEntity> list){
                        // Paging and list updates are left to the base class's loadMoreSuccess.
                        loadMoreSuccess(list);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                        // On error the message is shown as a toast and the base class is told
                        // through loadMoreFail.
                        loadMoreFail();
                    }

                    @Override
                    protected void _onComplete() {
                        // Pairs with the showLoading calls made when a filter changes.
                        dismissLoading();
                    }
                });
    }
}
