/*
 * Binds the fragment's views by id to its fields and sends clicks on the logo, finish button, area
 * row and sex row to the fragment's single onClick, which tells them apart by view id. unbind()
 * reverses every binding and may run only once per binding.
 */
package me.tallaro.android.bydeal.module.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.base.ClearEditText;

public class PerfectInformationFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private PerfectInformationFrag target;

  /**
   * Clickable views are kept so unbind() can detach their listeners; the area and sex rows have no
   * matching fragment field.
   */
  private View ivLogoView;
  private View btnFinishView;
  private View areaView;
  private View sexView;

  @UiThread
  public PerfectInformationFrag_ViewBinding(final PerfectInformationFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, with the description text
    // naming the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    ivLogoView = view;
    // The debouncing listener drops clicks that follow too closely, so a fast double tap on finish
    // does not start check() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", ClearEditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_area, "method 'onClick'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sex, "method 'onClick'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationFrag target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so they no longer refer to the views.
    target.ivLogo = null;
    target.etNickname = null;
    target.tvSex = null;
    target.tvArea = null;
    target.btnFinish = null;

    // Detaches each click listener, since each one holds the fragment as its target.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    sexView.setOnClickListener(null);
    sexView = null;
  }
}
