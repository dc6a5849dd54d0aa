/*
 * Lets the user search people by keyword for role B of a PalmPublishEntity, or skip the search and
 * enter someone by hand, then hands the updated entity back to PalmPublishFrag2. The arguments
 * carry the entity and a list of forbidden phone numbers, and both are forwarded to
 * PalmSelectPersonFrag, which is opened for a result either from a tapped search row or from the
 * title's right text. Searches run through findActPersons with mPage as the page counter, and the
 * footer text reflects whether the latest page had rows. When PalmSelectPersonFrag returns an
 * entity, it is set as this screen's result and the stack pops to PalmPublishFrag2.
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
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.util.KeyboardUtils;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.widget.ToastUtils;
import me.tallaro.android.bydeal.module.merchant.adapter.FreelanceAdapter;
import me.tallaro.base.ClearEditText;

/**
 * 掌控中添加角色B的搜索页
 */
public class PalmBPeopleSearchFrag extends BaseRVFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.plam_b_choose_person);
    }

    /**
     * Filled from the arguments in initData and forwarded unchanged to every PalmSelectPersonFrag
     * opened from here.
     */
    private ArrayList<String> mForbidPhones = new ArrayList<>();
    /**
     * Shared by both ways of opening PalmSelectPersonFrag; onFragmentResult only reacts to this
     * request code.
     */
    private static final int RCODE_SELECT_PERSON = 100;
    private FreelanceAdapter mAdapter;
    private TextView tvFooter;
    private PalmPublishEntity mPublishEntity;
    private ClearEditText etSearch;

    /**
     * Both values go into the arguments under the keys initData reads back; the phone list is
     * copied into mForbidPhones only when CollectionUtils reports entries.
     */
    public static PalmBPeopleSearchFrag newInstance(PalmPublishEntity publishEntity, ArrayList<String> forbidPhones) {

        Bundle args = new Bundle();
        args.putParcelable("publish_entity", publishEntity);
        args.putStringArrayList("select_people_forbid_phones", forbidPhones);

        PalmBPeopleSearchFrag fragment = new PalmBPeopleSearchFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once and reused; initData adds the header, footer and click listener to mAdapter
        // directly, so this method must have assigned it before initData runs.
        if (mAdapter == null) {
            mAdapter = new FreelanceAdapter();
        }
        return mAdapter;
    }


    @Override
    protected void initData() {
        setItemDecoration(2);
        setCmTitleRightText(R.string.common_next);

        View header = View.inflate(getContext(), R.layout.header_palm_plant_b_search, null);
        View footer = View.inflate(getContext(), R.layout.footer_palm_plant_b_search, null);

        tvFooter = (TextView) footer.findViewById(R.id.tvFooter);

        etSearch = (ClearEditText) header.findViewById(R.id.etSearch);
        etSearch.setHint(R.string.plam_b_choose_person_hint);
        // Any editor action, whatever its id, restarts at page 1 with the loading dialog; a blank
        // keyword ends in findActPersons with only the hint toast.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                mPage = DEFAULT_PAGE_START;
                findActPersons(etSearch.getEditTextValue(), true);
                return true;
            }
        });

        mAdapter.addHeaderView(header);
        mAdapter.addFooterView(footer);
        // A tapped row makes role B non-editable and stores the chosen FreelanceSimpleEntity, the
        // opposite of onRightTextClick, which makes it editable and clears the search choice.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                mPublishEntity.setPlantBEditable(false);
                mPublishEntity.setPlantBPersonSearch(mAdapter.getItem(position));
                startForResult(PalmSelectPersonFrag.newInstance(mPublishEntity, mForbidPhones),
                        RCODE_SELECT_PERSON);
            }
        });


        // mPublishEntity is first used inside the click handlers, so assigning it after the
        // listeners are attached is enough for them.
        Bundle args = getArguments();
        if (args != null) {
            mPublishEntity = args.getParcelable("publish_entity");

            ArrayList<String> forbidPhones = args.getStringArrayList("select_people_forbid_phones");
            if (!CollectionUtils.isEmpty(forbidPhones)) {
                // Cleared before the copy so that running initData again does not duplicate phone
                // numbers.
                mForbidPhones.clear();
                mForbidPhones.addAll(forbidPhones);
            }
        }
    }

    @Override
    protected void onLoadMore() {
        // With an empty search box there is nothing to page through, so load more is closed at
        // once and no request is sent.
        if (!TextUtils.isEmpty(etSearch.getEditTextValue())) {

            mPage++;
            findActPersons(etSearch.getEditTextValue(), false);
        } else {
            loadMoreFinish();
        }
    }

    @Override
    protected void onPullToRefresh() {

        // Same guard for refresh: page 1 is requested with loading=false, so no dialog appears.
        if (!TextUtils.isEmpty(etSearch.getEditTextValue())) {

            mPage = DEFAULT_PAGE_START;
            findActPersons(etSearch.getEditTextValue(), false);
        } else {
            refreshComplete();
        }
    }

    /*搜索匹配的参与人*/
    private void findActPersons(String key, final boolean loading) {

        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast(getContext(), getString(R.string.plam_b_choose_person_hint));
            return;
        }

        if (loading) {
            showLoading();
        }

        // Requests page mPage with a page size of 10 and the fixed "both" argument; rows reach the
        // base list through loadMoreSuccess.
        RepoProvider.getInstance()
                .getMerchantRepo()
                .findActPersons(key, "both", mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        handleResult((List<FreelanceSimpleEntity>) data);
                    }

                    protected void handleResult(List<FreelanceSimpleEntity> list) {
                        loadMoreSuccess(list);

                        // The footer switches prompts on every page: with 10 rows it shows the
                        // "next" text, and with an empty later page it switches to the empty
                        // variant.
                        tvFooter.setText(!CollectionUtils.isEmpty(list) ?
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
                        // The dialog is dismissed only when this call showed it, mirroring the
                        // showLoading at the top.
                        if (loading) {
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
        // Only result code RESULT_OK with data for RCODE_SELECT_PERSON is handled; anything else,
        // including a bundle without an entity, leaves this screen open.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == RCODE_SELECT_PERSON) {

                PalmPublishEntity publishEntity = data.getParcelable("publish_entity");
                if (publishEntity != null) {
                    mPublishEntity = publishEntity;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("publish_entity", mPublishEntity);
                    // The returned entity is passed back under the same "publish_entity" key with
                    // code RESULT_OK before the stack pops to PalmPublishFrag2.
                    setFragmentResult(RESULT_OK, bundle);
                    popTo(PalmPublishFrag2.class, false);
                }
            }
        }
    }

    @Override
    public void onRightTextClick() {
        // Manual entry: role B becomes editable and any earlier search choice is cleared before
        // PalmSelectPersonFrag opens; the keyboard is hidden after that screen is started.
        mPublishEntity.setPlantBEditable(true);
        mPublishEntity.setPlantBPersonSearch(null);

        //手机号自己录入
        startForResult(PalmSelectPersonFrag.newInstance(mPublishEntity, mForbidPhones), RCODE_SELECT_PERSON);
        KeyboardUtils.hideSoftInput(etSearch, getActivity());
    }
}
