/*
 * Describes one store category that can be passed between Android components as a Parcelable.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Adding or moving a field means changing both
 * in step. isStoreCategoryCreateTypeSystem is the only derived value.
 */
package me.tallaro.android.bydeal.base.entity.ec;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyEcEntity implements Parcelable {
    private String storeCategoryId;//品类id
    private String storeCategoryName;//品类名称
    private String storeId;//商家ID
    private String storeCategoryCreateType;//类型
    /**
     * The product count is a String, not a number, so no parsing or arithmetic is done on it here.
     * A null value stays null across a parcel round trip.
     */
    private String storeCategoryProductNum;

    public ClassifyEcEntity() {
    }

    protected ClassifyEcEntity(Parcel in) {
        storeCategoryId = in.readString();
        storeCategoryName = in.readString();
        storeId = in.readString();
        storeCategoryCreateType = in.readString();
        storeCategoryProductNum = in.readString();
    }

    public String getStoreCategoryCreateType() {
        return storeCategoryCreateType;
    }

    public boolean isStoreCategoryCreateTypeSystem() {
        // Calling equals on the literal keeps this null-safe: a null type returns false rather
        // than throwing. Any value other than exactly SYS_DEFINED, including one that differs only
        // in case, also gives false.
        return "SYS_DEFINED".equals(storeCategoryCreateType);
    }

    public void setStoreCategoryCreateType(String storeCategoryCreateType) {
        this.storeCategoryCreateType = storeCategoryCreateType;
    }

    public String getStoreCategoryProductNum() {
        return storeCategoryProductNum;
    }

    public void setStoreCategoryProductNum(String storeCategoryProductNum) {
        this.storeCategoryProductNum = storeCategoryProductNum;
    }

    public String getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(String storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public String getStoreCategoryName() {
        return storeCategoryName;
    }

    public void setStoreCategoryName(String storeCategoryName) {
        this.storeCategoryName = storeCategoryName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeCategoryId);
        dest.writeString(storeCategoryName);
        dest.writeString(storeId);
        dest.writeString(storeCategoryCreateType);
        dest.writeString(storeCategoryProductNum);
    }

    /**
     * Android finds this public static field by its name CREATOR when it unparcels the class.
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<ClassifyEcEntity> CREATOR = new Creator<ClassifyEcEntity>() {
        @Override
        public ClassifyEcEntity createFromParcel(Parcel in) {
            return new ClassifyEcEntity(in);
        }

        @Override
        public ClassifyEcEntity[] newArray(int size) {
            return new ClassifyEcEntity[size];
        }
    };
}
