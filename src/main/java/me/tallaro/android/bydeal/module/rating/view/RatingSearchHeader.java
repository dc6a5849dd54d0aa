/*
 * Horizontal header with a left and a right side, inflated from view_rating_search_header. Each
 * side shows text set by setLeftText or setRightText and reports taps to a stored Callback.
 * onClick tells the sides apart by view id and does nothing while no callback is set. The callback
 * can be replaced at any time, and the next tap uses the current one.
 */
package me.tallaro.android.bydeal.module.rating.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class RatingSearchHeader extends AutoLinearLayout {

    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public RatingSearchHeader(Context context) {
        super(context);
        inflate(context, R.layout.view_rating_search_header, this);
        // Lays the two sides out in a row before binding.
        setOrientation(HORIZONTAL);
        ButterKnife.bind(this);

    }

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.view_left)
    AutoFrameLayout viewLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_right)
    AutoFrameLayout viewRight;


    public void setLeftText(String left) {
        tvLeft.setText(left);
    }

    public void setRightText(String right) {
        tvRight.setText(right);
    }

    /**
     * The frames, not the text views, are bound, so a tap anywhere within a side counts. An id
     * matching neither case falls through with no effect.
     */
    @OnClick({R.id.view_left, R.id.view_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_left:
                if (callback != null) {
                    callback.onLeftClick();
                }
                break;
            case R.id.view_right:
                if (callback != null) {
                    callback.onRightClick();
                }
                break;
        }
    }

    /**
     * Implemented by the host screen, with one method for each side.
     */
    public interface Callback {
        void onLeftClick();

        void onRightClick();
    }

}
