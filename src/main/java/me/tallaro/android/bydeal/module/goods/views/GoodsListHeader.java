/*
 * A header bar whose search text view forwards clicks to an optional Callback, and whose text can
 * be replaced through setTvSearchTxt.
 */
package me.tallaro.android.bydeal.module.goods.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class GoodsListHeader extends AutoLinearLayout {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * May stay null, in which case clicks on the search text are ignored.
     */
    Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public GoodsListHeader(Context context) {
        this(context, null);
    }

    public GoodsListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.header_goods_display, this);
        // Binding must come after inflation so that tv_search exists when the fields are looked
        // up.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_search)
    public
    void onViewClicked() {
        if (callback != null) {
            callback.onClick();
        }
    }

    public interface Callback {
        void onClick();
    }

    public void setTvSearchTxt(String txt) {
        tvSearch.setText(txt);
    }
}
