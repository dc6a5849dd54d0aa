/*
 * Wraps one BillService set at construction and exposes it through a getter only.
 */
package me.tallaro.android.bydeal.module.receipt.holder;

import me.tallaro.android.bydeal.base.entity.receipt.BillService;

public class BillServiceHolder {

    private BillService service;

    public BillServiceHolder(BillService service) {
        this.service = service;
    }

    public BillService getService() {
        return service;
    }
}
