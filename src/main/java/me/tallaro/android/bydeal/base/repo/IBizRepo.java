/*
 * Groups app-wide calls that each emit their result through an RxJava Observable: phone-based
 * checks and login binding, ads, industry and hot-city lookup lists, user lookups, complaints,
 * share data, interest marks, invitation codes and a sensitive-word check. The interface fixes no
 * order between calls, and a caller subscribes to each Observable to get its value.
 */
package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.ADDTO;
import me.tallaro.android.bydeal.base.entity.biz.ImUserEntity;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;

public interface IBizRepo {

    Observable<Boolean> sendLimit(String phone, String sc, int timeExpire);

    Observable<Boolean> check(String phone, String smsCode);

    Observable<UserEntity> bindingLogin(String uid, String platformType, String phone, String smCode);

    Observable<Boolean> adView(String type, String id, boolean isClick);

    Observable<IndexDTO.BannerBean> getLoadAd();

    /**
     * Unlike the other methods, this one emits a plain Object, so a caller must check and cast the
     * value itself, and a wrong cast fails at runtime rather than at compile time.
     */
    Observable<Object> ossAccessKey();

    Observable<ADDTO> getBydealAd(String type, String marker, String cityCode);

    Observable<String> getActivityH5Url(String key);

    Observable<List<IndustryListEntity>> getIndustryList();

    Observable<List<AreaModel>> getHotCityList();

    Observable<ImUserEntity> registerImUser();

    Observable<UserEntity> getUserInfoByImId(String imId);

    Observable<Boolean> doComplain(String type, long commentId, String remark);

    Observable<ShareDataEntity> getShareUrl(String shareType, String goalId, String goalValue);

    Observable<Boolean> doInterest(long newsId);

    Observable<Boolean> saveInvitationCode(String invitationCode);

    Observable<Boolean> isContaintSensitiveWord(String txt, int matchType);

    Observable<Boolean> isOpenVerifiedPhone();

    Observable<List<IndustryListEntity>> getIndustryIdentityList();

    Observable<Boolean> existPhone(String phone);
}
