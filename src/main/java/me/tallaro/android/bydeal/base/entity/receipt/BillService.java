/*
 * Models one receipt with its text and contact fields, the id and name of a folder, creation time
 * and user, a goal id and type, and attached files. It moves between components as a Parcelable,
 * writing twelve fields in one fixed order that the Parcel constructor reads back unchanged. The
 * files list goes last as a typed list rebuilt through FilesBean.CREATOR.
 */
package me.tallaro.android.bydeal.base.entity.receipt;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;

/**
 * A receipt.
 */
public class BillService implements Parcelable {
    private String billId;
    private String title;
    private String name;
    private String tel;
    private String content;
    /**
     * Links to a folder by id with its name carried alongside; nothing here checks that the two
     * agree.
     */
    private String categoryId;
    private String categoryName;
    private long createTime;
    /**
     * Boxed so it may be null, which is why it is parcelled with writeValue rather than writeLong.
     */
    private Long createUserId;
    private String goalId;
    private String goalType;
    private List<FilesBean> files;

    public BillService() {
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.billId);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.content);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeLong(this.createTime);
        dest.writeValue(this.createUserId);
        dest.writeString(this.goalId);
        dest.writeString(this.goalType);
        // writeTypedList writes the list's size followed by each element, or -1 for a null list;
        // createTypedArrayList turns -1 back into null, so a missing files list stays null instead
        // of becoming empty.
        dest.writeTypedList(this.files);
    }

    protected BillService(Parcel in) {
        this.billId = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        this.tel = in.readString();
        this.content = in.readString();
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.createTime = in.readLong();
        this.createUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.goalId = in.readString();
        this.goalType = in.readString();
        // Relies on FilesBean.CREATOR reading back exactly what each element wrote; being last, it
        // lines up only if all eleven earlier reads match the write order.
        this.files = in.createTypedArrayList(FilesBean.CREATOR);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; Android finds it by the field
     * name CREATOR.
     */
    public static final Creator<BillService> CREATOR = new Creator<BillService>() {
        @Override
        public BillService createFromParcel(Parcel source) {
            return new BillService(source);
        }

        @Override
        public BillService[] newArray(int size) {
            return new BillService[size];
        }
    };
}
