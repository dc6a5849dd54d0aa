/*
 * Connects ConsultingDetailCompt's fields and click targets to its layout. The constructor looks
 * up six views by id into the component's fields. It sends clicks on the consult button and on the
 * lawyer info area to the component's onClick through debouncing listeners. unbind clears every
 * field and detaches both listeners, and a second call throws.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.widget.ExpandableTextLayout;

public class ConsultingDetailCompt_ViewBinding implements Unbinder {
  private ConsultingDetailCompt target;

  /**
   * Kept apart from target.tvConsult so that unbind can still detach the listener after the fields
   * are cleared.
   */
  private View consultView;

  private View lawyerInfoView;

  @UiThread
  public ConsultingDetailCompt_ViewBinding(final ConsultingDetailCompt target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The consult view is both a bound field and a click target, so it is looked up once and then
    // cast into the field.
    view = Utils.findRequiredView(source, R.id.tv_consult, "field 'tvConsult' and method 'onClick'");
    target.tvConsult = Utils.castView(view, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    consultView = view;
    // Debouncing drops a rapid repeat tap, so a double tap does not fire consult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.elContent = Utils.findRequiredViewAsType(source, R.id.el_content, "field 'elContent'", ExpandableTextLayout.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    // The lawyer info area is used only as a click target and has no field.
    view = Utils.findRequiredView(source, R.id.ll_lawyer_info, "method 'onClick'");
    lawyerInfoView = view;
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
    ConsultingDetailCompt target = this.target;
    // target is null only after an earlier unbind, so a repeated call is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvConsult = null;
    target.elContent = null;
    target.tvPublishTime = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the component.
    consultView.setOnClickListener(null);
    consultView = null;
    lawyerInfoView.setOnClickListener(null);
    lawyerInfoView = null;
  }
}
