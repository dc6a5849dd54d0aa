package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.deal.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealMineListEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealTempDTO;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;

public interface IDealRepo {

    Observable<Integer> sendTreaty(@NonNull String title, @NonNull String partyA, @NonNull String partyB, String identityFrontOfA,
                            String identityBackOfA, @NonNull String roleA, String identityFrontOfB, String identityBackOfB,
                            String roleB, boolean dealAmountStatus, String dealAmount, String dealCurrency, String dealDate, boolean dealDepositStatus,
                            String dealDepositAmount, String dealDepositCurrency, String dealDepositExplain, boolean dealBreach,
                            String dealBreachAmount, @NonNull String contactor, @NonNull String address, String contactMobile,
                            String otherDesinfection, @NonNull long contentTemplateId, String other, String otherPics,
                            @NonNull String signType, @NonNull boolean printProtocol, @NonNull boolean resume, @NonNull boolean agreement, String signIp);

    Observable<List<DealMineListEntity>> treatys(@NonNull int role, String status, String queryBy, @NonNull int page, @NonNull int pageSize);

    Observable<Integer> sendLog(long id, String content, String images);

    Observable<Integer> sendClock(long id, int year, int month, int day);

    Observable<TreatyDetailEntity> treatyDetail(long id);

    Observable<Boolean> treatySign(long id, String signIp);

    Observable<Boolean> treatyReface(long id);

    Observable<DealTempDTO> treatyTemps();

    Observable<List<ClocksEntity>> treatyLogs(long id, int page, int pageSize);
}
