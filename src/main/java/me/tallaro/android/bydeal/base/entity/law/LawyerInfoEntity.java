/*
 * Holds one lawyer's profile as plain fields and lets it be passed between Android components by
 * implementing Parcelable. writeToParcel flattens every field into a Parcel in one fixed sequence,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in exactly that
 * sequence, which differs from the declaration order. The getters and setters only store and
 * return values, with no checks or conversion, and the no-argument constructor leaves strings
 * null, numbers 0 and isTop false.
 */
package me.tallaro.android.bydeal.base.entity.law;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 律师详情
 */

public class LawyerInfoEntity implements Parcelable {

    /**
     * practiceCity : string
     * sex : string
     * practiceTime : 0
     * practiceProvinceCode : string
     * id : 0
     * userId : 0
     * top : true
     * lawyerOfficeAddress : string
     * practiceCityCode : string
     * practiceProvince : string
     * headImage : string
     * lawyerOffice : string
     * realName : string
     * uuid : string
     * practiceCertificate : string
     * practiceNum : string
     * headPath : string
     * practiceLife : 0
     * userImUuid : string
     * adeptCaseTypes : string
     * adeptCaseTypeNames : string
     * businessPhone : string
     * approveAble : string
     * replyNum : 0
     * introduce : string
     * userUuid : string
     * certificationRemark : string
     * certificatePath : string
     */

    private String practiceCity;
    private String sex;
    private String introduce;
    /**
     * Held as a long and carried with writeLong and readLong, unlike practiceLife, which is an
     * int.
     */
    private long practiceTime;
    private String practiceProvinceCode;
    /**
     * id and userId are numeric longs, while uuid, userUuid and userImUuid are separate String
     * fields; each is copied through the Parcel on its own.
     */
    private long id;
    private long userId;
    /**
     * Stored in the Parcel as one byte, 1 for true and 0 for false; the accessors are isTop() and
     * setTop(), so the bean property name is top.
     */
    private boolean isTop;
    /**
     * A long here, so it goes through writeLong and readLong; changing it to int would need both
     * Parcel calls changed together.
     */
    private long replyNum;
    private String lawyerOfficeAddress;
    private String practiceCityCode;
    private String practiceProvince;
    private String headImage;
    private String lawyerOffice;
    private String realName;
    private String uuid;
    private String practiceCertificate;
    private String practiceNum;
    private String headPath;
    /**
     * The only int field, carried by writeInt and readInt.
     */
    private int practiceLife;
    private String userImUuid;
    private String adeptCaseTypes;
    private String adeptCaseTypeNames;
    private String businessPhone;
    private String approveAble;
    private String userUuid;
    private String certificationRemark;
    private String certificatePath;

    /**
     * Needed because the other constructor is protected and takes a Parcel; it gives an empty
     * profile to be filled through the setters.
     */
    public LawyerInfoEntity() {

    }

    /**
     * Must read in the same order and with the same types as writeToParcel writes, since a Parcel
     * holds values without names; for example practiceTime is read with readLong right after
     * introduce, matching writeLong after writeString(introduce), and one missing read would shift
     * every later field onto the wrong bytes.
     */
    protected LawyerInfoEntity(Parcel in) {
        practiceCity = in.readString();
        sex = in.readString();
        businessPhone = in.readString();
        introduce = in.readString();
        practiceTime = in.readLong();
        practiceProvinceCode = in.readString();
        id = in.readLong();
        approveAble = in.readString();
        userId = in.readLong();
        // Any non-zero byte gives true, so the 1 written for true and the 0 for false come back
        // unchanged.
        isTop = in.readByte() != 0;
        lawyerOfficeAddress = in.readString();
        practiceCityCode = in.readString();
        adeptCaseTypes = in.readString();
        adeptCaseTypeNames = in.readString();
        practiceProvince = in.readString();
        headImage = in.readString();
        lawyerOffice = in.readString();
        realName = in.readString();
        uuid = in.readString();
        userUuid = in.readString();
        practiceCertificate = in.readString();
        certificationRemark = in.readString();
        practiceNum = in.readString();
        headPath = in.readString();
        certificatePath = in.readString();
        practiceLife = in.readInt();
        userImUuid = in.readString();
        // Final read; the constructor consumes exactly the values writeToParcel produced and
        // nothing after them.
        replyNum = in.readLong();
    }

