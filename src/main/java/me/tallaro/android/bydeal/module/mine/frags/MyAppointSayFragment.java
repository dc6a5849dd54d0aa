/*
 * Shows a tabbed list screen with one pager page per title in mArrayTitles. Each page is a
 * MyAppointSayListFragment built from its index, and the tab layout is tied to the pager so tabs
 * and pages stay in step.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;

@LayoutRes(resId=R.layout.frag_my_appoint)
public class MyAppointSayFragment extends BaseFragment {
    @BindView(R.id.tl_title)
    XTabLayout tlTitle;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private FragmentAdapter mAdapter = null;
    /**
     * The position of each title is the index given to its list fragment, so reordering this array
     * changes which list each tab shows. There are five entries, indices 0 to 4.
     */
    private String[] mArrayTitles = {"待我签", "待他签", "我发起的", "已完成", "进行中"};

    public static MyAppointSayFragment newInstance() {

        Bundle bundle = new Bundle();

        MyAppointSayFragment fragment = new MyAppointSayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected String getTitle() {
        return getString(R.string.my_appoint);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // The child fragment manager nests the pages inside this fragment rather than the
        // activity.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < mArrayTitles.length; i++) {
            mAdapter.addFragment(MyAppointSayListFragment.newInstance(i), mArrayTitles[i]);
        }
        vpContent.setAdapter(mAdapter);
        // This follows setAdapter, so the tabs are built from a pager that already has its pages.
        tlTitle.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);
        // The limit equals the title count (5), which exceeds the 4 neighbours any page can have,
        // so every page stays alive while switching tabs.
        vpContent.setOffscreenPageLimit(mArrayTitles.length);
    }
}
