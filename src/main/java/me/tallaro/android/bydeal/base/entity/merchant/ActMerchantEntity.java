/*
 * Carries a merchant's id, name, brand, province, city and identity string. Its setters chain, so
 * a caller can build one in a single expression, and it is Parcelable so it can travel between
 * Android components in an Intent or Bundle. Writing goes through writeToParcel and reading
 * through the Parcel constructor, and both must list the six fields in the same order and with the
 * same types.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class ActMerchantEntity implements Parcelable {

    private long businessId;
    private String businessName;
    private String brand;
    private String province;
    private String city;
    private String identity;

    public long getBusinessId() {
        return businessId;
    }

    /**
     * Each setter returns this, so calls like new ActMerchantEntity().setBusinessId(7).setCity(c)
     * can chain; no setter checks its value.
     */
    public ActMerchantEntity setBusinessId(long businessId) {
        this.businessId = businessId;
        return this;
    }

    public String getBusinessName() {
        return businessName;
    }

    public ActMerchantEntity setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public String getBrand() {
        return brand;
    }

    public ActMerchantEntity setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public ActMerchantEntity setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public ActMerchantEntity setCity(String city) {
        this.city = city;
        return this;
    }

    public String getIdentity() {
        return identity;
    }

    public ActMerchantEntity setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    public ActMerchantEntity() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: one long, then five strings.
     * A new field must be added at the same position in both places.
     */
    protected ActMerchantEntity(Parcel in) {
        businessId = in.readLong();
        businessName = in.readString();
        brand = in.readString();
        province = in.readString();
        city = in.readString();
        identity = in.readString();
    }


    public static final Creator<ActMerchantEntity> CREATOR = new Creator<ActMerchantEntity>() {
        @Override
        public ActMerchantEntity createFromParcel(Parcel in) {
            return new ActMerchantEntity(in);
        }

        @Override
        public ActMerchantEntity[] newArray(int size) {
            return new ActMerchantEntity[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(businessId);
        dest.writeString(businessName);
        dest.writeString(brand);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(identity);
    }
}
