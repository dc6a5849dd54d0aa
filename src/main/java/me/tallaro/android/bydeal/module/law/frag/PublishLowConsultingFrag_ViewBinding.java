/*
 * Connects the consultation fragment's fields and clicks to its layout. The constructor looks up
 * the four text views by id and puts them into the fragment's fields. It also sends clicks on the
 * type and area rows to the fragment's onClick through debouncing listeners. unbind undoes all of
 * this, clearing the fields and detaching both listeners, and can run only once.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;

public class PublishLowConsultingFrag_ViewBinding implements Unbinder {
  private PublishLowConsultingFrag target;

  /**
   * The row views are kept so that unbind can remove their listeners.
   */
  private View typeView;

  private View areaView;

  @UiThread
  public PublishLowConsultingFrag_ViewBinding(final PublishLowConsultingFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view is of
    // another type, naming the field in the message.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ClearEditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    typeView = view;
    // The debouncing listener drops a rapid second click, so one tap does not open a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    areaView = view;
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
    PublishLowConsultingFrag target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail fast instead of running
    // again.
    this.target = null;

    target.tvNumber = null;
    target.tvContent = null;
    target.tvType = null;
    target.tvArea = null;

    typeView.setOnClickListener(null);
    typeView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}
