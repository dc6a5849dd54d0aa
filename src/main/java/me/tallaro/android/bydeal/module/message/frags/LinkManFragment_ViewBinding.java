/*
 * Connects LinkManFragment's three view fields to the views with the matching ids in the inflated
 * layout, and clears them again on unbind. Each lookup requires the view to be present and of the
 * declared type. The target reference is dropped on the first unbind, and a second unbind throws
 * IllegalStateException.
 */
package me.tallaro.android.bydeal.module.message.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.view.LetterIndexView;

public class LinkManFragment_ViewBinding implements Unbinder {
    private LinkManFragment target;

    @UiThread
    public LinkManFragment_ViewBinding(LinkManFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type; the
        // quoted field name is used in that error message.
        target.rvLinkMan = Utils.findRequiredViewAsType(source, R.id.rv_link_man, "field 'rvLinkMan'", RecyclerView.class);
        target.rvIndex = Utils.findRequiredViewAsType(source, R.id.listIndex, "field 'rvIndex'", LetterIndexView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkManFragment target = this.target;
        // Clearing target first makes unbind run once; any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLinkMan = null;
        target.rvIndex = null;
        target.ptrClassicFrameLayout = null;
    }
}
