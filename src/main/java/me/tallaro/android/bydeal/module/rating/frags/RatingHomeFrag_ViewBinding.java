/*
 * Butter Knife binding for RatingHomeFrag. The constructor looks up each @BindView id in the
 * inflated root and assigns it to the fragment's field, and it sends search_view clicks to the
 * fragment's onClick through a DebouncingOnClickListener. unbind undoes all of this by clearing
 * the fields and the listener. It works only once, and a second call throws IllegalStateException.
 */
package me.tallaro.android.bydeal.module.rating.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.widget.CmTitleBar;
import me.tallaro.android.bydeal.base.widget.banner.AutoScrollCycleBannerView;

public class RatingHomeFrag_ViewBinding implements Unbinder {
    private RatingHomeFrag target;

    /**
     * Kept so that unbind can detach the click listener it attached.
     */
    private View searchView;

    @UiThread
    public RatingHomeFrag_ViewBinding(RatingHomeFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvHeadHot = Utils.findRequiredViewAsType(source, R.id.tv_head_hot, "field 'tvHeadHot'", TextView.class);
        target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'cmTitleBar'", CmTitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'bannerView'", AutoScrollCycleBannerView.class);
        view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
        searchView = view;
        // The debouncing listener filters rapid repeated taps before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RatingHomeFrag target = this.target;
        // A null target means unbind has already run, so target doubles as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeadHot = null;
        target.cmTitleBar = null;
        target.tabLayout = null;
        target.view = null;
        target.viewPager = null;
        target.bannerView = null;

        // Removing the listener stops the search view from holding the binding and the fragment.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
