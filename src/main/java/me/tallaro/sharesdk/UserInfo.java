/*
 * Holds a user's profile from a third-party platform login and carries it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same fields in the same order,
 * so they must change together. Both enums travel as ordinals, with -1 standing for a missing
 * platform.
 */
package me.tallaro.sharesdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方平台（微信、QQ、新浪微博）登录得到的用户资料，在登录、绑定页面之间以 Parcelable 传递。
 * uid 是提交给服务端的账号标识：有 unionid 时为 unionid，否则为平台的用户 ID。
 */
public class UserInfo implements Parcelable {

    public enum Gender {
        /**
         * Each constant carries the string that getGender returns; UN_KNOWN's is empty.
         */
        MALE("male"), FEMALE("female"), UN_KNOWN("");

        private final String gender;

        Gender(String gender) {
            this.gender = gender;
        }

        public String getGender() {
            return gender;
        }
    }

    public enum PlatformType {
        /**
         * Each platform carries the string that getStatus returns.
         */
        WECHAT("wechat"), QQ("QQ"), SINA_WEIBO("sina");

        private final String status;

        PlatformType(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    private String openId;
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * Never null: it starts as UN_KNOWN, and setGender maps null to UN_KNOWN.
     */
    private Gender gender = Gender.UN_KNOWN;
    /**
     * May be null; writeToParcel and the Parcel constructor carry null as -1.
     */
    private PlatformType platformType;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        openId = in.readString();
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        // Ordinals are what travel, so adding or reordering constants changes the meaning of any
        // parcel written before the change.
        gender = Gender.values()[in.readInt()];
        int platform = in.readInt();
        // -1 marks a missing platform, matching writeToParcel.
        platformType = platform < 0 ? null : PlatformType.values()[platform];
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender == null ? Gender.UN_KNOWN : gender;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the order the Parcel constructor reads them, field for field.
        dest.writeString(openId);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(gender.ordinal());
        dest.writeInt(platformType == null ? -1 : platformType.ordinal());
    }

    /**
     * The platform uses CREATOR to rebuild a UserInfo from a parcel and to make arrays of them.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
