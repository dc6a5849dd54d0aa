/*
 * Fills ShopIndexFrag's view fields from the inflated layout and routes clicks on the search field
 * to onViewClicked. The constructor looks up each required view by id and casts it to its field
 * type. unbind clears those fields and the click listener, and it may run only once.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;

public class ShopIndexFrag_ViewBinding implements Unbinder {
    private ShopIndexFrag target;

    /**
     * Kept so that unbind can detach the click listener from the search view.
     */
    private View etSearchView;

    @UiThread
    public ShopIndexFrag_ViewBinding(final ShopIndexFrag target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        etSearchView = view;
        // The debouncing listener ignores repeat clicks that arrive before the first one is
        // handled, so one tap opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", XTabLayout.class);
        target.viewUnread = Utils.findRequiredView(source, R.id.view_unread, "field 'viewUnread'");
        target.apl = Utils.findRequiredViewAsType(source, R.id.apl, "field 'apl'", AppBarLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopIndexFrag target = this.target;
        // A second call throws, because target is set to null just below during the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etSearch = null;
        target.tlTitle = null;
        target.viewUnread = null;
        target.apl = null;
        target.vpContent = null;

        // Removes the listener so the view no longer refers to the fragment after unbinding.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
    }
}
