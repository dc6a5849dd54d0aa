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
    Observable<List<LawyerMyReplyEntity>> replyPageByLawyerUuid(String lawyerId, int page, int pageSize);
    Observable<List<LawyerMyReplyEntity>> meReplyPage(String uid,String identity, String budgetMode, int page, int pageSize);
    Observable<List<ConsultDetailEntity>> meConsultPage(String uid, int page, int pageSize);

    Observable<List<ConsultDetailEntity>> lawyerSearchCommunal(String key, String sort,String dateSort,String budgetIds, int page, int pageSize);
    Observable<List<ConsultDetailEntity>> searchCommunal(String title, String region, String language,String days,int page, int pageSize);
    Observable<ConsultDetailEntity> meConsultDetails(String id);
    Observable<ConsultDetailEntity> lawyerConsultDetails(String id);
    Observable<Boolean> replyConsult(String consultId, String content);
    Observable<List<LawyerInfoEntity>> searchCommunal(String name, String location, String areas, int page, int pageSize);
    Observable<LawyerInfoEntity> lawyerDetails(String id);
    Observable<Boolean> modifyPartLawyer(String email, String idCardNo, String idCardBack, String idCardFront,
                                String licenseNo, String coverPhoto, String photos,
                                String cityAreas,
                                String mobilePhone, String trueName, String lawOffice);

    Observable<LawyerInfoEntity> lawyerInfo();
    Observable<Boolean> registeredLawyer(String languages, String baseInfo, String certificationInfo, String cityAreas, String provincesAreas, String specialtyDesc, String avatarUrl, String offices, String lawFirmAddresses, String publicityFiles, String idCardBack, String idCardFront, String idCardNo, String licensePic, String mobilePhone, String realName);

    Observable<ConsultDetailEntity> consultDetails(String id);

    Observable<List<LawyerReplyEntity>> consultReplyDetails(String id,int page, int pageSize);
    Observable<Boolean> issueConsult(String text, String s, String videoTag, String s1, String category, String language, String content);
}
