/*
 * Carries one map place between pages as six strings, written by writeToParcel and read by the
 * Parcel constructor in one shared order. Outside the parcel path it is filled through plain
 * setters, and toString prints every field.
 */
package me.tallaro.android.bydeal.base.entity.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place on the map: its name and address, its location as "longitude,latitude", and its
 * province, city and district names. Passed between pages in a Bundle.
 */
public class PoisAddressEntity implements Parcelable {
    private String name;
    private String address;
    private String location;
    private String pname;
    private String cityname;
    private String adname;

    public PoisAddressEntity() {
    }

    /**
     * Reads in the exact order writeToParcel writes; swapping two lines here would silently swap
     * those values, since the parcel stores no names.
     */
    protected PoisAddressEntity(Parcel in) {
        name = in.readString();
        address = in.readString();
        location = in.readString();
        pname = in.readString();
        cityname = in.readString();
        adname = in.readString();
    }

    /**
     * Android finds this by the field name CREATOR; its position within the class does not matter.
     */
    public static final Creator<PoisAddressEntity> CREATOR = new Creator<PoisAddressEntity>() {
        @Override
        public PoisAddressEntity createFromParcel(Parcel in) {
            return new PoisAddressEntity(in);
        }

        @Override
        public PoisAddressEntity[] newArray(int size) {
            return new PoisAddressEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and comes back as null through readString.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(location);
        dest.writeString(pname);
        dest.writeString(cityname);
        dest.writeString(adname);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, for example name='null', so an
        // unset field and one holding that word look the same.
        return "PoisAddressEntity{name='" + name + "', address='" + address + "', location='" + location
                + "', pname='" + pname + "', cityname='" + cityname + "', adname='" + adname + "'}";
    }
}
