/*
 * Carries a rated merchant's project, rating type, business, identity, region, contact and brand
 * data between Android components as a Parcelable. writeToParcel writes all twenty fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. The two lists must stay aligned, since Parcel values are positional and one
 * mismatch shifts every later field. Identity is the one nested Parcelable and the rest are
 * strings; all other members are plain getters and setters.
 */
package me.tallaro.android.bydeal.base.entity.rating;

import android.os.Parcel;
import android.os.Parcelable;

import me.tallaro.android.bydeal.base.entity.merchant.IdentityEntity;

public class H5RatingMerchantEntity implements Parcelable {
    /**
     * Reads the same twenty values that writeToParcel wrote, with identity as the fifth. A string
     * written as null comes back as null.
     */
    protected H5RatingMerchantEntity(Parcel in) {
        projectId = in.readString();
        ratingType = in.readString();
        businessName = in.readString();
        businessId = in.readString();
        // Uses IdentityEntity's class loader so the parcelled class can be resolved;
        // writeParcelable stored the class name ahead of the contents, and a null identity reads
        // back as null.
        identity = in.readParcelable(IdentityEntity.class.getClassLoader());
        childIdentityKey = in.readString();
        province = in.readString();
        provinceKey = in.readString();
        city = in.readString();
        cityKey = in.readString();
        county = in.readString();
        countyKey = in.readString();
        logo = in.readString();
        phone = in.readString();
        sex = in.readString();
        post = in.readString();
        address = in.readString();
        tel = in.readString();
        brand = in.readString();
        industry = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<H5RatingMerchantEntity> CREATOR = new Creator<H5RatingMerchantEntity>() {
        @Override
        public H5RatingMerchantEntity createFromParcel(Parcel in) {
            return new H5RatingMerchantEntity(in);
        }

        @Override
        public H5RatingMerchantEntity[] newArray(int size) {
            return new H5RatingMerchantEntity[size];
        }
    };

    /**
     * Leaves every field null, so an instance can be built through the setters before it is
     * parcelled.
     */
    public H5RatingMerchantEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    private String projectId;//	String	项目Id
    private String ratingType;// 	String	评价类型
    private String businessName;//	String	点评商家名
    private String businessId;//	String	点评商家id
    /**
     * Holds a nested IdentityEntity rather than a string, unlike the identity field of
     * MerchantEvaluationEntity; it is the only field that is not a String.
     */
    private IdentityEntity identity;
    private String childIdentityKey;//	String	子身份
    /**
     * Province, city and county each have a plain string and a separate Key string, set and
     * parcelled independently, so nothing keeps a name and its key consistent.
     */
    private String province;
    private String provinceKey;
    private String city;
    private String cityKey;
    private String county;
    private String countyKey;
    private String logo;
    private String phone;//	String	手机号
    private String sex;//	String	联系人性别
    private String post;//	String	职务
    private String address;//	String	商家地址
    private String tel;//	String	座机
    private String brand;//	String	品牌
    private String industry;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format; reorder them only together with the
        // constructor.
        dest.writeString(projectId);
        dest.writeString(ratingType);
        dest.writeString(businessName);
        dest.writeString(businessId);
        // Passes flags through to the nested identity's own writeToParcel.
        dest.writeParcelable(identity, flags);
        dest.writeString(childIdentityKey);
        dest.writeString(province);
        dest.writeString(provinceKey);
        dest.writeString(city);
        dest.writeString(cityKey);
        dest.writeString(county);
        dest.writeString(countyKey);
        dest.writeString(logo);
        dest.writeString(phone);
        dest.writeString(sex);
        dest.writeString(post);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeString(brand);
        dest.writeString(industry);
    }

    public String getChildIdentityKey() {
        return childIdentityKey;
    }

    public void setChildIdentityKey(String childIdentityKey) {
        this.childIdentityKey = childIdentityKey;
    }

    public String getRatingType() {
        return ratingType;
    }

    public void setRatingType(String ratingType) {
        this.ratingType = ratingType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public IdentityEntity getIdentity() {
        return identity;
    }

    public void setIdentity(IdentityEntity identity) {
        this.identity = identity;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
