/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the base of the app's
 * activities, an AppCompatActivity that holds a fragment stack on its support FragmentManager
 * through a SupportActivityDelegate. The back key goes to the top fragment's
 * onBackPressedSupport first, then to the activity's onBackPressedSupport, which pops the stack
 * or, with one fragment left, finishes.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onBackPressed() {
        if (!mDelegate.dispatchBackPressed()) {
            onBackPressedSupport();
        }
    }

    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void pop() {
        mDelegate.pop();
    }

    public ISupportFragment getTopFragment() {
        return mDelegate.getTopFragment();
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return mDelegate.findFragment(fragmentClass);
    }
}
