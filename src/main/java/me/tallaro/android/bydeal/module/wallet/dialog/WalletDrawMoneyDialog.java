/*
 * Shows a confirmation dialog for drawing an amount of money to an account. The caller stores the
 * amount and account text with setData, registers a confirm callback and then shows the dialog.
 * initView renders the stored values with a resized leading currency sign. A click on either the
 * close icon or the confirm button dismisses the dialog, and confirm first notifies the callback
 * if one is set.
 */
package me.tallaro.android.bydeal.module.wallet.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.dialog.BaseAnimDialog;
import me.tallaro.base.autolayout.utils.AutoLayoutUtils;

public class WalletDrawMoneyDialog extends BaseAnimDialog implements View.OnClickListener {

    /**
     * Optional; while it is null, confirm only closes the dialog.
     */
    OnCallbackClickListener onCallbackClickListener;
    private String money;
    private String account;


    public WalletDrawMoneyDialog(Context context) {
        super(context);

    }

    public static WalletDrawMoneyDialog create(Context context) {
        return new WalletDrawMoneyDialog(context);
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_wallet_draw_moneys, null);
    }

    @Override
    protected void initView(View view) {
        ImageView ivClose = getView(view, R.id.iv_close);
        Button btnConfirm = getView(view, R.id.btn_confirm);
        TextView tvMoneyAll = getView(view, R.id.tv_money_all);
        TextView tvAccount = getView(view, R.id.tv_account);
        TextView tvType = getView(view, R.id.tv_type);
        // money and account are read here, so setData must run before the view is built; a money
        // of "12.00" becomes "￥12.00".
        SpannableString spannableString = new SpannableString("￥" + money);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AutoLayoutUtils.scaleSize(50));
        // 0代表起始位置，1代表结束位置
        spannableString.setSpan(sizeSpan, 0, 1, 0);
        tvMoneyAll.setText(spannableString);
        tvAccount.setText(account);
        ivClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    public void setData(String money, String account) {
        this.money = money;
        this.account = account;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            if (onCallbackClickListener != null)
                onCallbackClickListener.onConfirm();

        }
        if (id == R.id.iv_close) {
            this.cancel();
        }
        // Runs for every click routed to this listener, so both the close icon and the confirm
        // button end by dismissing the dialog.
        this.dismiss();
    }


    /**
     * Returns this, so creation, listener setup and show can be chained.
     */
    public WalletDrawMoneyDialog setOnCallbackClickListener(OnCallbackClickListener onCallbackClickListener) {
        this.onCallbackClickListener = onCallbackClickListener;
        return this;
    }


    public interface OnCallbackClickListener {
        void onConfirm();
    }


}
