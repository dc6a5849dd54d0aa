/*
 * A search bar that reports user actions to one optional Callback. The constructor inflates the
 * layout, binds the views, focuses the search field and attaches two listeners. The keyboard's
 * search action sends the trimmed field value to onSearch, any edit that leaves the field empty
 * fires onClear, and tapping the cancel view fires onCancel. Every callback call is null-guarded,
 * so events before setCallback are silently dropped.
 */
package me.tallaro.android.bydeal.module.law.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.autolayout.AutoLinearLayout;

/**
 * 律师列表顶部的搜索栏
 *
 */
public class LawyerHeaderView extends AutoLinearLayout {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Nullable listener, replaced wholesale by setCallback; only one receiver at a time.
     */
    Callback callback;

    public interface Callback {
        void onSearch(String key);

        void onClear();

        void onCancel();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        if (callback != null) callback.onCancel();
    }

    public LawyerHeaderView(Context context) {
        this(context, null);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public LawyerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_lawyer_header, this);
        ButterKnife.bind(this);
        // Focus is taken as soon as the view is built; requestEditFocus repeats this later on
        // demand.
        etSearch.requestFocus();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the event unconsumed
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getEditTextValue();
                    // An empty query is never reported, so onSearch always receives at least one
                    // character.
                    if (!TextUtils.isEmpty(key)) {
                        if (callback != null) callback.onSearch(key);
                    }
                }
                return false;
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
                // This can fire repeatedly, once for each edit that leaves the field empty, so
                // onClear should tolerate duplicate calls.
                if (TextUtils.isEmpty(etSearch.getEditTextValue())) {
                    if (callback != null) callback.onClear();
                }
            }
        });
    }


    public void setEtSearchHint(String hint) {
        etSearch.setHint(hint);
    }

    public ClearEditText getEtSearch() {
        return etSearch;
    }


    //请求顶部的焦点
    public void requestEditFocus() {
        etSearch.requestFocus();
    }
}
