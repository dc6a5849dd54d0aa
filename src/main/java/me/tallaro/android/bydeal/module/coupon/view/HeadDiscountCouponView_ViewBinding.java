/*
 * Wires HeadDiscountCouponView to its inflated layout. The constructor assigns six view fields,
 * then finds five clickable views that have no field on the target. It attaches a listener to each
 * that forwards to target.onClick, where the id decides which callback runs. Those five views are
 * kept in private fields so unbind can detach their listeners after clearing the target's fields.
 * unbind may be called only once.
 */
package me.tallaro.android.bydeal.module.coupon.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadDiscountCouponView_ViewBinding implements Unbinder {

    private HeadDiscountCouponView target;
    /**
     * References to the five click sources, held only so unbind can remove their listeners.
     */
    private View llAddressView;
    private View tvCouponSubscribeView;
    private View tvCouponCardView;
    private View llCouponIndustryView;
    private View rlCouponDistanceView;

    @UiThread
    public HeadDiscountCouponView_ViewBinding(final HeadDiscountCouponView target, View source) {
        this.target = target;

        View view;
        target.tvCouponDistance = Utils.findRequiredViewAsType(source, R.id.tv_coupon_distance, "field 'tvCouponDistance'", TextView.class);
        target.tvCouponIndustry = Utils.findRequiredViewAsType(source, R.id.tv_coupon_industry, "field 'tvCouponIndustry'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCouponDiscountAll = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount_all, "field 'tvCouponDiscountAll'", TextView.class);
        target.llRedPacketExplain = Utils.findRequiredViewAsType(source, R.id.ll_red_packet_explain, "field 'llRedPacketExplain'", AutoLinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", AutoLinearLayout.class);
        // Each lookup throws if the id is missing, so the layout must contain all five clickable
        // ids even where a screen hides some of them.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        llAddressView = view;
        // All five listeners call the same target.onClick; the debouncing base helps keep rapid
        // repeated taps from being delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coupon_subscribe, "method 'onClick'");
        tvCouponSubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coupon_card, "method 'onClick'");
        tvCouponCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon_industry, "method 'onClick'");
        llCouponIndustryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tappable distance area is rl_coupon_distance, separate from the tv_coupon_distance
        // text field assigned above.
        view = Utils.findRequiredView(source, R.id.rl_coupon_distance, "method 'onClick'");
        rlCouponDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadDiscountCouponView target = this.target;
        // A repeated unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCouponDistance = null;
        target.tvCouponIndustry = null;
        target.tvAddress = null;
        target.tvCouponDiscountAll = null;
        target.llRedPacketExplain = null;
        target.llTop = null;

        // Removing the listeners drops each anonymous listener's captured target, so the detached
        // header can be released.
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        tvCouponSubscribeView.setOnClickListener(null);
        tvCouponSubscribeView = null;
        tvCouponCardView.setOnClickListener(null);
        tvCouponCardView = null;
        llCouponIndustryView.setOnClickListener(null);
        llCouponIndustryView = null;
        rlCouponDistanceView.setOnClickListener(null);
        rlCouponDistanceView = null;
    }
}
