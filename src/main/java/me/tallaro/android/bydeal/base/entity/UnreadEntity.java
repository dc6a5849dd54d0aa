/*
 * Bean holding one unread count, set from the answer and read back; it defaults to zero.
 */
package me.tallaro.android.bydeal.base.entity;

/**
 * Unread counts of the message centre.
 */
public class UnreadEntity {
    private int addressbookNum;

    public int getAddressbookNum() {
        return addressbookNum;
    }

    public void setAddressbookNum(int addressbookNum) {
        this.addressbookNum = addressbookNum;
    }
}
