/*
 * Stores a phone contact as a Realm object keyed by phone number and lets it travel between
 * Android components as a Parcelable. The public getters and setters and the parcel code all go
 * through the realmGet$ and realmSet$ accessors, which here read and write the plain fields. The
 * parcel constructor and writeToParcel must handle the six fields in the same order.
 */
package me.tallaro.android.bydeal.base.contact;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ContactEntity extends RealmObject implements Parcelable {
    /**
     * CREATOR rebuilds instances through the Parcel constructor; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<ContactEntity> CREATOR = new Creator<ContactEntity>() {
        @Override
        public ContactEntity createFromParcel(Parcel parcel) {
            return new ContactEntity(parcel);
        }

        @Override
        public ContactEntity[] newArray(int size) {
            return new ContactEntity[size];
        }
    };
    private String name;
    private long userId;
    /**
     * Realm identifies each stored contact by its phone number, so the number must be unique among
     * stored contacts.
     */
    @PrimaryKey
    private String phone;
    private String firstLetter;
    private int friendsType;
    private boolean registeredAble;

    /**
     * Realm needs a public no-argument constructor to instantiate the objects it reads.
     */
    public ContactEntity() {
    }

    /**
     * Reads in writeToParcel's order: name, userId, phone, firstLetter, friendsType, then
     * registeredAble.
     */
    protected ContactEntity(Parcel in) {
        realmSet$name(in.readString());
        realmSet$userId(in.readLong());
        realmSet$phone(in.readString());
        realmSet$firstLetter(in.readString());
        realmSet$friendsType(in.readInt());
        // The boolean travels as one byte; any non-zero byte reads back as true.
        realmSet$registeredAble(in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$name());
        dest.writeLong(realmGet$userId());
        dest.writeString(realmGet$phone());
        dest.writeString(realmGet$firstLetter());
        dest.writeInt(realmGet$friendsType());
        // true is written as byte 1 and false as 0, matching the read in the Parcel constructor.
        dest.writeByte((byte) (realmGet$registeredAble() ? 1 : 0));
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getFirstLetter() {
        return realmGet$firstLetter();
    }

    public void setFirstLetter(String firstLetter) {
        realmSet$firstLetter(firstLetter);
    }

    @Override
    public String toString() {
        return "ContactEntity{" +
                "name='" + realmGet$name() + '\'' +
                ", userId=" + realmGet$userId() +
                ", phone='" + realmGet$phone() + '\'' +
                ", firstLetter='" + realmGet$firstLetter() + '\'' +
                ", friendsType=" + realmGet$friendsType() +
                ", registeredAble=" + realmGet$registeredAble() +
                '}';
    }

    public String realmGet$firstLetter() {
        return firstLetter;
    }

    public int realmGet$friendsType() {
        return friendsType;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$phone() {
        return phone;
    }

    public boolean realmGet$registeredAble() {
        return registeredAble;
    }

    public long realmGet$userId() {
        return userId;
    }

    public void realmSet$firstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void realmSet$friendsType(int friendsType) {
        this.friendsType = friendsType;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public void realmSet$registeredAble(boolean registeredAble) {
        this.registeredAble = registeredAble;
    }

    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
