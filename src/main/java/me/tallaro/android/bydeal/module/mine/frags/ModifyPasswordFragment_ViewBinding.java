/*
 * Binds ModifyPasswordFragment's three input items from the source view, and clears them once in
 * unbind.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
    private ModifyPasswordFragment target;

    @UiThread
    public ModifyPasswordFragment_ViewBinding(ModifyPasswordFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not an ItemFunctionInputCompt.
        target.itemOld = Utils.findRequiredViewAsType(source, R.id.item_old, "field 'itemOld'", ItemFunctionInputCompt.class);
        target.itemNew1 = Utils.findRequiredViewAsType(source, R.id.item_new1, "field 'itemNew1'", ItemFunctionInputCompt.class);
        target.itemNew2 = Utils.findRequiredViewAsType(source, R.id.item_new2, "field 'itemNew2'", ItemFunctionInputCompt.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemOld = null;
        target.itemNew1 = null;
        target.itemNew2 = null;
    }
}
