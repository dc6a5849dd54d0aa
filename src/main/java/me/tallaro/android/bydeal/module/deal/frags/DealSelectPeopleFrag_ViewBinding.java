/*
 * Puts DealSelectPeopleFrag's layout views into its fields and sends taps on the contact link to
 * its onClick, under ButterKnife's Unbinder contract. unbind undoes both once the fragment's view
 * is gone.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.base.PhoneEditText;

public class DealSelectPeopleFrag_ViewBinding implements Unbinder {
  private DealSelectPeopleFrag target;

  /**
   * Kept so unbind can remove the click listener after the target's tvContact field has been
   * cleared.
   */
  private View tvContactView;

  /**
   * layoutRelation and dividerRelation are bound as plain Views with no type check; the fragment
   * only toggles their visibility. A missing id fails here, and the exception message names the
   * field.
   */
  @UiThread
  public DealSelectPeopleFrag_ViewBinding(final DealSelectPeopleFrag target, View source) {
    this.target = target;

    View view;
    target.layoutRelation = Utils.findRequiredView(source, R.id.layoutRelation, "field 'layoutRelation'");
    target.dividerRelation = Utils.findRequiredView(source, R.id.dividerRelation, "field 'dividerRelation'");
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", ClearEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", ClearEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onClick'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it nulls every bound field and
   * detaches the click listener, which captures the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    DealSelectPeopleFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRelation = null;
    target.dividerRelation = null;
    target.tvRole = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvContact = null;

    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
