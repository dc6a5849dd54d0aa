/*
 * Shows three DistributionSaleListFrag pages in a ViewPager, each with its own tab in an
 * XTabLayout. init builds a FragmentAdapter on the child fragment manager, adds one page per
 * title, attaches it to the pager and then links the tabs to the pager.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;

@LayoutRes(resId = R.layout.frag_dis_sale_apply_detail)
public class DistributionSaleApplyDetailFrag extends BaseFragment {

    @BindView(R.id.tl_top)
    XTabLayout tlTop;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Created in init, not at construction, because it needs getChildFragmentManager.
     */
    private FragmentAdapter mAdapter = null;

    public static DistributionSaleApplyDetailFrag newInstance() {
        Bundle bundle = new Bundle();
        DistributionSaleApplyDetailFrag frag = new DistributionSaleApplyDetailFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.distribution_sale_apply_detail);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        // All three pages come from the same argument-less newInstance, so only the tab titles
        // tell them apart.
        mAdapter.addFragment(DistributionSaleListFrag.newInstance(), "审核中");
        mAdapter.addFragment(DistributionSaleListFrag.newInstance(), "已审核");
        mAdapter.addFragment(DistributionSaleListFrag.newInstance(), "已拒绝");
        vpContent.setAdapter(mAdapter);
        // Runs after setAdapter, so the tabs are built from the adapter's page titles.
        tlTop.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        // The limit equals the page count, 3, so every page stays alive while the user swipes
        // between tabs.
        vpContent.setOffscreenPageLimit(mAdapter.getCount());
    }
}
