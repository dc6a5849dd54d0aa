/*
 * Shows a header with three clickable text views for city, center and industry. Their text is set
 * through three setters, and each click goes to an optional Callback. The constructor inflates the
 * layout and binds the views before any setter can be used.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoConstraintLayout;

public class StoreHeader extends AutoConstraintLayout {


    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;

    /**
     * May be null; then every click is ignored.
     */
    private StoreHeader.Callback callback;

    @OnClick({R.id.tv_center, R.id.tv_city, R.id.tv_industry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_center:
                if(callback != null){
                    callback.centerClick();
                }
                break;
            // The city text maps to leftClick and the industry text to rightClick, so callers
            // implement the callback by position.
            case R.id.tv_city:
                if(callback != null){
                    callback.leftClick();
                }
                break;
            case R.id.tv_industry:
                if(callback != null){
                    callback.rightClick();
                }
                break;
        }
    }

    /**
     * Returns the listener as stored, which may be null.
     */
    public StoreHeader.Callback getCallback() {
        return callback;
    }

    public void setCallback(StoreHeader.Callback callback) {
        this.callback = callback;
    }

    public void setAddress(String name) {
        this.tvCity.setText(name);
    }

    public void setIndustry(String name) {
        this.tvIndustry.setText(name);
    }

    public void setCenterValue(String value) {
        this.tvCenter.setText(value);
    }

    public StoreHeader(Context context) {
        this(context, null);
    }

    /**
     * inflate comes before ButterKnife.bind so that bind finds tvCity, tvCenter and tvIndustry.
     */
    public StoreHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.header_store, this);
        ButterKnife.bind(this);
    }

    public interface Callback{
        void leftClick();
        void rightClick();
        void centerClick();
    }
}
