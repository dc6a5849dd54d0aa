/*
 * Bundles what is gathered to publish a deal for a child: the parent's role and name, the child's
 * name and phone, one delegate person, a list of witnesses and the deal detail. The delegate, the
 * witnesses and the detail are Parcelable too. writeToParcel writes four strings, then the
 * delegate, the witness list and the detail, and the parcel constructor rebuilds them in that same
 * order. Reordering either side shifts every later value into the wrong field. Every setter
 * returns this, so a caller can fill the object in one chain.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DealPublishChildEntity implements Parcelable {

    private String parentRole;// 父母类型
    private String parentName;// 父母名字
    private String childName;// 小孩姓名
    private String childPhone;// 小孩电话
    private DealPeopleEntity proxyPeople;// 委托人
    /**
     * Starts as an empty list, so a freshly built object parcels as zero witnesses. The getter
     * hands back this same list, so adding to it changes the entity directly.
     */
    private List<DealPeopleEntity> eyewitnessPeople = new ArrayList<>();// 见证人
    private DealPublishDetailEntity detailEntity;// 详情

    public DealPublishChildEntity() {
    }

    protected DealPublishChildEntity(Parcel in) {
        parentRole = in.readString();
        parentName = in.readString();
        childName = in.readString();
        childPhone = in.readString();
        // DealPeopleEntity's class loader lets the class name written by writeParcelable be
        // resolved; a null delegate is written as null and reads back as null.
        proxyPeople = in.readParcelable(DealPeopleEntity.class.getClassLoader());
        // Replaces the initial empty list: a written empty list comes back as a new empty
        // ArrayList, while a list that was set to null comes back as null.
        eyewitnessPeople = in.createTypedArrayList(DealPeopleEntity.CREATOR);
        detailEntity = in.readParcelable(DealPublishDetailEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parentRole);
        dest.writeString(parentName);
        dest.writeString(childName);
        dest.writeString(childPhone);
        dest.writeParcelable(proxyPeople, flags);
        dest.writeTypedList(eyewitnessPeople);
        dest.writeParcelable(detailEntity, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DealPublishChildEntity> CREATOR = new Creator<DealPublishChildEntity>() {
        @Override
        public DealPublishChildEntity createFromParcel(Parcel in) {
            return new DealPublishChildEntity(in);
        }

        @Override
        public DealPublishChildEntity[] newArray(int size) {
            return new DealPublishChildEntity[size];
        }
    };

    public String getParentRole() {
        return parentRole;
    }

    public DealPublishChildEntity setParentRole(String parentRole) {
        this.parentRole = parentRole;
        return this;
    }

    public String getParentName() {
        return parentName;
    }

    public DealPublishChildEntity setParentName(String parentName) {
        this.parentName = parentName;
        return this;
    }

    public String getChildName() {
        return childName;
    }

    public DealPublishChildEntity setChildName(String childName) {
        this.childName = childName;
        return this;
    }

    public String getChildPhone() {
        return childPhone;
    }

    public DealPublishChildEntity setChildPhone(String childPhone) {
        this.childPhone = childPhone;
        return this;
    }

    public DealPeopleEntity getProxyPeople() {
        return proxyPeople;
    }

    public DealPublishChildEntity setProxyPeople(DealPeopleEntity proxyPeople) {
        this.proxyPeople = proxyPeople;
        return this;
    }

    public List<DealPeopleEntity> getEyewitnessPeople() {
        return eyewitnessPeople;
    }

    public DealPublishChildEntity setEyewitnessPeople(List<DealPeopleEntity> eyewitnessPeople) {
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // up here and in the next parcel write.
        this.eyewitnessPeople = eyewitnessPeople;
        return this;
    }

    public DealPublishDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public DealPublishChildEntity setDetailEntity(DealPublishDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        return this;
    }
}
