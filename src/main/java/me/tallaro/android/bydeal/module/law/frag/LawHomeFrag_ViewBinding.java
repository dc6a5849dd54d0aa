/*
 * Wires the views of a LawHomeFrag layout into the fragment's fields and sends clicks on seven of
 * them to the fragment's single onClick method, then undoes all of that in unbind. The constructor
 * looks up every view under the given source root, so it must run after the layout is inflated and
 * on the UI thread. unbind must run exactly once, later, while the same views still exist. The
 * constructor and unbind share the target reference and the seven clickable views, which are kept
 * here so their listeners can be detached again.
 */
package me.tallaro.android.bydeal.module.law.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.refresh.PtrClassicFrameLayout;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class LawHomeFrag_ViewBinding implements Unbinder {
  /**
   * Every lookup is required. If the layout lacks one of these ids, or the view is of a different
   * class than the field, Butter Knife throws and binding fails. The quoted description such as
   * "field 'mPtrLayout'" goes into that error message, so renaming an id in the layout means
   * changing it here too.
   */
  @UiThread
  public LawHomeFrag_ViewBinding(final LawHomeFrag target, View source) {
    this.target = target;

    View view;
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    target.cardViewMenu = Utils.findRequiredViewAsType(source, R.id.card_view_menu, "field 'cardViewMenu'", CardView.class);
    // The consult header is both a field and a click source. It is found once as a plain View,
    // cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.view_consult_header, "field 'viewConsultHeader' and method 'onClick'");
    target.viewConsultHeader = Utils.castView(view, R.id.view_consult_header, "field 'viewConsultHeader'", AutoLinearLayout.class);
    // Keeping the raw view here, and not only in the fragment field, lets unbind remove the
    // listener after the fragment's field has already been nulled.
    consultHeaderView = view;
    // Each listener is a Butter Knife debouncing listener and passes the clicked view to the
    // fragment. The fragment's onClick must therefore tell the seven sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerConsult = Utils.findRequiredViewAsType(source, R.id.recycler_consult, "field 'recyclerConsult'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // singleLine is bound as a plain View, so no class check is made for it.
    target.singleLine = Utils.findRequiredView(source, R.id.single_line, "field 'singleLine'");
    target.recyclerHotConsult = Utils.findRequiredViewAsType(source, R.id.recycler_hot_consult, "field 'recyclerHotConsult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_lawyer_header, "field 'viewLawyerHeader' and method 'onClick'");
    target.viewLawyerHeader = Utils.castView(view, R.id.view_lawyer_header, "field 'viewLawyerHeader'", AutoLinearLayout.class);
    lawyerHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerLawyer = Utils.findRequiredViewAsType(source, R.id.recycler_lawyer, "field 'recyclerLawyer'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'cmTitleBar'", CmTitleBar.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", AutoScrollCycleBannerView.class);
    // From here on the views are click sources only. They have no field in the fragment and are
    // reachable only through the private fields below.
    view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult_now, "method 'onClick'");
    consultNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_lawyer, "method 'onClick'");
    selectLawyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_consult, "method 'onClick'");
    myConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lawyer_enter, "method 'onClick'");
    lawyerEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LawHomeFrag target = this.target;
    // unbind may run once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, which is what the check above relies on.
    this.target = null;

    target.mPtrLayout = null;
    target.cardViewMenu = null;
    target.viewConsultHeader = null;
    target.recyclerConsult = null;
    target.tabLayout = null;
    target.singleLine = null;
    target.recyclerHotConsult = null;
    target.viewLawyerHeader = null;
    target.recyclerLawyer = null;
    target.scrollView = null;
    target.cmTitleBar = null;
    target.bannerView = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the unbound fragment reachable.
    consultHeaderView.setOnClickListener(null);
    consultHeaderView = null;
    lawyerHeaderView.setOnClickListener(null);
    lawyerHeaderView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    consultNowView.setOnClickListener(null);
    consultNowView = null;
    selectLawyerView.setOnClickListener(null);
    selectLawyerView = null;
    myConsultView.setOnClickListener(null);
    myConsultView = null;
    lawyerEnterView.setOnClickListener(null);
    lawyerEnterView = null;
  }

  /**
   * Non-null from construction until unbind, and null afterwards. unbind uses that null as its
   * already-cleared marker.
   */
  private LawHomeFrag target;

  private View consultHeaderView;

  private View lawyerHeaderView;

  private View searchView;

  private View consultNowView;

  private View selectLawyerView;

  private View myConsultView;

  private View lawyerEnterView;
}
