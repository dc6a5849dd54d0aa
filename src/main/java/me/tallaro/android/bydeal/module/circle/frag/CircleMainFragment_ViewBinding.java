/*
 * Binds four views from the fragment's layout to its fields by id, and clears them on unbind. The
 * constructor fails if a required view is missing or has the wrong type, and unbind throws if
 * called a second time.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;

public class CircleMainFragment_ViewBinding implements Unbinder {
    private CircleMainFragment target;

    @UiThread
    public CircleMainFragment_ViewBinding(CircleMainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // absent or the view has another type.
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
        target.recyclerConsult = Utils.findRequiredViewAsType(source, R.id.recycler_consult, "field 'recyclerConsult'", RecyclerView.class);
        target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'cmTitleBar'", CmTitleBar.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMainFragment target = this.target;
        // target is nulled once unbinding starts, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrLayout = null;
        target.recyclerConsult = null;
        target.cmTitleBar = null;
        target.imageView = null;
    }
}
