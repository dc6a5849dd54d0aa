/*
 * ButterKnife binder for SelectImageCompt. The constructor finds the five child views by id,
 * assigns them to the target's fields and wires the three clickable ones (image, delete, iv_add)
 * to target.onClick. It keeps references to those three views so that unbind can detach their
 * listeners after clearing the fields.
 */
package me.tallaro.android.bydeal.module.deal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class SelectImageCompt_ViewBinding implements Unbinder {
    private SelectImageCompt target;

    /**
     * Held only so that unbind can remove the click listeners.
     */
    private View viewImage;
    private View viewDelete;
    private View viewIvAdd;

    @UiThread
    public SelectImageCompt_ViewBinding(final SelectImageCompt target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        viewImage = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivVideo and progressBar get no click listener, so they are only looked up by type.
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageCompt target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.delete = null;
        target.ivVideo = null;
        target.ivAdd = null;
        target.progressBar = null;

        // Removing the listeners means the views no longer reach the cleared target through them.
        viewImage.setOnClickListener(null);
        viewImage = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
    }
}
