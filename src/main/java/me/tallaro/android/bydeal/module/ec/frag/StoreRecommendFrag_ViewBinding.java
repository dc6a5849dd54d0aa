/*
 * Fills the fragment's view fields by resource id and connects the save button to onViewClicked.
 * The constructor does all lookups at once, and a missing or wrongly typed view throws
 * immediately. unbind works in the reverse direction: it clears every field, detaches the click
 * listener and can run only once.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

public class StoreRecommendFrag_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the bindings as already cleared.
   */
  private StoreRecommendFrag target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View btnSaveView;

  @UiThread
  public StoreRecommendFrag_ViewBinding(final StoreRecommendFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the layout lacks the id or the view has a different
    // class; the quoted name appears in that error.
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", ClearEditText.class);
    target.labelRecommendLimit = Utils.findRequiredViewAsType(source, R.id.label_recommend_limit, "field 'labelRecommendLimit'", TextView.class);
    target.itemShareTitle = Utils.findRequiredViewAsType(source, R.id.item_share_title, "field 'itemShareTitle'", ItemFunctionInputCompt.class);
    target.etShareContent = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'etShareContent'", ClearEditText.class);
    target.labelShareLimit = Utils.findRequiredViewAsType(source, R.id.label_share_limit, "field 'labelShareLimit'", TextView.class);
    // One lookup serves both the btnSave field and the click target.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap starts only one
    // save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRecommendFrag target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRecommend = null;
    target.labelRecommendLimit = null;
    target.itemShareTitle = null;
    target.etShareContent = null;
    target.labelShareLimit = null;
    target.btnSave = null;

    // Removing the listener stops the view from holding a reference back to the fragment after
    // unbinding.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
