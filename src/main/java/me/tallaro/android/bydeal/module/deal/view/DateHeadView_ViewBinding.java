/*
 * Fills DateHeadView's bound fields by looking each one up by id inside the given source view and
 * checking its type. unbind nulls those fields and may run only once per binding.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.date.TaskDatePicker;

public class DateHeadView_ViewBinding implements Unbinder {
    private DateHeadView target;

    @UiThread
    public DateHeadView_ViewBinding(DateHeadView target, View source) {
        this.target = target;

        target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", TaskDatePicker.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWeekNumber = Utils.findRequiredViewAsType(source, R.id.tv_week_number, "field 'tvWeekNumber'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tv_starTime, "field 'tvStarTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DateHeadView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthView = null;
        target.tvTime = null;
        target.tvWeekNumber = null;
        target.tvMonth = null;
        target.tvAll = null;
        target.tvStarTime = null;
    }
}
