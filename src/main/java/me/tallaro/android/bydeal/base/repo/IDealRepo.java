/*
 * Defines treaty calls as RxJava Observables: sending a treaty from a template, listing by tab,
 * signing, detail lookup, clock and log entries, and the template list.
 */
package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.deal.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealMineListEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealTempDTO;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;

public interface IDealRepo {

    /**
     * Takes 31 positional parameters, most of them Strings, so a swapped pair compiles without
     * error. Agent, witness and clock each have two booleans that are passed independently:
     * isNeedAgent and hasNeedAgent, hasWitness and hasNeedWitness, and isNeedClock and
     * hasNeedClock.
     */
    Observable<Integer> sendTreaty(@NonNull String tempKey, @NonNull String tempName, @NonNull String plantAName, String partyADemo,
                            String partyAValue, @NonNull String plantBName, String plantBPhone, String partyBDemo,
                            String partyBValue, boolean isNeedAgent, String agentName, String agentPhone, String agentRelationship, boolean hasWitness,
                            String witnesses, String firstCustomDemo, String firstCustomValue, boolean isNeedClock,
                            String clockRate, @NonNull String treatyTitle, @NonNull String treatyContent, String files,
                            String voices, @NonNull long endTime, String secondCustomDemo, String secondCustomValue,
                            @NonNull String plantASignUrl, @NonNull boolean hasNeedAgent, @NonNull boolean hasNeedWitness, @NonNull boolean hasNeedClock, String tempTags);

    Observable<List<DealMineListEntity>> treatys(@NonNull int tab, String tempKey, String searchKey, @NonNull int page, @NonNull int pageSize);

    Observable<Integer> sendLog(long clockId, String logContent, String logFiles);

    /**
     * The date is passed as three separate ints, year, month and day, rather than as one long like
     * endTime in sendTreaty.
     */
    Observable<Integer> sendClock(long treatyId, int year, int month, int day);

    Observable<TreatyDetailEntity> treatyDetail(long treatyId);

    Observable<Boolean> treatySign(long treatyId, String signUrl);

    Observable<Boolean> treatyReface(long treatyId);

    Observable<DealTempDTO> treatyTemps();

    Observable<List<ClocksEntity>> treatyLogs(long treatyId, int page, int pageSize);
}
