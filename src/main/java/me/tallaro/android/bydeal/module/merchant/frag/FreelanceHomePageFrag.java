/*
 * Home page for a business with two tabs in a ViewPager: evaluation management at position 0 and
 * the profile at position 1, each with a CheckedTextView header. init reads the user type and
 * business id from the arguments. A PERSON type loads the personal detail, and any other type
 * loads the merchant detail. Each request shows a loading indicator, hands its subscription to the
 * base fragment, and on success builds the two-page adapter from the returned entity. Header
 * clicks and page swipes keep the pager position, the checked header, the title and the title
 * divider in step.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceDetailEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailEntity;
import me.tallaro.android.bydeal.base.network.RxSubscribe;
import me.tallaro.android.bydeal.base.repo.RepoProvider;
import me.tallaro.android.bydeal.base.widget.ToastUtils;

/**
 * 个人商号首页
 */
@LayoutRes(resId = R.layout.freelance_home_page)
public class FreelanceHomePageFrag extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ctv_evaluate)
    CheckedTextView ctvEvaluate;
    @BindView(R.id.ctv_profile)
    CheckedTextView ctvProfile;

    /**
     * Both fields stay null when there is no argument bundle, and init then takes the merchant
     * branch because "PERSON".equals(null) is false.
     */
    private String type,businessId;//用户类型

    public static FreelanceHomePageFrag newInstance(String type,String businessId) {

        Bundle args = new Bundle();
        args.putString("userType", type);
        args.putString("businessId",businessId);
        FreelanceHomePageFrag fragment = new FreelanceHomePageFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
           // The default also applies when null was stored, so newInstance(null, id) gives type
           // PERSON and loads the personal detail.
           type = bundle.getString("userType","PERSON");
           businessId = bundle.getString("businessId","");
        }
        // Only the exact string PERSON selects the personal request; any other string loads the
        // merchant detail.
        if("PERSON".equals(type)){
            requestData();
        }else{
            requestMerchantData();

        }
    }

    /**
     * Both headers are updated together so that exactly one is checked. When setCurrentItem really
     * changes the page, the listener added in showDetail also updates the title and the divider.
     */
    @OnClick({R.id.ctv_evaluate, R.id.ctv_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_evaluate:
                ctvEvaluate.setChecked(true);
                ctvProfile.setChecked(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ctv_profile:
                ctvEvaluate.setChecked(false);
                ctvProfile.setChecked(true);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 企业
     */
    private void requestMerchantData(){
        // The loading indicator is hidden again in _onComplete of the subscriber below.
        showLoading();
        RepoProvider.getInstance().getMerchantRepo().myMerchantDetail(businessId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The cast relies on myMerchantDetail emitting a MerchantDetailEntity.
                        showDetail((MerchantDetailEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the Disposable with the base fragment through addSubscription.
                        addSubscription(d);
                    }

                    // Page order matters: index 0 must be the evaluation page and index 1 the info
                    // page, to match the header clicks and the position checks in the listener.
                    protected void showDetail(MerchantDetailEntity entity){
                        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
                        adapter.addFragment(EvaluateManageFrag.newInstance(type,businessId,entity),"evaluate");
                        adapter.addFragment(MerchantInfoFrag.newInstance(entity),"info");
                        viewPager.setAdapter(adapter);
                        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                ctvEvaluate.setChecked(position == 0);//评价
                                ctvProfile.setChecked(position == 1);// 商号
                                // For example, swiping to position 1 checks the profile header,
                                // sets the profile title and shows the title divider, while
                                // position 0 hides the divider.
                                setCmTitle(position == 0 ? "评价管理" : "我的商号");
                                setTitleLineVisible(position == 1?true:false);

                            }
                        });

                        viewPager.setCurrentItem(0);
                        // Set explicitly because setCurrentItem(0) on a new adapter does not
                        // change the page and so does not run the listener that would set the
                        // divider.
                        setTitleLineVisible(false);
                    }
                    @Override
                    protected void _onError(String code, String error) {
                        // On failure only the message is shown; no adapter is set, so the pager
                        // stays empty.
                        ToastUtils.showToast(_mActivity, error);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 个人
     */
    private void requestData(){
        // Works like requestMerchantData, but calls myPersonDetail and puts FreelanceInfoFrag,
        // which also receives the type, on the profile page.
        showLoading();
        RepoProvider.getInstance().getMerchantRepo().myPersonDetail(businessId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showDetail((FreelanceDetailEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Builds the same two-page layout as the merchant version, so any change to
                    // page order must be made in both.
                    protected void showDetail(FreelanceDetailEntity entity){

                        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
                        adapter.addFragment(EvaluateManageFrag.newInstance(type,businessId,entity),"evaluate");
                        adapter.addFragment(FreelanceInfoFrag.newInstance(type,entity), "info");
                        viewPager.setAdapter(adapter);
                        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                ctvEvaluate.setChecked(position == 0);//评价
                                ctvProfile.setChecked(position == 1);// 商号
                                setCmTitle(position == 0 ? "评价管理" : "我的商号");
                                setTitleLineVisible(position == 1?true:false);

                            }
                        });

                        viewPager.setCurrentItem(0);
                        setTitleLineVisible(false);
                    }
                    @Override
                    protected void _onError(String code, String error) {
                        ToastUtils.showToast(_mActivity, error);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onLogout() {
        super.onLogout();
        pop();
    }

    @Override
    protected String getTitle() {
        // This title matches page 0, and the page listener switches it afterwards.
        return "评价管理";
    }
}
