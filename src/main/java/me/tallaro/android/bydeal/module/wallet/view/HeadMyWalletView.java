/*
 * Inflates head_my_wallet into itself as a vertical LinearLayout and keeps its three text views.
 * setMonth and setMoney only rewrite their text, so callers call them again whenever the month or
 * the totals change.
 */
package me.tallaro.android.bydeal.module.wallet.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.util.DateUtils;

/**
 * Head of the wallet ledger: the chosen month (a tap on the head picks another) and that month's
 * income and paid totals.
 */
public class HeadMyWalletView extends LinearLayout {

    private TextView tvMonth;
    private TextView tvIncome;
    private TextView tvPaid;

    public HeadMyWalletView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.head_my_wallet, this);
        tvMonth = findViewById(R.id.tv_month);
        tvIncome = findViewById(R.id.tv_income);
        tvPaid = findViewById(R.id.tv_paid);
    }

    public void setMonth(long millis) {
        // Only the year and month of millis are shown. The day and time are dropped.
        tvMonth.setText(DateUtils.formatDate("yyyy年MM月", millis));
    }

    public void setMoney(String income, String paid) {
        // A null or empty amount shows as "0.00" in the resource's placeholder rather than as
        // blank text. The same rule applies to the paid total.
        tvIncome.setText(getResources().getString(R.string.wallet_income, TextUtils.isEmpty(income) ? "0.00" : income));
        tvPaid.setText(getResources().getString(R.string.wallet_paid, TextUtils.isEmpty(paid) ? "0.00" : paid));
    }
}
