/*
 * Holds one record of a deal list and makes it Parcelable so it can be passed between Android
 * components. The record covers the parties' names, phones and user ids, agent and witness
 * details, template data, timing values and several yes/no flags. writeToParcel and the Parcel
 * constructor walk the fields in one shared fixed order, and CREATOR connects that constructor to
 * the Parcelable machinery. Most setters return void; setOverTime and setTempTags return this, so
 * only those two can be chained.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

public class DealMineListEntity implements Parcelable {

    /**
     * Accessors follow the field names. A boolean field that already starts with is, such as
     * isNeedClock, gets a getter named isIsNeedClock, while isOverTime is read with isOverTime().
     */
    private long angentUserId;
    private String treatyContent;
    private String clockRate;
    /**
     * Flags come in pairs such as hasNeedWitness and hasWitness, or isNeedClock and hasNeedClock.
     * Each is a separate field with its own getter, setter and parcel byte, and nothing in this
     * class keeps a pair consistent.
     */
    private boolean hasNeedWitness;
    private String plantBName;
    private boolean isNeedClock;
    /**
     * endTime, startTime, plantASignTime, gmtModified and gmtCreate are plain longs. This class
     * does no unit conversion or range check, and any that are never set stay 0.
     */
    private long endTime;
    private boolean isDelete;
    private long startTime;
    private String secondCustomDemo;
    private String tempKey;
    private String plantAPhone;
    private long plantAUserId;
    private String secondCustomValue;
    private String angentRelationship;
    private String treatyTitle;
    private long reviceUserId;
    /**
     * partyAValue and partyADemo, like secondCustomValue and secondCustomDemo, are free strings
     * passed through unchanged.
     */
    private String partyAValue;
    private long plantASignTime;
    private boolean isNeedAgent;
    private long gmtModified;
    private String plantAName;
    private String revicePhone;
    private boolean hasWitness;
    private String tempName;
    private boolean hasNeedClock;
    private long plantBUserId;
    private String angentPhone;
    /**
     * version and id are stored and parceled like any other long; nothing here compares or
     * increments them.
     */
    private long version;
    private long id;
    private boolean hasNeedAgent;
    private String plantBSignType;
    private String angentName;
    private String partyADemo;
    private long gmtCreate;
    /**
     * plantASignUrl is only a string here; nothing is fetched or checked.
     */
    private String plantASignUrl;
    private String plantBPhone;
    private String tempTags;
    private boolean isOverTime;

    /**
     * Leaves every field at its Java default: 0 for longs, false for flags and null for strings.
     */
    public DealMineListEntity() {
    }

    /**
     * Rebuilds a record by reading the fields in precisely the order writeToParcel writes them.
     * The two lists must stay identical, because a Parcel keeps no field names and one slip shifts
     * every later read.
     */
    protected DealMineListEntity(Parcel in) {
        angentUserId = in.readLong();
        treatyContent = in.readString();
        clockRate = in.readString();
        // Each boolean takes one byte, and any nonzero value reads as true.
        hasNeedWitness = in.readByte() != 0;
        plantBName = in.readString();
        isNeedClock = in.readByte() != 0;
        endTime = in.readLong();
        // isDelete is read between endTime and startTime, mirroring its position in writeToParcel.
        isDelete = in.readByte() != 0;
        startTime = in.readLong();
        secondCustomDemo = in.readString();
        tempKey = in.readString();
        plantAPhone = in.readString();
        plantAUserId = in.readLong();
        secondCustomValue = in.readString();
        angentRelationship = in.readString();
        treatyTitle = in.readString();
        reviceUserId = in.readLong();
        partyAValue = in.readString();
        plantASignTime = in.readLong();
        isNeedAgent = in.readByte() != 0;
        gmtModified = in.readLong();
        plantAName = in.readString();
        revicePhone = in.readString();
        hasWitness = in.readByte() != 0;
        tempName = in.readString();
        hasNeedClock = in.readByte() != 0;
        plantBUserId = in.readLong();
        angentPhone = in.readString();
        version = in.readLong();
        // id sits deep in the stream, after version, so it only decodes correctly if every earlier
        // field did.
        id = in.readLong();
        hasNeedAgent = in.readByte() != 0;
        plantBSignType = in.readString();
        angentName = in.readString();
        partyADemo = in.readString();
        gmtCreate = in.readLong();
        plantASignUrl = in.readString();
        plantBPhone = in.readString();
        tempTags = in.readString();
        // isOverTime is the last value, so any new field must be appended after it in both
        // methods.
        isOverTime = in.readByte() != 0;
    }

    /**
     * Writes longs with writeLong, strings with writeString (Parcel accepts null strings) and
     * booleans as a byte of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(angentUserId);
        dest.writeString(treatyContent);
        dest.writeString(clockRate);
        dest.writeByte((byte) (hasNeedWitness ? 1 : 0));
        dest.writeString(plantBName);
        dest.writeByte((byte) (isNeedClock ? 1 : 0));
        dest.writeLong(endTime);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeLong(startTime);
        dest.writeString(secondCustomDemo);
        dest.writeString(tempKey);
        dest.writeString(plantAPhone);
        dest.writeLong(plantAUserId);
        dest.writeString(secondCustomValue);
        dest.writeString(angentRelationship);
        dest.writeString(treatyTitle);
        dest.writeLong(reviceUserId);
        dest.writeString(partyAValue);
        dest.writeLong(plantASignTime);
        dest.writeByte((byte) (isNeedAgent ? 1 : 0));
        dest.writeLong(gmtModified);
        dest.writeString(plantAName);
        dest.writeString(revicePhone);
        dest.writeByte((byte) (hasWitness ? 1 : 0));
        dest.writeString(tempName);
        dest.writeByte((byte) (hasNeedClock ? 1 : 0));
        dest.writeLong(plantBUserId);
        dest.writeString(angentPhone);
        dest.writeLong(version);
        dest.writeLong(id);
        dest.writeByte((byte) (hasNeedAgent ? 1 : 0));
        dest.writeString(plantBSignType);
        dest.writeString(angentName);
        dest.writeString(partyADemo);
        dest.writeLong(gmtCreate);
        dest.writeString(plantASignUrl);
        dest.writeString(plantBPhone);
        dest.writeString(tempTags);
        // Last entry, paired with the final read in the Parcel constructor.
        dest.writeByte((byte) (isOverTime ? 1 : 0));
    }

    /**
     * Static CREATOR field that Android finds by name. createFromParcel calls the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DealMineListEntity> CREATOR = new Creator<DealMineListEntity>() {
        @Override
        public DealMineListEntity createFromParcel(Parcel in) {
            return new DealMineListEntity(in);
        }

        @Override
        public DealMineListEntity[] newArray(int size) {
            return new DealMineListEntity[size];
        }
    };

    public long getAngentUserId() {
        return angentUserId;
    }

    /**
     * Like most setters here, it returns void, so calls cannot be chained.
     */
    public void setAngentUserId(long angentUserId) {
        this.angentUserId = angentUserId;
    }

    public String getTreatyContent() {
        return treatyContent;
    }

    public void setTreatyContent(String treatyContent) {
        this.treatyContent = treatyContent;
    }

    public String getClockRate() {
        return clockRate;
    }

    public void setClockRate(String clockRate) {
        this.clockRate = clockRate;
    }

    public boolean isHasNeedWitness() {
        return hasNeedWitness;
    }

    public void setHasNeedWitness(boolean hasNeedWitness) {
        this.hasNeedWitness = hasNeedWitness;
    }

    public String getPlantBName() {
        return plantBName;
    }

    public void setPlantBName(String plantBName) {
        this.plantBName = plantBName;
    }

    /**
     * Reads isNeedClock, not hasNeedClock; the two are separate flags.
     */
    public boolean isIsNeedClock() {
        return isNeedClock;
    }

    public void setIsNeedClock(boolean isNeedClock) {
        this.isNeedClock = isNeedClock;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Reports the stored isDelete flag; this class attaches no behaviour to it.
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getSecondCustomDemo() {
        return secondCustomDemo;
    }

    public void setSecondCustomDemo(String secondCustomDemo) {
        this.secondCustomDemo = secondCustomDemo;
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

    public long getPlantAUserId() {
        return plantAUserId;
    }

    /**
     * Stores the id without checks, so 0 cannot be told apart from an unset value.
     */
    public void setPlantAUserId(long plantAUserId) {
        this.plantAUserId = plantAUserId;
    }

    public String getSecondCustomValue() {
        return secondCustomValue;
    }

    public void setSecondCustomValue(String secondCustomValue) {
        this.secondCustomValue = secondCustomValue;
    }

    public String getAngentRelationship() {
        return angentRelationship;
    }

    public void setAngentRelationship(String angentRelationship) {
        this.angentRelationship = angentRelationship;
    }

    public String getTreatyTitle() {
        return treatyTitle;
    }

    public void setTreatyTitle(String treatyTitle) {
        this.treatyTitle = treatyTitle;
    }

    public long getReviceUserId() {
        return reviceUserId;
    }

    public void setReviceUserId(long reviceUserId) {
        this.reviceUserId = reviceUserId;
    }

    public String getPartyAValue() {
        return partyAValue;
    }

    public void setPartyAValue(String partyAValue) {
        this.partyAValue = partyAValue;
    }

    public long getPlantASignTime() {
        return plantASignTime;
    }

    public void setPlantASignTime(long plantASignTime) {
        this.plantASignTime = plantASignTime;
    }

    /**
     * Reads isNeedAgent; hasNeedAgent has its own getter below.
     */
    public boolean isIsNeedAgent() {
        return isNeedAgent;
    }

    public void setIsNeedAgent(boolean isNeedAgent) {
        this.isNeedAgent = isNeedAgent;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getPlantAName() {
        return plantAName;
    }

    public void setPlantAName(String plantAName) {
        this.plantAName = plantAName;
    }

    public String getRevicePhone() {
        return revicePhone;
    }

    public void setRevicePhone(String revicePhone) {
        this.revicePhone = revicePhone;
    }

    /**
     * Reads hasWitness; hasNeedWitness is a separate flag above.
     */
    public boolean isHasWitness() {
        return hasWitness;
    }

    public void setHasWitness(boolean hasWitness) {
        this.hasWitness = hasWitness;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public boolean isHasNeedClock() {
        return hasNeedClock;
    }

    public void setHasNeedClock(boolean hasNeedClock) {
        this.hasNeedClock = hasNeedClock;
    }

    public long getPlantBUserId() {
        return plantBUserId;
    }

    public void setPlantBUserId(long plantBUserId) {
        this.plantBUserId = plantBUserId;
    }

    public String getAngentPhone() {
        return angentPhone;
    }

    public void setAngentPhone(String angentPhone) {
        this.angentPhone = angentPhone;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isHasNeedAgent() {
        return hasNeedAgent;
    }

    public void setHasNeedAgent(boolean hasNeedAgent) {
        this.hasNeedAgent = hasNeedAgent;
    }

    /**
     * plantBSignType is a string, so any value is accepted.
     */
    public String getPlantBSignType() {
        return plantBSignType;
    }

    public void setPlantBSignType(String plantBSignType) {
        this.plantBSignType = plantBSignType;
    }

    public String getAngentName() {
        return angentName;
    }

    public void setAngentName(String angentName) {
        this.angentName = angentName;
    }

    public String getPartyADemo() {
        return partyADemo;
    }

    public void setPartyADemo(String partyADemo) {
        this.partyADemo = partyADemo;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getPlantASignUrl() {
        return plantASignUrl;
    }

    public void setPlantASignUrl(String plantASignUrl) {
        this.plantASignUrl = plantASignUrl;
    }

    public String getPlantBPhone() {
        return plantBPhone;
    }

    public void setPlantBPhone(String plantBPhone) {
        this.plantBPhone = plantBPhone;
    }

    public String getTempTags() {
        return tempTags;
    }

    /**
     * Getter for the last field in parcel order.
     */
    public boolean isOverTime() {
        return isOverTime;
    }

    /**
     * Returns this so it can be chained, as in entity.setOverTime(true).setTempTags(tags). The
     * void setters cannot join such a chain.
     */
    public DealMineListEntity setOverTime(boolean overTime) {
        isOverTime = overTime;
        return this;
    }

    /**
     * Also returns this, unlike the other string setters.
     */
    public DealMineListEntity setTempTags(String tempTags) {
        this.tempTags = tempTags;
        return this;
    }

    /**
     * Returns 0, because no field is a file descriptor and the parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
