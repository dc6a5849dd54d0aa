/*
 * Describes the body of a deal being published: theme text, description, an attached picture, a
 * voice entry, a deadline, whether check-in is required with its frequency string, and the reward
 * and penalty texts. Every setter returns this, so a form can fill the object in one chain.
 * writeToParcel and the parcel constructor move the nine fields in one fixed order: strings, the
 * picture as a nested Parcelable, a long and a one-byte boolean. A new field therefore has to be
 * added at the same position on both sides.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 约定的详细信息
 */
public class DealPublishDetailEntity implements Parcelable{

    private String themeName;// 约定主题文字
    private String desc;// 描述
    /**
     * Held only as a reference. Because it is written with writeParcelable, the picture library's
     * LocalMedia must be Parcelable, and a null picture is written as null and reads back as null.
     */
    private LocalMedia attachImage;// 附件照片
    private String voice; // 声音文件
    /**
     * Defaults to 0 when never set. It is written with writeLong and read back unchanged; nothing
     * here interprets the value.
     */
    private long endTime; // 截止时间

    private boolean isCheckIn;// 是否需要签到
    private String checkFrequency;// 签到序列化起来

    private String award;// 奖励描述
    private String punishment;// 惩罚描述


    public DealPublishDetailEntity() {
    }

    public String getThemeName() {
        return themeName;
    }

    public DealPublishDetailEntity setThemeName(String themeName) {
        this.themeName = themeName;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public DealPublishDetailEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public LocalMedia getAttachImage() {
        return attachImage;
    }

    public DealPublishDetailEntity setAttachImage(LocalMedia attachImage) {
        this.attachImage = attachImage;
        return this;
    }

    public String getVoice() {
        return voice;
    }

    public DealPublishDetailEntity setVoice(String voice) {
        this.voice = voice;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public DealPublishDetailEntity setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public boolean isCheckIn() {
        return isCheckIn;
    }

    public DealPublishDetailEntity setCheckIn(boolean checkIn) {
        // Maps setCheckIn onto the field isCheckIn; the getter keeps the name isCheckIn.
        isCheckIn = checkIn;
        return this;
    }

    public String getCheckFrequency() {
        return checkFrequency;
    }

    public DealPublishDetailEntity setCheckFrequency(String checkFrequency) {
        this.checkFrequency = checkFrequency;
        return this;
    }

    public String getAward() {
        return award;
    }

    public DealPublishDetailEntity setAward(String award) {
        this.award = award;
        return this;
    }

    public String getPunishment() {
        return punishment;
    }

    public DealPublishDetailEntity setPunishment(String punishment) {
        this.punishment = punishment;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.themeName);
        dest.writeString(this.desc);
        dest.writeParcelable(this.attachImage, flags);
        dest.writeString(this.voice);
        dest.writeLong(this.endTime);
        // Writes true as 1 and false as 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.isCheckIn ? (byte) 1 : (byte) 0);
        dest.writeString(this.checkFrequency);
        dest.writeString(this.award);
        dest.writeString(this.punishment);
    }

    /**
     * Returns the same CREATOR instance as the static field below. That field is initialised when
     * the class loads, before this method can run, so the result is never null.
     */
    public static Creator<DealPublishDetailEntity> getCREATOR() {
        return CREATOR;
    }

    protected DealPublishDetailEntity(Parcel in) {
        this.themeName = in.readString();
        this.desc = in.readString();
        // LocalMedia's class loader resolves the class name that writeParcelable stored for the
        // picture.
        this.attachImage = in.readParcelable(LocalMedia.class.getClassLoader());
        this.voice = in.readString();
        this.endTime = in.readLong();
        this.isCheckIn = in.readByte() != 0;
        this.checkFrequency = in.readString();
        this.award = in.readString();
        this.punishment = in.readString();
    }

    public static final Creator<DealPublishDetailEntity> CREATOR = new Creator<DealPublishDetailEntity>() {
        @Override
        public DealPublishDetailEntity createFromParcel(Parcel source) {
            return new DealPublishDetailEntity(source);
        }

        @Override
        public DealPublishDetailEntity[] newArray(int size) {
            return new DealPublishDetailEntity[size];
        }
    };
}
