package me.tallaro.android.bydeal.base.repo;

import io.reactivex.e_2;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.law.ConsultDetailEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerHomeDTO;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.law.LawyerReplyEntity;
import me.tallaro.android.bydeal.base.entity.mine.LawyerMyReplyEntity;

public interface ILawRepo {
    e_2<LawyerHomeDTO> homePage();
    e_2<List<LawyerMyReplyEntity>> replyPageByLawyerUuid(String lawyerId, int page, int pageSize);
    e_2<List<LawyerMyReplyEntity>> meReplyPage(String uid,String identity, String budgetMode, int page, int pageSize);
    e_2<List<ConsultDetailEntity>> meConsultPage(String uid, int page, int pageSize);

    e_2<List<ConsultDetailEntity>> lawyerSearchCommunal(String key, String sort,String dateSort,String budgetIds, int page, int pageSize);
    e_2<List<ConsultDetailEntity>> searchCommunal(String title, String region, String language,String days,int page, int pageSize);
    e_2<ConsultDetailEntity> meConsultDetails(String id);
    e_2<ConsultDetailEntity> lawyerConsultDetails(String id);
    e_2<Boolean> replyConsult(String consultId, String content);
    e_2<List<LawyerInfoEntity>> searchCommunal(String name, String location, String areas, int page, int pageSize);
    e_2<LawyerInfoEntity> lawyerDetails(String id);
    e_2<Boolean> modifyPartLawyer(String email, String idCardNo, String idCardBack, String idCardFront,
                                String licenseNo, String coverPhoto, String photos,
                                String cityAreas,
                                String mobilePhone, String trueName, String lawOffice);

    e_2<LawyerInfoEntity> lawyerInfo();
    e_2<Boolean> registeredLawyer(String languages, String baseInfo, String certificationInfo, String cityAreas, String provincesAreas, String specialtyDesc, String avatarUrl, String offices, String lawFirmAddresses, String publicityFiles, String idCardBack, String idCardFront, String idCardNo, String licensePic, String mobilePhone, String realName);

    e_2<ConsultDetailEntity> consultDetails(String id);

    e_2<List<LawyerReplyEntity>> consultReplyDetails(String id,int page, int pageSize);
    e_2<Boolean> issueConsult(String text, String s, String videoTag, String s1, String category, String language, String content);
}
