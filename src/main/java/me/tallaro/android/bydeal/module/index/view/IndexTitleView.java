/*
 * A title bar inflated from a layout, whose address, search, sign and share views forward their
 * clicks to an optional Callback. ButterKnife.bind runs in the constructor after inflation and
 * wires the annotated field and methods. setSelectCity shows a city name after formatting it with
 * CityFragment.formatCity.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.module.index.frag.CityFragment;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class IndexTitleView extends AutoLinearLayout {

    @BindView(R.id.tv_address)
    TextView tvAddress;

    public IndexTitleView(Context context) {
        this(context, null);
    }

    public IndexTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_index_title, this);
        // Must follow inflate, because binding looks up the inflated child views; tvAddress stays
        // null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_address, R.id.tv_search, R.id.tv_sign, R.id.tv_share})
    public void onClick(View view) {
        // Each id maps to one callback method; with no callback set, the click is ignored.
        switch (view.getId()) {
            case R.id.tv_address:
                if (callback != null) {
                    callback.onAddressClick();
                }
                break;
            case R.id.tv_search:
                if (callback != null) {
                    callback.onSearchClick();
                }
                break;
            case R.id.tv_sign:
                if (callback != null) {
                    callback.onSignedClick();
                }
                break;
            case R.id.tv_share:
                if (callback != null) {
                    callback.onShareClick();
                }
                break;
        }
    }

    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSelectCity(String cityName) {
        // tvAddress is bound in the constructor, so this can be called right after construction.
        tvAddress.setText(CityFragment.formatCity(cityName));
    }

    public interface Callback {
        void onAddressClick();

        void onSearchClick();

        void onSignedClick();

        void onShareClick();

    }

    @OnLongClick(R.id.tv_search)
    public boolean switchEnv() {
        return false;
    }

}
