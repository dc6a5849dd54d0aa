/*
 * Holds a flat record for a freelance business, seventeen string fields plus one long, and passes
 * it between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor handle the same eighteen fields in the same order. Adding, removing or reordering a
 * field in one but not the other shifts every later read and scrambles the object. The framework
 * rebuilds instances through CREATOR. Except for getCounty and setChildIdentityKey, the accessors
 * are plain field reads and writes.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class FreelanceSimpleEntity implements Parcelable {

    private String businessName;
    private String phone;
    private String sex;
    private String countyKey;
    private String city;
    private String provinceKey;
    private String identity;
    /**
     * claimUserId is the only field that is not a string. Because it is a primitive long, it is 0
     * when never set, not null.
     */
    private long claimUserId;
    private String province;
    private String businessId;
    private String cityKey;
    private String logo;
    private String licence;
    private String county;
    private String introduction;
    private String businessStatus;
    private String changeInfo;
    private String childIdentityKey;

    public FreelanceSimpleEntity() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel stores no field names, so position alone decides which value lands in which field. A
     * null written with writeString comes back as null.
     */
    protected FreelanceSimpleEntity(Parcel in) {
        businessName = in.readString();
        phone = in.readString();
        sex = in.readString();
        countyKey = in.readString();
        city = in.readString();
        provinceKey = in.readString();
        identity = in.readString();
        // Read as a long in seventh position to match writeLong in writeToParcel. Reading it as
        // any other type would misalign every field after it.
        claimUserId = in.readLong();
        province = in.readString();
        businessId = in.readString();
        cityKey = in.readString();
        logo = in.readString();
        licence = in.readString();
        county = in.readString();
        introduction = in.readString();
        businessStatus = in.readString();
        changeInfo = in.readString();
        childIdentityKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessName);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeString(countyKey);
        dest.writeString(city);
        dest.writeString(provinceKey);
        dest.writeString(identity);
        dest.writeLong(claimUserId);
        dest.writeString(province);
        dest.writeString(businessId);
        dest.writeString(cityKey);
        dest.writeString(logo);
        dest.writeString(licence);
        dest.writeString(county);
        dest.writeString(introduction);
        dest.writeString(businessStatus);
        dest.writeString(changeInfo);
        dest.writeString(childIdentityKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static field to recreate objects. createFromParcel delegates to the
     * protected constructor, and newArray returns a typed array of the given size filled with
     * nulls.
     */
    public static final Creator<FreelanceSimpleEntity> CREATOR = new Creator<FreelanceSimpleEntity>() {
        @Override
        public FreelanceSimpleEntity createFromParcel(Parcel in) {
            return new FreelanceSimpleEntity(in);
        }

        @Override
        public FreelanceSimpleEntity[] newArray(int size) {
            return new FreelanceSimpleEntity[size];
        }
    };

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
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

    public String getCountyKey() {
        return countyKey;
    }

    public void setCountyKey(String countyKey) {
        this.countyKey = countyKey;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvinceKey() {
        return provinceKey;
    }

    public void setProvinceKey(String provinceKey) {
        this.provinceKey = provinceKey;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public long getClaimUserId() {
        return claimUserId;
    }

    public void setClaimUserId(long claimUserId) {
        this.claimUserId = claimUserId;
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

    public String getCityKey() {
        return cityKey;
    }

    public void setCityKey(String cityKey) {
        this.cityKey = cityKey;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    /**
     * Returns an empty string in place of a null county, so callers can skip a null check. The
     * stored field stays null, and writeToParcel writes that raw field, so a null county is still
     * null after a parcel round trip.
     */
    public String getCounty() {
        return county == null ? "" : county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getChangeInfo() {
        return changeInfo;
    }

    public void setChangeInfo(String changeInfo) {
        this.changeInfo = changeInfo;
    }

    public String getChildIdentityKey() {
        return childIdentityKey;
    }

    /**
     * Unlike the other setters, returns this so calls can be chained, for example new
     * FreelanceSimpleEntity().setChildIdentityKey(k).
     */
    public FreelanceSimpleEntity setChildIdentityKey(String childIdentityKey) {
        this.childIdentityKey = childIdentityKey;
        return this;
    }
}
