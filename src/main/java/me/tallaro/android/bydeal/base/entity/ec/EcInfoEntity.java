/*
 * Holds one store's profile: a store id and owning user id, name, logo, phone, province and city
 * each paired with a key, an introduction, a share title and share text, and a collection flag. It
 * is plain mutable state in which each getter returns what its setter stored, with nothing derived
 * or checked.
 */
package me.tallaro.android.bydeal.base.entity.ec;

public class EcInfoEntity {
    /**
     * The store id is a String while userId is a long, so the two cannot be compared or swapped
     * directly.
     */
    private String storeId;
    private long userId;
    private String storeName;
    private String storeLogo;
    private String storeTel;
    private String province;
    /**
     * Each place name travels with its own key, so code that filters or looks up by place should
     * use the key fields and keep the name fields for display.
     */
    private String provinceKey;
    private String city;
    private String cityKey;
    private String introduction;
    private String shareTitle;
    private String shareInfo;
    /**
     * The boolean field itself keeps the is prefix, so its getter becomes isIsCollection; renaming
     * the field or the accessors on one side alone breaks the usual getter-to-field pairing.
     */
    private boolean isCollection;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceKey() {
        return provinceKey;
    }

    public void setProvinceKey(String provinceKey) {
        this.provinceKey = provinceKey;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityKey() {
        return cityKey;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }
}
