/*
 * Describes one form item whose setters each return this, so an item can be built in one chained
 * expression. For example, new PublishDemo().setKey(k).setName(n).setRequired(true) yields an item
 * with type, desc and value still null and uiType and size 0. It implements Parcelable:
 * writeToParcel emits five strings, two ints and a byte, and the protected Parcel constructor
 * reads them back in that same order.
 */
package me.tallaro.android.bydeal.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a publish form template: key, name, value and how it is edited.
 */
public class PublishDemo implements Parcelable {
    private String key;
    private String name;
    private String value;
    private String desc;
    private String type;
    /**
     * An int code kept as it arrives; nothing in this class checks its range.
     */
    private int uiType;
    private int size;
    /**
     * False until setRequired(true) is called.
     */
    private boolean required;

    public PublishDemo() {
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns this rather than void so calls can be chained; each setter below follows the same
     * pattern.
     */
    public PublishDemo setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public PublishDemo setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public PublishDemo setValue(String value) {
        this.value = value;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public PublishDemo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getType() {
        return type;
    }

    public PublishDemo setType(String type) {
        this.type = type;
        return this;
    }

    public int getUiType() {
        return uiType;
    }

    public PublishDemo setUiType(int uiType) {
        this.uiType = uiType;
        return this;
    }

    public int getSize() {
        return size;
    }

    public PublishDemo setSize(int size) {
        this.size = size;
        return this;
    }

    public boolean isRequired() {
        return required;
    }

    public PublishDemo setRequired(boolean required) {
        this.required = required;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.desc);
        dest.writeString(this.type);
        dest.writeInt(this.uiType);
        dest.writeInt(this.size);
        // The flag is stored as a single byte, 1 or 0, since it is written with writeByte rather
        // than as a boolean.
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel exactly: key, name, value, desc, type, uiType, size, required.
     * Reading an int where a string was written misaligns every field that follows.
     */
    protected PublishDemo(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.value = in.readString();
        this.desc = in.readString();
        this.type = in.readString();
        this.uiType = in.readInt();
        this.size = in.readInt();
        this.required = in.readByte() != 0;
    }

    /**
     * Looked up by name by the framework when an Intent or Bundle carrying a PublishDemo is
     * unpacked.
     */
    public static final Creator<PublishDemo> CREATOR = new Creator<PublishDemo>() {
        @Override
        public PublishDemo createFromParcel(Parcel source) {
            return new PublishDemo(source);
        }

        @Override
        public PublishDemo[] newArray(int size) {
            // Only allocates the array; its elements stay null until the framework fills them.
            return new PublishDemo[size];
        }
    };
}
