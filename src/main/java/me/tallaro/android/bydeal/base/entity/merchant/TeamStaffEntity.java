/*
 * Holds one team staff member's record and makes it a Parcelable so it can be passed between
 * Android components. writeToParcel writes eleven strings, two longs, the two boolean flags as
 * single bytes, and three more longs. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Instances built in code start from the no-argument constructor and are
 * filled through the void setters.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamStaffEntity implements Parcelable {

    private String membersId;
    private String categoryId;
    private String categoryName;
    private String headshot;
    private String membersName;
    private String sex;
    private String phone;
    private String introduction;
    private String amId;
    private String goalId;
    private String goalType;
    /**
     * The long fields default to 0 on a new instance and are parcelled with writeLong/readLong.
     */
    private long createTime;
    private long createUserId;
    /**
     * These two flags travel through the Parcel as single bytes, 1 for true and 0 for false.
     */
    private boolean isDel;
    private boolean isEnable;
    private long modifyUserId;
    private long modifiedTime;
    private long operatorId;


    /**
     * Leaves the strings null, the longs at 0 and both flags false.
     */
    public TeamStaffEntity() {
    }

    /**
     * Field order must mirror writeToParcel exactly. Swapping createTime and createUserId here,
     * for example, would silently exchange their values, because both are longs and no type check
     * catches the mismatch.
     */
    protected TeamStaffEntity(Parcel in) {
        membersId = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        headshot = in.readString();
        membersName = in.readString();
        sex = in.readString();
        phone = in.readString();
        introduction = in.readString();
        amId = in.readString();
        goalId = in.readString();
        goalType = in.readString();
        createTime = in.readLong();
        createUserId = in.readLong();
        // Any nonzero byte reads as true, so the 1 written for true and the 0 written for false
        // round-trip; a byte of 2 would also read as true.
        isDel = in.readByte() != 0;
        isEnable = in.readByte() != 0;
        modifyUserId = in.readLong();
        modifiedTime = in.readLong();
        operatorId = in.readLong();
    }

    /**
     * Android finds this field by its name CREATOR. createFromParcel hands the Parcel to the
     * protected constructor, and newArray returns an array of the given size holding only nulls.
     */
    public static final Creator<TeamStaffEntity> CREATOR = new Creator<TeamStaffEntity>() {
        @Override
        public TeamStaffEntity createFromParcel(Parcel in) {
            return new TeamStaffEntity(in);
        }

        @Override
        public TeamStaffEntity[] newArray(int size) {
            return new TeamStaffEntity[size];
        }
    };

    public String getMembersId() {
        return membersId;
    }

    public void setMembersId(String membersId) {
        this.membersId = membersId;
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

    public String getHeadshot() {
        return headshot;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
    }

    public String getMembersName() {
        return membersName;
    }

    public void setMembersName(String membersName) {
        this.membersName = membersName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAmId() {
        return amId;
    }

    public void setAmId(String amId) {
        this.amId = amId;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * The accessors drop the field's is prefix. The flag isDel is read by isDel() and written by
     * setDel(), and isEnable likewise by isEnable() and setEnable().
     */
    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public long getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(long modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(long operatorId) {
        this.operatorId = operatorId;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled data holds no file descriptors; it contains only strings,
        // longs and bytes.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. Example: with isDel true and isEnable false, the bytes 1 then 0 are
        // written after the eleven strings and two longs. The constructor reads them back as true
        // and false before the last three longs.
        dest.writeString(membersId);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(headshot);
        dest.writeString(membersName);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(introduction);
        dest.writeString(amId);
        dest.writeString(goalId);
        dest.writeString(goalType);
        dest.writeLong(createTime);
        dest.writeLong(createUserId);
        dest.writeByte((byte) (isDel ? 1 : 0));
        dest.writeByte((byte) (isEnable ? 1 : 0));
        dest.writeLong(modifyUserId);
        dest.writeLong(modifiedTime);
        dest.writeLong(operatorId);
    }
}
