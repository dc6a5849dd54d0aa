package me.tallaro.android.bydeal.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;

/** Notes on a phone number, kept in the phone's own contacts. */
public class RemarkUtil {

    /**
     * Opens the system's contact editor for the number (a new contact, or one that already has
     * it), with the remark filled in as the name when there is one.
     */
    public static void editRemark(Context context, String phone, String remark) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        if (!TextUtils.isEmpty(remark)) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, remark);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
