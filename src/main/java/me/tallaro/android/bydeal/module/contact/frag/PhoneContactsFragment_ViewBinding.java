/*
 * Connects PhoneContactsFragment to its layout. The constructor looks up the list, letter index,
 * search field and cancel text in the source view, stores them in the fragment's fields and sends
 * clicks on the last two to the fragment's onClick. unbind undoes all of this and must follow the
 * constructor exactly once.
 */
package me.tallaro.android.bydeal.module.contact.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.view.LetterIndexView;
import me.tallaro.base.ClearEditText;

public class PhoneContactsFragment_ViewBinding implements Unbinder {

    private PhoneContactsFragment target;

    private View etSearchView;
    private View tvCancelView;

    /**
     * Each lookup fails with an error naming the field if the id is missing or the view has the
     * wrong type, so the layout must contain all four ids.
     */
    @UiThread
    public PhoneContactsFragment_ViewBinding(final PhoneContactsFragment target, View source) {
        this.target = target;

        target.rvLinkMan = Utils.findRequiredViewAsType(source, R.id.rv_link_man,
                "field 'rvLinkMan'", RecyclerView.class);
        target.listIndex = Utils.findRequiredViewAsType(source, R.id.listIndex,
                "field 'listIndex'",
                LetterIndexView.class);
        View view = Utils.findRequiredView(source, R.id.etSearch, "field 'mEtSearch' and method " +
                "'onClick'");
        target.mEtSearch = Utils.castView(view, R.id.etSearch, "field 'mEtSearch'",
                ClearEditText.class);
        etSearchView = view;
        // The debouncing listener drops a click that comes right after another; both views call
        // the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method " +
                "'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulling target first makes a second call throw instead of clearing twice; removing the click
     * listeners leaves the views with no reference back to the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhoneContactsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvLinkMan = null;
        target.listIndex = null;
        target.mEtSearch = null;
        target.tvCancel = null;

        etSearchView.setOnClickListener(null);
        etSearchView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
