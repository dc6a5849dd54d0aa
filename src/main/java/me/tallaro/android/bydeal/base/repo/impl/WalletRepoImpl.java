package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.e_2;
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
    public e_2<Float> balanceCommission() {
        return ApiService.getInstance()
                .getWalletAPI()
                .balanceCommission()
                .a(RxHelper.<ResultEntity<Float>>handleResult())
                .b(new Function<ResultEntity<Float>, Float>() {
                    @Override
                    public Float apply(ResultEntity<Float> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<ClassifyEntity>> commissionTypes() {
        return ApiService.getInstance()
                .getWalletAPI()
                .commissionTypes()
                .a(RxHelper.<ResultEntity<List<ClassifyEntity>>>handleResult())
                .b(new Function<ResultEntity<List<ClassifyEntity>>, List<ClassifyEntity>>() {
                    @Override
                    public List<ClassifyEntity> apply(ResultEntity<List<ClassifyEntity>> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }

    @Override
    public e_2<CommissionLedgersEntity> pageCommissionLedger(int pageNo, int pageSize
            , int sourceType, int orderBy, String clientName) {
        return ApiService.getInstance()
                .getWalletAPI()
                .pageCommissionLedger(pageNo, pageSize, sourceType, orderBy, clientName)
                .a(RxHelper.<CommissionLedgersEntity>handleResult());

    }

    @Override
    public e_2<Boolean> transfers(String commission) {
        return ApiService.getInstance()
                .getWalletAPI()
                .transfers(commission)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> entity) throws Exception {
                        return entity.getResult();
                    }
                });
    }
}
