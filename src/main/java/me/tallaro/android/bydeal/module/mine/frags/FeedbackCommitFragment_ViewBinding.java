/*
 * Binds FeedbackCommitFragment's view fields by id from the inflated layout and routes commit
 * button clicks to its onClick. unbind nulls every field and removes the click listener, and it
 * may run only once.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.widget.ninePhotoLayout.NinePhotoLayout;

public class FeedbackCommitFragment_ViewBinding implements Unbinder {
    private FeedbackCommitFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's field has been cleared.
     */
    private View btnCommitView;

    @UiThread
    public FeedbackCommitFragment_ViewBinding(final FeedbackCommitFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type, naming the field
        // in the message.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
        target.ninePhotoLayout = Utils.findRequiredViewAsType(source, R.id.nine_photo, "field 'ninePhotoLayout'", NinePhotoLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.edtContent = Utils.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        // A debouncing listener is used so a rapid double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackCommitFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.scrollView = null;
        target.etContent = null;
        target.ninePhotoLayout = null;
        target.etPhone = null;
        target.edtContent = null;
        target.btnCommit = null;

        // Detaches the listener so the button no longer holds a reference to the fragment.
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
