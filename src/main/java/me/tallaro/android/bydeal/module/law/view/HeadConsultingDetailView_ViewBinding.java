/*
 * Connects HeadConsultingDetailView's eight fields to views in its layout by id. The binding has
 * no click handlers, so unbind only clears target and the fields. A second call to unbind throws,
 * because target is already null by then.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HeadConsultingDetailView_ViewBinding implements Unbinder {
  private HeadConsultingDetailView target;

  @UiThread
  public HeadConsultingDetailView_ViewBinding(HeadConsultingDetailView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with the field named in the
    // message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    // llMyAnswer is bound as an AutoLinearLayout, so the layout must use that type for this id.
    target.llMyAnswer = Utils.findRequiredViewAsType(source, R.id.ll_my_answer, "field 'llMyAnswer'", AutoLinearLayout.class);
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.tvLookNumber = Utils.findRequiredViewAsType(source, R.id.tv_look_number, "field 'tvLookNumber'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadConsultingDetailView target = this.target;
    // target is null only after an earlier unbind, so the repeat is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvAnswerTime = null;
    target.llMyAnswer = null;
    target.tvAnswerNumber = null;
    target.tvLookNumber = null;
    target.tvAnswer = null;
  }
}
