/*
 * Wires DiscountCouponCompt to its inflated layout. The constructor assigns the eleven view fields
 * and attaches a click listener to the claim button that calls target.onClick. The button view is
 * also kept in btnGetView so unbind can detach that listener after clearing the fields. unbind may
 * run only once; a second call throws.
 */
package me.tallaro.android.bydeal.module.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class DiscountCouponCompt_ViewBinding implements Unbinder {

    private DiscountCouponCompt target;
    /**
     * Kept apart from target.btnGet so the listener can still be removed after the target's fields
     * are nulled.
     */
    private View btnGetView;

    @UiThread
    public DiscountCouponCompt_ViewBinding(final DiscountCouponCompt target, View source) {
        this.target = target;

        View view;
        target.viewHeadWhite = Utils.findRequiredView(source, R.id.view_head_white, "field 'viewHeadWhite'");
        target.tvBreak = Utils.findRequiredViewAsType(source, R.id.tv_break, "field 'tvBreak'", TextView.class);
        target.tvFullReduction = Utils.findRequiredViewAsType(source, R.id.tv_full_reduction, "field 'tvFullReduction'", TextView.class);
        target.tvFull = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tvFull'", TextView.class);
        target.llFullReduction = Utils.findRequiredViewAsType(source, R.id.ll_full_reduction, "field 'llFullReduction'", AutoLinearLayout.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", AutoLinearLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
        target.tvCouponDistance = Utils.findRequiredViewAsType(source, R.id.tv_coupon_distance, "field 'tvCouponDistance'", TextView.class);
        // The same view serves as both the btnGet field and the onClick source, so it is found
        // once and then cast to Button; a view that is not a Button throws in castView.
        view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'onClick'");
        target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", Button.class);
        btnGetView = view;
        // The debouncing listener helps keep a quick double tap from reaching onClick, and so
        // onReceive, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountCouponCompt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewHeadWhite = null;
        target.tvBreak = null;
        target.tvFullReduction = null;
        target.tvFull = null;
        target.llFullReduction = null;
        target.llLeft = null;
        target.tvCompanyName = null;
        target.tvCompanyAddress = null;
        target.tvCouponDistance = null;
        target.btnGet = null;
        target.llRight = null;

        // Detaching the listener drops the anonymous class's captured reference to target.
        btnGetView.setOnClickListener(null);
        btnGetView = null;
    }
}
