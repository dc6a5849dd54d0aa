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

    Observable<Boolean> sendLimit(String phone, String captcha, int type);

    Observable<Boolean> check(String phone, String captcha);

    Observable<UserEntity> bindingLogin(String phoneNumber, String captcha, String unionId, String reqType);

    Observable<Boolean> adView(String id, String type, boolean isIn);

    Observable<IndexDTO.BannerBean> getLoadAd();

    Observable<Object> ossAccessKey();

    Observable<ADDTO> getBydealAd(String type, String category, String position);

    Observable<String> getActivityH5Url(String id);

    Observable<List<IndustryListEntity>> getIndustryList();

    Observable<List<AreaModel>> getHotCityList();

    Observable<ImUserEntity> registerImUser();

    Observable<UserEntity> getUserInfoByImId(String id);

    Observable<Boolean> doComplain(String type, long targetId, String content);

    Observable<ShareDataEntity> getShareUrl(String id, String type, String contentId);

    Observable<Boolean> doInterest(long source);

    Observable<Boolean> saveInvitationCode(String invitationCode);

    Observable<Boolean> isContaintSensitiveWord(String content, int type);

    Observable<Boolean> isOpenVerifiedPhone();

    Observable<List<IndustryListEntity>> getIndustryIdentityList();

    Observable<Boolean> existPhone(String phone);
}
