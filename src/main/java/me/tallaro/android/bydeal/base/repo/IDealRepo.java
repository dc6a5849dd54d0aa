package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.e_2;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.deal.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealMineListEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealTempDTO;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;

public interface IDealRepo {

    e_2<Integer> sendTreaty(@NonNull String title, @NonNull String partyA, @NonNull String partyB, String identityFrontOfA,
                            String identityBackOfA, @NonNull String roleA, String identityFrontOfB, String identityBackOfB,
                            String roleB, boolean dealAmountStatus, String dealAmount, String dealCurrency, String dealDate, boolean dealDepositStatus,
                            String dealDepositAmount, String dealDepositCurrency, String dealDepositExplain, boolean dealBreach,
                            String dealBreachAmount, @NonNull String contactor, @NonNull String address, String contactMobile,
                            String otherDesinfection, @NonNull long contentTemplateId, String other, String otherPics,
                            @NonNull String signType, @NonNull boolean printProtocol, @NonNull boolean resume, @NonNull boolean agreement, String signIp);

    e_2<List<DealMineListEntity>> treatys(@NonNull int role, String status, String queryBy, @NonNull int page, @NonNull int pageSize);

    e_2<Integer> sendLog(long id, String content, String images);

    e_2<Integer> sendClock(long id, int year, int month, int day);

    e_2<TreatyDetailEntity> treatyDetail(long id);

    e_2<Boolean> treatySign(long id, String signIp);

    e_2<Boolean> treatyReface(long id);

    e_2<DealTempDTO> treatyTemps();

    e_2<List<ClocksEntity>> treatyLogs(long id, int page, int pageSize);
}
