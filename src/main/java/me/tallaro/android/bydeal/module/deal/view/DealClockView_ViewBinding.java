/*
 * Connects DealClockView to its layout: it finds the switch and the two labels, forwards switch
 * changes to onCheckedChanged and label clicks to onClick, and keeps the raw views so that unbind
 * can detach those listeners.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class DealClockView_ViewBinding implements Unbinder {
    private DealClockView target;

    /**
     * These references outlive the target's fields, which unbind nulls first, so that the
     * listeners can still be removed afterwards.
     */
    private View viewFrequency;
    private View viewCheckIn;

    @UiThread
    public DealClockView_ViewBinding(final DealClockView target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then cast, so that the same uncast view can receive the
        // listener. A missing id throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.cbCheckIn, "field 'cbCheckIn' and method 'onCheckedChanged'");
        target.cbCheckIn = Utils.castView(view, R.id.cbCheckIn, "field 'cbCheckIn'", SwitchCompat.class);
        viewCheckIn = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Only the checked flag is passed on, matching the single-argument handler on the
                // target.
                target.onCheckedChanged(checked);
            }
        });
        target.tvLabelFrequency = Utils.findRequiredViewAsType(source, R.id.tvLabelFrequency, "field 'tvLabelFrequency'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFrequency, "field 'tvFrequency' and method 'onClick'");
        target.tvFrequency = Utils.castView(view, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
        viewFrequency = view;
        // The debouncing listener drops rapid repeat clicks, so the dialog is not opened twice
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DealClockView target = this.target;
        // Calling unbind a second time throws IllegalStateException, because target has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbCheckIn = null;
        target.tvLabelFrequency = null;
        target.tvFrequency = null;

        ((CompoundButton) viewCheckIn).setOnCheckedChangeListener(null);
        viewCheckIn = null;
        viewFrequency.setOnClickListener(null);
        viewFrequency = null;
    }
}
