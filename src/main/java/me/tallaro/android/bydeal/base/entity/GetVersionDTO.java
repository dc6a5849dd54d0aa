/*
 * Holds the backend's version answer as a plain bean and flattens it into an Android Parcel so it
 * can be passed between components. writeToParcel and the protected Parcel constructor must handle
 * the fields in the same order.
 */
package me.tallaro.android.bydeal.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newest app version the backend offers.
 */
public class GetVersionDTO implements Parcelable {
    private String appVersion;
    private String url;
    private String description;
    /**
     * Exposed through getIsForce and setIsForce; false until set.
     */
    private boolean isForce;

    public GetVersionDTO() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appVersion);
        dest.writeString(this.url);
        dest.writeString(this.description);
        // The flag goes into the parcel as one byte, 1 for true and 0 for false. The reader treats
        // any non-zero byte as true.
        dest.writeByte(this.isForce ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads three strings, then the flag byte, in exactly the order writeToParcel wrote them.
     * Changing one side alone shifts every later field.
     */
    protected GetVersionDTO(Parcel in) {
        this.appVersion = in.readString();
        this.url = in.readString();
        this.description = in.readString();
        this.isForce = in.readByte() != 0;
    }

    /**
     * The Parcelable framework finds this static field by its name to rebuild single instances and
     * arrays.
     */
    public static final Creator<GetVersionDTO> CREATOR = new Creator<GetVersionDTO>() {
        @Override
        public GetVersionDTO createFromParcel(Parcel source) {
            return new GetVersionDTO(source);
        }

        @Override
        public GetVersionDTO[] newArray(int size) {
            return new GetVersionDTO[size];
        }
    };
}
