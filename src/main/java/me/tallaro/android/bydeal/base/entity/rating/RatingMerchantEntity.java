/*
 * Carries one party to rate between Android components as a Parcelable, with its location names
 * and keys, contact details, brand and industry. Every field is a string; writeToParcel writes
 * them in declaration order and the Parcel constructor, called through CREATOR, reads them back in
 * that same order. The two must stay in step, because the parcel holds no field names, only a
 * sequence of strings.
 */
package me.tallaro.android.bydeal.base.entity.rating;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant or freelancer to rate; identity holds the identity JSON.
 */
public class RatingMerchantEntity implements Parcelable {
    private String projectId;
    private String ratingType;
    private String businessId;
    private String businessName;
    private String identity;
    private String childIdentityKey;
    private String province;
    /**
     * Each place name has a matching key field; both are plain strings and nothing here derives
     * one from the other.
     */
    private String provinceKey;
    private String city;
    private String cityKey;
    private String county;
    private String countyKey;
    private String phone;
    private String sex;
    private String post;
    private String address;
    private String tel;
    private String brand;
    private String industry;

    /**
     * Leaves every field null; values come only from the setters.
     */
    public RatingMerchantEntity() {
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRatingType() {
        return ratingType;
    }

    public void setRatingType(String ratingType) {
        this.ratingType = ratingType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getChildIdentityKey() {
        return childIdentityKey;
    }

    public void setChildIdentityKey(String childIdentityKey) {
        this.childIdentityKey = childIdentityKey;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyKey() {
        return countyKey;
    }

    public void setCountyKey(String countyKey) {
        this.countyKey = countyKey;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only case this flag marks.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format, and writeString accepts null while readString gives
        // it back, so unset fields round-trip as null. If a field were written after tel but read
        // at the end of the constructor, brand would receive the new value, industry would receive
        // brand, and the new field would get industry.
        dest.writeString(this.projectId);
        dest.writeString(this.ratingType);
        dest.writeString(this.businessId);
        dest.writeString(this.businessName);
        dest.writeString(this.identity);
        dest.writeString(this.childIdentityKey);
        dest.writeString(this.province);
        dest.writeString(this.provinceKey);
        dest.writeString(this.city);
        dest.writeString(this.cityKey);
        dest.writeString(this.county);
        dest.writeString(this.countyKey);
        dest.writeString(this.phone);
        dest.writeString(this.sex);
        dest.writeString(this.post);
        dest.writeString(this.address);
        dest.writeString(this.tel);
        dest.writeString(this.brand);
        dest.writeString(this.industry);
    }

    /**
     * Must read in exactly the order writeToParcel writes; being protected, it is reached from
     * outside through CREATOR.createFromParcel.
     */
    protected RatingMerchantEntity(Parcel in) {
        this.projectId = in.readString();
        this.ratingType = in.readString();
        this.businessId = in.readString();
        this.businessName = in.readString();
        this.identity = in.readString();
        this.childIdentityKey = in.readString();
        this.province = in.readString();
        this.provinceKey = in.readString();
        this.city = in.readString();
        this.cityKey = in.readString();
        this.county = in.readString();
        this.countyKey = in.readString();
        this.phone = in.readString();
        this.sex = in.readString();
        this.post = in.readString();
        this.address = in.readString();
        this.tel = in.readString();
        this.brand = in.readString();
        this.industry = in.readString();
    }

    /**
     * Android looks this up by the exact field name CREATOR when unmarshalling, so it must stay
     * public, static and named as is.
     */
    public static final Creator<RatingMerchantEntity> CREATOR = new Creator<RatingMerchantEntity>() {
        @Override
        public RatingMerchantEntity createFromParcel(Parcel source) {
            return new RatingMerchantEntity(source);
        }

        @Override
        public RatingMerchantEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size; the slots are filled by the caller.
            return new RatingMerchantEntity[size];
        }
    };
}
