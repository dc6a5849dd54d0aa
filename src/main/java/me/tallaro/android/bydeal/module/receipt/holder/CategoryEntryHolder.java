/*
 * Wraps one BillCategoryEntry fixed at construction, readable only through getEntry.
 */
package me.tallaro.android.bydeal.module.receipt.holder;

import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;

public class CategoryEntryHolder {

    private BillCategoryEntry entry;

    public CategoryEntryHolder(BillCategoryEntry entry) {
        this.entry = entry;
    }

    public BillCategoryEntry getEntry() {
        return entry;
    }
}
