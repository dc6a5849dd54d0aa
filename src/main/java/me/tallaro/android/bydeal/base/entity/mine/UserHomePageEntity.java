/*
 * Holds the data shown for one user: ids and profile Strings, two long counts, three flags, an
 * optional LawyerInfoEntity and a list of RatingMerchantEntity, each behind a plain getter and
 * setter with no checks.
 */
package me.tallaro.android.bydeal.base.entity.mine;

import java.util.List;
import me.tallaro.android.bydeal.base.entity.law.LawyerInfoEntity;
import me.tallaro.android.bydeal.base.entity.rating.RatingMerchantEntity;

/**
 * A user's home page.
 */
public class UserHomePageEntity {
    /**
     * A long, while imId and storeId are Strings; each id is set on its own, and nothing here
     * derives one from another.
     */
    private long userId;
    private String imId;
    private String nickName;
    private String headUrl;
    private String sex;
    private String province;
    private String city;
    private String storeId;
    /**
     * attention and fans are long counts that read 0 when never set.
     */
    private long attention;
    private long fans;
    /**
     * friend, black and isAttention are independent flags, all false until set; nothing here stops
     * more than one of them from being true.
     */
    private boolean friend;
    private boolean black;
    /**
     * The getter isAttention() returns this flag, not the attention count, and its setter is
     * setIsAttention, unlike setFriend and setBlack.
     */
    private boolean isAttention;
    /**
     * Null until set; the getter returns the stored reference.
     */
    private LawyerInfoEntity lawyer;
    /**
     * setUserPerson keeps the caller's list rather than a copy, so later changes to that list show
     * up here, and the list may be null.
     */
    private List<RatingMerchantEntity> userPerson;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public long getAttention() {
        return attention;
    }

    public void setAttention(long attention) {
        this.attention = attention;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public LawyerInfoEntity getLawyer() {
        return lawyer;
    }

    public void setLawyer(LawyerInfoEntity lawyer) {
        this.lawyer = lawyer;
    }

    public List<RatingMerchantEntity> getUserPerson() {
        return userPerson;
    }

    public void setUserPerson(List<RatingMerchantEntity> userPerson) {
        this.userPerson = userPerson;
    }
}
