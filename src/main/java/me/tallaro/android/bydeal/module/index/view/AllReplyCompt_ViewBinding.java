/*
 * Connects AllReplyCompt's fields to views found in a source view and sends taps on the like,
 * content and delete views to its onClick. Each clickable view is kept in a field of this class so
 * that unbind can remove its listener. unbind is one-shot: after it runs, the target's fields are
 * null, and a second call throws.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class AllReplyCompt_ViewBinding implements Unbinder {

  private AllReplyCompt target;


  /**
   * These are held only so that unbind can clear their click listeners once the target fields are
   * gone.
   */
  private View fabulousView, contentView, deleteView;

  @UiThread
  public AllReplyCompt_ViewBinding(AllReplyCompt target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);

    View fabulousClick = Utils.findRequiredView(source, R.id.tvFabulous, "field 'tvFabulous' and method 'onClick'");
    target.tvFabulous = Utils.castView(fabulousClick, R.id.tvFabulous, "field 'tvFabulous'", TextView.class);
    fabulousView = fabulousClick;
    // DebouncingOnClickListener passes the view itself to onClick, which tells the taps apart by
    // view id.
    fabulousClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {target.onClick(clickView);}
    });

    target.tvNiceName = Utils.findRequiredViewAsType(source, R.id.tvNiceName, "field 'tvNiceName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);

    // 回复文字
    View contentClick = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(contentClick, R.id.tvContent, "field 'tvContent'", TextView.class);
    contentView = contentClick;
    contentClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {target.onClick(clickView);}
    });

    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");

    // 删除控件
    View deleteClick = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(deleteClick, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = deleteClick;
    deleteClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {target.onClick(clickView);}
    });

  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target means unbind already ran. This check is what makes a second call throw instead
    // of failing on the cleared listener fields.
    AllReplyCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvFabulous = null;
    target.tvNiceName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.lineBottom = null;

    target.tvDelete = null;

    // Listeners are removed so the views no longer call into the unbound target.
    fabulousView.setOnClickListener(null);
    fabulousView = null;

    contentView.setOnClickListener(null);
    contentView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

  }
}
