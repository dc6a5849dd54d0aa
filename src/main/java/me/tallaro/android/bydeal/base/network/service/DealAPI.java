package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.deal.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealMineListEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealTempDTO;
import me.tallaro.android.bydeal.base.entity.deal.TreatyDetailEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe: 交易系列接口
 */
public interface DealAPI {

    /**
     * 获取详情
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.treatyDetail/1.0.0/v1")
    Observable<BaseType<TreatyDetailEntity>> treatyDetail(@Field("treatyId") long treatyId);

    /**
     * 合同发打卡
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.sendClock/1.0.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> sendClock(@Field("treatyId") long treatyId, @Field("year") int year, @Field("month") int month, @Field("day") int day);

    /**
     * 合同交易打卡
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.sendLog/1.0.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> sendLog(@Field("clockId") long clockId, @Field("logContent") String logContent, @Field("logFiles") String logFiles);

    /**
     * 请求打卡信息
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.treatyLogs/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ClocksEntity>>>> treatyLogs(@Field("treatyId") long treatyId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 我的交易列表
     *
     * @param tab       查询条件
     * @param tempKey   合同模板类型
     * @param searchKey
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.treatys/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<DealMineListEntity>>>> treatys(@Field("tab") int tab, @Field("tempKey") String tempKey, @Field("searchKey") String searchKey, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 合同定制
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.sendTreaty/1.0.0/v1")
    Observable<BaseType<ResultEntity<Integer>>> sendTreaty(
            @Field("tempKey") String tempKey,
            @Field("tempName") String tempName,
            @Field("plantAName") String plantAName,
            @Field("partyADemo") String partyADemo,
            @Field("partyAValue") String partyAValue,
            @Field("plantBName") String plantBName,
            @Field("plantBPhone") String plantBPhone,
            @Field("partyBDemo") String partyBDemo,
            @Field("partyBValue") String partyBValue,
            @Field("isNeedAgent") boolean isNeedAgent,
            @Field("angentName") String angentName,
            @Field("angentPhone") String angentPhone,
            @Field("angentRelationship") String angentRelationship,
            @Field("hasWitness") boolean hasWitness,
            @Field("witnesses") String witnesses,
            @Field("firstCustomDemo") String firstCustomDemo,
            @Field("firstCustomValue") String firstCustomValue,
            @Field("isNeedClock") boolean isNeedClock,
            @Field("clockRate") String clockRate,
            @Field("treatyTitle") String treatyTitle,
            @Field("treatyContent") String treatyContent,
            @Field("files") String files,
            @Field("voices") String voices,
            @Field("endTime") long endTime,
            @Field("secondCustomDemo") String secondCustomDemo,
            @Field("secondCustomValue") String secondCustomValue,
            @Field("plantASignUrl") String plantASignUrl,
            @Field("hasNeedAgent") boolean hasNeedAgent,
            @Field("hasNeedWitness") boolean hasNeedWitness,
            @Field("hasNeedClock") boolean hasNeedClock,
            @Field("tempTags") String tempTags);


    /**
     * 合同模板列表
     */
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.treatyTemps/1.0.0/v1")
    Observable<BaseType<DealTempDTO>> treatyTemps();

    /**
     * 交易 - 签署交易合同
     *
     * @param treatyId 合同id
     * @param signUrl  云凭
     * @return Boolean
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.treatySign/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> treatySign(@Field("treatyId") long treatyId, @Field("signUrl") String signUrl);

    /**
     * 交易 - 驳回交易合同
     *
     * @param treatyId 合同id
     * @return Boolean
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.treaty.service.TreatyService.treatyReface/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> treatyReface(@Field("treatyId") long treatyId);

}
