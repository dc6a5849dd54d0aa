/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the part of a stack
 * fragment that does the work, reached through getSupportDelegate(). It starts and pops
 * fragments on the support FragmentManager (see FragmentStack), keeps the result a fragment
 * started for a result hands back, and tells the fragment when it becomes visible to the user
 * (resumed, not hidden, the current page of a pager, and its parent visible) and when it stops
 * being so. onEnterAnimationEnd runs on the main looper once the fragment's view is created, as
 * no animations are played.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Tracks one fragment's visibility and its start-for-result record, and forwards each stack call
 * to FragmentStack with the fragment's own manager (start, pop, popTo) or its child manager (root
 * loading, show and hide). Visibility changes run through dispatchVisible, which also passes them
 * down to the resumed ISupportFragment children.
 */
public class SupportFragmentDelegate {
    /** A start for a result: who asked, and what the started fragment hands back. */
    static final class ResultRecord {
        final ISupportFragment requester;
        final int requestCode;
        int resultCode = ISupportFragment.RESULT_CANCELED;
        Bundle data;

        ResultRecord(ISupportFragment requester, int requestCode) {
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    private final ISupportFragment mSupport;
    private final Fragment mFragment;
    private FragmentActivity mActivity;
    private FragmentAnimator mAnimator;

    /** Set once the fragment's removal from the stack is queued. */
    boolean popping;
    ResultRecord result;
    /** The fragment this one was started from: a pop shows it again. */
    Fragment startedFrom;

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private boolean mEnterEnded;
    private Bundle mSavedState;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a support Fragment");
        }
        this.mSupport = support;
        this.mFragment = (Fragment) support;
    }

    // ---- lifecycle, called by SupportFragment ----

    public void onAttach(Activity activity) {
        // An activity that is not a FragmentActivity is ignored here, whereas the library's
        // delegate throws when the activity does not implement ISupportActivity.
        if (activity instanceof FragmentActivity) {
            mActivity = (FragmentActivity) activity;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        mSavedState = savedInstanceState;
        mAnimator = mSupport.onCreateFragmentAnimator();
    }

    public void onActivityCreated(final Bundle savedInstanceState) {
        mEnterEnded = false;
        FragmentStack.post(new Runnable() {
            @Override
            public void run() {
                if (!mEnterEnded && mFragment.isAdded() && mFragment.getView() != null) {
                    mEnterEnded = true;
                    mSupport.onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    public void onResume() {
        if (!mSupportVisible && shouldBeVisible()) dispatchVisible(true);
    }

    public void onPause() {
        if (mSupportVisible) dispatchVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            if (mSupportVisible) dispatchVisible(false);
        } else if (!mSupportVisible && mFragment.isResumed() && shouldBeVisible()) {
            dispatchVisible(true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!mFragment.isResumed()) return;
        if (isVisibleToUser) {
            if (!mSupportVisible && shouldBeVisible()) dispatchVisible(true);
        } else if (mSupportVisible) {
            dispatchVisible(false);
        }
    }

    public void onDestroyView() {
        mEnterEnded = true;
        if (mSupportVisible) dispatchVisible(false);
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    private boolean shouldBeVisible() {
        if (!mFragment.isAdded() || mFragment.isHidden() || !mFragment.getUserVisibleHint()) return false;
        Fragment parent = mFragment.getParentFragment();
        if (parent == null) return true;
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).getSupportDelegate().isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                mSupport.onLazyInitView(mSavedState);
            }
            mSupport.onSupportVisible();
        } else {
            mSupport.onSupportInvisible();
        }
        if (!mFragment.isAdded()) return;
        FragmentManager children = mFragment.getChildFragmentManager();
        for (Fragment child : children.getFragments()) {
            if (!(child instanceof ISupportFragment)) continue;
            SupportFragmentDelegate d = ((ISupportFragment) child).getSupportDelegate();
            if (visible) {
                if (child.isResumed() && !d.mSupportVisible && d.shouldBeVisible()) d.dispatchVisible(true);
            } else if (d.mSupportVisible) {
                d.dispatchVisible(false);
            }
        }
    }

    FragmentAnimator getFragmentAnimator() {
        return mAnimator;
    }

    // ---- the stack ----

    public FragmentActivity getActivity() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(mFragment.getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(mFragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentStack.showHide(mFragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentStack.start(mFragment, toFragment, launchMode, -1);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        FragmentStack.start(mFragment, toFragment, ISupportFragment.STANDARD, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentStack.startWithPop(mFragment, toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.startWithPopTo(mFragment, toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void pop() {
        FragmentManager fm = mFragment.getFragmentManager();
        if (fm != null) FragmentStack.pop(fm);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        FragmentManager fm = mFragment.getFragmentManager();
        if (fm != null) FragmentStack.popTo(fm, targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /** Sets what this fragment, started for a result, hands back when it is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        if (result == null) return;
        result.resultCode = resultCode;
        result.data = bundle;
    }

    public void post(Runnable runnable) {
        FragmentStack.post(runnable);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = mFragment.getView();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
