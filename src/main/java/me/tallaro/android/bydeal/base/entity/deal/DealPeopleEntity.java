/*
 * Holds one person's relationship label, name and phone together with an editable flag, and turns
 * them into an Android Parcel so the person can be passed between components or nested inside the
 * publish entities. The parcel constructor must read the values in exactly the order writeToParcel
 * writes them: the flag byte, then relationship, name and phone.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

public class DealPeopleEntity implements Parcelable {

    /**
     * Starts true for objects built with the no-arg constructor; a parcel round-trip keeps
     * whatever value was last set.
     */
    private boolean editable=true;// 是否可编辑
    private String relationship;// 关系
    private String name;// 名字
    private String phone;// 电话号

    public DealPeopleEntity() {
    }

    protected DealPeopleEntity(Parcel in) {
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so true goes out as 1
        // and comes back true, and false goes out as 0 and comes back false.
        editable = in.readByte() != 0;
        relationship = in.readString();
        name = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeString(relationship);
        dest.writeString(name);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DealPeopleEntity> CREATOR = new Creator<DealPeopleEntity>() {
        @Override
        public DealPeopleEntity createFromParcel(Parcel in) {
            return new DealPeopleEntity(in);
        }

        @Override
        public DealPeopleEntity[] newArray(int size) {
            return new DealPeopleEntity[size];
        }
    };

    public String getRelationship() {
        return relationship;
    }

    public DealPeopleEntity setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }

    public boolean isEditable() {
        return editable;
    }

    public DealPeopleEntity setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public String getName() {
        return name;
    }

    public DealPeopleEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public DealPeopleEntity setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
