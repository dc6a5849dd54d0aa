/*
 * Binds EvaluateManageFrag's tab layout and view pager fields to views found by id under a root
 * view. unbind sets them back to null, and a second call throws because the target reference has
 * already been cleared.
 */
package me.tallaro.android.bydeal.module.merchant.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;

public class EvaluateManageFrag_ViewBinding implements Unbinder {
    private EvaluateManageFrag target;

    @UiThread
    public EvaluateManageFrag_ViewBinding(EvaluateManageFrag target, View source) {
        this.target = target;

        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EvaluateManageFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTitle = null;
        target.viewPager = null;
    }
}
