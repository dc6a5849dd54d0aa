/*
 * Models one item of a coupon subscription list: two marker/title pairs, a location (region names,
 * address, and longitude and latitude as strings), distance labels and a chosen flag. It can cross
 * Android component boundaries as a Parcelable. writeToParcel emits the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. Setters
 * return this for chaining. clone gives an independent copy, because every field is a primitive or
 * an immutable String.
 */
package me.tallaro.android.bydeal.base.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponSubscribeListItemEntity implements Parcelable, Cloneable {



    private long id;

    private String tagsMaker;
    private String tagsTitle;

    private String secondMaker;
    private String secondTitle;

    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * Coordinates are stored as text, not numbers, so this class does no parsing and changes no
     * precision.
     */
    private String lng;
    private String lat;

    private String distanceMarker;
    private String distanceTitle;
    private String distanceCodeValue;

    /**
     * Selection state; it travels through the parcel as a single byte.
     */
    private boolean choose;

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<CouponSubscribeListItemEntity> CREATOR = new Creator<CouponSubscribeListItemEntity>() {
        @Override
        public CouponSubscribeListItemEntity createFromParcel(Parcel in) {
            return new CouponSubscribeListItemEntity(in);
        }

        @Override
        public CouponSubscribeListItemEntity[] newArray(int size) {
            return new CouponSubscribeListItemEntity[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any reordering, insertion or
     * removal must be mirrored there, or every later field would pick up the wrong bytes.
     */
    protected CouponSubscribeListItemEntity(Parcel in) {
        this.id = in.readLong();
        tagsMaker = in.readString();
        tagsTitle = in.readString();
        secondMaker = in.readString();
        secondTitle = in.readString();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        address = in.readString();
        lng = in.readString();
        lat = in.readString();
        distanceMarker = in.readString();
        distanceTitle = in.readString();
        distanceCodeValue = in.readString();
        // Any nonzero byte decodes as true, matching the 1 or 0 written for choose.
        choose = in.readByte() != 0;
    }

    public CouponSubscribeListItemEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the Parcel constructor above.
        dest.writeLong(id);
        dest.writeString(tagsMaker);
        dest.writeString(tagsTitle);
        dest.writeString(secondMaker);
        dest.writeString(secondTitle);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(address);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeString(distanceMarker);
        dest.writeString(distanceTitle);
        dest.writeString(distanceCodeValue);
        dest.writeByte((byte) (choose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    public long getId() {
        return id;
    }

    public CouponSubscribeListItemEntity setId(long id) {
        this.id = id;
        return this;
    }

    public String getTagsMaker() {
        return tagsMaker;
    }

    public CouponSubscribeListItemEntity setTagsMaker(String tagsMaker) {
        this.tagsMaker = tagsMaker;
        return this;
    }

    public String getTagsTitle() {
        return tagsTitle;
    }

    public CouponSubscribeListItemEntity setTagsTitle(String tagsTitle) {
        this.tagsTitle = tagsTitle;
        return this;
    }

    public String getSecondMaker() {
        return secondMaker;
    }

    public CouponSubscribeListItemEntity setSecondMaker(String secondMaker) {
        this.secondMaker = secondMaker;
        return this;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public CouponSubscribeListItemEntity setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public CouponSubscribeListItemEntity setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public CouponSubscribeListItemEntity setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCounty() {
        return county;
    }

    public CouponSubscribeListItemEntity setCounty(String county) {
        this.county = county;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public CouponSubscribeListItemEntity setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getLng() {
        return lng;
    }

    public CouponSubscribeListItemEntity setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public String getLat() {
        return lat;
    }

    public CouponSubscribeListItemEntity setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public String getDistanceMarker() {
        return distanceMarker;
    }

    public CouponSubscribeListItemEntity setDistanceMarker(String distanceMarker) {
        this.distanceMarker = distanceMarker;
        return this;
    }

    public String getDistanceTitle() {
        return distanceTitle;
    }

    public CouponSubscribeListItemEntity setDistanceTitle(String distanceTitle) {
        this.distanceTitle = distanceTitle;
        return this;
    }

    public String getDistanceCodeValue() {
        return distanceCodeValue;
    }

    public CouponSubscribeListItemEntity setDistanceCodeValue(String distanceCodeValue) {
        this.distanceCodeValue = distanceCodeValue;
        return this;
    }

    public boolean isChoose() {
        return choose;
    }

    public CouponSubscribeListItemEntity setChoose(boolean choose) {
        this.choose = choose;
        return this;
    }

    /**
     * Copies through Object.clone, which duplicates the field values. Because the fields are
     * longs, Strings and a boolean, changing the copy through its setters leaves the original
     * untouched. If cloning throws, the stack trace is printed and null is returned, so callers
     * must be ready for a null result.
     */
    @Override
    public CouponSubscribeListItemEntity clone() {
        CouponSubscribeListItemEntity cloneObj = null;
        try
        {
            cloneObj = (CouponSubscribeListItemEntity) super.clone();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
