/*
 * A labelled single-value row for forms. On construction it inflates its layout into itself and
 * binds the label, value and divider views. It then applies four optional XML attributes: label,
 * hint, initial content and divider visibility. Callers then change it through setContent and
 * setDividerVisible and read the value back with getContent.
 */
package me.tallaro.android.bydeal.module.coupon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoFrameLayout;

public class CouponSelectCompt extends AutoFrameLayout {

    @BindView(R.id.tvTempRadioLabel)
    TextView tvTempRadioLabel;
    @BindView(R.id.tvTempRadio)
    TextView tvTempRadio;
    @BindView(R.id.divider)
    View divider;

    public CouponSelectCompt(Context context) {
        this(context, null);
    }

    public CouponSelectCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponSelectCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflate must run before bind, because the binding finds the three views by id among the
     * inflated children; bind must run before the attribute reads, since those write into the
     * bound fields.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.deal_publish_item_temp_radio, this);
        ButterKnife.bind(this);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CouponSelectCompt, defStyleAttr, 0);
        try {
            String label = a.getString(R.styleable.CouponSelectCompt_cscLabel);
            tvTempRadioLabel.setText(label);
            String hint = a.getString(R.styleable.CouponSelectCompt_cscHint);
            tvTempRadio.setHint(hint);

            String defaultContent = a.getString(R.styleable.CouponSelectCompt_cscContent);
            setContent(defaultContent);
            // Defaults to true, so the divider shows unless the attribute is set to false.
            boolean visible = a.getBoolean(R.styleable.CouponSelectCompt_cscDivider, true);
            setDividerVisible(visible);
        }finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            a.recycle();
        }
    }


    /**
     * Takes a string resource id, which is resolved before display, not a number to show.
     */
    public void setContent(int content){
        tvTempRadio.setText(getResources().getString(content));
    }
    public void setContent(String content){
        tvTempRadio.setText(content);
    }
    public void setDividerVisible(boolean visible){
        divider.setVisibility(visible?VISIBLE:GONE);
    }
    public String getContent(){
        return tvTempRadio.getText().toString();
    }
}
