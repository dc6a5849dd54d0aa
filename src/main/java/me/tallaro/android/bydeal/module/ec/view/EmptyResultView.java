/*
 * An empty-result panel with a tip text and one button whose text callers set; button taps go to a
 * listener given through setOnClickListener.
 */
package me.tallaro.android.bydeal.module.ec.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.bydeal.R;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class EmptyResultView extends AutoLinearLayout {

    /**
     * The listener is stored rather than passed to the base view, so taps on the panel outside the
     * button reach nothing; only the button forwards clicks.
     */
    private OnClickListener onClickListener;

    public EmptyResultView(Context context) {
        super(context);

        inflate(context, R.layout.view_empty_store_result,this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.btn_create)
    Button btnCreate;

    public void setTip(String tip){
        tvTip.setText(tip);
    }

    public void setBtnCreate(String text){
        btnCreate.setText(text);
    }

    @OnClick(R.id.btn_create)
    public void onClick(View view){
        if(onClickListener!=null)onClickListener.onClick(view);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
