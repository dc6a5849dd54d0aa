/*
 * Declares the Retrofit endpoints for palmar records. They cover fetching templates, creating a
 * record from a template, listing and opening records, clock-ins and their logs, palmarBSign and
 * palmarBReface, an evaluation with palmarBReface's companion plantAEvaluate, and the evaluation
 * tags for an industry. Each method returns an RxJava 2 Observable that sends one POST per
 * subscription and emits the reply parsed into BaseType. Every method except palmarTemps sends its
 * arguments as a URL-encoded form. Most record-level calls pass the record id as a string form
 * field, while sendLog passes a clockId instead.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ContentEntity;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.palm.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmTempDTO;
import me.tallaro.android.bydeal.base.entity.palm.PalmarDetailEntry;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Arguments are bound by position, and sendPalmar takes 31 of them, many of them adjacent Strings,
 * so swapping two still compiles but sends each value under the other key. Retrofit writes each
 * value with toString: booleans become true or false, longs such as startTime become plain decimal
 * digits, and the float evaluateTotalScore 4.5f becomes 4.5. In sendClock, month 3 and day 7 go
 * out as 3 and 7 with no zero padding. A null String is left out of the form entirely, so passing
 * null for voices sends no voices key at all rather than an empty one.
 */
public interface PalmAboutAPI {

    /**
     * 获取手掌模板
     */
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.palmarTemps/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<PalmTempDTO>>>> palmarTemps();

    /**
     * 手掌新建陈列室
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.sendPalmar/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> sendPalmar(@Field("tempKey")String tempKey,
                                                   @Field("tempName")String tempName,
                                                   @Field("tempTags")String tempTags,
                                                   @Field("dictionaryKey")String dictionaryKey,
                                                   @Field("titleName")String titleName,
                                                   @Field("title")String title,
                                                   @Field("startTime")long startTime,
                                                   @Field("endTime")long endTime,
                                                   @Field("voices")String voices,
                                                   @Field("videos")String videos,
                                                   @Field("files")String files,
                                                   @Field("hasClock")boolean hasClock,
                                                   @Field("isNeedClock")boolean isNeedClock,
                                                   @Field("clockRate")String clockRate,
                                                   @Field("tempDemo")String tempDemo,
                                                   @Field("tempValue")String tempValue,
                                                   @Field("hasCustom")boolean hasCustom,
                                                   @Field("customTempDemo")String customTempDemo,
                                                   @Field("customTempValue")String customTempValue,
                                                   @Field("plantASignUrl")String plantASignUrl,
                                                   @Field("plantBType")String plantBType,
                                                   @Field("plantBName")String plantBName,
                                                   @Field("plantBPhone")String plantBPhone,
                                                   @Field("plantBInfo")String plantBInfo,
                                                   @Field("hasPlantAWitness")boolean hasPlantAWitness,
                                                   @Field("plantAWitnesses")String plantAWitnesses,
                                                   @Field("hasPlantBWitness")boolean hasPlantBWitness,
                                                   @Field("plantBWitnesses")String plantBWitnesses,
                                                   @Field("plantBBussinessId")String plantBBussinessId,
                                                   @Field("plantAType")String plantAType,
                                                   @Field("agentName")String agentName);

    /**
     * 陈列室列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.palmars/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<PalmEntity>>>> palmars(@Field("tab")int tab,
                                                                @Field("tempKey")String tempKey,
                                                                @Field("searchKey")String searchKey,
                                                                @Field("pageNo")int pageNo,
                                                                @Field("pageSize")int pageSize);

    /**
     * 陈列室详情
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.palmarDetail/1.0.0/v1")
    Observable<BaseType<PalmarDetailEntry>> palmarDetail(@Field("palmarId")String palmarId);

    /**
     * 合同详情中的发送打卡
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.sendClock/1.0.0/v1")
    Observable<BaseType<ResultEntity<String>>> sendClock(@Field("palmarId")String palmarId ,
                                                  @Field("year")int year,
                                                  @Field("month")int month,
                                                  @Field("day")int day);

    /**
     * 打卡详情(日志列表)(办事记数接口)
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.treatyLogs/1.0.0/v1")
    Observable<BaseType<ContentEntity<List<ClocksEntity>>>> treatyLogs(@Field("palmarId")String palmarId,
                                                                @Field("pageNo")int pageNo,
                                                                @Field("pageSize")int pageSize);

    /**
     * 发送打卡日志
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.sendLog/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> sendLog(@Field("clockId")String clockId ,
                                                 @Field("logContent")String logContent,
                                                 @Field("logFiles")String logFiles);

    /**
     * B方绑定（扫码绑定）
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.palmarBSign/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> palmarBSign(@Field("palmarId")String palmarId ,
                                                    @Field("signUrl")String signUrl);

    /**
     * B方扫码拒绝
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.palmarBReface/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> palmarBReface(@Field("palmarId")String palmarId);

    /**
     * 关闭订单是否推荐
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.palmar.service.PalmarService.plantAEvaluate/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> plantAEvaluate(@Field("palarmId")String palarmId ,
                                                        @Field("isPlantARecommend")boolean isPlantARecommend ,
                                                        @Field("evaluateTotalScore")float evaluateTotalScore ,
                                                        @Field("evaluateDetail")String evaluateDetail,
                                                        @Field("evaluateValue")String  evaluateValue,
                                                        @Field("evaluateFile")String evaluateFile);

    /**
     * 获取系统标签列表
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.operation.service.EvaluateService.getPalmarEvaluate/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<PalmEvaluateEntity>>>> getPalmarEvaluate(@Field("industry")String industry);
}
