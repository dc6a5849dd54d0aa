/*
 * Connects CouponMainListFrag's annotated view fields to the views under a given root and routes
 * taps on the two filter headers to the fragment's onClick. The constructor looks up every view by
 * id with the required-view helpers and keeps the two clickable views in its own fields. unbind
 * later clears the fragment's fields and detaches the click listeners from those views.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;

public class CouponMainListFrag_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. This is how a second unbind call is detected.
     */
    private CouponMainListFrag target;

    /**
     * Kept here so unbind can still detach the click listeners after it has nulled the fragment's
     * own fields.
     */
    private View layoutFunctionView;
    private View layoutTypeView;

    @UiThread
    public CouponMainListFrag_ViewBinding(final CouponMainListFrag target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if a view with this id is missing or has the wrong type, so a
        // layout change that drops one fails immediately.
        target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tvFunction, "field 'tvFunction'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutFunction, "field 'layoutFunction' and method 'onClick'");
        target.layoutFunction = view;
        layoutFunctionView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap opens the popup only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutType, "field 'layoutType' and method 'onClick'");
        target.layoutType = view;
        layoutTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CouponMainListFrag target = this.target;
        // Calling unbind twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFunction = null;
        target.tvType = null;
        target.layoutFunction = null;
        target.layoutType = null;
        target.mRecyclerView = null;
        target.mPtrLayout = null;

        layoutFunctionView.setOnClickListener(null);
        layoutFunctionView = null;
        layoutTypeView.setOnClickListener(null);
        layoutTypeView = null;
    }
}
