/*
 * A partner-application screen that takes its title from a string resource and binds a
 * company-name label, linkman, phone and address input rows, an explanation edit text and a count
 * label. Clicks on the address row are routed to onClick.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.view.ClearEditText;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;

@LayoutRes(resId = R.layout.frag_apply_partner)
public class ApplyPartnerFrag extends BaseFragment {

    /**
     * The Bundle is empty but still attached, so getArguments() returns non-null for this
     * fragment.
     */
    public static ApplyPartnerFrag newInstance() {

        Bundle args = new Bundle();

        ApplyPartnerFrag fragment = new ApplyPartnerFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.partner_apply);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }

    /**
     * These fields are package-visible because ApplyPartnerFrag_ViewBinding assigns them directly,
     * and a private field would not be reachable from it.
     */
    @SuppressWarnings("all")
    @BindView(R.id.tv_company_name)
    TextView         tvCompanyName;
    @SuppressWarnings("all")
    @BindView(R.id.item_linkman)
    ItemFunctionInputCompt itemLinkman;
    @SuppressWarnings("all")
    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone;
    @SuppressWarnings("all")
    @BindView(R.id.item_address)
    ItemFunctionInputCompt itemAddress;
    @SuppressWarnings("all")
    @BindView(R.id.et_explain)
    ClearEditText          etExplain;
    @SuppressWarnings("all")
    @BindView(R.id.tv_count)
    TextView         tvCount;

    /**
     * Reached only through the debounced listener that the binding class installs on the address
     * row.
     */
    @SuppressWarnings("all")
    @OnClick(R.id.item_address)
    public void onClick(View view) {

    }
}
