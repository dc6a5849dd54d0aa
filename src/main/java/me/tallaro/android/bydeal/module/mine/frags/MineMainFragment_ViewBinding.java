/*
 * Connects MineMainFragment to the views of its layout, starting from the root view passed as
 * source. The constructor looks up each required view by id and stores eight of them in the
 * fragment's fields. It gives 24 views a debounced click listener, and each of these listeners
 * forwards to the same target.onClick. Each of those 24 views is also kept in a private field
 * here, so that unbind can reach it later. unbind reverses the work: it clears the fragment's
 * fields, detaches every listener and drops the stored views. It may run only once per binding.
 */
package me.tallaro.android.bydeal.module.mine.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.CircleImageView;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.tallaro.base.autolayout.AutoScrollView;

public class MineMainFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; it becomes null in unbind, which is how a second unbind call is detected.
     */
    private MineMainFragment target;

    /**
     * Holds each view that got a click listener, including those with no field on the fragment
     * (tv_edit and after), so unbind can detach the listener. For those views this is the only
     * reference kept.
     */
    private View realAuthView;
    private View lawyerView;
    private View shopView;
    private View editView;
    private View myHomePageView;
    private View myDealView;
    private View mySayView;
    private View myConsultView;
    private View evaluateManageView;
    private View collectView;
    private View signatureView;
    private View voiceView;
    private View settingView;
    private View shareView;
    private View personView;
    private View helpView;
    private View receiptView;
    private View followView;
    private View updateView;
    private View pocketView;
    private View myWalletView;
    private View myCouponView;
    private View businessCooperationView;
    private View helpCenterView;

    /**
     * Must run on the UI thread. Every lookup is required, so a layout missing any of these ids
     * makes construction throw. The quoted description names the field or method that needed it.
     */
    @UiThread
    public MineMainFragment_ViewBinding(final MineMainFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up, optionally cast into a fragment field,
        // stored in its private field and then given a listener.
        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", AutoLinearLayout.class);
        target.autoScrollView = Utils.findRequiredViewAsType(source, R.id.auto_scv, "field 'autoScrollView'", AutoScrollView.class);
        // The lookup and the cast are split so the same view both becomes itemRealAuth and
        // receives a listener. The description names both uses, so a failure message points at
        // either one.
        view = Utils.findRequiredView(source, R.id.item_real_auth, "field 'itemRealAuth' and method 'onClick'");
        target.itemRealAuth = Utils.castView(view, R.id.item_real_auth, "field 'itemRealAuth'", ItemFunctionInputCompt.class);
        realAuthView = view;
        // Debounced listeners drop a repeat click that arrives before the main thread's next pass,
        // so a double tap calls onClick once. The same holds across different debounced views.
        // Every listener here passes the clicked view v to target.onClick, and v is the only thing
        // that differs between them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_lawyer, "field 'itemLawyer' and method 'onClick'");
        target.itemLawyer = Utils.castView(view, R.id.item_lawyer, "field 'itemLawyer'", ItemFunctionInputCompt.class);
        lawyerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_shop, "field 'itemShop' and method 'onClick'");
        target.itemShop = Utils.castView(view, R.id.item_shop, "field 'itemShop'", ItemFunctionInputCompt.class);
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up as a plain View with no cast and no listener; it is only exposed to the
        // fragment as a field.
        target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
        // From here on the views are click targets only. The fragment gets no field for them, so
        // their description mentions just the method.
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_home_page, "method 'onClick'");
        myHomePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_deal, "method 'onClick'");
        myDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_say, "method 'onClick'");
        mySayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_consult, "method 'onClick'");
        myConsultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_evaluate_manage, "method 'onClick'");
        evaluateManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_signature, "method 'onClick'");
        signatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_voice, "method 'onClick'");
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_person, "method 'onClick'");
        personView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receipt, "method 'onClick'");
        receiptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_pocket, "method 'onClick'");
        pocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_my_wallet, "method 'onClick'");
        myWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_my_coupon, "method 'onClick'");
        myCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_business_cooperation, "method 'onClick'");
        businessCooperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_help_center, "method 'onClick'");
        helpCenterView = view;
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
        // A local copy lets this.target be cleared first while the fragment's fields can still be
        // reached through the copy.
        MineMainFragment target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields makes the fragment stop holding views from this layout.
        target.ivHead = null;
        target.tvName = null;
        target.llTop = null;
        target.autoScrollView = null;
        target.itemRealAuth = null;
        target.itemLawyer = null;
        target.itemShop = null;
        target.needOffsetView = null;

        // Each anonymous listener captures the final target, so removing it also ends the view's
        // reference to the fragment. The stored view is then dropped.
        realAuthView.setOnClickListener(null);
        realAuthView = null;
        lawyerView.setOnClickListener(null);
        lawyerView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        editView.setOnClickListener(null);
        editView = null;
        myHomePageView.setOnClickListener(null);
        myHomePageView = null;
        myDealView.setOnClickListener(null);
        myDealView = null;
        mySayView.setOnClickListener(null);
        mySayView = null;
        myConsultView.setOnClickListener(null);
        myConsultView = null;
        evaluateManageView.setOnClickListener(null);
        evaluateManageView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        signatureView.setOnClickListener(null);
        signatureView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        personView.setOnClickListener(null);
        personView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        receiptView.setOnClickListener(null);
        receiptView = null;
        followView.setOnClickListener(null);
        followView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        pocketView.setOnClickListener(null);
        pocketView = null;
        myWalletView.setOnClickListener(null);
        myWalletView = null;
        myCouponView.setOnClickListener(null);
        myCouponView = null;
        businessCooperationView.setOnClickListener(null);
        businessCooperationView = null;
        helpCenterView.setOnClickListener(null);
        helpCenterView = null;
    }
}
