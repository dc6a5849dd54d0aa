/*
 * Holds one merchant's profile as mutable fields and lets it travel between Android components as
 * a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed order, and CREATOR
 * rebuilds an instance through the Parcel constructor, which reads them back in that same order,
 * so the two lists must stay in step. The no-argument constructor and the setters fill an instance
 * by hand, and the getters read it back. getCounty and getIntviewCode turn a null field into an
 * empty string; every other getter returns the raw field.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantSimpleEntity implements Parcelable {

    private String businessName;
    private String phone;
    private String tel;
    private String corporateName;
    private String countyKey;
    private String provinceKey;
    private String city;
    private String identity;
    /**
     * claimUserId is a primitive long, so an instance where it was never set carries 0 rather than
     * null. It is the only field parcelled with writeLong/readLong instead of as a string.
     */
    private long claimUserId;
    private String province;
    private String businessId;
    private String cityKey;
    private String logo;
    private String licence;
    private String county;
    private String address;
    private String brand;
    private String creditCode;
    private String introduction;
    private String businessStatus;
    private String corporateIdCarFace;
    private String corporateBack;
    private String corporateIdCard;
    private String changeInfo;

    /**
     * These two fields come last in both parcel methods. A new field has to be added at the same
     * position in the Parcel constructor and in writeToParcel, or every value after it is read
     * into the wrong field.
     */
    private String childIdentityKey;
    private String intviewCode;


    /**
     * Leaves every String field null and claimUserId at 0; used when an instance is filled through
     * setters rather than read from a Parcel.
     */
    public MerchantSimpleEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: eight strings, the long
     * claimUserId, then seventeen more strings. Reading a long where a string was written, or
     * skipping one read, shifts every later value. Strings written as null come back as null.
     */
    protected MerchantSimpleEntity(Parcel in) {
        businessName = in.readString();
        phone = in.readString();
        tel = in.readString();
        corporateName = in.readString();
        countyKey = in.readString();
        provinceKey = in.readString();
        city = in.readString();
        identity = in.readString();
        claimUserId = in.readLong();
        province = in.readString();
        businessId = in.readString();
        cityKey = in.readString();
        logo = in.readString();
        licence = in.readString();
        county = in.readString();
        address = in.readString();
        brand = in.readString();
        creditCode = in.readString();
        introduction = in.readString();
        businessStatus = in.readString();
        corporateIdCarFace = in.readString();
        corporateBack = in.readString();
        corporateIdCard = in.readString();
        changeInfo = in.readString();
        childIdentityKey = in.readString();
        intviewCode = in.readString();
    }

    /**
     * Android looks up this public static final field by its name to rebuild instances from a
     * Parcel. createFromParcel delegates to the protected constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<MerchantSimpleEntity> CREATOR = new Creator<MerchantSimpleEntity>() {
        @Override
        public MerchantSimpleEntity createFromParcel(Parcel in) {
            return new MerchantSimpleEntity(in);
        }

        @Override
        public MerchantSimpleEntity[] newArray(int size) {
            return new MerchantSimpleEntity[size];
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getCountyKey() {
        return countyKey;
    }

    public void setCountyKey(String countyKey) {
        this.countyKey = countyKey;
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
     * Maps a null county to an empty string so callers can use the result directly. The field
     * itself stays null, and writeToParcel still writes the null.
     */
    public String getCounty() {
        return county == null ? "" : county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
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

    public String getCorporateIdCarFace() {
        return corporateIdCarFace;
    }

    public void setCorporateIdCarFace(String corporateIdCarFace) {
        this.corporateIdCarFace = corporateIdCarFace;
    }

    public String getCorporateBack() {
        return corporateBack;
    }

    public void setCorporateBack(String corporateBack) {
        this.corporateBack = corporateBack;
    }

    public String getCorporateIdCard() {
        return corporateIdCard;
    }

    public void setCorporateIdCard(String corporateIdCard) {
        this.corporateIdCard = corporateIdCard;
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
     * Unlike the other setters in this class, returns this so the call can be chained, e.g. new
     * MerchantSimpleEntity().setChildIdentityKey(key).
     */
    public MerchantSimpleEntity setChildIdentityKey(String childIdentityKey) {
        this.childIdentityKey = childIdentityKey;
        return this;
    }

    public String getIntviewCode() {
        // Same null-to-empty mapping as getCounty. On a default-constructed instance this returns
        // "", while getChildIdentityKey returns null.
        return intviewCode == null ? "" : intviewCode;
    }

    public void setIntviewCode(String intviewCode) {
        this.intviewCode = intviewCode;
    }


    @Override
    public int describeContents() {
        // 0 declares that the parcelled content holds no file descriptors; every field is written
        // as a string or a long.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format that the Parcel constructor reads back; flags is not
        // consulted. Example: an instance whose only set value is claimUserId 42 writes eight null
        // strings, the long 42, then seventeen null strings. Reading it back yields the same eight
        // nulls before 42.
        dest.writeString(businessName);
        dest.writeString(phone);
        dest.writeString(tel);
        dest.writeString(corporateName);
        dest.writeString(countyKey);
        dest.writeString(provinceKey);
        dest.writeString(city);
        dest.writeString(identity);
        dest.writeLong(claimUserId);
        dest.writeString(province);
        dest.writeString(businessId);
        dest.writeString(cityKey);
        dest.writeString(logo);
        dest.writeString(licence);
        dest.writeString(county);
        dest.writeString(address);
        dest.writeString(brand);
        dest.writeString(creditCode);
        dest.writeString(introduction);
        dest.writeString(businessStatus);
        dest.writeString(corporateIdCarFace);
        dest.writeString(corporateBack);
        dest.writeString(corporateIdCard);
        dest.writeString(changeInfo);
        dest.writeString(childIdentityKey);
        dest.writeString(intviewCode);
    }
}
