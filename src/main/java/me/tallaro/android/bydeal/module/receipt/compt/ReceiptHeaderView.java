/*
 * Header for the receipt screen, inflated from compt_receipt_header. It shows a bill count and an
 * add button whose tap calls the stored Callback's onAdd, if one is set.
 */
package me.tallaro.android.bydeal.module.receipt.compt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class ReceiptHeaderView extends AutoConstraintLayout {

    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public ReceiptHeaderView(Context context) {
        // Delegates so code and XML construction both inflate and bind.
        this(context, null);
    }

    public ReceiptHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.compt_receipt_header, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.tv_count)
    TextView tvCount;


    public void setTvCount(long count) {
        // Formats with the device locale, and the count is a long, so the placeholder in
        // bill_count must accept one; %d does, %f would throw.
        tvCount.setText(String.format(Locale.getDefault(), getContext().getString(R.string.bill_count), count));
    }

    /**
     * The button has no field, because only its tap is bound. It reaches onAdd only while a
     * callback is set.
     */
    @OnClick(R.id.button)
    public void onViewClicked() {
        if (callback != null) {
            callback.onAdd();
        }
    }

    public interface Callback {
        void onAdd();
    }
}
