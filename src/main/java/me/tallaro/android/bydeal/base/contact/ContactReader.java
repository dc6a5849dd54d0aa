package me.tallaro.android.bydeal.base.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.tallaro.android.bydeal.base.util.PinyinUtils;

/**
 * Reads the phone numbers of the device's contacts through the contacts provider. Needs the
 * READ_CONTACTS permission; the caller asks for it first.
 */
public class ContactReader {

    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    private final Context context;

    public ContactReader(Context context) {
        this.context = context;
    }

    /**
     * One entry per phone number, in the provider's name order: the contact's name (the number
     * when the contact has none), the number without spaces, dashes and the +86 or 0086 prefix,
     * and the upper-case first letter of the name's pinyin ("#" when not a letter). A number that
     * several contacts share is kept once, under the first of them. An empty list when the
     * provider can't be read.
     */
    public List<ContactEntity> readContacts() {
        Map<String, ContactEntity> byPhone = new LinkedHashMap<>();
        if (context == null) {
            return new ArrayList<>();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            if (cursor == null) {
                return new ArrayList<>();
            }
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (cursor.moveToNext()) {
                String phone = normalizePhone(numberIndex < 0 ? null : cursor.getString(numberIndex));
                if (TextUtils.isEmpty(phone) || byPhone.containsKey(phone)) {
                    continue;
                }
                String name = nameIndex < 0 ? null : cursor.getString(nameIndex);
                if (TextUtils.isEmpty(name)) {
                    name = phone;
                }
                ContactEntity entity = new ContactEntity();
                entity.setName(name.trim());
                entity.setPhone(phone);
                entity.setFirstLetter(PinyinUtils.getFirstLetter(name));
                byPhone.put(phone, entity);
            }
        } catch (RuntimeException e) {
            // a denied permission or a provider that isn't there
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(byPhone.values());
    }

    static String normalizePhone(String number) {
        if (number == null) {
            return null;
        }
        String phone = number.replaceAll("[\\s\\-()]", "");
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        } else if (phone.startsWith("0086")) {
            phone = phone.substring(4);
        }
        return phone;
    }
}
