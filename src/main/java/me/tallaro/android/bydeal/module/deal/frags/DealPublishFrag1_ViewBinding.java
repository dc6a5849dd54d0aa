/*
 * Binds the views of an inflated layout into the fields of a DealPublishFrag1 and sends clicks on
 * three of them to its onClick. The constructor looks each view up by id in source, casts it to
 * the field's type and stores it on target. For tvNext, layoutAgent and tvDeleteProxy it also
 * keeps the raw View, so unbind can remove the listener later. unbind must run once, after the
 * constructor: it nulls every field it set and detaches the three listeners, and a second call
 * throws.
 */
package me.tallaro.android.bydeal.module.deal.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.PeopleSelectPicker;
import me.tallaro.android.bydeal.module.deal.view.DealPublishDynamicView;
import me.tallaro.base.PhoneEditText;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class DealPublishFrag1_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind also uses it as a flag, and null means the
   * bindings are already cleared.
   */
  private DealPublishFrag1 target;

  /**
   * These raw views are kept only so unbind can still reach them and remove their click listeners
   * after the target's fields are nulled.
   */
  private View viewTvNext;
  private View viewLayoutAgent;
  private View viewTvDeleteProxy;

  @UiThread
  public DealPublishFrag1_ViewBinding(final DealPublishFrag1 target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field, when the id is missing from source or the
    // view is of another type, so the layout must hold every view bound here.
    target.etCreateName = Utils.findRequiredViewAsType(source, R.id.etCreateName, "field 'etCreateName'", ClearEditText.class);
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.etReceiverName, "field 'etReceiverName'", ClearEditText.class);
    target.etReceiverPhone = Utils.findRequiredViewAsType(source, R.id.etReceiverPhone, "field 'etReceiverPhone'", PhoneEditText.class);
    target.tvReceiverProxy = Utils.findRequiredViewAsType(source, R.id.tvReceiverProxy, "field 'tvReceiverProxy'", TextView.class);
    target.listWitness = Utils.findRequiredViewAsType(source, R.id.listWitness, "field 'listWitness'", RecyclerView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // ButterKnife's debouncing listener ignores taps that come in too fast after one it just
    // handled, so a quick double tap on Next normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners forward to the same target.onClick, so that method has to branch on
        // the id of v.
        target.onClick(v);
      }
    });
    target.tvLabelA = Utils.findRequiredViewAsType(source, R.id.tvLabelA, "field 'tvLabelA'", TextView.class);
    target.tvLabelAHint = Utils.findRequiredViewAsType(source, R.id.tvLabelAHint, "field 'tvLabelAHint'", TextView.class);
    // layoutPartyA and layoutPartyB are looked up without a type, so their fields only need to be
    // a plain View.
    target.layoutPartyA = Utils.findRequiredView(source, R.id.layoutPartyA, "field 'layoutPartyA'");
    target.listPartyA = Utils.findRequiredViewAsType(source, R.id.listPartyA, "field 'listPartyA'", DealPublishDynamicView.class);
    target.tvLabelB = Utils.findRequiredViewAsType(source, R.id.tvLabelB, "field 'tvLabelB'", TextView.class);
    target.tvLabelBHint = Utils.findRequiredViewAsType(source, R.id.tvLabelBHint, "field 'tvLabelBHint'", TextView.class);
    target.tvLabelReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tvLabelReceiverPhone, "field 'tvLabelReceiverPhone'", TextView.class);
    target.listPartyB = Utils.findRequiredViewAsType(source, R.id.listPartyB, "field 'listPartyB'", DealPublishDynamicView.class);
    target.layoutPartyB = Utils.findRequiredView(source, R.id.layoutPartyB, "field 'layoutPartyB'");
    target.listFirstCustomDemo = Utils.findRequiredViewAsType(source, R.id.listFirstCustomDemo, "field 'listFirstCustomDemo'", DealPublishDynamicView.class);
    view = Utils.findRequiredView(source, R.id.layoutAgent, "field 'layoutAgent' and method 'onClick'");
    target.layoutAgent = Utils.castView(view, R.id.layoutAgent, "field 'layoutAgent'", AutoLinearLayout.class);
    viewLayoutAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteProxy, "field 'tvDeleteProxy' and method 'onClick'");
    target.tvDeleteProxy = Utils.castView(view, R.id.tvDeleteProxy, "field 'tvDeleteProxy'", TextView.class);
    viewTvDeleteProxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutWitness = Utils.findRequiredViewAsType(source, R.id.layoutWitness, "field 'layoutWitness'", PeopleSelectPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealPublishFrag1 target = this.target;
    // Reading target into a local and clearing the field first means any second call to unbind
    // fails here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCreateName = null;
    target.etReceiverName = null;
    target.etReceiverPhone = null;
    target.tvReceiverProxy = null;
    target.listWitness = null;
    target.tvNext = null;
    target.tvLabelA = null;
    target.tvLabelAHint = null;
    target.layoutPartyA = null;
    target.listPartyA = null;
    target.tvLabelB = null;
    target.tvLabelBHint = null;
    target.tvLabelReceiverPhone = null;
    target.listPartyB = null;
    target.layoutPartyB = null;
    target.listFirstCustomDemo = null;
    target.layoutAgent = null;
    target.tvDeleteProxy = null;
    target.layoutWitness = null;

    // The constructor always set these three views, so they are non-null on the first unbind;
    // removing the listeners stops clicks from reaching a fragment whose views are gone.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLayoutAgent.setOnClickListener(null);
    viewLayoutAgent = null;
    viewTvDeleteProxy.setOnClickListener(null);
    viewTvDeleteProxy = null;
  }
}
