/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the part of a
 * SupportActivity that does the work, on the activity's support FragmentManager (see
 * FragmentStack). The back key goes first to the active fragment (innermost child first); when no
 * fragment handles it, the activity pops its stack while it holds more than one fragment and
 * finishes otherwise.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class SupportActivityDelegate {
    private final FragmentActivity mActivity;

    public SupportActivityDelegate(FragmentActivity activity) {
        this.mActivity = activity;
    }

    private FragmentManager fm() {
        return mActivity.getSupportFragmentManager();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(fm(), containerId, toFragment);
    }

    /** Starts a fragment from the top of the activity's stack. */
    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        if (top == null) {
            Fragmentation.report(new IllegalStateException("start " + toFragment.getClass().getSimpleName()
                    + ": the activity's stack is empty, load a root fragment first"));
            return;
        }
        FragmentStack.start((Fragment) top, toFragment, ISupportFragment.STANDARD, -1);
    }

    public void pop() {
        FragmentStack.pop(fm());
    }

    public ISupportFragment getTopFragment() {
        return FragmentStack.top(fm());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(fm(), fragmentClass);
    }

    /** Called by the activity's onBackPressed: true when a fragment handled the key. */
    boolean dispatchBackPressed() {
        return FragmentStack.dispatchBack(fm());
    }

    public void onBackPressedSupport() {
        if (FragmentStack.stack(fm()).size() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }
}
