/*
 * Wraps a ClearEditText as a search box. After every text change, afterTextChanged reads the
 * current value and calls onClear when it is empty or search(text) otherwise. The callback is
 * called without a null check, so setCallback has to run before the text can change.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.ClearEditText;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class SearchView extends AutoLinearLayout {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    private Callback callback;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_search, this);
        ButterKnife.bind(this);
        etSearch.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the value through getEditTextValue rather than the Editable passed in.
                // Each change, including every keystroke, triggers a call.
                String text = etSearch.getEditTextValue();
                if (TextUtils.isEmpty(text)) callback.onClear();
                else callback.search(text);
            }
        });
    }

    /**
     * Sets the placeholder shown while the field is empty.
     */
    public void setHintSearch(String searchText) {
        etSearch.setHint(searchText);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClear();

        void search(String text);
    }
}
