/*
 * Assigns the three @BindView fields of MasterArticleRecmdItemCompt from views found under source,
 * checking each view's type, and clears them again in unbind.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.RoundImageView;

public class MasterArticleRecmdItemCompt_ViewBinding implements Unbinder {
  private MasterArticleRecmdItemCompt target;

  @UiThread
  public MasterArticleRecmdItemCompt_ViewBinding(MasterArticleRecmdItemCompt target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.imgRecmdLogo = Utils.findRequiredViewAsType(source, R.id.imgRecmdLogo, "field 'imgRecmdLogo'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterArticleRecmdItemCompt target = this.target;
    // unbind may run only once; later calls throw because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRecmdLogo = null;
    target.tvTitle = null;
    target.tvType = null;
  }
}
