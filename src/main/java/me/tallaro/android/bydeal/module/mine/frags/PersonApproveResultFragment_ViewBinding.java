/*
 * Attaches PersonApproveResultFragment's six view fields to views found under the given root and
 * sends clicks on the submit button to its onClick. unbind undoes both steps. Each lookup is
 * required, so a layout missing one of these ids fails while binding rather than later.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;

public class PersonApproveResultFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private PersonApproveResultFragment target;

    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    private View viewBtnSubmit;

    @UiThread
    public PersonApproveResultFragment_ViewBinding(final PersonApproveResultFragment target, View source) {
        this.target = target;

        View view;
        target.ivImages = Utils.findRequiredViewAsType(source, R.id.iv_images, "field 'ivImages'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateHint = Utils.findRequiredViewAsType(source, R.id.tv_state_hint, "field 'tvStateHint'", TextView.class);
        // One lookup serves both the button field and its click listener. The description string
        // names both and appears in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_sumbit, "field 'btnReApprove' and method 'onClick'");
        target.btnReApprove = Utils.castView(view, R.id.btn_sumbit, "field 'btnReApprove'", Button.class);
        viewBtnSubmit = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap opens the
        // resubmission screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    }

    /**
     * A second call throws. Otherwise it nulls every view field so the fragment holds no views
     * once the bindings are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonApproveResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImages = null;
        target.tvState = null;
        target.tvStateHint = null;
        target.btnReApprove = null;
        target.tvIdCard = null;
        target.tvRealName = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
