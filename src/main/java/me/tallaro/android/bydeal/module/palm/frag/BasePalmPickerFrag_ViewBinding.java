/*
 * Butter Knife binding for BasePalmPickerFrag: the constructor finds both annotated views in the
 * source view and assigns them to the fragment's fields. unbind() clears them and the target
 * reference. A second unbind() call throws.
 */
package me.tallaro.android.bydeal.module.palm.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

public class BasePalmPickerFrag_ViewBinding implements Unbinder {
    private BasePalmPickerFrag target;

    @UiThread
    public BasePalmPickerFrag_ViewBinding(BasePalmPickerFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and the quoted field name is used in that error.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
        target.selectImageView = Utils.findRequiredViewAsType(source, R.id.select_image_view, "field 'selectImageView'", SelectImageVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePalmPickerFrag target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.selectImageView = null;
    }
}
