/*
 * Connects the views of EditPersonFragment's layout to its fields, routes their clicks to its
 * onClick, and undoes both on unbind. The constructor looks up each view by id, casts it to the
 * field's type and attaches a DebouncingOnClickListener that forwards to target.onClick. The
 * header row rl_head gets only a listener and no field. The clicked views are kept in fields so
 * unbind can remove their listeners.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class EditPersonFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private EditPersonFragment target;

  private View viewItemNick;

  private View viewItemGender;

  private View viewItemArea;

  private View viewRlHead;

  /**
   * Must run on the UI thread with a source view that contains every id below;
   * Utils.findRequiredView throws when one is missing, and the strings name the field and method
   * for that error message.
   */
  @UiThread
  public EditPersonFragment_ViewBinding(final EditPersonFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.item_nick, "field 'itemNick' and method 'onClick'");
    target.itemNick = Utils.castView(view, R.id.item_nick, "field 'itemNick'", ItemFunctionInputCompt.class);
    viewItemNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'onClick'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", ItemFunctionInputCompt.class);
    viewItemGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onClick'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", ItemFunctionInputCompt.class);
    viewItemArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    viewRlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonFragment target = this.target;
    // A second unbind fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.itemNick = null;
    target.itemGender = null;
    target.itemArea = null;

    // Listeners are removed so the views no longer hold references back to the fragment once it is
    // unbound.
    viewItemNick.setOnClickListener(null);
    viewItemNick = null;
    viewItemGender.setOnClickListener(null);
    viewItemGender = null;
    viewItemArea.setOnClickListener(null);
    viewItemArea = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
  }
}
