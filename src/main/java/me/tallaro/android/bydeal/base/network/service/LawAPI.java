/*
 * Declares the Retrofit contract for the legal-consultation backend. Each method maps to one POST
 * whose relative path names a remote service method and its version, and Retrofit builds the
 * implementation at runtime. Calls return a cold RxJava Observable: no request is sent until
 * something subscribes, and each new subscription sends it again. Callers unwrap every response
 * from BaseType, and list results also sit inside ResultEntity. The search, detail, reply and
 * lawyer-profile calls share no client-side state and need no particular call order.
 */
package me.tallaro.android.bydeal.base.network.service;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerHomeDTO;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerReplyEntity;
import me.tallaro.android.bydeal.base.entity.mine.LawyerMyReplyEntity;
import me.tallaro.android.bydeal.base.network.BaseType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Methods marked FormUrlEncoded send their Field arguments as a form body under the key written in
 * each annotation, not under the Java parameter name. Renaming a parameter therefore changes
 * nothing on the wire, but editing a key string changes what the server receives. homePage and
 * lawyerInfo carry no fields, so they leave out FormUrlEncoded, because Retrofit rejects a form
 * method that has no Field. The two searchCommunal overloads have different parameter lists and
 * reach different services: the six-argument one queries consultations and the five-argument one
 * queries lawyer listings. modifyPartLawyer sends 11 of registeredLawyer's 16 fields, leaving out
 * realName, sex, practiceTime, practiceNum and practiceCertificate.
 */
public interface LawAPI {

    /**
     * ******************************************************律师APP接口**********************************************************************
     */
    /**
     * 律师主页
     */
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.homePage/1.0.0/v1")
    Observable<BaseType<LawyerHomeDTO>> homePage();


    /**
     * 根据地址/案件类型进行查询 v
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.lawyerSearchCommunal/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ConsultDetailEntity>>>> lawyerSearchCommunal(@Field("provinceCode") String provinceCode,
                                                                                       @Field("cityCode") String cityCode,
                                                                                       @Field("caseType") String caseType,
                                                                                       @Field("searchKey") String searchKey,
                                                                                       @Field("pageNum") int pageNum,
                                                                                       @Field("pageSize") int size);

    //根据咨询UUID查看详情
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.lawyerConsultDetails/1.0.0/v1")
    Observable<BaseType<ConsultDetailEntity>> lawyerConsultDetails(@Field("consultUuid") String consultUuid);


    /*****************************************************用户端*******************************************************************/


    //发布咨询
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultService.issueConsult/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> issueConsult(@Field("provinceCode") String provinceCode,
                                                             @Field("province") String province, @Field("cityCode") String cityCode, @Field("city") String city,
                                                             @Field("caseType") String caseType, @Field("caseTypeName") String caseTypeName, @Field("contents") String contents);

    //获取咨询信息详情(回复列表)
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.consultReplyDetails/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<LawyerReplyEntity>>>> consultReplyDetails(@Field("consultUuid") String consultUuid, @Field("pageNum") int pageNum,
                                                                                    @Field("pageSize") int pageSize);

    /**
     * 根据地址/案件类型进行查询 v
     */
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.searchCommunal/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ConsultDetailEntity>>>> searchCommunal(@Field("provinceCode") String provinceCode,
                                                                                 @Field("cityCode") String cityCode,
                                                                                 @Field("caseType") String caseType,
                                                                                 @Field("searchKey") String searchKey,
                                                                                 @Field("pageNum") int pageNum,
                                                                                 @Field("pageSize") int size);

    //根据咨询UUID查看详情
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultInfoService.consultDetails/1.0.0/v1")
    Observable<BaseType<ConsultDetailEntity>> consultDetails(@Field("consultUuid") String consultUuid);

    //查询我所发布的案件
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultService.meConsultPage/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<ConsultDetailEntity>>>> meConsultPage(@Field("caseType") String caseType, @Field("pageNum") int pageNum,
                                                                                @Field("pageSize") int size);

