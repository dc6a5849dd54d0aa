/*
 * Defines legal consultation and lawyer calls as RxJava Observables: the home page, consult and
 * reply paging, consult details, replying, lawyer search, profile reads and edits, registration,
 * and issuing a consult.
 */
package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerHomeDTO;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerReplyEntity;
import me.tallaro.android.bydeal.base.entity.mine.LawyerMyReplyEntity;

public interface ILawRepo {
    Observable<LawyerHomeDTO> homePage();
    Observable<List<LawyerMyReplyEntity>> replyPageByLawyerUuid(String lawyerUuid, int page, int pageSize);
    Observable<List<LawyerMyReplyEntity>> meReplyPage(String provinceCode,String cityCode, String caseType, int pageNum, int pageSize);
    Observable<List<ConsultDetailEntity>> meConsultPage(String caseType, int page, int pageSize);

    Observable<List<ConsultDetailEntity>> lawyerSearchCommunal(String provinceCode, String cityCode,String caseType,String searchKey, int pageNum, int pageSize);
    /**
     * Overloaded: this searchCommunal takes a searchKey and emits ConsultDetailEntity items, while
     * the one below takes practiceProvinceCode, practiceCityCode and adeptCaseType and emits
     * LawyerInfoEntity items. A call with four Strings and two ints selects this one, and a call
     * with three Strings and two ints selects the other.
     */
    Observable<List<ConsultDetailEntity>> searchCommunal(String provinceCode, String cityCode, String caseType,String searchKey,int pageNum, int pageSize);
    /**
     * meConsultDetails, lawyerConsultDetails and consultDetails each take a consultUuid and emit
     * one ConsultDetailEntity, so only the method name tells them apart.
     */
    Observable<ConsultDetailEntity> meConsultDetails(String consultUuid);
    Observable<ConsultDetailEntity> lawyerConsultDetails(String consultUuid);
    Observable<Boolean> replyConsult(String consultUuid, String replyContents);
    Observable<List<LawyerInfoEntity>> searchCommunal(String practiceProvinceCode, String practiceCityCode, String adeptCaseType, int pageNum, int pageSize);
    Observable<LawyerInfoEntity> lawyerDetails(String lawyerUuid);
    /**
     * Takes each location both as a code and as a name, practiceProvinceCode with practiceProvince
     * and practiceCityCode with practiceCity. Case types likewise come as adeptCaseTypes with
     * adeptCaseTypeNames.
     */
    Observable<Boolean> modifyPartLawyer(String headImage, String practiceProvinceCode, String practiceProvince, String practiceCityCode,
                                String practiceCity, String lawyerOffice, String lawyerOfficeAddress,
                                String adeptCaseTypes,
                                String adeptCaseTypeNames, String businessPhone, String introduce);

    Observable<LawyerInfoEntity> lawyerInfo();
    Observable<Boolean> registeredLawyer(String headImage, String realName, String sex, String practiceTime, String practiceNum, String practiceCertificate, String practiceProvinceCode, String practiceProvince, String practiceCityCode, String practiceCity, String lawyerOffice, String lawyerOfficeAddress, String adeptCaseTypes, String adeptCaseTypeNames, String businessPhone, String introduce);

    Observable<ConsultDetailEntity> consultDetails(String consultUuid);

    Observable<List<LawyerReplyEntity>> consultReplyDetails(String consultUuid,int page, int pageSize);
    Observable<Boolean> issueConsult(String provinceCode, String province, String cityCode, String city, String caseType, String caseTypeName, String contents);
}
