package me.tallaro.android.bydeal.base.repo.impl;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.palm.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmTempDTO;
import me.tallaro.android.bydeal.base.entity.palm.PalmarDetailEntry;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.IPalmAboutRepo;

public class PalmAboutRepoImpl implements IPalmAboutRepo {

    @Override
    public Observable<Boolean> sendLog(String errCode, String errMsg, String device) {
        return ApiService.getInstance().getPlamAboutAPI().sendLog(errCode, errMsg, device)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<ClocksEntity>> treatyLogs(String treatyId, int page, int pageSize) {
        return ApiService.getInstance().getPlamAboutAPI().treatyLogs(treatyId,page,pageSize)
                .compose(RxHelper.<ContentEntity<List<ClocksEntity>>>handleResult())
                .map(new Function<ContentEntity<List<ClocksEntity>>, List<ClocksEntity>>() {
                    @Override
                    public List<ClocksEntity> apply(ContentEntity<List<ClocksEntity>> result) throws Exception {
                        return result.getResult();
                    }
                });
    }

    @Override
    public Observable<PalmarDetailEntry> palmarDetail(String palmarId) {
        return ApiService.getInstance().getPlamAboutAPI().palmarDetail(palmarId)
                .compose(RxHelper.<PalmarDetailEntry>handleResult())
                ;
    }

    @Override
    public Observable<Boolean> palmarBSign(String palmarId, String position) {
        return ApiService.getInstance().getPlamAboutAPI().palmarBSign(palmarId,position)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> palmarBReface(String palmarId) {
        return ApiService.getInstance().getPlamAboutAPI().palmarBReface(palmarId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> sendClock(String palmarId, int firstValue, int secondValue, int thirdValue) {
        return ApiService.getInstance().getPlamAboutAPI().sendClock(palmarId,firstValue,secondValue,thirdValue)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<PalmEntity>> palmars(@NonNull int page, String orderBy, String orderColumn, @NonNull int pageSize, @NonNull int type) {
        return ApiService.getInstance().getPlamAboutAPI().palmars(page,orderBy,orderColumn,pageSize,type)
                .compose(RxHelper.<ContentEntity<List<PalmEntity>>>handleResult())
                .map(new Function<ContentEntity<List<PalmEntity>>, List<PalmEntity>>() {
                    @Override
                    public List<PalmEntity> apply(ContentEntity<List<PalmEntity>> e) throws Exception {
                        return e.getResult();
                    }
                });
    }

    @Override
    public Observable<List<PalmTempDTO>> palmarTemps() {
        return ApiService.getInstance().getPlamAboutAPI().palmarTemps()
                .compose(RxHelper.<ResultEntity<List<PalmTempDTO>>>handleResult())
                .map(new Function<ResultEntity<List<PalmTempDTO>>, List<PalmTempDTO>>() {
                    @Override
                    public List<PalmTempDTO> apply(ResultEntity<List<PalmTempDTO>> e) throws Exception {
                        return e.getResult();
                    }
                });
    }

    @Override
    public Observable<String> sendPalmar(@NonNull String palmarName, @NonNull String palmarType, @NonNull String palmarGender, @NonNull String palmarBirthday, @NonNull String palmarBirthTime, @NonNull String palmarBirthPlace, @NonNull long startTime, @NonNull long endTime, String palmarNote, String palmarImage, String palmarImageExtra, boolean isPublic, @NonNull boolean isAnonymous, String contactName, String contactPhone, String contactEmail, @NonNull boolean isVerified, String remark, String tag, @NonNull String city, @NonNull String district, @NonNull String street, @NonNull String detail, @NonNull String postcode, @NonNull boolean isUrgent, String reserved, @NonNull boolean isShared, String extraOne, String extraTwo, @NonNull String source, String channel) {
        return ApiService.getInstance().getPlamAboutAPI().sendPalmar(palmarName, palmarType, palmarGender, palmarBirthday, palmarBirthTime, palmarBirthPlace, startTime, endTime, palmarNote, palmarImage, palmarImageExtra, isPublic, isAnonymous, contactName, contactPhone, contactEmail, isVerified, remark, tag, city, district, street, detail, postcode, isUrgent, reserved, isShared, extraOne, extraTwo, source, channel)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<PalmEvaluateEntity>> getPalmarEvaluate(String palmarId) {
        return ApiService.getInstance().getPlamAboutAPI().getPalmarEvaluate(palmarId)
                .compose(RxHelper.<ResultEntity<List<PalmEvaluateEntity>>>handleResult())
                .map(new Function<ResultEntity<List<PalmEvaluateEntity>>, List<PalmEvaluateEntity>>() {
                    @Override
                    public List<PalmEvaluateEntity> apply(ResultEntity<List<PalmEvaluateEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> plantAEvaluate(String evaluateId, boolean isGood, float score, String content, String imageLinks, String tags) {
        return ApiService.getInstance().getPlamAboutAPI().plantAEvaluate(evaluateId, isGood, score, content, imageLinks,tags )
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }
}
