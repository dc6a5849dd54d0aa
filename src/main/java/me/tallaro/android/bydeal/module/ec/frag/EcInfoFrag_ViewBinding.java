/*
 * Connects each annotated field of EcInfoFrag to its view under the given root, and sends clicks
 * on the head and place rows to onViewClicked through debouncing listeners. The constructor looks
 * up every view as required, so a layout missing any of these ids fails at bind time. unbind
 * clears the fields and listeners; a second call throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.base.autolayout.AutoRelativeLayout;

public class EcInfoFrag_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private EcInfoFrag target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View rlHeadView;
  private View itemPlaceView;

  @UiThread
  public EcInfoFrag_ViewBinding(final EcInfoFrag target, View source) {
    this.target = target;

    View view;
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", ItemFunctionInputCompt.class);
    target.labelLogo = Utils.findRequiredViewAsType(source, R.id.label_logo, "field 'labelLogo'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // The head row is needed both as a field and as a click source, so it is found once and then
    // cast to its type.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", AutoRelativeLayout.class);
    rlHeadView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.item_place, "field 'itemPlace' and method 'onViewClicked'");
    target.itemPlace = Utils.castView(view, R.id.item_place, "field 'itemPlace'", ItemFunctionInputCompt.class);
    itemPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'tvIntroduceTitle'", TextView.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", ClearEditText.class);
    target.labelIntroduceLimit = Utils.findRequiredViewAsType(source, R.id.label_introduce_limit, "field 'labelIntroduceLimit'", TextView.class);
    target.itemShareTitle = Utils.findRequiredViewAsType(source, R.id.item_share_title, "field 'itemShareTitle'", ItemFunctionInputCompt.class);
    target.etShareContent = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'etShareContent'", ClearEditText.class);
    target.labelShareLimit = Utils.findRequiredViewAsType(source, R.id.label_share_limit, "field 'labelShareLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any later unbind call hit the exception
    // above.
    this.target = null;

    target.itemName = null;
    target.labelLogo = null;
    target.ivHead = null;
    target.rlHead = null;
    target.itemPhone = null;
    target.itemPlace = null;
    target.tvIntroduceTitle = null;
    target.etIntroduce = null;
    target.labelIntroduceLimit = null;
    target.itemShareTitle = null;
    target.etShareContent = null;
    target.labelShareLimit = null;

    // Removing the listeners drops the references their anonymous classes hold to the fragment.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    itemPlaceView.setOnClickListener(null);
    itemPlaceView = null;
  }
}
