/*
 * Holds one record so it can travel in a Parcel between Android components. The record has a
 * title, template data, start, end and create times, clock settings and several flags. It also has
 * two parallel groups of fields prefixed plantA and plantB (name, phone, user id, type, sign time,
 * sign URL, witnesses, evaluate flag), plus lists of files, videos and voices. The Parcel
 * constructor reads every field and writeToParcel writes every field in one fixed sequence that
 * differs from declaration order, and CREATOR routes unparcelling through that constructor. Apart
 * from toString, every method is a plain getter or setter with no validation.
 */
package me.tallaro.android.bydeal.base.entity.palm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;

/**
 * Describe:创建掌合
 */

public class PalmEntity implements Parcelable {

    /**
     * plantBInfo has no plantA counterpart and is the first value in the Parcel sequence.
     */
    private String plantBInfo;

    private String plantBName;

    /**
     * Stored as isNeedClock and exposed as isNeedClock() with setNeedClock(boolean). isDelete,
     * isReport, isOverTime and both evaluate flags follow the same pattern, so their setters drop
     * the is prefix.
     */
    private boolean isNeedClock;

    /**
     * The class keeps no ordering rule between startTime and endTime and fixes no time unit; both
     * longs are stored and parcelled as given.
     */
    private long endTime;

    private long startTime;

    private boolean isDelete;
    private boolean isReport;
    private String tempKey;
    private String plantAPhone;
    private String dictionaryKey;
    /**
     * The user ids are ints that stay 0 when unset, and an unset id parcels and reads back as 0.
     */
    private int plantAUserId;
    private String titleName;

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    /**
     * tribeId is parcelled right after titleName but is left out of toString.
     */
    private String tribeId;
    private String tempTags;
    private boolean isPlantAEvaluate;
    private long plantASignTime;
    private boolean hasPlantBWitness;
    private String plantBType;
    private long createTime;


    private String plantAName;
    private String tempName;
    private int plantBUserId;
    private String title;
    private String plantBSignType;
    private boolean hasPlantAWitness;
    /**
     * hasClock, isNeedClock and clockRate are stored independently; the class derives none of them
     * from another.
     */
    private boolean hasClock;
    private boolean isOverTime;
    private String plantAType;
    private boolean isPlantBEvaluate;

    public String getPlantBSignUrl() {
        return plantBSignUrl;
    }

    public void setPlantBSignUrl(String plantBSignUrl) {
        this.plantBSignUrl = plantBSignUrl;
    }

    /**
     * plantBSignUrl and plantBSignTime are parcelled near the end, after all lists, not beside
     * plantASignUrl and plantASignTime, which sit among the scalar fields.
     */
    private String plantBSignUrl;

    private String plantASignUrl;
    private String palmarId;
    private String plantBPhone;
    private boolean hasCustom;
    //模板标签
    private List<PublishDemo> tempDemo;
    /**
     * Each list field may be null. writeTypedList writes a -1 length for null and
     * createTypedArrayList then returns null, so a null list comes back as null rather than empty.
     */
    private List<DealPeopleEntity> plantAWitnesses;


    /**
     * videos, voices and files all hold FilesBean elements and differ only by name; each is
     * rebuilt through FilesBean.CREATOR.
     */
    private List<FilesBean> videos;

    private List<FilesBean> voices;
    //自定义模板字段
    private List<PublishDemo> customTempValue;
    private List<FilesBean> files;
    /**
     * tempValue and customTempValue, like tempDemo and customTempDemo, hold PublishDemo elements;
     * the class ties no value list to a demo list by size or index.
     */
    private List<PublishDemo> tempValue;

    private List<PublishDemo> customTempDemo;
    /**
     * hasPlantAWitness and hasPlantBWitness are separate flags; the class never checks them
     * against the contents of the witness lists.
     */
    private List<DealPeopleEntity> plantBWitnesses;
    /**
     * agentName is parcelled after plantBSignUrl and is left out of toString.
     */
    private String agentName;

    public long getPlantBSignTime() {
        return plantBSignTime;
    }

    public void setPlantBSignTime(long plantBSignTime) {
        this.plantBSignTime = plantBSignTime;
    }

    private long plantBSignTime;

    public String getClockRate() {
        return clockRate;
    }

    public void setClockRate(String clockRate) {
        this.clockRate = clockRate;
    }

    /**
     * Kept as a string rather than a number, parcelled last, and never computed inside this class.
     */
    private String clockRate;//打卡率

