/*
 * Holds the full detail of one store card. It includes the store's id, owning user id, logo and
 * name, two card strings, and a separate group of business fields: name, phone and address parts.
 * It also holds another logo, a province and city, and a ratio kept as text. Every field is plain
 * mutable state with a getter and a setter and no logic, so any formatting or parsing of these
 * strings happens in the code that reads them.
 */
package me.tallaro.android.bydeal.base.entity.ec;

public class ShopDiscountsCardDetailEntity {
    private String storeId;
    /**
     * A long, unlike storeId, which is a String; it reads as 0 when unset.
     */
    private long userId;
    /**
     * Two logo fields exist, storeLogo here and logo further down; they are stored independently,
     * and nothing in this class says which one to prefer.
     */
    private String storeLogo;
    private String storeName;
    private String cardDistinct;
    private String cardExp;
    private String cobberRight;
    private String businessName;
    private String businessTel;
    /**
     * The business address is split into province, city, county and street fields, each held as
     * given; joining them for display is up to the caller.
     */
    private String businessProvince;
    private String businessCity;
    private String businessCounty;
    private String businessAddress;
    private String logo;
    /**
     * These are separate from businessProvince and businessCity, and nothing here keeps the two
     * place pairs in step.
     */
    private String province;
    private String city;
    /**
     * Held as a String, not a number, so any arithmetic must parse it first and handle text that
     * fails to parse.
     */
    private String productCodeAwardRatio;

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

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCardDistinct() {
        return cardDistinct;
    }

    public void setCardDistinct(String cardDistinct) {
        this.cardDistinct = cardDistinct;
    }

    public String getCardExp() {
        return cardExp;
    }

    public void setCardExp(String cardExp) {
        this.cardExp = cardExp;
    }

    public String getCobberRight() {
        return cobberRight;
    }

    public void setCobberRight(String cobberRight) {
        this.cobberRight = cobberRight;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessTel() {
        return businessTel;
    }

    public void setBusinessTel(String businessTel) {
        this.businessTel = businessTel;
    }

    public String getBusinessProvince() {
        return businessProvince;
    }

    public void setBusinessProvince(String businessProvince) {
        this.businessProvince = businessProvince;
    }

    public String getBusinessCity() {
        return businessCity;
    }

    public void setBusinessCity(String businessCity) {
        this.businessCity = businessCity;
    }

    public String getBusinessCounty() {
        return businessCounty;
    }

    public void setBusinessCounty(String businessCounty) {
        this.businessCounty = businessCounty;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getProductCodeAwardRatio() {
        return productCodeAwardRatio;
    }

    public void setProductCodeAwardRatio(String productCodeAwardRatio) {
        this.productCodeAwardRatio = productCodeAwardRatio;
    }
}
