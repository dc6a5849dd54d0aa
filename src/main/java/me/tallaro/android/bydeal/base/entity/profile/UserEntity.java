/*
 * Holds the signed-in user's profile fields one to one, with a nested FeaturesBean whose wechat
 * string holds a JSON document. getWechatModel parses that string with Gson into a WechatModel on
 * every call, so each call returns a fresh object and nothing is cached. Location comes as three
 * pairs of a name and a numeric code, for province, city and area.
 */
package me.tallaro.android.bydeal.base.entity.profile;

import com.google.gson.Gson;

/**
 * The signed-in user as the backend returns it.
 */
public class UserEntity {
    /**
     * Primitive, so it reads 0 until set; the same holds for the three long codes, and evpi reads
     * false.
     */
    private long id;
    private String userUuid;
    private String phone;
    private String nickName;
    private String fullName;
    private String sex;
    private String logo;
    private String userImageSource;
    private String user_s_image;
    private String user_m_image;
    private String user_l_image;
    private String province;
    /**
     * Paired with province; name and code are set separately and nothing here checks that they
     * agree.
     */
    private long provinceCode;
    private String city;
    private long cityCode;
    private String area;
    private long areaCode;
    private String meInvitationCode;
    private boolean evpi;
    /**
     * May be null, so a chain such as getFeatures().getWechatModel() needs a null check on the
     * first step.
     */
    private FeaturesBean features;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUserImageSource() {
        return userImageSource;
    }

    public void setUserImageSource(String userImageSource) {
        this.userImageSource = userImageSource;
    }

    public String getUser_s_image() {
        return user_s_image;
    }

    public void setUser_s_image(String user_s_image) {
        this.user_s_image = user_s_image;
    }

    public String getUser_m_image() {
        return user_m_image;
    }

    public void setUser_m_image(String user_m_image) {
        this.user_m_image = user_m_image;
    }

    public String getUser_l_image() {
        return user_l_image;
    }

    public void setUser_l_image(String user_l_image) {
        this.user_l_image = user_l_image;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCityCode() {
        return cityCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(long areaCode) {
        this.areaCode = areaCode;
    }

    public String getMeInvitationCode() {
        return meInvitationCode;
    }

    public void setMeInvitationCode(String meInvitationCode) {
        this.meInvitationCode = meInvitationCode;
    }

    public boolean isEvpi() {
        return evpi;
    }

    public void setEvpi(boolean evpi) {
        this.evpi = evpi;
    }

    public FeaturesBean getFeatures() {
        return features;
    }

    public void setFeatures(FeaturesBean features) {
        this.features = features;
    }

    /**
     * Groups extra account features; wechat is its only field, a plain string rather than a nested
     * object.
     */
    public static class FeaturesBean {
        private String wechat;

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        /**
         * The bound WeChat account, kept as JSON in wechat; null when none.
         */
        public WechatModel getWechatModel() {
            // Null and empty text both mean no bound account, so the parse is skipped and null is
            // returned.
            if (wechat == null || wechat.length() == 0) {
                return null;
            }
            // Gson fills WechatModel by matching JSON keys to its field names uid and nickname;
            // text that is not valid JSON makes Gson throw a JsonSyntaxException instead of
            // returning null.
            return new Gson().fromJson(wechat, WechatModel.class);
        }
    }

    /**
     * Target of the Gson parse in getWechatModel; a key missing from the JSON leaves the matching
     * field null.
     */
    public static class WechatModel {
        private String uid;
        private String nickname;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
