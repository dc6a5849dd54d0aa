/*
 * Lets the user search active merchants by keyword and pick one as plant B of a palm treaty, or go
 * on without picking. Picking a list item makes plant B not editable and stores that merchant in
 * the entity; the title-bar next action makes it editable with no merchant. Both paths open
 * PalmSelectBusinessFrag for a result. When that screen returns an entity, it is passed back as
 * this screen's result and the stack pops to PalmPublishFrag2. Search results are paged through
 * the base list fragment's mPage.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseRVFragment;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.MerchantAdapter;
import me.tallaro.base.ClearEditText;

public class PalmBBusinessSearchFrag extends BaseRVFragment {

    /**
     * Request code for PalmSelectBusinessFrag; onFragmentResult reacts to no other code.
     */
    private static final int RCODE_SELECT_BUSINESS = 100;
    private MerchantAdapter mAdapter;

    private TextView tvFooter;
    private ClearEditText etSearch;

    private PalmPublishEntity mPublishEntity;

    /**
     * Phone numbers passed unchanged to PalmSelectBusinessFrag; the list starts empty and stays
     * empty when none are supplied.
     */
    private ArrayList<String> mForbidPhones = new ArrayList<>();

    public static PalmBBusinessSearchFrag newInstance(PalmPublishEntity publishEntity, ArrayList<String> forbidPhones) {
        Bundle args = new Bundle();
        args.putParcelable("publish_entity", publishEntity);
        args.putStringArrayList("select_people_forbid_phones", forbidPhones);
        PalmBBusinessSearchFrag fragment = new PalmBBusinessSearchFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.plam_b_choose_business);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MerchantAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void initData() {
        setItemDecoration(2);
        setCmTitleRightText(R.string.common_next);
        View headerView = View.inflate(getContext(), R.layout.header_palm_plant_b_search, null);
        View footerView = View.inflate(getContext(), R.layout.footer_palm_plant_b_search, null);
        tvFooter = (TextView) footerView.findViewById(R.id.tvFooter);
        etSearch = (ClearEditText) headerView.findViewById(R.id.etSearch);
        etSearch.setHint(R.string.plam_b_choose_business_hint);

        // Any editor action, not only a search key, starts a search with the loading dialog;
        // returning true consumes the action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mPage = DEFAULT_PAGE_START;
                findActMerchants(etSearch.getEditTextValue(), true);
                return true;
            }
        });

        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
        // The entity is read from the arguments below, after this listener is set. That order
        // works because the listener only runs on a later click.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPublishEntity.setPlantBEditable(false);
                mPublishEntity.setPlantBBusinessSearch(mAdapter.getItem(position));
                startForResult(PalmSelectBusinessFrag.newInstance(mPublishEntity, mForbidPhones), RCODE_SELECT_BUSINESS);
            }
        });
        if (getArguments() != null) {
            mPublishEntity = getArguments().getParcelable("publish_entity");
            ArrayList<String> forbidPhones = getArguments().getStringArrayList("select_people_forbid_phones");
            // Clear-then-add fills the existing list, so a null or empty argument leaves it empty.
            if (!CollectionUtils.isEmpty(forbidPhones)) {
                mForbidPhones.clear();
                mForbidPhones.addAll(forbidPhones);
            }
        }

    }


    @Override
    protected void onLoadMore() {
        // Paging goes on only while the search box has text; with an empty box, load-more is
        // simply finished.
        if (!TextUtils.isEmpty(etSearch.getEditTextValue())) {
            mPage++;
            findActMerchants(etSearch.getEditTextValue(), false);
        } else {
            loadMoreFinish();
        }
    }

    @Override
    protected void onPullToRefresh() {
        if (!TextUtils.isEmpty(etSearch.getEditTextValue())) {
            // Refresh restarts from page 1 and, unlike a keyboard search, shows no loading dialog.
            mPage = DEFAULT_PAGE_START;
            findActMerchants(etSearch.getEditTextValue(), false);
        } else {
            refreshComplete();
        }
    }

    /**
     * An empty key shows the hint and returns before any request, so no loading dialog is left
     * open. Otherwise it asks for ten merchants of page mPage, and the results go through
     * loadMoreSuccess.
     */
    private void findActMerchants(String queryKey, final boolean isShowLoading) {
        if (TextUtils.isEmpty(queryKey)) {
            ToastUtils.showToast(getContext(), getString(R.string.plam_b_choose_business_hint));
            return;
        }
        if (isShowLoading) {
            showLoading();
        }
        RepoProvider.getInstance()
                .getMerchantRepo()
                .findActMerchants(queryKey, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleMerchants((List<MerchantSimpleEntity>) o);
                    }

                    protected void handleMerchants(List<MerchantSimpleEntity> datas) {
                        loadMoreSuccess(datas);
                        // The footer reflects only the current page: an empty later page switches
                        // it to the empty text even if earlier pages had results.
                        tvFooter.setText(!CollectionUtils.isEmpty(datas) ?
                                R.string.plam_b_choose_person_next :
                                R.string.plam_b_choose_person_next_empty);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        loadMoreFail();
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Dismisses the dialog only when this call showed it.
                        if (isShowLoading) {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Other result codes, other request codes, a null bundle or a missing entity are all
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case RCODE_SELECT_BUSINESS:
                        if (data != null) {
                            PalmPublishEntity entity = data.getParcelable("publish_entity");
                            if (entity != null) {
                                mPublishEntity = entity;
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("publish_entity", mPublishEntity);
                                // The updated entity is set as this fragment's result before
                                // popping to PalmPublishFrag2, so it travels back up the stack.
                                setFragmentResult(RESULT_OK, bundle);
                                popTo(PalmPublishFrag2.class, false);
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onRightTextClick() {
        // Next without picking a result: plant B becomes editable and any earlier picked merchant
        // is cleared, then the same screen opens as on an item click.
        mPublishEntity.setPlantBEditable(true);
        mPublishEntity.setPlantBBusinessSearch(null);
        startForResult(PalmSelectBusinessFrag.newInstance(mPublishEntity, mForbidPhones), RCODE_SELECT_BUSINESS);
        KeyboardUtils.hideSoftInput(etSearch, getActivity());
    }
}
