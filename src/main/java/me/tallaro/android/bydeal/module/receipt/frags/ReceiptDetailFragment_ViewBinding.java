/*
 * Binds the nine view fields of ReceiptDetailFragment from its inflated layout and clears them
 * again. The constructor looks up each id in source with the Butterknife helpers. For a missing
 * view, they fail and the error message names the field. unbind releases the fragment and nulls
 * every field, so no field refers to a view any more. The target reference doubles as a flag: once
 * it is null, any further unbind call throws.
 */
package me.tallaro.android.bydeal.module.receipt.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;

public class ReceiptDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value means the bindings have already been cleared.
     */
    private ReceiptDetailFragment target;

    @UiThread
    public ReceiptDetailFragment_ViewBinding(ReceiptDetailFragment target, View source) {
        this.target = target;

        // The typed lookups cast to the declared view class. The three plain View fields further
        // down use the untyped lookup.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.selectImageView = Utils.findRequiredViewAsType(source, R.id.select_image_view, "field 'selectImageView'", SelectImageVideoView.class);
        target.viewContactInfo = Utils.findRequiredView(source, R.id.view_contact_info, "field 'viewContactInfo'");
        target.lineRemark = Utils.findRequiredView(source, R.id.line_remark, "field 'lineRemark'");
        target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and the field nulled first, so a repeated unbind hits the
        // exception instead of clearing fields twice.
        ReceiptDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvRemark = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvCategory = null;
        target.selectImageView = null;
        target.viewContactInfo = null;
        target.lineRemark = null;
        target.linePhone = null;
    }
}
