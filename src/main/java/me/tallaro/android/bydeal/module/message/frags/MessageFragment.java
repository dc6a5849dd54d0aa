/*
 * Message hub that shows four TypeMessageFragment tabs, each created with its own category key, in
 * a ViewPager linked to a tab bar. The starting tab comes from the "index" argument. Selecting a
 * tab asks that page's fragment to refresh. The title bar's back action opens the contacts screen
 * in place of leaving this screen.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;

@LayoutRes(resId = R.layout.frag_message)
public class MessageFragment extends BaseFragment {
    @BindView(R.id.cm_title_bar)
    CmTitleBar cmTitleBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.x_tab_layout)
    XTabLayout xTabLayout;

    public static MessageFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Makes the status bar translucent and offsets the title bar below it, then returns true.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, cmTitleBar);
        return true;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        cmTitleBar.setTitle("消息");
        cmTitleBar.setOnBackClickListener(this);
        // Child fragments are managed by this fragment's child manager, so the pages are tied to
        // its lifecycle.
        final FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.addFragment(TypeMessageFragment.newInstance("treaty"), "有言");
        adapter.addFragment(TypeMessageFragment.newInstance("palmar"), "掌约");
        adapter.addFragment(TypeMessageFragment.newInstance("sys"), "系统");
        adapter.addFragment(TypeMessageFragment.newInstance("circle"), "言圈");
        viewPager.setAdapter(adapter);
        // With four pages and a limit of 3, all pages stay alive while any one of them is shown.
        viewPager.setOffscreenPageLimit(3);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int index = bundle.getInt("index", 0);
            // The page is set without animation before the tab bar is linked, so the bar opens on
            // the same tab.
            viewPager.setCurrentItem(index, false);
        }
        xTabLayout.setupWithViewPager(viewPager);
        // The listener is added after the starting page is set, so the first page shown gets no
        // refresh call; only later selections do.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Refreshes whatever fragment the adapter returns for the selected position, if it
                // is a TypeMessageFragment.
                Fragment item = adapter.getItem(position);
                if (item instanceof TypeMessageFragment)
                    ((TypeMessageFragment) item).refresh();
            }
        });
    }

    @Override
    protected boolean onBackClickHandled() {
        // Back on this screen opens the contacts list with a zero new-friend count and reports the
        // click as handled.
        start(LinkManFragment.newInstance(0));
        return true;
    }

    @Override
    protected String getTitle() {
        // The title is set directly on cmTitleBar in init, so no title is returned here.
        return null;
    }
}
