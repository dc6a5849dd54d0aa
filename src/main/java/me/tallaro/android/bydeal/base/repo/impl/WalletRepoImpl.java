/*
 * Exposes the wallet endpoints of ApiService as RxJava Observables: commission balance, commission
 * types, a paged commission ledger and transfers. Each method gets the wallet API from the
 * ApiService singleton, calls one endpoint and applies RxHelper.handleResult. Where the response
 * type is a ResultEntity, a map step then emits its getResult payload instead of the wrapper. The
 * class holds no fields or shared state.
 */
package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ClassifyEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.wallet.CommissionLedgersEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.IWallet;

public class WalletRepoImpl implements IWallet {

    @Override
    public Observable<Float> balanceCommission() {
        // The balance arrives as a ResultEntity<Float>, so the map unwraps it. A null result makes
        // RxJava 2 signal a NullPointerException through onError.
        return ApiService.getInstance()
                .getWalletAPI()
                .balanceCommission()
                .compose(RxHelper.<ResultEntity<Float>>handleResult())
                .map(new Function<ResultEntity<Float>, Float>() {
                    @Override
                    public Float apply(ResultEntity<Float> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<ClassifyEntity>> commissionTypes() {
        return ApiService.getInstance()
                .getWalletAPI()
                .commissionTypes()
                .compose(RxHelper.<ResultEntity<List<ClassifyEntity>>>handleResult())
                .map(new Function<ResultEntity<List<ClassifyEntity>>, List<ClassifyEntity>>() {
                    @Override
                    public List<ClassifyEntity> apply(ResultEntity<List<ClassifyEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public Observable<CommissionLedgersEntity> pageCommissionLedger(int pageNo, int pageSize
            , int year, int month, String commissionType) {
        // The paging values (pageNo, pageSize) and the year, month and commissionType filters go
        // straight to the endpoint. The CommissionLedgersEntity is emitted without unwrapping.
        return ApiService.getInstance()
                .getWalletAPI()
                .pageCommissionLedger(pageNo, pageSize, year, month, commissionType)
                .compose(RxHelper.<CommissionLedgersEntity>handleResult());

    }

    @Override
    public Observable<Boolean> transfers(String mark) {
        // mark is the only argument sent, and the emitted Boolean is taken from the ResultEntity
        // wrapper.
        return ApiService.getInstance()
                .getWalletAPI()
                .transfers(mark)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }
}
