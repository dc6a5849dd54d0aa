package me.tallaro.android.bydeal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.module.finder.FinderMainFragment;
import me.tallaro.android.bydeal.module.index.IndexMainFragment;
import me.tallaro.android.bydeal.module.message.frags.MessageFragment;
import me.tallaro.android.bydeal.module.mine.frags.MineMainFragment;
import me.tallaro.android.bydeal.module.publish.TabPublishFragment;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The tab host, root of MainActivity's stack: home, discover, messages and mine are its child
 * fragments, one shown at a time above a bottom bar whose labels switch between them; the
 * publish button in the bar opens TabPublishFragment. The tabs open their pages through this
 * fragment (getParentFragment().getSupportDelegate()), so the pages cover the whole screen; sign-up,
 * logout and the coupon screens come back here with popTo(MainFragment.class, false).
 */
@LayoutRes(resId = R.layout.frag_main)
public class MainFragment extends BaseFragment implements View.OnClickListener {
    private static final int TAB_INDEX = 0;
    private static final int TAB_FINDER = 1;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_MINE = 3;

    private static final String STATE_CURRENT_TAB = "current_tab";
    /** Bottom bar labels, in tab order. */
    private static final int[] TAB_VIEW_IDS = {R.id.tv_tab_index, R.id.tv_tab_finder, R.id.tv_tab_message, R.id.tv_tab_mine};

    private final ISupportFragment[] mTabs = new ISupportFragment[4];
    private final View[] mTabViews = new View[4];
    private int mCurrentTab = TAB_INDEX;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentTab = savedInstanceState.getInt(STATE_CURRENT_TAB, TAB_INDEX);
        }
        // After the activity was recreated the tabs come back by themselves.
        mTabs[TAB_INDEX] = findChild(IndexMainFragment.class);
        mTabs[TAB_FINDER] = findChild(FinderMainFragment.class);
        mTabs[TAB_MESSAGE] = findChild(MessageFragment.class);
        mTabs[TAB_MINE] = findChild(MineMainFragment.class);
        if (mTabs[TAB_INDEX] == null || mTabs[TAB_FINDER] == null || mTabs[TAB_MESSAGE] == null || mTabs[TAB_MINE] == null) {
            mTabs[TAB_INDEX] = new IndexMainFragment();
            mTabs[TAB_FINDER] = new FinderMainFragment();
            mTabs[TAB_MESSAGE] = MessageFragment.newInstance(0);
            mTabs[TAB_MINE] = new MineMainFragment();
            loadMultipleRootFragment(R.id.fl_tab_container, mCurrentTab, mTabs);
        }
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            mTabViews[i] = rootView.findViewById(TAB_VIEW_IDS[i]);
            mTabViews[i].setOnClickListener(this);
        }
        rootView.findViewById(R.id.tv_tab_publish).setOnClickListener(this);
        selectTabView(mCurrentTab);
    }

    private <T extends ISupportFragment> T findChild(Class<T> fragmentClass) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child != null && child.getClass() == fragmentClass) {
                return fragmentClass.cast(child);
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tab_publish) {
            start(new TabPublishFragment());
            return;
        }
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            if (v.getId() == TAB_VIEW_IDS[i]) {
                showTab(i);
                return;
            }
        }
    }

    /** Shows the tab at index (TAB_INDEX … TAB_MINE) and marks its label. */
    private void showTab(int index) {
        if (index < 0 || index >= mTabs.length || mTabs[index] == null) {
            return;
        }
        if (index != mCurrentTab) {
            // Hides every other child: the other tabs and any page a tab opened in here.
            showHideFragment(mTabs[index]);
            mCurrentTab = index;
        }
        selectTabView(index);
    }

    private void selectTabView(int index) {
        for (int i = 0; i < mTabViews.length; i++) {
            if (mTabViews[i] != null) {
                mTabViews[i].setSelected(i == index);
            }
        }
    }

    /**
     * A page that a tab started from itself (the messages tab does) sits in this fragment's
     * container over the tabs: back closes it and shows the page it came from. Otherwise back goes
     * to the activity, which leaves the app.
     */
    @Override
    public boolean onBackPressedSupport() {
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child instanceof ISupportFragment && child.isAdded() && !child.isHidden() && !isTab(child)) {
                ((ISupportFragment) child).getSupportDelegate().pop();
                return true;
            }
        }
        return super.onBackPressedSupport();
    }

    private boolean isTab(Fragment fragment) {
        for (ISupportFragment tab : mTabs) {
            if (tab == fragment) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_TAB, mCurrentTab);
    }
}
