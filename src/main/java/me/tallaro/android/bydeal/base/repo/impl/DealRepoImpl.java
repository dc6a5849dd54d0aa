/*
 * Implements IDealRepo by sending each call to the deal API, which it fetches from the ApiService
 * singleton on every call, with the arguments passed on unchanged and in the same order. Each
 * returned Observable first goes through RxHelper.handleResult(). Most methods then map each item
 * to its getResult value. treatyTemps and treatyDetail instead emit the transformer's typed output
 * as it is. The class keeps no fields, so calls share no state and can run in any order.
 */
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

    /**
     * The final map returns each item as it is, so subscribers get the DealTempDTO exactly as the
     * transformer emits it.
     */
    @Override
    public Observable<DealTempDTO> treatyTemps() {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyTemps()
                .compose(RxHelper.handleResult())
                .map(result -> result);
    }

    @Override
    public Observable<Integer> sendTreaty(@NonNull String tempKey,
                                   @NonNull String tempName,
                                   @NonNull String plantAName,
                                   String partyADemo,
                                   String partyAValue,
                                   @NonNull String plantBName,
                                   String plantBPhone,
                                   String partyBDemo,
                                   String partyBValue,
                                   boolean isNeedAgent,
                                   String agentName,
                                   String agentPhone,
                                   String agentRelationship,
                                   boolean hasWitness,
                                   String witnesses,
                                   String firstCustomDemo,
                                   String firstCustomValue,
                                   boolean isNeedClock,
                                   String clockRate,
                                   @NonNull String treatyTitle,
                                   @NonNull String treatyContent,
                                   String files,
                                   String voices,
                                   @NonNull long endTime,
                                   String secondCustomDemo,
                                   String secondCustomValue,
                                   @NonNull String plantASignUrl,
                                   @NonNull boolean hasNeedAgent,
                                   @NonNull boolean hasNeedWitness,
                                   @NonNull boolean hasNeedClock,
                                   String tempTags) {
        // isNeedAgent and hasNeedAgent are separate arguments, as are hasWitness and
        // hasNeedWitness, and isNeedClock and hasNeedClock. Each is passed on by itself and none
        // is derived from its partner here, so callers must set both members of each pair.
        return ApiService.getInstance()
                .getDealAPI()
                .sendTreaty(tempKey,
                        tempName,
                        plantAName,
                        partyADemo,
                        partyAValue,
                        plantBName,
                        plantBPhone,
                        partyBDemo,
                        partyBValue,
                        isNeedAgent,
                        agentName,
                        agentPhone,
                        agentRelationship,
                        hasWitness,
                        witnesses,
                        firstCustomDemo,
                        firstCustomValue,
                        isNeedClock,
                        clockRate,
                        treatyTitle,
                        treatyContent,
                        files,
                        voices,
                        endTime,
                        secondCustomDemo,
                        secondCustomValue,
                        plantASignUrl,
                        hasNeedAgent,
                        hasNeedWitness,
                        hasNeedClock,
                        tempTags)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * clockId, logContent and logFiles are passed on as given, with no checks, and the Integer
     * from getResult is emitted.
     */
    @Override
    public Observable<Integer> sendLog(long clockId, String logContent, String logFiles) {
        return ApiService.getInstance()
                .getDealAPI()
                .sendLog(clockId, logContent, logFiles)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * Paged ClocksEntity list for one treaty. This method does not check or adjust page and size.
     */
    @Override
    public Observable<List<ClocksEntity>> treatyLogs(long treatyId, int page, int size) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyLogs(treatyId, page, size)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * There is no map step. The composed stream is already typed as TreatyDetailEntity, so it is
     * returned directly.
     */
    @Override
    public Observable<TreatyDetailEntity> treatyDetail(long treatyId) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyDetail(treatyId)
                .compose(RxHelper.handleResult());
    }

    /**
     * signUrl is not checked for null or empty before it is sent.
     */
    @Override
    public Observable<Boolean> treatySign(long treatyId, String signUrl) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatySign(treatyId, signUrl)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<Boolean> treatyReface(long treatyId) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatyReface(treatyId)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    /**
     * The date goes as three separate ints, exactly as given. No validation or offset is applied,
     * so a value such as month 13 reaches the API unchanged.
     */
    @Override
    public Observable<Integer> sendClock(long treatyId, int year, int month, int day) {
        return ApiService.getInstance()
                .getDealAPI()
                .sendClock(treatyId, year, month, day)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }

    @Override
    public Observable<List<DealMineListEntity>> treatys(@NonNull int tab, String tempKey, String searchKey, @NonNull int page, @NonNull int size) {
        return ApiService.getInstance()
                .getDealAPI()
                .treatys(tab, tempKey, searchKey, page, size)
                .compose(RxHelper.handleResult())
                .map(ResultEntity::getResult);
    }
}
