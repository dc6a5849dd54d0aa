/*
 * Holds a file entry's name, size, path, time text, download progress, URL and several selection
 * and folder flags, and lets Android pass it between components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order: url, isSelected, tag, name, size,
 * time, isCheck, path, isFolder, type, downloadProgress. A field added to one side but not the
 * other shifts every later read. CREATOR is what the framework calls to rebuild single instances
 * and arrays.
 */
package me.tallaro.android.bydeal.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddFileInfo implements Parcelable {
    private String name;
    private long size;
    private String path;
    private String time;
    private int downloadProgress;

    public int type;
    private boolean isCheck;
    public boolean isSelected;
    private boolean isFolder;
    public boolean tag;
    /**
     * Starts as "" rather than null, so a default-built entry parcels an empty URL.
     */
    public String url = "";

    public AddFileInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; each boolean comes back from a byte where
     * any non-zero value means true.
     */
    protected AddFileInfo(Parcel in) {
        url = in.readString();
        isSelected = in.readByte() != 0;
        tag = in.readByte() != 0;
        name = in.readString();
        size = in.readLong();
        time = in.readString();
        isCheck = in.readByte() != 0;
        path = in.readString();
        isFolder = in.readByte() != 0;
        type = in.readInt();
        downloadProgress = in.readInt();
    }

    /**
     * size is a boxed Long unboxed into the long field, so passing null throws
     * NullPointerException. url, type, the other flags and progress keep their defaults.
     */
    public AddFileInfo(String name, Long size, String time, boolean isCheck, String path) {
        this.name = name;
        this.size = size;
        this.time = time;
        this.isCheck = isCheck;
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Each boolean is written as one byte, 1 for true and 0 for false, matching the reads in
        // the Parcel constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (tag ? 1 : 0));
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(time);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(path);
        dest.writeByte((byte) (isFolder ? 1 : 0));
        dest.writeInt(type);
        dest.writeInt(downloadProgress);
    }

    @Override
    public int describeContents() {
        // 0 means the parceled contents carry no file descriptors that need special handling.
        return 0;
    }

    public static final Creator<AddFileInfo> CREATOR = new Creator<AddFileInfo>() {
        @Override
        public AddFileInfo createFromParcel(Parcel in) {
            return new AddFileInfo(in);
        }

        @Override
        public AddFileInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcelable arrays expect.
            return new AddFileInfo[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isFolder() {
        return isFolder;
    }

    public void setFolder(boolean folder) {
        isFolder = folder;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
}
