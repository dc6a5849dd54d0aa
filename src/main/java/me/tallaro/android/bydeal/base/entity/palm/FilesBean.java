/*
 * Describes one file so it can travel in a Parcel: url, name, a long size, and two strings named
 * exe and type. The Parcel constructor and writeToParcel handle these five values in the same
 * order, and CREATOR builds instances through that constructor. The url, name, size and exe
 * setters return this so calls can be chained, while setType returns void.
 */
package me.tallaro.android.bydeal.base.entity.palm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 文件
 */

public class FilesBean implements Parcelable {

    private String url;
    private String name;
    private long size;
    private String exe;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Declared after its accessors, but still read and written last in the Parcel, after exe.
     */
    private String type;


    protected FilesBean(Parcel in) {
        url = in.readString();
        name = in.readString();
        size = in.readLong();
        exe = in.readString();
        type = in.readString();
    }

    public static final Creator<FilesBean> CREATOR = new Creator<FilesBean>() {
        @Override
        public FilesBean createFromParcel(Parcel in) {
            return new FilesBean(in);
        }

        @Override
        public FilesBean[] newArray(int size) {
            return new FilesBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    /**
     * Returns this, so a file can be built as new FilesBean().setUrl(u).setName(n).setSize(s).
     */
    public FilesBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public FilesBean() {
    }

    public String getName() {
        return name;
    }

    public FilesBean setName(String name) {
        this.name = name;
        return this;
    }

    public long getSize() {
        return size;
    }

    public FilesBean setSize(long size) {
        this.size = size;
        return this;
    }


    public String getExe() {
        return exe;
    }

    public FilesBean setExe(String exe) {
        this.exe = exe;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(exe);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
