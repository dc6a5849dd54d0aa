/*
 * Holds a merchant's evaluation record: contact and address strings, region names with their keys,
 * star figures, view, collection and recommend counters, and creation details. Every member is a
 * plain field with a getter and setter that pass values through unchanged. A missing string
 * therefore stays null here, unlike the nested beans in the detail entities, which turn some nulls
 * into empty strings.
 */
package me.tallaro.android.bydeal.base.entity.rating;

public class MerchantEvaluationEntity {
    private String logo;
    /**
     * Kept apart from tel; the class sets neither one from the other.
     */
    private String claimPhone;
    private String brand;
    private String businessName;
    private String address;
    private String county;
    private String businessId;
    private String city;
    private String province;
    private String countyKey;
    private String cityKey;
    private String provinceKey;
    /**
     * A plain String here, while H5RatingMerchantEntity holds identity as an IdentityEntity
     * object; this class has no conversion between the two.
     */
    private String identity;
    private String tel;
    /**
     * A raw long with no unit or format applied by this class; it stays 0 until set.
     */
    private long createTime;
    /**
     * starAvg, starTotal and estimateCount are stored independently and nothing here recomputes
     * the average from the total, so a caller that changes one must update the others itself.
     */
    private float starAvg;
    /**
     * A free-form string with no checking of allowed values.
     */
    private String businessStatus;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * These fields sit after the createTime accessors but are ordinary instance fields. Unset ints
     * read as 0, which cannot be told apart from a real zero count.
     */
    private int starTotal;
    private int collectionNum;
    private int recommendNum;
    private int estimateCount;
    private String createUserId;
    /**
     * Stored as given; unlike PersonDetailEntity.MerchantBean.getAddType, getAddType here may
     * return null.
     */
    private String addType;
    private int lookNum;

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public int getStarTotal() {
        return starTotal;
    }

    public void setStarTotal(int starTotal) {
        this.starTotal = starTotal;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCountyKey() {
        return countyKey;
    }

    public void setCountyKey(String countyKey) {
        this.countyKey = countyKey;
    }

    public int getEstimateCount() {
        return estimateCount;
    }

    public void setEstimateCount(int estimateCount) {
        this.estimateCount = estimateCount;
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public String getCityKey() {
        return cityKey;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getClaimPhone() {
        return claimPhone;
    }

    public void setClaimPhone(String claimPhone) {
        this.claimPhone = claimPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public float getStarAvg() {
        return starAvg;
    }

    public void setStarAvg(float starAvg) {
        this.starAvg = starAvg;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }
}
