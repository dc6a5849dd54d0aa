/*
 * Wraps the law API calls (consults, lawyer registration and profile, replies and searches) as
 * RxJava 2 Observables. Every method gets the law API from ApiService, passes its arguments
 * through unchanged and in the same order, and composes the stream with RxHelper.handleResult.
 * Detail and home calls type handleResult with the payload and return that stream directly. List
 * and Boolean calls type it with a ResultEntity wrapper and then map to getResult(), so
 * subscribers see only the payload. The class keeps no state, and no call depends on another
 * having run first.
 */
package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerHomeDTO;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerReplyEntity;
import me.tallaro.android.bydeal.base.entity.mine.LawyerMyReplyEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.repo.ILawRepo;

/**
 * Has no fields; two searchCommunal overloads share a name but differ in parameters and return
 * type.
 */
public class LawRepoImpl implements ILawRepo {

    @Override
    public Observable<Boolean> issueConsult(String provinceCode, String province, String cityCode, String city, String caseType, String caseTypeName, String contents) {
        return ApiService.getInstance().getLawAPI()
            .issueConsult(provinceCode, province, cityCode, city, caseType, caseTypeName,contents)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> r) {
                    // RxJava 2 rejects a null from map, so a wrapper with a null result makes the
                    // stream fail with NullPointerException; this applies to every unwrapping map
                    // here.
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<List<LawyerInfoEntity>> searchCommunal(String practiceProvinceCode, String practiceCityCode, String adeptCaseType, int pageNum, int pageSize) {
        return ApiService.getInstance().getLawAPI()
                .searchCommunal(practiceProvinceCode, practiceCityCode, adeptCaseType, pageNum, pageSize)
                .compose(RxHelper.<ResultEntity<List<LawyerInfoEntity>>>handleResult())
                .map(new Function<ResultEntity<List<LawyerInfoEntity>>, List<LawyerInfoEntity>>() {
                    @Override
                    public List<LawyerInfoEntity> apply(ResultEntity<List<LawyerInfoEntity>> r) {
                        return r.getResult();
                    }
                });
    }

    @Override
    public Observable<ConsultDetailEntity> consultDetails(String consultUuid) {
        return ApiService.getInstance().getLawAPI()
            .consultDetails(consultUuid)
            .compose(RxHelper.<ConsultDetailEntity>handleResult());
    }

    @Override
    public Observable<ConsultDetailEntity> meConsultDetails(String consultUuid) {
        return ApiService.getInstance().getLawAPI()
            .meConsultDetails(consultUuid)
            .compose(RxHelper.<ConsultDetailEntity>handleResult());
    }

    @Override
    public Observable<ConsultDetailEntity> lawyerConsultDetails(String consultUuid) {
        return ApiService.getInstance().getLawAPI()
                .lawyerConsultDetails(consultUuid)
                .compose(RxHelper.<ConsultDetailEntity>handleResult());
    }

    @Override
    public Observable<List<LawyerReplyEntity>> consultReplyDetails(String consultUuid, int pageNo, int pageSize) {
        return ApiService.getInstance().getLawAPI()
            .consultReplyDetails(consultUuid, pageNo, pageSize)
            .compose(RxHelper.<ResultEntity<List<LawyerReplyEntity>>>handleResult())
            .map(new Function<ResultEntity<List<LawyerReplyEntity>>, List<LawyerReplyEntity>>() {
                @Override
                public List<LawyerReplyEntity> apply(ResultEntity<List<LawyerReplyEntity>> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> registeredLawyer(String headImage, String realName, String sex, String practiceTime, String practiceNum, String practiceCertificate, String practiceProvinceCode, String practiceProvince,
                                         String practiceCityCode, String practiceCity, String lawyerOffice, String lawyerOfficeAddress, String adeptCaseTypes, String adeptCaseTypeNames, String businessPhone, String introduce) {
        return ApiService.getInstance().getLawAPI()
                .registeredLawyer(headImage, realName, sex, practiceTime, practiceNum, practiceCertificate, practiceProvinceCode, practiceProvince, practiceCityCode, practiceCity, lawyerOffice, lawyerOfficeAddress,adeptCaseTypes, adeptCaseTypeNames, businessPhone, introduce)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> r) {
                        return r.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> modifyPartLawyer(String headImage, String practiceProvinceCode, String practiceProvince, String practiceCityCode, String practiceCity, String lawyerOffice, String lawyerOfficeAddress, String adeptCaseTypes, String adeptCaseTypeNames, String businessPhone, String introduce) {
        return ApiService.getInstance().getLawAPI()
            .modifyPartLawyer(headImage, practiceProvinceCode, practiceProvince, practiceCityCode, practiceCity, lawyerOffice, lawyerOfficeAddress, adeptCaseTypes, adeptCaseTypeNames, businessPhone, introduce)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<LawyerInfoEntity> lawyerDetails(String lawyerUuid) {
        return ApiService.getInstance().getLawAPI()
            .lawyerDetails(lawyerUuid)
            .compose(RxHelper.<LawyerInfoEntity>handleResult());
    }

    @Override
    public Observable<LawyerInfoEntity> lawyerInfo() {
        return ApiService.getInstance().getLawAPI()
            .lawyerInfo()
            .compose(RxHelper.<LawyerInfoEntity>handleResult());
    }

    @Override
    public Observable<List<LawyerMyReplyEntity>> meReplyPage(String provinceCode, String cityCode, String caseType, int pageNum, int pageSize) {
        return ApiService.getInstance().getLawAPI()
            .meReplyPage(provinceCode, cityCode, caseType, pageNum, pageSize)
            .compose(RxHelper.<ResultEntity<List<LawyerMyReplyEntity>>>handleResult())
            .map(new Function<ResultEntity<List<LawyerMyReplyEntity>>, List<LawyerMyReplyEntity>>() {
                @Override
                public List<LawyerMyReplyEntity> apply(ResultEntity<List<LawyerMyReplyEntity>> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<List<ConsultDetailEntity>> searchCommunal(String provinceCode, String cityCode, String caseType, String searchKey, int pageNum, int pageSize) {
        return ApiService.getInstance().getLawAPI()
            .searchCommunal(provinceCode, cityCode, caseType, searchKey, pageNum, pageSize)
            .compose(RxHelper.<ResultEntity<List<ConsultDetailEntity>>>handleResult())
            .map(new Function<ResultEntity<List<ConsultDetailEntity>>, List<ConsultDetailEntity>>() {
                @Override
                public List<ConsultDetailEntity> apply(ResultEntity<List<ConsultDetailEntity>> r) throws Exception {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<List<ConsultDetailEntity>> lawyerSearchCommunal(String provinceCode, String cityCode, String caseType, String searchKey, int pageNum, int pageSize) {
        return ApiService.getInstance().getLawAPI()
                .lawyerSearchCommunal(provinceCode, cityCode, caseType, searchKey, pageNum, pageSize)
                .compose(RxHelper.<ResultEntity<List<ConsultDetailEntity>>>handleResult())
                .map(new Function<ResultEntity<List<ConsultDetailEntity>>, List<ConsultDetailEntity>>() {
                    @Override
                    public List<ConsultDetailEntity> apply(ResultEntity<List<ConsultDetailEntity>> r) throws Exception {
                        return r.getResult();
                    }
                });
    }

    @Override
    public Observable<List<ConsultDetailEntity>> meConsultPage(String caseType, int pageNum, int pageSize) {
        return ApiService.getInstance().getLawAPI()
            .meConsultPage(caseType, pageNum, pageSize)
            .compose(RxHelper.<ResultEntity<List<ConsultDetailEntity>>>handleResult())
            .map(new Function<ResultEntity<List<ConsultDetailEntity>>, List<ConsultDetailEntity>>() {
                @Override
                public List<ConsultDetailEntity> apply(ResultEntity<List<ConsultDetailEntity>> r) throws Exception {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> replyConsult(String consultUuid, String replyContents) {
        return ApiService.getInstance().getLawAPI()
            .replyConsult(consultUuid, replyContents)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<List<LawyerMyReplyEntity>> replyPageByLawyerUuid(String lawyerUuid, int pageNum, int pageSize) {
        return ApiService.getInstance().getLawAPI()
            .replyPageByLawyerUuid(lawyerUuid, pageNum, pageSize)
            .compose(RxHelper.<ResultEntity<List<LawyerMyReplyEntity>>>handleResult())
            .map(new Function<ResultEntity<List<LawyerMyReplyEntity>>, List<LawyerMyReplyEntity>>() {
                @Override
                public List<LawyerMyReplyEntity> apply(ResultEntity<List<LawyerMyReplyEntity>> r) throws Exception {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<LawyerHomeDTO> homePage() {
        return ApiService.getInstance().getLawAPI()
            .homePage()
            .compose(RxHelper.<LawyerHomeDTO>handleResult());
    }
}