    /**
     * Android looks up this static field by name when it rebuilds a LawyerInfoEntity from a
     * Parcel; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<LawyerInfoEntity> CREATOR =
            new Parcelable.Creator<LawyerInfoEntity>() {
                @Override
                public LawyerInfoEntity createFromParcel(Parcel source) {
                    return new LawyerInfoEntity(source);
                }

                @Override
                public LawyerInfoEntity[] newArray(int size) {
                    // Returns an array of nulls of the requested length, for Parcel code that
                    // unpacks arrays of this type.
                    return new LawyerInfoEntity[size];
                }
            };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flag is
        // reported.
        return 0;
    }

    /**
     * Writes all 28 fields; a null String is written by writeString and read back as null by
     * readString, so unset fields survive the round trip. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the layout shared with the Parcel constructor; to add a field, append
        // one write here and the matching read at the same position there.
        dest.writeString(this.practiceCity);
        dest.writeString(this.sex);
        dest.writeString(this.businessPhone);
        dest.writeString(this.introduce);
        dest.writeLong(this.practiceTime);
        dest.writeString(this.practiceProvinceCode);
        dest.writeLong(this.id);
        dest.writeString(this.approveAble);
        dest.writeLong(this.userId);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeString(this.lawyerOfficeAddress);
        dest.writeString(this.practiceCityCode);
        dest.writeString(this.adeptCaseTypes);
        dest.writeString(this.adeptCaseTypeNames);
        dest.writeString(this.practiceProvince);
        dest.writeString(this.headImage);
        dest.writeString(this.lawyerOffice);
        dest.writeString(this.realName);
        dest.writeString(this.uuid);
        dest.writeString(this.userUuid);
        dest.writeString(this.practiceCertificate);
        dest.writeString(this.certificationRemark);
        dest.writeString(this.practiceNum);
        dest.writeString(this.headPath);
        dest.writeString(this.certificatePath);
        // writeInt to match readInt for practiceLife; using writeLong here would misalign
        // userImUuid and replyNum, which follow.
        dest.writeInt(this.practiceLife);
        dest.writeString(this.userImUuid);
        // Last value written, matching the final readLong in the constructor.
        dest.writeLong(this.replyNum);
    }

    /**
     * The accessors below store and return values unchanged: strings are kept by reference and may
     * be null.
     */
    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getApproveAble() {
        return approveAble;
    }

    public void setApproveAble(String approveAble) {
        this.approveAble = approveAble;
    }

    public String getAdeptCaseTypes() {
        return adeptCaseTypes;
    }

    public void setAdeptCaseTypes(String adeptCaseTypes) {
        this.adeptCaseTypes = adeptCaseTypes;
    }

    public String getAdeptCaseTypeNames() {
        return adeptCaseTypeNames;
    }

    public void setAdeptCaseTypeNames(String adeptCaseTypeNames) {
        this.adeptCaseTypeNames = adeptCaseTypeNames;
    }

    public String getCertificationRemark() {
        return certificationRemark;
    }

    public void setCertificationRemark(String certificationRemark) {
        this.certificationRemark = certificationRemark;
    }

    public String getCertificatePath() {
        return certificatePath;
    }

    public void setCertificatePath(String certificatePath) {
        this.certificatePath = certificatePath;
    }

    public String getPracticeCity() {
        return practiceCity;
    }

    public void setPracticeCity(String practiceCity) {
        this.practiceCity = practiceCity;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public long getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(long practiceTime) {
        this.practiceTime = practiceTime;
    }

    public String getPracticeProvinceCode() {
        return practiceProvinceCode;
    }

    public void setPracticeProvinceCode(String practiceProvinceCode) {
        this.practiceProvinceCode = practiceProvinceCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getLawyerOfficeAddress() {
        return lawyerOfficeAddress;
    }

    public void setLawyerOfficeAddress(String lawyerOfficeAddress) {
        this.lawyerOfficeAddress = lawyerOfficeAddress;
    }

    public String getPracticeCityCode() {
        return practiceCityCode;
    }

    public void setPracticeCityCode(String practiceCityCode) {
        this.practiceCityCode = practiceCityCode;
    }

    public String getPracticeProvince() {
        return practiceProvince;
    }

    public void setPracticeProvince(String practiceProvince) {
        this.practiceProvince = practiceProvince;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getLawyerOffice() {
        return lawyerOffice;
    }

    public void setLawyerOffice(String lawyerOffice) {
        this.lawyerOffice = lawyerOffice;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPracticeCertificate() {
        return practiceCertificate;
    }

    public void setPracticeCertificate(String practiceCertificate) {
        this.practiceCertificate = practiceCertificate;
    }

    public String getPracticeNum() {
        return practiceNum;
    }

    public void setPracticeNum(String practiceNum) {
        this.practiceNum = practiceNum;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public int getPracticeLife() {
        return practiceLife;
    }

    public void setPracticeLife(int practiceLife) {
        this.practiceLife = practiceLife;
    }

    public String getUserImUuid() {
        return userImUuid;
    }

    public void setUserImUuid(String userImUuid) {
        this.userImUuid = userImUuid;
    }

    public long getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(long replyNum) {
        this.replyNum = replyNum;
    }
}
