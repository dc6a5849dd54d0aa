/*
 * Wraps one BillService. The field is package-visible, so classes in this package can replace it
 * without a setter.
 */
package me.tallaro.android.bydeal.module.receipt.holder;

import me.tallaro.android.bydeal.base.entity.receipt.BillService;

public class BillServiceRef {
    BillService service;

    public BillServiceRef(BillService service) {
        this.service = service;
    }

    public BillService getService() {
        return service;
    }
}
