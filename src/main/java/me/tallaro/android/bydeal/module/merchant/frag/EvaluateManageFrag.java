/*
 * Shows a merchant's reviews as three swipeable tabs with a linked tab strip. The first two tabs
 * are the same review list, differing only in the category string they are built with. The third
 * tab is a message board. init reads the arguments, adds the pages in a fixed order and links the
 * tab layout to the pager.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.module.mine.frags.HomeEvaluateFragment;
import me.tallaro.android.bydeal.module.rating.frags.RatingMessageBoardFrag;

/**
 * 评价管理
 */
@LayoutRes(resId = R.layout.frag_console_evaluate_manage)
public class EvaluateManageFrag extends BaseFragment {

    @BindView(R.id.tl_title)
    XTabLayout tlTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FragmentAdapter mAdapter = null;

    /**
     * Packs the user type, merchant id and merchant info into the arguments that init unpacks with
     * the same keys.
     */
    public static EvaluateManageFrag newInstance(String type, String merchantId, Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putString("userType", type);
        bundle.putString("businessId", merchantId);
        bundle.putParcelable("merchantInfo", parcelable);
        EvaluateManageFrag frag = new EvaluateManageFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View root, Bundle save) {
        Bundle bundle = getArguments();
        // Without arguments no adapter is set, so the pager stays empty.
        if (bundle != null) {
            String businessId = bundle.getString("businessId");
            String userType = bundle.getString("userType");
            final Parcelable parcelable = bundle.getParcelable("merchantInfo");

            mAdapter = new FragmentAdapter(getChildFragmentManager());
            // userType is passed as both the second and the fourth argument. The category string
            // is the only difference between the first two tabs.
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(businessId, userType, "RATINGESTIMATE", userType, parcelable), "网友评价");
            mAdapter.addFragment(HomeEvaluateFragment.newInstance(businessId, userType, "PALMARESTIMATE", userType, parcelable), "掌约评价");
            mAdapter.addFragment(RatingMessageBoardFrag.newInstance(businessId, userType, parcelable), "留言板");
            viewPager.setAdapter(mAdapter);
            // With three pages, a limit of 3 keeps every page alive once it has been created, so
            // switching tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(3);
            // The tab layout takes its tabs from the pager's adapter, so this must run after
            // setAdapter.
            tlTitle.setupWithViewPager(viewPager);
        }
    }
}
