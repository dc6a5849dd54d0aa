/*
 * Fills the leaderboard fragment's eight view fields from its inflated layout and clears them
 * again. The constructor looks up each id under the source view and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType fails if a view is missing or has the wrong type. unbind
 * nulls every field and may run only once.
 */
package me.tallaro.android.bydeal.module.circle.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.view.CircleImageView;

public class CircleTopPeopleFrag_ViewBinding implements Unbinder {
  private CircleTopPeopleFrag target;

  @UiThread
  public CircleTopPeopleFrag_ViewBinding(CircleTopPeopleFrag target, View source) {
    this.target = target;

    target.imgMyRank = Utils.findRequiredViewAsType(source, R.id.imgMyRank, "field 'imgMyRank'", ImageView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tvMyRank, "field 'tvMyRank'", TextView.class);
    target.tvMyRankNo = Utils.findRequiredViewAsType(source, R.id.tvMyRankNo, "field 'tvMyRankNo'", TextView.class);
    target.imgMyIcon = Utils.findRequiredViewAsType(source, R.id.imgMyIcon, "field 'imgMyIcon'", CircleImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tvMyName, "field 'tvMyName'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tvMyScore, "field 'tvMyScore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTopPeopleFrag target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the fragment and its views be collected even if nothing
    // else is released.
    this.target = null;

    target.imgMyRank = null;
    target.tvMyRank = null;
    target.tvMyRankNo = null;
    target.imgMyIcon = null;
    target.tvMyName = null;
    target.tvMyScore = null;
    target.recyclerView = null;
    target.ptrLayout = null;
  }
}
