/*
 * Key names for the extras that carry a picked contact's name and phone.
 */
package me.tallaro.android.bydeal.module.contact;

public class ContactConstant {

    public interface ExtraKey {
        String CONTACT_NAME = "contact_name";
        String CONTACT_PHONE = "contact_phone";
    }
}
