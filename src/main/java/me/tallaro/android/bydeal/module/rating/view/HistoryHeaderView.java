/*
 * Header row for a history list, inflated from view_history_header, whose tv_clear text forwards
 * taps to a listener stored by setOnClickListener.
 */
package me.tallaro.android.bydeal.module.rating.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class HistoryHeaderView extends AutoLinearLayout {

    @BindView(R.id.tv_clear)
    TextView tvClear;

    public HistoryHeaderView(Context context) {
        super(context);
        // Inflating first puts tv_clear in place for ButterKnife to find.
        inflate(context, R.layout.view_history_header, this);
        ButterKnife.bind(this);

    }

    private View.OnClickListener onClickListener;

    @OnClick(R.id.tv_clear)
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    /**
     * Overridden to store the listener rather than attach it to this layout, so only taps on
     * tv_clear reach it. Passing null drops them.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        this.onClickListener = listener;
    }

}
