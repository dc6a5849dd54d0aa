package me.tallaro.android.bydeal.base.repo;

import io.reactivex.e_2;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.wallet.CommissionLedgersEntity;

public interface IWallet {
    /**
     * 提现
     * @param request 参数
     * @return 成功失败
     */
    e_2<Boolean> transfers(String request);

    /**
     * 佣金明细
     *
     * @param page
     * @param pageSize
     * @return
     */
    e_2<CommissionLedgersEntity> pageCommissionLedger(int page, int pageSize,
                                                      int payerAccountType,
                                                      int type,
                                                      String date);

    /**
     * 佣金类型,用于设置
     *
     * @return
     */
    e_2<List<ClassifyEntity>> commissionTypes();

    /**
     * 查询余额
     * @return
     */
    e_2<Float> balanceCommission();
}
