/*
 * Implements IPalmAboutRepo by turning each call into an RxJava 2 chain over the palm API obtained
 * from ApiService.getInstance().getPlamAboutAPI(). Every method forwards its arguments unchanged
 * and then composes RxHelper.handleResult, whose type argument names the item type that comes out
 * of the transformer. All methods except palmarDetail then add a map that takes the payload out of
 * a ResultEntity or ContentEntity with getResult. Each method only builds and returns the
 * Observable and never subscribes to it, so the caller's subscription decides what runs and on
 * which thread.
 */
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

/**
 * Has no fields, so calls share no state and this class imposes no order between them; any call
 * order comes from the server.
 */
public class PalmAboutRepoImpl implements IPalmAboutRepo {

    /**
     * Forwards clockId, logContent and logFiles in the same order the API declares them, and emits
     * the Boolean from the ResultEntity reply.
     */
    @Override
    public Observable<Boolean> sendLog(String clockId, String logContent, String logFiles) {
        // compose sits before map, so getResult is only called on items that the
        // RxHelper.handleResult transformer lets through.
        return ApiService.getInstance().getPlamAboutAPI().sendLog(clockId, logContent, logFiles)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    // If getResult returns null, RxJava 2 does not let map emit it and signals a
                    // NullPointerException to onError instead; the same holds for every unwrapping
                    // map in this class.
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * The paging values go out exactly as given: page 2 with pageSize 20 asks the server for those
     * two numbers, and no offset is computed here. The reply is a ContentEntity, not a
     * ResultEntity, so the list comes from ContentEntity.getResult.
     */
    @Override
    public Observable<List<ClocksEntity>> treatyLogs(String palmarId, int page, int pageSize) {
        return ApiService.getInstance().getPlamAboutAPI().treatyLogs(palmarId,page,pageSize)
                .compose(RxHelper.<ContentEntity<List<ClocksEntity>>>handleResult())
                .map(new Function<ContentEntity<List<ClocksEntity>>, List<ClocksEntity>>() {
                    @Override
                    public List<ClocksEntity> apply(ContentEntity<List<ClocksEntity>> result) throws Exception {
                        return result.getResult();
                    }
                });
    }

    /**
     * Has no map step, because handleResult is given PalmarDetailEntry as its type argument and
     * already emits that type.
     */
    @Override
    public Observable<PalmarDetailEntry> palmarDetail(String palmarId) {
        return ApiService.getInstance().getPlamAboutAPI().palmarDetail(palmarId)
                .compose(RxHelper.<PalmarDetailEntry>handleResult())
                ;
    }

    /**
     * Sends palmarId and signUrl as given, with no check here that signUrl is well formed, and
     * emits the Boolean from the reply.
     */
    @Override
    public Observable<Boolean> palmarBSign(String palmarId, String signUrl) {
        return ApiService.getInstance().getPlamAboutAPI().palmarBSign(palmarId,signUrl)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    /**
     * Takes only palmarId and uses the same compose-then-unwrap chain as palmarBSign.
     */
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

    /**
     * The date goes out as three separate ints in year, month, day order with no range check, so
     * whether month counts from 0 or 1 is decided by the caller and the server. The method emits
     * the String inside the reply.
     */
    @Override
    public Observable<String> sendClock(String palmarId, int year, int month, int day) {
        return ApiService.getInstance().getPlamAboutAPI().sendClock(palmarId,year,month,day)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    /**
     * tab, tempKey, searchKey, pageNo and pageSize reach the API unchanged. As in treatyLogs, the
     * list is read from a ContentEntity.
     */
    @Override
    public Observable<List<PalmEntity>> palmars(@NonNull int tab, String tempKey, String searchKey, @NonNull int pageNo, @NonNull int pageSize) {
        return ApiService.getInstance().getPlamAboutAPI().palmars(tab,tempKey,searchKey,pageNo,pageSize)
                .compose(RxHelper.<ContentEntity<List<PalmEntity>>>handleResult())
                .map(new Function<ContentEntity<List<PalmEntity>>, List<PalmEntity>>() {
                    @Override
                    public List<PalmEntity> apply(ContentEntity<List<PalmEntity>> e) throws Exception {
                        return e.getResult();
                    }
                });
    }

    /**
     * Takes no arguments. An empty list from the server comes through as an empty list, while a
     * null one ends in onError through map.
     */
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

    /**
     * All 31 arguments are forwarded by position, in their declared order. Many neighbours share
     * the type String or boolean, so a swap in either signature still compiles and sends values
     * under the wrong names. startTime and endTime go out as raw longs with no check that one
     * comes before the other.
     */
    @Override
    public Observable<String> sendPalmar(@NonNull String tempKey, @NonNull String tempName, @NonNull String tempTags, @NonNull String dictionaryKey, @NonNull String titleName, @NonNull String title, @NonNull long startTime, @NonNull long endTime, String voices, String videos, String files, boolean hasClock, @NonNull boolean isNeedClock, String clockRate, String tempDemo, String tempValue, @NonNull boolean hasCustom, String customTempDemo, String customTempValue, @NonNull String plantASignUrl, @NonNull String plantBType, @NonNull String plantBName, @NonNull String plantBPhone, @NonNull String plantBInfo, @NonNull boolean hasPlantAWitness, String plantAWitnesses, @NonNull boolean hasPlantBWitness, String plantBWitnesses, String plantBBusinessId, @NonNull String plantAType, String agentName) {
        return ApiService.getInstance().getPlamAboutAPI().sendPalmar(tempKey, tempName, tempTags, dictionaryKey, titleName, title, startTime, endTime, voices, videos, files, hasClock, isNeedClock, clockRate, tempDemo, tempValue, hasCustom, customTempDemo, customTempValue, plantASignUrl, plantBType, plantBName, plantBPhone, plantBInfo, hasPlantAWitness, plantAWitnesses, hasPlantBWitness, plantBWitnesses, plantBBusinessId, plantAType, agentName)
                .compose(RxHelper.<ResultEntity<String>>handleResult())
                .map(new Function<ResultEntity<String>, String>() {
                    @Override
                    public String apply(ResultEntity<String> stringResultEntity) throws Exception {
                        return stringResultEntity.getResult();
                    }
                });
    }

    /**
     * The single industry string selects the list, which is unwrapped from a ResultEntity.
     */
    @Override
    public Observable<List<PalmEvaluateEntity>> getPalmarEvaluate(String industry) {
        return ApiService.getInstance().getPlamAboutAPI().getPalmarEvaluate(industry)
                .compose(RxHelper.<ResultEntity<List<PalmEvaluateEntity>>>handleResult())
                .map(new Function<ResultEntity<List<PalmEvaluateEntity>>, List<PalmEvaluateEntity>>() {
                    @Override
                    public List<PalmEvaluateEntity> apply(ResultEntity<List<PalmEvaluateEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    /**
     * evaluateTotalScore travels as a float with no rounding or bounds here. evaluateDetail,
     * evaluateValue and evaluateFile are sent as the strings given, and the reply's Boolean is
     * emitted.
     */
    @Override
    public Observable<Boolean> plantAEvaluate(String palmarId, boolean isPlantARecommend, float evaluateTotalScore, String evaluateDetail, String evaluateValue, String evaluateFile) {
        return ApiService.getInstance().getPlamAboutAPI().plantAEvaluate(palmarId, isPlantARecommend, evaluateTotalScore, evaluateDetail, evaluateValue,evaluateFile )
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }
}
