/*
 * Implements IBizRepo by forwarding each call to a BizRepoAPI service from the ApiService
 * singleton and passing the returned Observable through RxHelper.handleResult. Where handleResult
 * is typed as a ResultEntity, a map step then unwraps it with getResult(), so callers receive a
 * bare Boolean, list or String. The other methods emit whatever handleResult yields for the
 * declared entity type. The only state the methods share is the service reference in bizRepoApi,
 * and no call order is required.
 */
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

    /**
     * The service reference is captured once, at construction. getShareUrl, registerImUser,
     * isContaintSensitiveWord, both industry lists, getHotCityList, getBydealAd and adView do not
     * read this field; they fetch the service from ApiService again on each call.
     */
    private final BizRepoAPI bizRepoApi;

    public BizRepoImpl(){
        // The service is looked up only here, so every method that uses bizRepoApi talks to the
        // instance that was current when this repository was built.
        bizRepoApi = ApiService.getInstance().getBizRepoAPI();
    }

    @Override
    public Observable<Object> ossAccessKey() {
        // This is the only method here typed Observable<Object>. The handleResult output passes
        // through with no map, so callers must inspect or cast the value themselves.
        return bizRepoApi.ossAccessKey()
                .compose(RxHelper.<Object>handleResult());
    }

    @Override
    public Observable<Boolean> existPhone(String phone) {
        // Every Boolean method in this file has the same shape: handleResult is typed as
        // ResultEntity<Boolean>, then map returns getResult(). RxJava 2's map may not return null,
        // so if getResult() is null the subscriber gets an onError with a NullPointerException
        // rather than a false value.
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
    public Observable<Boolean> sendLimit(String phone, String sc, int timeExpire) {
        // Arguments are forwarded by position. phone and sc are both Strings, so swapping them
        // here or in the service interface would still compile; the order must match the
        // declaration of BizRepoAPI.sendLimit.
        return bizRepoApi.sendLimit(phone, sc, timeExpire)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> check(String phone, String smsCode) {
        // Emits the server's Boolean for this phone and smsCode pair; the code itself is not
        // compared locally.
        return bizRepoApi.check(phone, smsCode)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<ShareDataEntity> getShareUrl(String shareType, String goalId, String goalValue) {
        // No explicit type argument is given to handleResult here, unlike the other methods; it is
        // inferred from the declared Observable<ShareDataEntity> return.
        return ApiService.getInstance().getBizRepoAPI().sendShare(shareType, goalId, goalValue)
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
    public Observable<Boolean> isContaintSensitiveWord(String txt, int matchType) {
        // matchType is forwarded unchanged and is not range-checked here.
        return ApiService.getInstance().getBizRepoAPI().isContaintSensitiveWord(txt, matchType)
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


        // Emits the list held in the ResultEntity. An empty list is emitted as an empty list,
        // while a null list ends the stream with an error from map.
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


        // Unwraps the ResultEntity the same way as getIndustryList, but calls a different
        // endpoint; both methods emit List<IndustryListEntity>.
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
    public Observable<Boolean> doComplain(String type, long commentId, String remark) {
        return bizRepoApi.doComplain(type, commentId, remark)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> doInterest(long newsId) {
        return bizRepoApi.doInterest(newsId)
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
        // Emits one IndexDTO.BannerBean directly from handleResult, with no unwrapping step.
        return bizRepoApi.getLoadAd()
                .compose(RxHelper.<IndexDTO.BannerBean>handleResult());
    }

    @Override
    public Observable<List<AreaModel>> getHotCityList() {
        // Same null rule as the other unwrapping maps: a null city list becomes an onError, not an
        // empty emission.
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
    public Observable<ADDTO> getBydealAd(String type, String marker, String cityCode) {
        return  ApiService.getInstance().getBizRepoAPI().getBydealAd(type,  marker, cityCode)
                .compose(RxHelper.<ADDTO> handleResult());
    }

    @Override
    public Observable<Boolean> adView(String type, String id, boolean isClick) {
        // The same endpoint is called for both values of isClick; the flag is only forwarded along
        // with type and id.
        return  ApiService.getInstance().getBizRepoAPI().adView(type, id, isClick)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map (new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<Boolean> saveInvitationCode(String invitationCode) {
        return bizRepoApi.saveInvitationCode(invitationCode)
                .compose(RxHelper.<ResultEntity<Boolean>>handleResult())
                .map(new Function<ResultEntity<Boolean>, Boolean>() {
                    @Override
                    public Boolean apply(ResultEntity<Boolean> booleanResultEntity) throws Exception {
                        return booleanResultEntity.getResult();
                    }
                });
    }

    @Override
    public Observable<String> getActivityH5Url(String key) {
        // handleResult is typed with ResultEntity<Object>, so getResult() is read as Object with
        // no implicit cast. The value is then checked below.
        return bizRepoApi.getActivityH5Url(key)
                .compose(RxHelper.<ResultEntity<Object>>handleResult())
                .map(new Function<ResultEntity<Object>, String>() {
                    @Override
                    public String apply(ResultEntity<Object> stringResultEntity) throws Exception {
                        Object result = stringResultEntity.getResult();
                        // instanceof is false for null as well as for non-strings. A null result
                        // or a number therefore emits "" instead of failing, while a String result
                        // is emitted unchanged.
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
    public Observable<UserEntity> bindingLogin(String uid, String platformType, String phone, String smCode) {
        // Emits the UserEntity from handleResult directly. uid, platformType, phone and smCode are
        // all Strings and must stay in this order.
        return bizRepoApi.bindingLogin(uid, platformType, phone, smCode)
                .compose(RxHelper.<UserEntity>handleResult());
    }

}
