/*
 * Carries one record with two string identifiers, a clock time kept as a string, a log flag with
 * log text, and a list of FilesBean attachments, so it can pass between Android components in a
 * Parcel. The Parcel constructor and writeToParcel handle the six fields in one shared order (id,
 * clockTime, hasLog, logContent, clockId, logFiles), which differs from declaration order. CREATOR
 * rebuilds instances through that constructor.
 */
package me.tallaro.android.bydeal.base.entity.palm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Describe: 打卡
 */

public class ClocksEntity implements Parcelable {

    private String clockId;
    private String id;
    private String clockTime;
    private boolean hasLog;
    private String logContent;
    private List<FilesBean> logFiles;

    /**
     * Reads values in exactly the order writeToParcel writes them; moving a read or a write on one
     * side only would shift every later value. A logFiles list written as null comes back as null,
     * not as an empty list.
     */
    protected ClocksEntity(Parcel in) {
        id = in.readString();
        clockTime = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes for
        // hasLog.
        hasLog = in.readByte() != 0;
        logContent = in.readString();
        clockId = in.readString();
        logFiles = in.createTypedArrayList(FilesBean.CREATOR);
    }

    public static final Creator<ClocksEntity> CREATOR = new Creator<ClocksEntity>() {
        @Override
        public ClocksEntity createFromParcel(Parcel in) {
            return new ClocksEntity(in);
        }

        @Override
        public ClocksEntity[] newArray(int size) {
            return new ClocksEntity[size];
        }
    };

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    /**
     * Leaves strings and the list null and hasLog false until setters fill them.
     */
    public ClocksEntity() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(clockTime);
        dest.writeByte((byte) (hasLog ? 1 : 0));
        dest.writeString(logContent);
        dest.writeString(clockId);
        dest.writeTypedList(logFiles);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public List<FilesBean> getLogFiles() {
        return logFiles;
    }

    public void setLogFiles(List<FilesBean> logFiles) {
        this.logFiles = logFiles;
    }


}
