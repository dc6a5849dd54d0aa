/*
 * Assigns the eleven @BindView fields of ZhideNewsItemCompt from views found under source, and
 * nulls them all in unbind. Ten lookups check the view's class; tvBaseLine, declared as a plain
 * View, uses the untyped lookup. The constructor needs every id to be present in source, and
 * unbind may be called only once.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class ZhideNewsItemCompt_ViewBinding implements Unbinder {
  private ZhideNewsItemCompt target;

  @UiThread
  public ZhideNewsItemCompt_ViewBinding(ZhideNewsItemCompt target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an error naming the field, so the
    // layout must provide all eleven views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rImg1 = Utils.findRequiredViewAsType(source, R.id.rImg1, "field 'rImg1'", RoundImageView.class);
    target.rImg2 = Utils.findRequiredViewAsType(source, R.id.rImg2, "field 'rImg2'", RoundImageView.class);
    target.rImg3 = Utils.findRequiredViewAsType(source, R.id.rImg3, "field 'rImg3'", RoundImageView.class);
    // layoutImage and layoutMore must be AutoLinearLayout instances in the layout, not just any
    // LinearLayout.
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", AutoLinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layoutMore, "field 'layoutMore'", AutoLinearLayout.class);
    target.rImgOne = Utils.findRequiredViewAsType(source, R.id.rImgOne, "field 'rImgOne'", RoundImageView.class);
    target.tvBaseLine = Utils.findRequiredView(source, R.id.tv_base_line, "field 'tvBaseLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhideNewsItemCompt target = this.target;
    // Nulling target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; this class added no listeners, so there is nothing else to
    // remove.
    target.tvTitle = null;
    target.rImg1 = null;
    target.rImg2 = null;
    target.rImg3 = null;
    target.layoutImage = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.imgMore = null;
    target.layoutMore = null;
    target.rImgOne = null;
    target.tvBaseLine = null;
  }
}
