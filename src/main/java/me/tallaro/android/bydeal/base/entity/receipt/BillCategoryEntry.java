/*
 * Describes a receipt folder with its id, name, bill count, creation time and user, and a goal id
 * and type. It is a Parcelable whose writeToParcel and Parcel constructor follow one seven-field
 * order.
 */
package me.tallaro.android.bydeal.base.entity.receipt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receipt folder.
 */
public class BillCategoryEntry implements Parcelable {
    private String categoryId;
    private String categoryName;
    /**
     * Boxed so it can be null; createUserId is boxed for the same reason, unlike the primitive
     * createTime.
     */
    private Long billNum;
    private long createTime;
    private Long createUserId;
    private String goalId;
    private String goalType;

    /**
     * Leaves all fields unset: billNum and createUserId start null and createTime 0.
     */
    public BillCategoryEntry() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getBillNum() {
        return billNum;
    }

    public void setBillNum(Long billNum) {
        this.billNum = billNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        // writeValue writes a type tag before the value, so a null Long survives the round trip,
        // which writeLong could not carry.
        dest.writeValue(this.billNum);
        dest.writeLong(this.createTime);
        dest.writeValue(this.createUserId);
        dest.writeString(this.goalId);
        dest.writeString(this.goalType);
    }

    protected BillCategoryEntry(Parcel in) {
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        // readValue returns Object, hence the cast; a null written by writeValue comes back as
        // null.
        this.billNum = (Long) in.readValue(Long.class.getClassLoader());
        // Read between the two boxed values, matching the write order exactly.
        this.createTime = in.readLong();
        this.createUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.goalId = in.readString();
        this.goalType = in.readString();
    }

    public static final Creator<BillCategoryEntry> CREATOR = new Creator<BillCategoryEntry>() {
        @Override
        public BillCategoryEntry createFromParcel(Parcel source) {
            return new BillCategoryEntry(source);
        }

        @Override
        public BillCategoryEntry[] newArray(int size) {
            return new BillCategoryEntry[size];
        }
    };
}
