/*
 * Binds MyAppointSayFragment's tab layout and view pager from the source view, and clears both
 * once in unbind.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;

public class MyAppointSayFragment_ViewBinding implements Unbinder {
    private MyAppointSayFragment target;

    @UiThread
    public MyAppointSayFragment_ViewBinding(MyAppointSayFragment target, View source) {
        this.target = target;

        // The view is required and type-checked, so a missing id or a different view class throws
        // here.
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", XTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAppointSayFragment target = this.target;
        // Calling unbind a second time throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTitle = null;
        target.vpContent = null;
    }
}
