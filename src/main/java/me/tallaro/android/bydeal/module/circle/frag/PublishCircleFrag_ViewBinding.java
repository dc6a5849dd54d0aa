/*
 * Wires PublishCircleFrag's annotated fields and click handler to its inflated layout. The
 * constructor looks up six views into the fragment's fields and attaches debounced click listeners
 * to four more, each forwarding to the fragment's single onClick, which switches on the view id.
 * unbind reverses all of this once, nulling the fragment's fields and detaching the listeners.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.RichEditor;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class PublishCircleFrag_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private PublishCircleFrag target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View flAddressView;

  private View flAnonymousView;

  private View flImgView;

  private View ivDelAddressView;

  /**
   * Each lookup is required: a view missing from the layout fails here with a message naming the
   * field or method.
   */
  @UiThread
  public PublishCircleFrag_ViewBinding(final PublishCircleFrag target, View source) {
    this.target = target;

    View view;
    target.ivAnonymous = Utils.findRequiredViewAsType(source, R.id.iv_anonymous, "field 'ivAnonymous'", ImageView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'mEditor'", RichEditor.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", AutoLinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_address, "method 'onClick'");
    flAddressView = view;
    // DebouncingOnClickListener drops repeat taps that arrive while a click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img, "method 'onClick'");
    flImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_anonymous, "method 'onClick'");
    flAnonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_address, "method 'onClick'");
    ivDelAddressView = view;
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
    PublishCircleFrag target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnonymous = null;
    target.edtTitle = null;
    target.mEditor = null;
    target.llAll = null;
    target.tvAddress = null;
    target.llAddress = null;

    // Clearing the listeners drops their references to the fragment before the stored views are
    // released.
    flAddressView.setOnClickListener(null);
    flAddressView = null;
    flImgView.setOnClickListener(null);
    flImgView = null;
    flAnonymousView.setOnClickListener(null);
    flAnonymousView = null;
    ivDelAddressView.setOnClickListener(null);
    ivDelAddressView = null;
  }
}