    /**
     * Reads every field in exactly the order writeToParcel writes them. The sequence is positional
     * with no tags, so a field added, removed or moved in only one of the two methods misreads
     * every value after it. A new field must go at the same position in both.
     */
    protected PalmEntity(Parcel in) {
        plantBInfo = in.readString();
        plantBName = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        isNeedClock = in.readByte() != 0;
        endTime = in.readLong();
        startTime = in.readLong();
        isDelete = in.readByte() != 0;
        isReport = in.readByte() != 0;
        tempKey = in.readString();
        plantAPhone = in.readString();
        dictionaryKey = in.readString();
        // Each read must use the same width as its write (readInt here for writeInt); a mismatched
        // width shifts every later read.
        plantAUserId = in.readInt();
        titleName = in.readString();
        tribeId = in.readString();
        tempTags = in.readString();
        isPlantAEvaluate = in.readByte() != 0;
        plantASignTime = in.readLong();
        hasPlantBWitness = in.readByte() != 0;
        plantBType = in.readString();
        createTime = in.readLong();
        plantAName = in.readString();
        tempName = in.readString();
        plantBUserId = in.readInt();
        title = in.readString();
        plantBSignType = in.readString();
        hasPlantAWitness = in.readByte() != 0;
        hasClock = in.readByte() != 0;
        isOverTime = in.readByte() != 0;
        plantAType = in.readString();
        isPlantBEvaluate = in.readByte() != 0;
        plantASignUrl = in.readString();
        palmarId = in.readString();
        plantBPhone = in.readString();
        hasCustom = in.readByte() != 0;
        // The nine lists follow all scalar fields as one block, each rebuilt with its element
        // type's CREATOR. Their order must match the nine writeTypedList calls exactly.
        tempDemo = in.createTypedArrayList(PublishDemo.CREATOR);
        plantAWitnesses = in.createTypedArrayList(DealPeopleEntity.CREATOR);
        videos = in.createTypedArrayList(FilesBean.CREATOR);
        voices = in.createTypedArrayList(FilesBean.CREATOR);
        customTempValue = in.createTypedArrayList(PublishDemo.CREATOR);
        files = in.createTypedArrayList(FilesBean.CREATOR);
        tempValue = in.createTypedArrayList(PublishDemo.CREATOR);
        customTempDemo = in.createTypedArrayList(PublishDemo.CREATOR);
        plantBWitnesses = in.createTypedArrayList(DealPeopleEntity.CREATOR);
        // These four values come after the lists, so they read correctly only if every list before
        // them was read in full.
        plantBSignTime = in.readLong();
        plantBSignUrl = in.readString();
        agentName = in.readString();
        clockRate = in.readString();
    }

    /**
     * Android unparcels through CREATOR. createFromParcel delegates to the protected constructor,
     * and newArray only allocates an array whose slots are null.
     */
    public static final Creator<PalmEntity> CREATOR = new Creator<PalmEntity>() {
        @Override
        public PalmEntity createFromParcel(Parcel in) {
            return new PalmEntity(in);
        }

        @Override
        public PalmEntity[] newArray(int size) {
            return new PalmEntity[size];
        }
    };

    /**
     * Leaves strings and lists null, numbers 0 and flags false. writeToParcel accepts this state,
     * since writeString and writeTypedList both take null.
     */
    public PalmEntity() {

    }

    public String getPlantBInfo() {
        return plantBInfo;
    }

    public void setPlantBInfo(String plantBInfo) {
        this.plantBInfo = plantBInfo;
    }

    public String getPlantBName() {
        return plantBName;
    }

    public void setPlantBName(String plantBName) {
        this.plantBName = plantBName;
    }

    public boolean isNeedClock() {
        return isNeedClock;
    }

