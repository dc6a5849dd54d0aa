package me.tallaro.android.bydeal.base.repo.impl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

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
    public Observable<DealTempDTO> treatyTemps() {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyTemps()
                .compose(RxHelper.handleResult())
                .map(result -> result);
    }

    @Override
    public Observable<Integer> sendTreaty(@NonNull String receiver,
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
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Integer> sendLog(long treaty, String file, String remark) {
        return ApiService.getInstance()
                .getDealAPI()
                .sendLog(treaty, file, remark)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<ClocksEntity>> treatyLogs(long treaty, int page, int size) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyLogs(treaty, page, size)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<TreatyDetailEntity> treatyDetail(long treaty) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyDetail(treaty)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Boolean> treatySign(long treaty, String password) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatySign(treaty, password)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Boolean> treatyReface(long treaty) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyReface(treaty)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Integer> sendClock(long treaty, int year, int month, int day) {
        return ApiService.getInstance()
                .getDealAPI()
                .sendClock(treaty, year, month, day)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<DealMineListEntity>> treatys(@NonNull int type, String person, String search, @NonNull int page, @NonNull int size) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatys(type, person, search, page, size)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }
}
