/*
 * Connects a CommentsDetailCompt to its child views through Butter Knife. The constructor looks up
 * each required view by id, stores it in the target's fields, and routes clicks on the like count,
 * body, delete label and all-replies label to the target's onClick. The four clickable views are
 * also held here so unbind can detach their listeners. Construction must run on the UI thread
 * after the layout is inflated, and unbind may run only once.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class CommentsDetailCompt_ViewBinding implements Unbinder {
    private CommentsDetailCompt target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View viewFabulous;
    private View viewContent;
    private View viewDelete;
    private View viewAllReply;

    @UiThread
    public CommentsDetailCompt_ViewBinding(final CommentsDetailCompt target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent, so a layout missing any of these ids fails at bind time rather than on first
        // use.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.tvFabulous, "field 'tvFabulous' and method 'onClick'");
        target.tvFabulous = Utils.castView(view, R.id.tvFabulous, "field 'tvFabulous'", TextView.class);
        viewFabulous = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handed off, across all such listeners, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNiceName = Utils.findRequiredViewAsType(source, R.id.tvNiceName, "field 'tvNiceName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'onClick'");
        target.tvContent = Utils.castView(view, R.id.tvContent, "field 'tvContent'", TextView.class);
        viewContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
        target.llComments = Utils.findRequiredViewAsType(source, R.id.llComments, "field 'llComments'", AutoRelativeLayout.class);
        target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_reply, "field 'tvAllReply' and method 'onClick'");
        target.tvAllReply = Utils.castView(view, R.id.tv_all_reply, "field 'tvAllReply'", TextView.class);
        viewAllReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsDetailCompt target = this.target;
        // target doubles as the bound-state flag. It is cleared first, so a second unbind throws
        // instead of touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvFabulous = null;
        target.tvNiceName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.rvComments = null;
        target.llComments = null;
        target.lineBottom = null;
        target.tvDelete = null;
        target.tvAllReply = null;

        // Removing the listeners stops these views from keeping a reference to the target.
        viewFabulous.setOnClickListener(null);
        viewFabulous = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewAllReply.setOnClickListener(null);
        viewAllReply = null;
    }
}