    public void setNeedClock(boolean needClock) {
        isNeedClock = needClock;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * The parameter is named delete and the field isDelete, so the assignment needs no this
     * prefix; the other is-prefixed setters rely on the same naming.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public String getTempKey() {
        return tempKey;
    }

    public void setTempKey(String tempKey) {
        this.tempKey = tempKey;
    }

    public String getPlantAPhone() {
        return plantAPhone;
    }

    public void setPlantAPhone(String plantAPhone) {
        this.plantAPhone = plantAPhone;
    }

    public String getDictionaryKey() {
        return dictionaryKey;
    }

    public void setDictionaryKey(String dictionaryKey) {
        this.dictionaryKey = dictionaryKey;
    }

    /**
     * Returns 0 when the id was never set, including after a round trip through a Parcel written
     * with an unset id.
     */
    public int getPlantAUserId() {
        return plantAUserId;
    }

    public void setPlantAUserId(int plantAUserId) {
        this.plantAUserId = plantAUserId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTempTags() {
        return tempTags;
    }

    public void setTempTags(String tempTags) {
        this.tempTags = tempTags;
    }

    public boolean isPlantAEvaluate() {
        return isPlantAEvaluate;
    }

    public void setPlantAEvaluate(boolean plantAEvaluate) {
        isPlantAEvaluate = plantAEvaluate;
    }

    /**
     * Returns the raw long as stored or parcelled; an unset value is 0.
     */
    public long getPlantASignTime() {
        return plantASignTime;
    }

    public void setPlantASignTime(long plantASignTime) {
        this.plantASignTime = plantASignTime;
    }

    public boolean isHasPlantBWitness() {
        return hasPlantBWitness;
    }

    public void setHasPlantBWitness(boolean hasPlantBWitness) {
        this.hasPlantBWitness = hasPlantBWitness;
    }

    public String getPlantBType() {
        return plantBType;
    }

    public void setPlantBType(String plantBType) {
        this.plantBType = plantBType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPlantAName() {
        return plantAName;
    }

    public void setPlantAName(String plantAName) {
        this.plantAName = plantAName;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public int getPlantBUserId() {
        return plantBUserId;
    }

    public void setPlantBUserId(int plantBUserId) {
        this.plantBUserId = plantBUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlantBSignType() {
        return plantBSignType;
    }

    public void setPlantBSignType(String plantBSignType) {
        this.plantBSignType = plantBSignType;
    }

    public boolean isHasPlantAWitness() {
        return hasPlantAWitness;
    }

    public void setHasPlantAWitness(boolean hasPlantAWitness) {
        this.hasPlantAWitness = hasPlantAWitness;
    }

    public boolean isHasClock() {
        return hasClock;
    }

    public void setHasClock(boolean hasClock) {
        this.hasClock = hasClock;
    }

    public boolean isOverTime() {
        return isOverTime;
    }

    public void setOverTime(boolean overTime) {
        isOverTime = overTime;
    }

    public String getPlantAType() {
        return plantAType;
    }

    public void setPlantAType(String plantAType) {
        this.plantAType = plantAType;
    }

    public boolean isPlantBEvaluate() {
        return isPlantBEvaluate;
    }

    public void setPlantBEvaluate(boolean plantBEvaluate) {
        isPlantBEvaluate = plantBEvaluate;
    }

    /**
     * Paired with plantBSignUrl only by name; the two URLs are stored and parcelled separately.
     */
    public String getPlantASignUrl() {
        return plantASignUrl;
    }

    public void setPlantASignUrl(String plantASignUrl) {
        this.plantASignUrl = plantASignUrl;
    }

    public String getPalmarId() {
        return palmarId;
    }

    public void setPalmarId(String palmarId) {
        this.palmarId = palmarId;
    }

    public String getPlantBPhone() {
        return plantBPhone;
    }

    public void setPlantBPhone(String plantBPhone) {
        this.plantBPhone = plantBPhone;
    }

    public boolean isHasCustom() {
        return hasCustom;
    }

    public void setHasCustom(boolean hasCustom) {
        this.hasCustom = hasCustom;
    }

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes show up in this entity
     * and in any later Parcel written from it.
     */
    public List<PublishDemo> getTempDemo() {
        return tempDemo;
    }

    /**
     * Stores the given reference as is; null is allowed and parcels as a null list.
     */
    public void setTempDemo(List<PublishDemo> tempDemo) {
        this.tempDemo = tempDemo;
    }

    public List<DealPeopleEntity> getPlantAWitnesses() {
        return plantAWitnesses;
    }

    public void setPlantAWitnesses(List<DealPeopleEntity> plantAWitnesses) {
        this.plantAWitnesses = plantAWitnesses;
    }

    public List<FilesBean> getVideos() {
        return videos;
    }

    public void setVideos(List<FilesBean> videos) {
        this.videos = videos;
    }

    public List<FilesBean> getVoices() {
        return voices;
    }

    public void setVoices(List<FilesBean> voices) {
        this.voices = voices;
    }

    public List<PublishDemo> getCustomTempValue() {
        return customTempValue;
    }

    public void setCustomTempValue(List<PublishDemo> customTempValue) {
        this.customTempValue = customTempValue;
    }

    /**
     * Returns the stored list reference, so adding to it here also changes what writeToParcel
     * sends.
     */
    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public List<PublishDemo> getTempValue() {
        return tempValue;
    }

    public void setTempValue(List<PublishDemo> tempValue) {
        this.tempValue = tempValue;
    }

    public List<PublishDemo> getCustomTempDemo() {
        return customTempDemo;
    }

    public void setCustomTempDemo(List<PublishDemo> customTempDemo) {
        this.customTempDemo = customTempDemo;
    }

    public List<DealPeopleEntity> getPlantBWitnesses() {
        return plantBWitnesses;
    }

    public void setPlantBWitnesses(List<DealPeopleEntity> plantBWitnesses) {
        this.plantBWitnesses = plantBWitnesses;
    }

    /**
     * May be null; writeString and readString carry null through the Parcel unchanged.
     */
    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * Concatenates most fields by name for logging, but tribeId, agentName and clockRate are not
     * included. Each list prints through its elements' own toString, and a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "PalmEntity{" +
                "plantBInfo='" + plantBInfo + '\'' +
                ", plantBName='" + plantBName + '\'' +
                ", isNeedClock=" + isNeedClock +
                ", endTime=" + endTime +
                ", startTime=" + startTime +
                ", isDelete=" + isDelete +
                ", isReport=" + isReport +
                ", tempKey='" + tempKey + '\'' +
                ", plantAPhone='" + plantAPhone + '\'' +
                ", dictionaryKey='" + dictionaryKey + '\'' +
                ", plantAUserId=" + plantAUserId +
                ", titleName='" + titleName + '\'' +
                ", tempTags='" + tempTags + '\'' +
                ", isPlantAEvaluate=" + isPlantAEvaluate +
                ", plantASignTime=" + plantASignTime +
                ", hasPlantBWitness=" + hasPlantBWitness +
                ", plantBType='" + plantBType + '\'' +
                ", createTime=" + createTime +
                ", plantAName='" + plantAName + '\'' +
                ", tempName='" + tempName + '\'' +
                ", plantBUserId=" + plantBUserId +
                ", title='" + title + '\'' +
                ", plantBSignType='" + plantBSignType + '\'' +
                ", hasPlantAWitness=" + hasPlantAWitness +
                ", hasClock=" + hasClock +
                ", isOverTime=" + isOverTime +
                ", plantAType='" + plantAType + '\'' +
                ", isPlantBEvaluate=" + isPlantBEvaluate +
                ", plantASignUrl='" + plantASignUrl + '\'' +
                ", palmarId='" + palmarId + '\'' +
                ", plantBPhone='" + plantBPhone + '\'' +
                ", hasCustom=" + hasCustom +
                ", tempDemo=" + tempDemo +
                ", plantAWitnesses=" + plantAWitnesses +
                ", videos=" + videos +
                ", voices=" + voices +
                ", customTempValue=" + customTempValue +
                ", files=" + files +
                ", tempValue=" + tempValue +
                ", customTempDemo=" + customTempDemo +
                ", plantBWitnesses=" + plantBWitnesses +
                ", plantBSignTime=" + plantBSignTime +
                ", plantBSignUrl='" + plantBSignUrl + '\'' +
                '}';
    }

    /**
     * Writes every field in the one fixed order the Parcel constructor reads. For example,
     * plantBInfo goes first, the nine typed lists sit between hasCustom and plantBSignTime, and
     * clockRate goes last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plantBInfo);
        dest.writeString(plantBName);
        // Booleans are encoded as byte 1 for true and 0 for false.
        dest.writeByte((byte) (isNeedClock ? 1 : 0));
        dest.writeLong(endTime);
        dest.writeLong(startTime);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeByte((byte) (isReport ? 1 : 0));
        dest.writeString(tempKey);
        dest.writeString(plantAPhone);
        dest.writeString(dictionaryKey);
        dest.writeInt(plantAUserId);
        dest.writeString(titleName);
        dest.writeString(tribeId);
        dest.writeString(tempTags);
        dest.writeByte((byte) (isPlantAEvaluate ? 1 : 0));
        dest.writeLong(plantASignTime);
        dest.writeByte((byte) (hasPlantBWitness ? 1 : 0));
        dest.writeString(plantBType);
        dest.writeLong(createTime);
        dest.writeString(plantAName);
        dest.writeString(tempName);
        dest.writeInt(plantBUserId);
        dest.writeString(title);
        dest.writeString(plantBSignType);
        dest.writeByte((byte) (hasPlantAWitness ? 1 : 0));
        dest.writeByte((byte) (hasClock ? 1 : 0));
        dest.writeByte((byte) (isOverTime ? 1 : 0));
        dest.writeString(plantAType);
        dest.writeByte((byte) (isPlantBEvaluate ? 1 : 0));
        dest.writeString(plantASignUrl);
        dest.writeString(palmarId);
        dest.writeString(plantBPhone);
        dest.writeByte((byte) (hasCustom ? 1 : 0));
        // Each writeTypedList call writes the size, or -1 for null, and then each element's own
        // parcel data. Element classes must keep their writeToParcel and CREATOR in step as well.
        dest.writeTypedList(tempDemo);
        dest.writeTypedList(plantAWitnesses);
        dest.writeTypedList(videos);
        dest.writeTypedList(voices);
        dest.writeTypedList(customTempValue);
        dest.writeTypedList(files);
        dest.writeTypedList(tempValue);
        dest.writeTypedList(customTempDemo);
        dest.writeTypedList(plantBWitnesses);
        // Written after the lists to match the read position in the constructor; moving it here
        // alone would break reading.
        dest.writeLong(plantBSignTime);
        dest.writeString(plantBSignUrl);
        dest.writeString(agentName);
        dest.writeString(clockRate);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
