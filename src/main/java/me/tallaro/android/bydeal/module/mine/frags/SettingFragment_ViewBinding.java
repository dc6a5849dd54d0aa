/*
 * Attaches SettingFragment's two row fields to views under the given root and sends clicks from
 * seven views to its single onClick, which switches on the view id. The cache and push rows are
 * both fields and click sources. The account, blacklist, feedback, about and exit views only
 * receive listeners. Every clickable view is kept in its own field so unbind can detach its
 * listener. unbind throws if called twice.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * These seven references exist only for unbind; the fragment never sees them.
     */
    private View viewItemCache;
    private View viewItemBlack;
    private View viewItemAbout;
    private View viewItemPush;
    private View viewItemFeedback;
    private View viewItemAccount;
    private View viewTvExit;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // The same lookup supplies the itemCache field and the click target. A missing id fails
        // immediately, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.item_cache, "field 'itemCache' and method 'onClick'");
        target.itemCache = Utils.castView(view, R.id.item_cache, "field 'itemCache'", ItemFunctionInputCompt.class);
        viewItemCache = view;
        // Each debouncing listener drops rapid repeat taps, so one tap opens one dialog or one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound like the cache row: the push row is a field, because the fragment writes its
        // label, and it is also clickable.
        view = Utils.findRequiredView(source, R.id.item_push, "field 'itemPush' and method 'onClick'");
        target.itemPush = Utils.castView(view, R.id.item_push, "field 'itemPush'", ItemFunctionInputCompt.class);
        viewItemPush = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining five ids have no field in the fragment. They are looked up only to attach
        // a listener.
        view = Utils.findRequiredView(source, R.id.item_account, "method 'onClick'");
        viewItemAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_black, "method 'onClick'");
        viewItemBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onClick'");
        viewItemFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_about, "method 'onClick'");
        viewItemAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The exit view feeds the same onClick, which opens the logout dialog for this id.
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
        viewTvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws. Otherwise it clears the target first, then the two fields, then
     * detaches all seven listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemCache = null;
        target.itemPush = null;

        // Detaching the listeners stops later clicks from reaching a fragment whose bindings are
        // gone.
        viewItemCache.setOnClickListener(null);
        viewItemCache = null;
        viewItemPush.setOnClickListener(null);
        viewItemPush = null;
        viewItemAccount.setOnClickListener(null);
        viewItemAccount = null;
        viewItemBlack.setOnClickListener(null);
        viewItemBlack = null;
        viewItemFeedback.setOnClickListener(null);
        viewItemFeedback = null;
        viewItemAbout.setOnClickListener(null);
        viewItemAbout = null;
        viewTvExit.setOnClickListener(null);
        viewTvExit = null;
    }
}
