/*
 * ButterKnife binder for LogCompt. The constructor finds tv_title and tv_content inside source and
 * assigns them to the target's fields; unbind clears those fields again.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class LogCompt_ViewBinding implements Unbinder {
    private LogCompt target;

    @UiThread
    public LogCompt_ViewBinding(LogCompt target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogCompt target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
    }
}
