/*
 * Declares wallet operations as RxJava Observables: a withdrawal that emits success as a Boolean,
 * a commission ledger page filtered by year, month and type, the list of commission types, and the
 * balance as a Float.
 */
package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.wallet.CommissionLedgersEntity;

/**
 * commissionTypes emits ClassifyEntity items, the same list type that IProfileRepo.getClassifys
 * returns.
 */
public interface IWallet {
    /**
     * 提现
     * @param mark 参数
     * @return 成功失败
     */
    Observable<Boolean> transfers(String mark);

    /**
     * 佣金明细
     *
     * @param page
     * @param pageSize
     * @return
     */
    Observable<CommissionLedgersEntity> pageCommissionLedger(int page, int pageSize,
                                                      int year,
                                                      int month,
                                                      String commissionType);

    /**
     * 佣金类型,用于设置
     *
     * @return
     */
    Observable<List<ClassifyEntity>> commissionTypes();

    /**
     * 查询余额
     * @return
     */
    Observable<Float> balanceCommission();
}
