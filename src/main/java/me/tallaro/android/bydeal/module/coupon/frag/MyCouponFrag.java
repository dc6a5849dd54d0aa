/*
 * Shows three MyCouponListFrag pages of types 0, 1 and 2, labelled unused, used and expired. They
 * sit in a ViewPager linked to the tab layout.
 */
package me.tallaro.android.bydeal.module.coupon.frag;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.widget.ForbidScrollViewPager;
import me.tallaro.android.bydeal.module.coupon.CouponConstant;

@LayoutRes(resId = R.layout.frag_my_coupon)
public class MyCouponFrag extends BaseFragment {

    @BindView(R.id.tl_title)
    XTabLayout tlTitle;

    @BindView(R.id.vp_content)
    ForbidScrollViewPager vpContent;

    private FragmentAdapter mAdapter = null;
    @Override
    protected String getTitle() {
        return getString(R.string.my_coupon);
    }

    @Override
    protected void init(View view, Bundle savedState) {
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.addFragment(MyCouponListFrag.newInstance(CouponConstant.CouponType.UN_USED), "未使用");
        mAdapter.addFragment(MyCouponListFrag.newInstance(CouponConstant.CouponType.USED), "已使用");
        mAdapter.addFragment(MyCouponListFrag.newInstance(CouponConstant.CouponType.LOST), "已失效");
        vpContent.setAdapter(mAdapter);
        // The offscreen limit equals the page count, which is 3, so all three list pages stay
        // alive while switching tabs.
        vpContent.setOffscreenPageLimit(mAdapter.getCount());
        vpContent.setCurrentItem(0);
        // Linking is done after the adapter is set, so the tabs take their titles from the
        // adapter's pages.
        tlTitle.setupWithViewPager(vpContent);
    }
}
