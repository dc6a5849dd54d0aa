/*
 * Search screen that sends one typed keyword to three result pages at once: products, merchants
 * and individual sellers. init creates the pages, keeps them in fields and places them in a
 * ViewPager linked to fixed tabs. Every text change with a non-empty value calls setKeyWord on all
 * three pages, which reloads each from page 1. When the text is empty, the tabs and pager are
 * hidden.
 */
package me.tallaro.android.bydeal.module.ec.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.BaseFragment;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.adapter.FragmentAdapter;
import me.tallaro.base.ClearEditText;

@LayoutRes(resId = R.layout.frag_distribution_search)
public class DistributionSearchFragment extends BaseFragment {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    XTabLayout tlTitle;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    /**
     * Kept as fields so the text watcher can reach each page directly, not through the adapter.
     */
    private DistributionGoodsResult distributionGoodsResult;
    private DistributionMerchantResult merchantShopResult;
    private DistributionPersonResult personShopResult;

    public static DistributionSearchFragment newInstance() {
        Bundle bundle = new Bundle();
        DistributionSearchFragment frag = new DistributionSearchFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public boolean getCustomStatusBarUtil() {
        // Passes the activity, 0 and needOffsetView to StatusBarUtil.setTranslucentForImageView, then returns true.
        StatusBarUtil.setTranslucentForImageView(_mActivity, 0, needOffsetView);
        return true;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        final FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        distributionGoodsResult = DistributionGoodsResult.newInstance();
        merchantShopResult = DistributionMerchantResult.newInstance();
        personShopResult = DistributionPersonResult.newInstance();
        adapter.addFragment(distributionGoodsResult, "商品");
        adapter.addFragment(merchantShopResult, "商号");
        adapter.addFragment(personShopResult, "个人商号");

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Three pages and a limit of 3 keep all of them alive, so a hidden page's list is not
        // rebuilt while it is off screen.
        viewPager.setOffscreenPageLimit(3);
        tlTitle.setTabMode(XTabLayout.MODE_FIXED);
        tlTitle.setupWithViewPager(viewPager);

        etSearch.setHint("搜索想找的商品\\商号");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only shows or hides the results. New queries come from the text
                // watcher, and returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getEditTextValue())) {
                        tlTitle.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                    } else {
                        tlTitle.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                    }

                }
                return true;
            }
        });
        etSearch.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = etSearch.getEditTextValue();
                // Empty text hides the results but does not call setKeyWord, so the earlier
                // results stay in the pages and show again when text returns.
                if (TextUtils.isEmpty(value)) {
                    tlTitle.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                } else {
                    tlTitle.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);

                    // This runs on every text change, so each keystroke starts a new request on
                    // all three pages.
                    distributionGoodsResult.setKeyWord(value);
                    merchantShopResult.setKeyWord(value);
                    personShopResult.setKeyWord(value);

                }
            }
        });
        etSearch.clearFocus();
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel leaves the search screen through pop.
                pop();
                break;
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
