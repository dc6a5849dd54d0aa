package me.tallaro.android.bydeal.module.merchant.dialog;

import me.tallaro.android.bydeal.R;

/**
 * Tells that partners are found in the merchant app and offers to open or download it; it works
 * as AuthDialog does, with its own message.
 */
public class PartnerDialog extends AuthDialog {

    public static PartnerDialog newInstance() {
        return new PartnerDialog();
    }

    @Override
    protected int getMessageRes() {
        return R.string.merchant_partner_dialog_message;
    }
}
