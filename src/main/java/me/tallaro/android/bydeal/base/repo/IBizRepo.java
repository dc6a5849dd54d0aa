package me.tallaro.android.bydeal.base.repo;

import io.reactivex.e_2;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.AreaModel;
import me.tallaro.android.bydeal.base.entity.biz.ADDTO;
import me.tallaro.android.bydeal.base.entity.biz.ImUserEntity;
import me.tallaro.android.bydeal.base.entity.biz.IndustryListEntity;
import me.tallaro.android.bydeal.base.entity.biz.ShareDataEntity;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.entity.profile.UserEntity;

public interface IBizRepo {

    e_2<Boolean> sendLimit(String phone, String captcha, int type);

    e_2<Boolean> check(String phone, String captcha);

    e_2<UserEntity> bindingLogin(String phoneNumber, String captcha, String unionId, String reqType);

    e_2<Boolean> adView(String id, String type, boolean isIn);

    e_2<IndexDTO.BannerBean> getLoadAd();

    e_2<Object> ossAccessKey();

    e_2<ADDTO> getBydealAd(String type, String category, String position);

    e_2<String> getActivityH5Url(String id);

    e_2<List<IndustryListEntity>> getIndustryList();

    e_2<List<AreaModel>> getHotCityList();

    e_2<ImUserEntity> registerImUser();

    e_2<UserEntity> getUserInfoByImId(String id);

    e_2<Boolean> doComplain(String type, long targetId, String content);

    e_2<ShareDataEntity> getShareUrl(String id, String type, String contentId);

    e_2<Boolean> doInterest(long source);

    e_2<Boolean> saveInvitationCode(String invitationCode);

    e_2<Boolean> isContaintSensitiveWord(String content, int type);

    e_2<Boolean> isOpenVerifiedPhone();

    e_2<List<IndustryListEntity>> getIndustryIdentityList();

    e_2<Boolean> existPhone(String phone);
}
