/*
 * Holds one timed entry with an optional log text and a file string, and can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must list the five
 * fields in the same order, because Parcel reads are positional. CREATOR is the hook Android uses
 * to rebuild instances from a Parcel.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

public class ClocksEntity implements Parcelable {
    private String id;
    private String clockTime;
    private boolean hasLog;
    private String logContent;
    private String logFiles;

    public ClocksEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public boolean isHasLog() {
        return hasLog;
    }

    public void setHasLog(boolean hasLog) {
        this.hasLog = hasLog;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getLogFiles() {
        return logFiles;
    }

    public void setLogFiles(String logFiles) {
        this.logFiles = logFiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.clockTime);
        // The flag is written as a single byte, 1 or 0, and it must stay in this slot between
        // clockTime and logContent for the reader to line up.
        dest.writeByte(this.hasLog ? (byte) 1 : (byte) 0);
        dest.writeString(this.logContent);
        dest.writeString(this.logFiles);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping any two reads would
     * shift every later value.
     */
    protected ClocksEntity(Parcel in) {
        this.id = in.readString();
        this.clockTime = in.readString();
        // Any non-zero byte reads back as true, so the 1 written above becomes true again.
        this.hasLog = in.readByte() != 0;
        this.logContent = in.readString();
        this.logFiles = in.readString();
    }

    public static final Creator<ClocksEntity> CREATOR = new Creator<ClocksEntity>() {
        @Override
        public ClocksEntity createFromParcel(Parcel source) {
            return new ClocksEntity(source);
        }

        @Override
        public ClocksEntity[] newArray(int size) {
            // Creates an array of the given size with null entries, which the framework then
            // fills.
            return new ClocksEntity[size];
        }
    };
}
