package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.wallet.CommissionLedgersEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：钱包相关
 */

public interface WalletAPI {


    /**
     * 查询用户某段时间的佣金记录
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.commissions.service.CommissionService.pageCommissionLedger/1.1.0/v1")
    Observable<BaseType<CommissionLedgersEntity>> pageCommissionLedger(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize,
                                                                  @Field("year") int year, @Field("month") int month, @Field("commissionType") String commissionType);

    /**
     * 查询用户佣金余额
     */
    @POST("me.tallaro.zhime.commissions.service.CommissionService.balanceCommission/1.1.0/v1")
    Observable<BaseType<ResultEntity<Float>>> balanceCommission();

    /**
     * 佣金类型
     */
    @POST("me.tallaro.zhime.commissions.service.CommissionService.commissionTypes/1.1.0/v1")
    Observable<BaseType<ResultEntity<List<ClassifyEntity>>>> commissionTypes();

    /**
     * 提现到微信
     */
    @FormUrlEncoded
    @POST("me.tallaro.zhime.pay.service.impl.WeCharPayBusinessServiceImpl.transfers/1.1.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> transfers(@Field("mark") String mark);


}