    //查询我所发布的案件详情
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultService.meConsultDetails/1.0.0/v1")
    Observable<BaseType<ConsultDetailEntity>> meConsultDetails(@Field("consultUuid") String consultUuid);


    //我的回复列表
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultReplyService.meReplyPage/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<LawyerMyReplyEntity>>>> meReplyPage(@Field("provinceCode") String provinceCode,
                                                                              @Field("cityCode") String cityCode, @Field("caseType") String caseType,
                                                                              @Field("pageNum") int pageNum, @Field("pageSize") int size);

    //律师看自己所有的咨询回复
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultReplyService.replyPageByLawyerUuid/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<LawyerMyReplyEntity>>>> replyPageByLawyerUuid(@Field("lawyerUuid") String lawyerUuid,
                                                                                        @Field("pageNum") int pageNum, @Field("pageSize") int size);

    //回复律师咨询v
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.service.ConsultReplyService.replyConsult/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> replyConsult(@Field("cousultUuid") String cousultUuid,
                                                             @Field("replyContents") String replyContents);


    /*****************************************************用户端*******************************************************************/

    /*******************************************************律所接口******************************************************************/

    //根据地址/案件类型进行查询 v
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerInfoService.searchCommunal/1.0.0/v1")
    Observable<BaseType<ResultEntity<List<LawyerInfoEntity>>>> searchCommunal(@Field("practiceProvinceCode") String practiceProvinceCode,
                                                                              @Field("practiceCityCode") String practiceCityCode,
                                                                              @Field("adeptCaseType") String adeptCaseType,
                                                                              @Field("pageNum") int pageNum, @Field("pageSize") int size);

    //律所详情v
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerInfoService.lawyerDetails/1.0.0/v1")
    Observable<BaseType<LawyerInfoEntity>> lawyerDetails(@Field("lawyerUuid") String lawyerUuid);

    //律所信息v
    @POST("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerService.lawyerInfo/1.0.0/v1")
    Observable<BaseType<LawyerInfoEntity>> lawyerInfo();

    //律师注册 认证v
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerService.registeredLawyer/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> registeredLawyer(@Field("headImage") String headImage,
                                                                 @Field("realName") String realName,
                                                                 @Field("sex") String sex,
                                                                 @Field("practiceTime") String practiceTime,
                                                                 @Field("practiceNum") String practiceNum,
                                                                 @Field("practiceCertificate") String practiceCertificate,
                                                                 @Field("practiceProvinceCode") String practiceProvinceCode,
                                                                 @Field("practiceProvince") String practiceProvince,
                                                                 @Field("practiceCityCode") String practiceCityCode,
                                                                 @Field("practiceCity") String practiceCity,
                                                                 @Field("lawyerOffice") String lawyerOffice,
                                                                 @Field("lawyerOfficeAddress") String lawyerOfficeAddress,
                                                                 @Field("adeptCaseTypes") String adeptCaseTypes,
                                                                 @Field("adeptCaseTypeNames") String adeptCaseTypeNames,
                                                                 @Field("businessPhone") String businessPhone,
                                                                 @Field("introduce") String introduce
    );

    //修改律所信息v
    @FormUrlEncoded
    @POST("me.tallaro.bydeal.legalcounsel.lawyer.service.LawyerService.modifyPartLawyer/1.0.0/v1")
    Observable<BaseType<ResultEntity<Boolean>>> modifyPartLawyer(@Field("headImage") String headImage,
                                                                 @Field("practiceProvinceCode") String practiceProvinceCode,
                                                                 @Field("practiceProvince") String practiceProvince,
                                                                 @Field("practiceCityCode") String practiceCityCode,
                                                                 @Field("practiceCity") String practiceCity,
                                                                 @Field("lawyerOffice") String lawyerOffice,
                                                                 @Field("lawyerOfficeAddress") String lawyerOfficeAddress,
                                                                 @Field("adeptCaseTypes") String adeptCaseTypes,
                                                                 @Field("adeptCaseTypeNames") String adeptCaseTypeNames,
                                                                 @Field("businessPhone") String businessPhone,
                                                                 @Field("introduce") String introduce
    );


    /*******************************************************律所接口******************************************************************/


}
