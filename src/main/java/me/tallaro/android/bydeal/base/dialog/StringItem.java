/*
 * Wraps one string and exposes it through its own getter and setter and as the NameItem name.
 * Being Serializable lets it be placed in a Bundle or Intent extra.
 */
package me.tallaro.android.bydeal.base.dialog;

import java.io.Serializable;

import me.tallaro.android.bydeal.base.inter.NameItem;

public class StringItem implements Serializable,NameItem {

    private String strItem;

    public StringItem(String item) {
        this.strItem = item;
    }

    public String getStrItem() {
        return strItem;
    }

    public void setStrItem(String strItem) {
        this.strItem = strItem;
    }

    @Override
    public String getName() {
        return strItem;
    }

}
