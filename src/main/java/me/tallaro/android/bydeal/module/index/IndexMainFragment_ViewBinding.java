/*
 * Butter Knife binding for IndexMainFragment. It fills four fields from the fragment's view: a
 * title view, a pull-to-refresh layout, a RecyclerView and a floating image button. unbind clears
 * the four fields and can run only once.
 */
package me.tallaro.android.bydeal.module.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.module.index.view.IndexTitleView;

public class IndexMainFragment_ViewBinding implements Unbinder {
    private IndexMainFragment target;

    @UiThread
    public IndexMainFragment_ViewBinding(IndexMainFragment target, View source) {
        this.target = target;

        // The field named child holds the IndexTitleView found under index_title_view.
        target.child = Utils.findRequiredViewAsType(source, R.id.index_title_view, "field 'child'", IndexTitleView.class);
        // Each view must exist under its id and match its class, or binding throws with the quoted
        // field name in the message.
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
        target.ivFloatButton = Utils.findRequiredViewAsType(source, R.id.iv_float_button, "field 'ivFloatButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this assignment a repeated unbind throws, so the fragment must drop its Unbinder
        // or call it once.
        this.target = null;

        target.child = null;
        target.mPtrLayout = null;
        target.mRecyclerView = null;
        target.ivFloatButton = null;
    }
}
