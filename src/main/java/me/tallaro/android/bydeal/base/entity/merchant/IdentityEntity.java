/*
 * Carries four string fields, key1, name1, key2 and name2, as a Parcelable so they can be passed
 * between Android components. The Parcel constructor and writeToParcel handle the fields in that
 * same order. Keeping the two in step is what puts each value back in its own field after a round
 * trip.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class IdentityEntity implements Parcelable {



    private String key1;
    private String name1;
    private String key2;
    private String name2;

    public IdentityEntity() {
    }

    /**
     * Reads key1, name1, key2, name2 in the order writeToParcel writes them. Nulls come back as
     * null.
     */
    protected IdentityEntity(Parcel in) {
        key1 = in.readString();
        name1 = in.readString();
        key2 = in.readString();
        name2 = in.readString();
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key1);
        dest.writeString(name1);
        dest.writeString(key2);
        dest.writeString(name2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses this to unparcel instances. createFromParcel goes through the protected
     * constructor.
     */
    public static final Creator<IdentityEntity> CREATOR = new Creator<IdentityEntity>() {
        @Override
        public IdentityEntity createFromParcel(Parcel in) {
            return new IdentityEntity(in);
        }

        @Override
        public IdentityEntity[] newArray(int size) {
            return new IdentityEntity[size];
        }
    };

}
