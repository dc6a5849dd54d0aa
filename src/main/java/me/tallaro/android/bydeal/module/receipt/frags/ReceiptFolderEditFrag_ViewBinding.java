/*
 * Binds etName of ReceiptFolderEditFrag and wires the btn_delete view to its onViewClicked method.
 * A DebouncingOnClickListener handles the clicks and drops repeats that arrive in quick
 * succession. unbind clears the field, detaches the click listener and throws if called a second
 * time.
 */
package me.tallaro.android.bydeal.module.receipt.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;

public class ReceiptFolderEditFrag_ViewBinding implements Unbinder {
    private ReceiptFolderEditFrag target;

    /**
     * Kept so unbind can detach the listener.
     */
    private View deleteButton;

    @UiThread
    public ReceiptFolderEditFrag_ViewBinding(ReceiptFolderEditFrag target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);

        // The description names the bound method, so a missing button reports which handler could
        // not be wired.
        deleteButton = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptFolderEditFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etName = null;

        // Removing the listener drops the reference the view keeps to the fragment through the
        // listener.
        deleteButton.setOnClickListener(null);
        deleteButton = null;
    }
}
