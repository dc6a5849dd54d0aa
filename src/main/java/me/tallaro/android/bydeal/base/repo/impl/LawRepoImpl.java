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

public class LawRepoImpl implements ILawRepo {

    @Override
    public Observable<Boolean> issueConsult(String uuid, String title, String description, String lawyerUuid, String amount, String city, String cityId) {
        return ApiService.getInstance().getLawAPI()
            .issueConsult(uuid, title, description, lawyerUuid, amount, city,cityId)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<List<LawyerInfoEntity>> searchCommunal(String pageNum, String pageSize, String str, int startUpId, int id) {
        return ApiService.getInstance().getLawAPI()
                .searchCommunal(pageNum, pageSize, str, startUpId, id)
                .compose(RxHelper.<ResultEntity<List<LawyerInfoEntity>>>handleResult())
                .map(new Function<ResultEntity<List<LawyerInfoEntity>>, List<LawyerInfoEntity>>() {
                    @Override
                    public List<LawyerInfoEntity> apply(ResultEntity<List<LawyerInfoEntity>> r) {
                        return r.getResult();
                    }
                });
    }

    @Override
    public Observable<ConsultDetailEntity> consultDetails(String uuid) {
        return ApiService.getInstance().getLawAPI()
            .consultDetails(uuid)
            .compose(RxHelper.<ConsultDetailEntity>handleResult());
    }

    @Override
    public Observable<ConsultDetailEntity> meConsultDetails(String uuid) {
        return ApiService.getInstance().getLawAPI()
            .meConsultDetails(uuid)
            .compose(RxHelper.<ConsultDetailEntity>handleResult());
    }

    @Override
    public Observable<ConsultDetailEntity> lawyerConsultDetails(String uuid) {
        return ApiService.getInstance().getLawAPI()
                .lawyerConsultDetails(uuid)
                .compose(RxHelper.<ConsultDetailEntity>handleResult());
    }

    @Override
    public Observable<List<LawyerReplyEntity>> consultReplyDetails(String consultId, int pageNo, int pageSize) {
        return ApiService.getInstance().getLawAPI()
            .consultReplyDetails(consultId, pageNo, pageSize)
            .compose(RxHelper.<ResultEntity<List<LawyerReplyEntity>>>handleResult())
            .map(new Function<ResultEntity<List<LawyerReplyEntity>>, List<LawyerReplyEntity>>() {
                @Override
                public List<LawyerReplyEntity> apply(ResultEntity<List<LawyerReplyEntity>> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> registeredLawyer(String name, String persName, String lawyerMobile, String gender, String cardType, String cardNo, String image, String birthDate,
                                         String organization, String professionalYears, String cardNum, String tag, String cityId, String cityName, String startUpId, String iconImg) {
        return ApiService.getInstance().getLawAPI()
                .registeredLawyer(name, persName, lawyerMobile, gender, cardType, cardNo, image, birthDate, organization, professionalYears, cardNum, tag,cityId, cityName, startUpId, iconImg)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> r) {
                        return r.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> modifyPartLawyer(String name, String persName, String gender, String image, String birthDate, String organization, String professionalYears, String cardNum, String tag, String cityId, String cityName) {
        return ApiService.getInstance().getLawAPI()
            .modifyPartLawyer(name, persName, gender, image, birthDate, organization, professionalYears, cardNum, tag, cityId, cityName)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<LawyerInfoEntity> lawyerDetails(String uuid) {
        return ApiService.getInstance().getLawAPI()
            .lawyerDetails(uuid)
            .compose(RxHelper.<LawyerInfoEntity>handleResult());
    }

    @Override
    public Observable<LawyerInfoEntity> lawyerInfo() {
        return ApiService.getInstance().getLawAPI()
            .lawyerInfo()
            .compose(RxHelper.<LawyerInfoEntity>handleResult());
    }

    @Override
    public Observable<List<LawyerMyReplyEntity>> meReplyPage(String pageNum, String pageSize, String param, int fromUserUuid, int id) {
        return ApiService.getInstance().getLawAPI()
            .meReplyPage(pageNum, pageSize, param, fromUserUuid, id)
            .compose(RxHelper.<ResultEntity<List<LawyerMyReplyEntity>>>handleResult())
            .map(new Function<ResultEntity<List<LawyerMyReplyEntity>>, List<LawyerMyReplyEntity>>() {
                @Override
                public List<LawyerMyReplyEntity> apply(ResultEntity<List<LawyerMyReplyEntity>> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<List<ConsultDetailEntity>> searchCommunal(String pageNo, String pageSize, String city, String param, int lawyerUuid, int id) {
        return ApiService.getInstance().getLawAPI()
            .searchCommunal(pageNo, pageSize, city, param, lawyerUuid, id)
            .compose(RxHelper.<ResultEntity<List<ConsultDetailEntity>>>handleResult())
            .map(new Function<ResultEntity<List<ConsultDetailEntity>>, List<ConsultDetailEntity>>() {
                @Override
                public List<ConsultDetailEntity> apply(ResultEntity<List<ConsultDetailEntity>> r) throws Exception {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<List<ConsultDetailEntity>> lawyerSearchCommunal(String pageNum, String pageSize, String city, String param, int lawyerUuid, int id) {
        return ApiService.getInstance().getLawAPI()
                .lawyerSearchCommunal(pageNum, pageSize, city, param, lawyerUuid, id)
                .compose(RxHelper.<ResultEntity<List<ConsultDetailEntity>>>handleResult())
                .map(new Function<ResultEntity<List<ConsultDetailEntity>>, List<ConsultDetailEntity>>() {
                    @Override
                    public List<ConsultDetailEntity> apply(ResultEntity<List<ConsultDetailEntity>> r) throws Exception {
                        return r.getResult();
                    }
                });
    }

    @Override
    public Observable<List<ConsultDetailEntity>> meConsultPage(String queryType, int pageNum, int pageSize) {
        return ApiService.getInstance().getLawAPI()
            .meConsultPage(queryType, pageNum, pageSize)
            .compose(RxHelper.<ResultEntity<List<ConsultDetailEntity>>>handleResult())
            .map(new Function<ResultEntity<List<ConsultDetailEntity>>, List<ConsultDetailEntity>>() {
                @Override
                public List<ConsultDetailEntity> apply(ResultEntity<List<ConsultDetailEntity>> r) throws Exception {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<Boolean> replyConsult(String consultUuid, String description) {
        return ApiService.getInstance().getLawAPI()
            .replyConsult(consultUuid, description)
            .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
            .map(new Function<ResultEntity<Boolean>, Boolean>() {
                @Override
                public Boolean apply(ResultEntity<Boolean> r) {
                    return r.getResult();
                }
            });
    }

    @Override
    public Observable<List<LawyerMyReplyEntity>> replyPageByLawyerUuid(String toUserUuid, int pageNum, int pageSize) {
        return ApiService.getInstance().getLawAPI()
            .replyPageByLawyerUuid(toUserUuid, pageNum, pageSize)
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
