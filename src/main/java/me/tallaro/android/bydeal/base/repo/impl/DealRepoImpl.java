package me.tallaro.android.bydeal.base.repo.impl;

import android.support.annotation.NonNull;

import io.reactivex.e_2;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.deal.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealMineListEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealTempDTO;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.IDealRepo;

public class DealRepoImpl implements IDealRepo {

    @Override
    public e_2<DealTempDTO> treatyTemps() {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyTemps()
                .a(RxHelper.handleResult())
                .b(result -> result);
    }

    @Override
    public e_2<Integer> sendTreaty(@NonNull String receiver,
                                   @NonNull String datum,
                                   @NonNull String title,
                                   String price,
                                   String currency,
                                   @NonNull String phone,
                                   String delivery,
                                   String hour,
                                   String buyerCompany,
                                   boolean buyerPresent,
                                   String buyerPhone,
                                   String buyerOther,
                                   String sellerCompany,
                                   boolean sellerPresent,
                                   String sellerPhone,
                                   String sellerOther,
                                   String remark,
                                   boolean extra,
                                   String note,
                                   @NonNull String startTime,
                                   @NonNull String endTime,
                                   String address,
                                   String pictures,
                                   @NonNull long templateId,
                                   String lat,
                                   String lon,
                                   @NonNull String content,
                                   @NonNull boolean remind,
                                   @NonNull boolean showPhone,
                                   @NonNull boolean showAddress,
                                   String attachment) {
        return ApiService.getInstance()
                .getDealAPI()
                .sendTreaty(receiver,
                        datum,
                        title,
                        price,
                        currency,
                        phone,
                        delivery,
                        hour,
                        buyerCompany,
                        buyerPresent,
                        buyerPhone,
                        buyerOther,
                        sellerCompany,
                        sellerPresent,
                        sellerPhone,
                        sellerOther,
                        remark,
                        extra,
                        note,
                        startTime,
                        endTime,
                        address,
                        pictures,
                        templateId,
                        lat,
                        lon,
                        content,
                        remind,
                        showPhone,
                        showAddress,
                        attachment)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Integer> sendLog(long treaty, String file, String remark) {
        return ApiService.getInstance()
                .getDealAPI()
                .sendLog(treaty, file, remark)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<ClocksEntity>> treatyLogs(long treaty, int page, int size) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyLogs(treaty, page, size)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<TreatyDetailEntity> treatyDetail(long treaty) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyDetail(treaty)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<Boolean> treatySign(long treaty, String password) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatySign(treaty, password)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Boolean> treatyReface(long treaty) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyReface(treaty)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<Integer> sendClock(long treaty, int year, int month, int day) {
        return ApiService.getInstance()
                .getDealAPI()
                .sendClock(treaty, year, month, day)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }

    @Override
    public e_2<List<DealMineListEntity>> treatys(@NonNull int type, String person, String search, @NonNull int page, @NonNull int size) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatys(type, person, search, page, size)
                .a(RxHelper.handleResult())
                .b(ResultEntity::getResult);
    }
}
