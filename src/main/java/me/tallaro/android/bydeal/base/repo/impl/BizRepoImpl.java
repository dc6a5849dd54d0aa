package me.tallaro.android.bydeal.base.repo.impl;

import io.reactivex.e_2;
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
    public e_2<Object> ossAccessKey() {
        return bizRepoApi.ossAccessKey()
                .a(RxHelper.<Object>handleResult());
    }

    @Override
    public e_2<Boolean> existPhone(String phone) {
        return bizRepoApi.checkPhone(phone)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> sendLimit(String phone, String token, int positionId) {
        return bizRepoApi.sendLimit(phone, token, positionId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> check(String verifyCode, String phone) {
        return bizRepoApi.check(verifyCode, phone)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<ShareDataEntity> getShareUrl(String shareType, String targetId, String targetName) {
        return ApiService.getInstance().getBizRepoAPI().sendShare(shareType, targetId, targetName)
                .a(RxHelper.handleResult());
    }

    @Override
    public e_2<UserEntity> getUserInfoByImId(String imId) {
        return bizRepoApi.getUserInfoByImId(imId)
                .a(RxHelper.<UserEntity>handleResult());
    }

    @Override
    public e_2<ImUserEntity> registerImUser() {
        return ApiService.getInstance().getBizRepoAPI().registerImUser()
                .a(RxHelper.<ImUserEntity>handleResult());
    }

    @Override
    public e_2<Boolean> isContaintSensitiveWord(String appCode, int sensitiveType) {
        return ApiService.getInstance().getBizRepoAPI().isContaintSensitiveWord(appCode, sensitiveType)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });

    }

    @Override
    public e_2<List<IndustryListEntity>> getIndustryList() {


        return ApiService.getInstance().getBizRepoAPI().getIndustryList()
                .a(RxHelper.<ResultEntity<List<IndustryListEntity>>>handleResult())
                .b(new Function<ResultEntity<List<IndustryListEntity>>, List<IndustryListEntity>>() {
                    @Override
                    public List<IndustryListEntity> apply(ResultEntity<List<IndustryListEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<List<IndustryListEntity>> getIndustryIdentityList() {


        return ApiService.getInstance().getBizRepoAPI().getIndustryIdentityList()
                .a(RxHelper.<ResultEntity<List<IndustryListEntity>>>handleResult())
                 .b(new Function<ResultEntity<List<IndustryListEntity>>, List<IndustryListEntity>>() {
                    @Override
                    public List<IndustryListEntity> apply(ResultEntity<List<IndustryListEntity>> listResultEntity) throws Exception {
                        return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> doComplain(String targetId, long targetUserId, String content) {
        return bizRepoApi.doComplain(targetId, targetUserId, content)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> doInterest(long notId) {
        return bizRepoApi.doInterest(notId)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<IndexDTO.BannerBean> getLoadAd() {
        return bizRepoApi.getLoadAd()
                .a(RxHelper.<IndexDTO.BannerBean>handleResult());
    }

    @Override
    public e_2<List<AreaModel>> getHotCityList() {
        return ApiService.getInstance().getBizRepoAPI().getHotCityList()
                .a(RxHelper.<ResultEntity<List<AreaModel>>>handleResult())
                .b(new Function<ResultEntity<List<AreaModel>>, List<AreaModel>>() {
                    @Override
                    public List<AreaModel> apply(ResultEntity<List<AreaModel>> listResultEntity) {

                         return listResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<ADDTO> getBydealAd(String cityCode, String bydealApp, String bydealPosition) {
        return  ApiService.getInstance().getBizRepoAPI().getBydealAd(cityCode,  bydealApp, bydealPosition)
                .a(RxHelper.<ADDTO> handleResult());
    }

    @Override
    public e_2<Boolean> adView(String adppId, String token, boolean isDown) {
        return  ApiService.getInstance().getBizRepoAPI().adView(adppId, token, isDown)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b (new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<Boolean> saveInvitationCode(String appCode) {
        return bizRepoApi.saveInvitationCode(appCode)
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<String> getActivityH5Url(String activityId) {
        return bizRepoApi.getActivityH5Url(activityId)
                .a(RxHelper.<ResultEntity<Object>>handleResult())
                .b(new Function<ResultEntity<Object>, String>() {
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
    public e_2<Boolean> isOpenVerifiedPhone() {
        return bizRepoApi.isOpenVerifiedPhone()
                .a(RxHelper.<ResultEntity<Boolean>>handleResult())
                .b(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public e_2<UserEntity> bindingLogin(String openId, String openType, String phone, String verifyCode) {
        return bizRepoApi.bindingLogin(openId, openType, phone, verifyCode)
                .a(RxHelper.<UserEntity>handleResult());
    }

}
