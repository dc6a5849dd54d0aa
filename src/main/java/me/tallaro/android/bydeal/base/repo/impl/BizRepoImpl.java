package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.ResultEntity;
import me.tallaro.android.bydeal.base.entity.biz.ADDTO;
import me.tallaro.android.bydeal.base.entity.biz.ImUserEntity;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;
import me.tallaro.android.bydeal.base.network.ApiService;
import me.tallaro.android.bydeal.base.network.RxHelper;
import me.tallaro.android.bydeal.base.network.service.BizRepoAPI;
import me.tallaro.android.bydeal.base.repo.IBizRepo;

public class BizRepoImpl implements IBizRepo {

    private final BizRepoAPI bizRepoApi;

    public BizRepoImpl(){
        bizRepoApi = ApiService.getInstance().getBizRepoAPI();
    }

    @Override
    public Observable<Object> ossAccessKey() {
        return bizRepoApi.ossAccessKey()
                .compose(RxHelper.<Object>handleResult());
    }

    @Override
    public Observable<Boolean> existPhone(String phone) {
        return bizRepoApi.checkPhone(phone)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> sendLimit(String phone, String token, int positionId) {
        return bizRepoApi.sendLimit(phone, token, positionId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> check(String verifyCode, String phone) {
        return bizRepoApi.check(verifyCode, phone)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ShareDataEntity> getShareUrl(String shareType, String targetId, String targetName) {
        return ApiService.getInstance().getBizRepoAPI().sendShare(shareType, targetId, targetName)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<UserEntity> getUserInfoByImId(String imId) {
        return bizRepoApi.getUserInfoByImId(imId)
                .compose(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public Observable<ImUserEntity> registerImUser() {
        return ApiService.getInstance().getBizRepoAPI().registerImUser()
                .compose(RxHelper.<ImUserEntity>handleResult());
    }

    @Override
    public Observable<Boolean> isContaintSensitiveWord(String appCode, int sensitiveType) {
        return ApiService.getInstance().getBizRepoAPI().isContaintSensitiveWord(appCode, sensitiveType)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });

    }

    @Override
    public Observable<List<IndustryListEntity>> getIndustryList() {


        return ApiService.getInstance().getBizRepoAPI().getIndustryList()
                .compose(RxHelper.<ResultEntity<List<IndustryListEntity>>>handleResult())
                .map(new Function<ResultEntity<List<IndustryListEntity>>, List<IndustryListEntity>>() {
                    @Override
                    public List<IndustryListEntity> apply(ResultEntity<List<IndustryListEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<List<IndustryListEntity>> getIndustryIdentityList() {


        return ApiService.getInstance().getBizRepoAPI().getIndustryIdentityList()
                .compose(RxHelper.<ResultEntity<List<IndustryListEntity>>>handleResult())
                 .map(new Function<ResultEntity<List<IndustryListEntity>>, List<IndustryListEntity>>() {
                    @Override
                    public List<IndustryListEntity> apply(ResultEntity<List<IndustryListEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> doComplain(String targetId, long targetUserId, String content) {
        return bizRepoApi.doComplain(targetId, targetUserId, content)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> doInterest(long notId) {
        return bizRepoApi.doInterest(notId)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<IndexDTO.BannerBean> getLoadAd() {
        return bizRepoApi.getLoadAd()
                .compose(RxHelper.<IndexDTO.BannerBean>handleResult());
    }

    @Override
    public Observable<List<AreaModel>> getHotCityList() {
        return ApiService.getInstance().getBizRepoAPI().getHotCityList()
                .compose(RxHelper.<ResultEntity<List<AreaModel>>>handleResult())
                .map(new Function<ResultEntity<List<AreaModel>>, List<AreaModel>>() {
                    @Override
                    public List<AreaModel> apply(ResultEntity<List<AreaModel>> listResultEntity) {

                         return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ADDTO> getBydealAd(String cityCode, String bydealApp, String bydealPosition) {
        return  ApiService.getInstance().getBizRepoAPI().getBydealAd(cityCode,  bydealApp, bydealPosition)
                .compose(RxHelper.<ADDTO> handleResult());
    }

    @Override
    public Observable<Boolean> adView(String adppId, String token, boolean isDown) {
        return  ApiService.getInstance().getBizRepoAPI().adView(adppId, token, isDown)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map (new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> saveInvitationCode(String appCode) {
        return bizRepoApi.saveInvitationCode(appCode)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> getActivityH5Url(String activityId) {
        return bizRepoApi.getActivityH5Url(activityId)
                .compose(RxHelper.<ResultEntity<Object>>handleResult())
                .map(new Function<ResultEntity<Object>, String>() {
                    @Override
                    public String apply(ResultEntity<Object> stringResultEntity) throws Exception {
                        Object result = stringResultEntity.getResult();
                        if (result instanceof String) {
                            return  (String) result;
                        }
                        return "";
                    }
                });
    }

    @Override
    public Observable<Boolean> isOpenVerifiedPhone() {
        return bizRepoApi.isOpenVerifiedPhone()
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<UserEntity> bindingLogin(String openId, String openType, String phone, String verifyCode) {
        return bizRepoApi.bindingLogin(openId, openType, phone, verifyCode)
                .compose(RxHelper.<UserEntity>handleResult());
    }

}
