/*
 * Footer with a tip line and a create button. setTipAndText fills both, and a button tap calls
 * callback.create() when a callback is set; with no callback, a tap does nothing.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class SearchFooterView extends AutoLinearLayout {
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private Callback callback;

    public SearchFooterView(Context context) {
        this(context, null);
    }

    public SearchFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_search_footer, this);
        ButterKnife.bind(this);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTipAndText(String tip, String btnText) {
        tvTip.setText(tip);
        btnCreate.setText(btnText);
    }

    /**
     * Wired to btn_create by the view binding, which routes the tap through a debouncing listener.
     */
    @OnClick(R.id.btn_create)
    public void onClick() {
        if (null != callback) callback.create();
    }

    public interface Callback {
        void create();
    }
}
