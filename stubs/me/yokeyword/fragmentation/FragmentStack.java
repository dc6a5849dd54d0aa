/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the fragment stack itself,
 * kept on the support FragmentManager. A fragment joins a manager's stack when it is loaded as a
 * root or started; its container id is written into its arguments, so the stack is the manager's
 * added fragments that carry that key, in the order they were added. Starting adds the new
 * fragment to the container of the fragment it is started from and hides that one; popping removes
 * the top and shows the one it was started from (the one below when that one has left).
 * Transactions are committed (allowing state loss), so a turn of the main looper shows their
 * result; before the stack is read, the manager's pending transactions are run when the manager
 * allows it.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

final class FragmentStack {
    static final String ARG_CONTAINER = "fragmentation_arg_container";

    private FragmentStack() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs the manager's queued transactions unless it is running transactions right now. */
    static void executePending(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Already running transactions (called from a lifecycle callback): the queued ones
            // run on the next turn of the main looper.
        }
    }

    static SupportFragmentDelegate delegate(Fragment f) {
        return ((ISupportFragment) f).getSupportDelegate();
    }

    static boolean inStack(Fragment f) {
        if (!(f instanceof ISupportFragment)) return false;
        Bundle args = f.getArguments();
        return args != null && args.containsKey(ARG_CONTAINER) && !delegate(f).popping;
    }

    /** The manager's stack, bottom first. */
    static List<Fragment> stack(FragmentManager fm) {
        executePending(fm);
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f != null && inStack(f)) out.add(f);
        }
        return out;
    }

    static ISupportFragment top(FragmentManager fm) {
        List<Fragment> stack = stack(fm);
        return stack.isEmpty() ? null : (ISupportFragment) stack.get(stack.size() - 1);
    }

    static ISupportFragment preOf(Fragment f) {
        FragmentManager fm = f.getFragmentManager();
        if (fm == null) return null;
        List<Fragment> stack = stack(fm);
        int i = stack.indexOf(f);
        return i > 0 ? (ISupportFragment) stack.get(i - 1) : null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        executePending(fm);
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f != null && f.getClass() == cls && !(f instanceof ISupportFragment && delegate(f).popping)) {
                return (T) f;
            }
        }
        return null;
    }

    private static int lastIndexOf(List<Fragment> stack, Class<?> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == cls) return i;
        }
        return -1;
    }

    private static String tag(Fragment f) {
        return f.getClass().getName();
    }

    private static boolean mark(Fragment f, int containerId) {
        Bundle args = f.getArguments();
        try {
            if (args == null) {
                args = new Bundle();
                f.setArguments(args);
            }
        } catch (IllegalStateException e) {
            Fragmentation.report(e);
            return false;
        }
        args.putInt(ARG_CONTAINER, containerId);
        delegate(f).popping = false;
        return true;
    }

    static int containerOf(Fragment f) {
        Bundle args = f.getArguments();
        if (args != null && args.containsKey(ARG_CONTAINER)) return args.getInt(ARG_CONTAINER);
        return f.getId();
    }

    private static void animate(FragmentTransaction tx, ISupportFragment to) {
        FragmentAnimator a = to.getSupportDelegate().getFragmentAnimator();
        if (a != null && (a.getEnter() != 0 || a.getExit() != 0 || a.getPopEnter() != 0 || a.getPopExit() != 0)) {
            tx.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
        }
    }

    private static void commit(FragmentTransaction tx) {
        try {
            tx.commitAllowingStateLoss();
        } catch (RuntimeException e) {
            Fragmentation.report(e);
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment f = (Fragment) to;
        if (!mark(f, containerId)) return;
        FragmentTransaction tx = fm.beginTransaction();
        tx.add(containerId, f, tag(f));
        commit(tx);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            if (!mark(f, containerId)) return;
            tx.add(containerId, f, tag(f) + "#" + i);
            if (i != showPosition) tx.hide(f);
        }
        commit(tx);
    }

    /** Shows one fragment of the manager and hides the given one, or all others when it is null. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) return;
        executePending(fm);
        FragmentTransaction tx = fm.beginTransaction();
        tx.show((Fragment) show);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != null && f != show && f instanceof ISupportFragment) tx.hide(f);
            }
        } else {
            tx.hide((Fragment) hide);
        }
        commit(tx);
    }

    /**
     * Starts a fragment from another: it goes into the same manager and container and the other
     * is hidden. SINGLETOP does nothing when the top is of the same class; SINGLETASK pops back to
     * the fragment of that class when the stack holds one.
     */
    static void start(Fragment from, ISupportFragment to, int launchMode, int requestCode) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            Fragmentation.report(new IllegalStateException("Can't start " + to.getClass().getSimpleName()
                    + ": " + from.getClass().getSimpleName() + " is not added"));
            return;
        }
        Fragment f = (Fragment) to;
        if (launchMode == ISupportFragment.SINGLETOP || launchMode == ISupportFragment.SINGLETASK) {
            List<Fragment> stack = stack(fm);
            if (launchMode == ISupportFragment.SINGLETOP) {
                if (!stack.isEmpty() && stack.get(stack.size() - 1).getClass() == f.getClass()) return;
            } else {
                int i = lastIndexOf(stack, f.getClass());
                if (i >= 0) {
                    popFrom(fm, stack, i + 1, null);
                    return;
                }
            }
        }
        if (requestCode >= 0) {
            to.getSupportDelegate().result = new SupportFragmentDelegate.ResultRecord((ISupportFragment) from, requestCode);
        }
        int containerId = containerOf(from);
        List<Fragment> stack = stack(fm);
        if (!mark(f, containerId)) return;
        to.getSupportDelegate().startedFrom = from;
        FragmentTransaction tx = fm.beginTransaction();
        animate(tx, to);
        tx.add(containerId, f, tag(f));
        tx.hide(from);
        // A pop queued just before shows the fragment below; the new one covers that one too.
        if (!stack.isEmpty() && stack.get(stack.size() - 1) != from) tx.hide(stack.get(stack.size() - 1));
        commit(tx);
    }

    /** Starts a fragment in place of the one it is started from, which leaves the stack. */
    static void startWithPop(Fragment from, ISupportFragment to) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) return;
        Fragment f = (Fragment) to;
        if (!mark(f, containerOf(from))) return;
        if (from instanceof ISupportFragment) {
            delegate(from).popping = true;
            to.getSupportDelegate().startedFrom = delegate(from).startedFrom;
        }
        FragmentTransaction tx = fm.beginTransaction();
        animate(tx, to);
        tx.add(containerOf(from), f, tag(f));
        tx.remove(from);
        commit(tx);
    }

    /**
     * Starts a fragment and takes the stack's fragments above the last one of the target class
     * off, with the target too when includeTarget is set.
     */
    static void startWithPopTo(Fragment from, ISupportFragment to, Class<?> target, boolean includeTarget) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) return;
        List<Fragment> stack = stack(fm);
        int i = lastIndexOf(stack, target);
        if (i < 0) {
            Fragmentation.report(new IllegalStateException("startWithPopTo: " + target.getSimpleName() + " is not in the stack"));
            start(from, to, ISupportFragment.STANDARD, -1);
            return;
        }
        int first = includeTarget ? i : i + 1;
        Fragment f = (Fragment) to;
        if (!mark(f, containerOf(from))) return;
        FragmentTransaction tx = fm.beginTransaction();
        animate(tx, to);
        for (int k = first; k < stack.size(); k++) {
            delegate(stack.get(k)).popping = true;
            tx.remove(stack.get(k));
        }
        Fragment origin = below(stack, first);
        to.getSupportDelegate().startedFrom = origin;
        if (origin != null) tx.hide(origin);
        tx.add(containerOf(from), f, tag(f));
        commit(tx);
    }

    static void pop(FragmentManager fm) {
        List<Fragment> stack = stack(fm);
        if (stack.isEmpty()) return;
        popFrom(fm, stack, stack.size() - 1, null);
    }

    /** Pops the fragments above the last one of the target class, and the target when includeTarget is set. */
    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget, Runnable afterPop) {
        List<Fragment> stack = stack(fm);
        int i = lastIndexOf(stack, target);
        if (i < 0) {
            Fragmentation.report(new IllegalStateException("popTo: " + target.getSimpleName() + " is not in the stack"));
            return;
        }
        popFrom(fm, stack, includeTarget ? i : i + 1, afterPop);
    }

    /**
     * What a pop of stack[first..] shows: the fragment that stack[first] was started from while it
     * is lower in the stack, else the one just below, or null.
     */
    private static Fragment below(List<Fragment> stack, int first) {
        int i = stack.indexOf(delegate(stack.get(first)).startedFrom);
        return i >= 0 && i < first ? stack.get(i) : first > 0 ? stack.get(first - 1) : null;
    }

    /**
     * Removes stack[first..] and shows the fragment that stack[first] was started from (below()). A
     * removed fragment that was started for a result hands its result to the fragment that started
     * it once the removal has run; to one removed with it (top first), at once, so that it can hand
     * its own result on.
     */
    private static void popFrom(FragmentManager fm, List<Fragment> stack, int first, Runnable afterPop) {
        if (first >= stack.size()) {
            if (afterPop != null) post(afterPop);
            return;
        }
        List<Fragment> removed = new ArrayList<>(stack.subList(first, stack.size()));
        Fragment shown = below(stack, first);
        FragmentTransaction tx = fm.beginTransaction();
        for (Fragment f : removed) {
            delegate(f).popping = true;
            tx.remove(f);
        }
        if (shown != null) tx.show(shown);
        commit(tx);
        for (int k = removed.size() - 1; k >= 0; k--) {
            final SupportFragmentDelegate.ResultRecord r = delegate(removed.get(k)).result;
            if (r == null) continue;
            if (removed.contains(r.requester)) { // popped with it: it has the result first, and may hand one on
                r.requester.onFragmentResult(r.requestCode, r.resultCode, r.data);
                continue;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (((Fragment) r.requester).isAdded()) {
                        r.requester.onFragmentResult(r.requestCode, r.resultCode, r.data);
                    }
                }
            });
        }
        if (afterPop != null) post(afterPop);
    }

    /**
     * Hands the back key to the manager's active fragment (the last added one that is shown and,
     * in a pager, the current page), innermost child first.
     */
    static boolean dispatchBack(FragmentManager fm) {
        executePending(fm);
        List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()
                    && !delegate(f).popping) {
                if (dispatchBack(f.getChildFragmentManager())) return true;
                return ((ISupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }
}
