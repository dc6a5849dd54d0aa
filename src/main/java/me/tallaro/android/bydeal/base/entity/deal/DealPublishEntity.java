/*
 * Holds the fields of a deal record, such as names, phone numbers, user ids, flags, timestamps,
 * text and several nested lists, and lets the whole object be flattened into an Android Parcel and
 * rebuilt from one. writeToParcel writes the scalar fields first, in one fixed sequence, then the
 * agent object, then eleven typed lists. The protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that sequence. The nested bean classes follow the same
 * pattern for list rows. Outside parcelling and toString, the class only stores values: setters
 * keep the references they receive and getters return those same objects.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.entity.mine.VoiceEntity;

/**
 * The order in which fields are declared has no effect; what matters is the sequence shared by
 * writeToParcel and the Parcel constructor, and both must be edited together whenever a field is
 * added, removed or changes type.
 */
public class DealPublishEntity implements Parcelable {

    /**
     * This is the first value in both parcel sequences, so a field inserted ahead of it on only
     * one side shifts every later read.
     */
    private long gmtModified;
    private int angentUserId;
    //甲方姓名
    private String plantAName;
    private String clockRate;
    //合同标题
    private String treatyTitle;
    //合同内容
    private String treatyContent;
    //接收人电话
    private String revicePhone;
    //是否需要见证人
    private boolean hasNeedWitness;
    /**
     * This flag is separate from hasNeedWitness above; each is parcelled as its own byte and
     * neither is derived from the other.
     */
    private boolean hasWitness;
    //模板名称
    private String tempName;
    /**
     * This flag is separate from isNeedClock below. Each has its own getter, isHasNeedClock and
     * isIsNeedClock, and its own byte in the parcel.
     */
    private boolean hasNeedClock;
    //接收人的id
    private int plantBUserId;
    //接收人的名称
    private String plantBName;
    //true表示需要打卡
    private boolean isNeedClock;
    //合同终止的时间
    private long endTime;
    //代理人手机号
    private String angentPhone;
    /**
     * version and id are plain ints, so a freshly constructed entity reports 0 for both until they
     * are set.
     */
    private int version;
    private int id;
    //合同生成时间
    private long startTime;
    /**
     * Its getter is named isIsDelete, not isDelete.
     */
    private boolean isDelete;
    private boolean hasNeedAgent;
    //乙方签署类型
    private String plantBSignType;
    //代理人姓名
    private String angentName;
    //模版的key
    private String tempKey;
    //甲方的手机号
    private String plantAPhone;
    /**
     * This long is written between plantAPhone and plantAUserId, matching its position in the
     * constructor.
     */
    private long gmtCreate;
    //甲方的用户ID
    private int plantAUserId;
    //代理人与甲方的关系
    private String angentRelationship;
    //收件人的onlyuserid
    private int reviceUserId;
    /**
     * plantASignTime is parcelled as a long, directly after reviceUserId.
     */
    private long plantASignTime;
    //收件人的手机号
    private String plantBPhone;
    /**
     * This flag is separate from hasNeedAgent above; both are parcelled, each as its own byte.
     */
    private boolean isNeedAgent;

    //自定义名称
    private String firstCustomDemo;
    //自定义值
    private String firstCustomValue;
    /**
     * These string fields are written after all the scalar ids, flags and timestamps, and before
     * the agent object and the lists.
     */
    private String secondCustomDemo;
    private String partyADemo;
    private String partyBDemo;
    private String secondCustomValue;
    private String partyAValue;
    private String partyBValue;
    /**
     * files, witnesses and voices are plain strings kept alongside filesList, witnessesList and
     * voicesList; nothing in this class converts between a string and its list, so each side holds
     * whatever was last set on it.
     */
    private String files;
    private String witnesses;
    private String voices;
    private String plantASignUrl;
    private String tempTags;

    /**
     * This may be null. writeParcelable and readParcelable carry a null value through the parcel
     * and it comes back as null.
     */
    private DealPeopleEntity angentEntity;

    /**
     * The list fields start out empty, so a new entity's getters return non-null lists. After
     * unparcelling, each list is whatever createTypedArrayList produced, which is null if a null
     * list had been set before writing.
     */
    private ArrayList<SecondCustomDemoBean> firstCustomDemoList = new ArrayList<>();
    /**
     * firstCustomValueList holds PublishDemo items, while the matching demo list holds
     * SecondCustomDemoBean rows.
     */
    private ArrayList<PublishDemo> firstCustomValueList         = new ArrayList<>();

    private ArrayList<SecondCustomDemoBean> secondCustomDemoList = new ArrayList<>();
    private ArrayList<PublishDemo>          secondCustomValueList    = new ArrayList<>();

    /**
     * Both party lists use PartyADemoBean as their row type, so party B rows carry the same five
     * strings as party A rows.
     */
    private ArrayList<PartyADemoBean> partyADemoList = new ArrayList<>();
    private ArrayList<PartyADemoBean> partyBDemoList = new ArrayList<>();

    private ArrayList<PublishDemo> partyAValueList = new ArrayList<>();
    private ArrayList<PublishDemo> partyBValueList = new ArrayList<>();

    /**
     * Items are LocalMedia objects from the com.luck.picture.lib picker library, parcelled through
     * that library's own CREATOR.
     */
    private ArrayList<LocalMedia> filesList = new ArrayList<>();

    /**
     * Witness entries use the same DealPeopleEntity type as angentEntity.
     */
    private ArrayList<DealPeopleEntity> witnessesList = new ArrayList<>();
    /**
     * Rebuilt from the parcel through VoiceEntity.CREATOR.
     */
    private ArrayList<VoiceEntity> voicesList = new ArrayList<>();

    /**
     * Leaves every string null, every number 0 and every flag false, with all lists empty.
     */
    public DealPublishEntity() {
    }

    /**
     * Reads values in the exact order writeToParcel wrote them. The Parcel carries no field names,
     * so a read that is out of order takes the bytes of another field. For example, reading
     * clockRate before plantAName would silently swap the two strings.
     */
    protected DealPublishEntity(Parcel in) {
        gmtModified = in.readLong();
        angentUserId = in.readInt();
        plantAName = in.readString();
        clockRate = in.readString();
        treatyTitle = in.readString();
        treatyContent = in.readString();
        revicePhone = in.readString();
        // Booleans come back from a single byte. Any nonzero byte is read as true, and
        // writeToParcel only ever writes 1 or 0.
        hasNeedWitness = in.readByte() != 0;
        hasWitness = in.readByte() != 0;
        tempName = in.readString();
        hasNeedClock = in.readByte() != 0;
        plantBUserId = in.readInt();
        plantBName = in.readString();
        isNeedClock = in.readByte() != 0;
        endTime = in.readLong();
        angentPhone = in.readString();
        version = in.readInt();
        id = in.readInt();
        startTime = in.readLong();
        isDelete = in.readByte() != 0;
        hasNeedAgent = in.readByte() != 0;
        plantBSignType = in.readString();
        angentName = in.readString();
        tempKey = in.readString();
        plantAPhone = in.readString();
        gmtCreate = in.readLong();
        plantAUserId = in.readInt();
        angentRelationship = in.readString();
        reviceUserId = in.readInt();
        plantASignTime = in.readLong();
        plantBPhone = in.readString();
        isNeedAgent = in.readByte() != 0;
        firstCustomDemo = in.readString();
        firstCustomValue = in.readString();
        secondCustomDemo = in.readString();
        partyADemo = in.readString();
        partyBDemo = in.readString();
        secondCustomValue = in.readString();
        partyAValue = in.readString();
        partyBValue = in.readString();
        files = in.readString();
        witnesses = in.readString();
        voices = in.readString();
        plantASignUrl = in.readString();
        tempTags = in.readString();
        // The DealPeopleEntity class loader is passed so that the class name written by
        // writeParcelable can be resolved when the object is rebuilt.
        angentEntity = in.readParcelable(DealPeopleEntity.class.getClassLoader());
        // Each call replaces the field initializer with a new list. If the writer stored a null
        // list, the count read is negative and the field becomes null rather than empty.
        firstCustomDemoList = in.createTypedArrayList(SecondCustomDemoBean.CREATOR);
        firstCustomValueList = in.createTypedArrayList(PublishDemo.CREATOR);
        secondCustomDemoList = in.createTypedArrayList(SecondCustomDemoBean.CREATOR);
        secondCustomValueList = in.createTypedArrayList(PublishDemo.CREATOR);
        partyADemoList = in.createTypedArrayList(PartyADemoBean.CREATOR);
        partyBDemoList = in.createTypedArrayList(PartyADemoBean.CREATOR);
        partyAValueList = in.createTypedArrayList(PublishDemo.CREATOR);
        partyBValueList = in.createTypedArrayList(PublishDemo.CREATOR);
        // The CREATOR used for each list must match the element type written at the same position
        // in writeToParcel. This one pairs with filesList.
        filesList = in.createTypedArrayList(LocalMedia.CREATOR);
        witnessesList = in.createTypedArrayList(DealPeopleEntity.CREATOR);
        voicesList = in.createTypedArrayList(VoiceEntity.CREATOR);
    }

    /**
     * Writes the fields in a fixed order. Any change here needs the same change at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gmtModified);
        dest.writeInt(angentUserId);
        dest.writeString(plantAName);
        dest.writeString(clockRate);
        dest.writeString(treatyTitle);
        dest.writeString(treatyContent);
        dest.writeString(revicePhone);
        // Each boolean becomes one byte: true is written as 1 and false as 0.
        dest.writeByte((byte) (hasNeedWitness ? 1 : 0));
        dest.writeByte((byte) (hasWitness ? 1 : 0));
        dest.writeString(tempName);
        dest.writeByte((byte) (hasNeedClock ? 1 : 0));
        dest.writeInt(plantBUserId);
        dest.writeString(plantBName);
        dest.writeByte((byte) (isNeedClock ? 1 : 0));
        dest.writeLong(endTime);
        dest.writeString(angentPhone);
        dest.writeInt(version);
        dest.writeInt(id);
        dest.writeLong(startTime);
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeByte((byte) (hasNeedAgent ? 1 : 0));
        dest.writeString(plantBSignType);
        dest.writeString(angentName);
        dest.writeString(tempKey);
        dest.writeString(plantAPhone);
        dest.writeLong(gmtCreate);
        dest.writeInt(plantAUserId);
        dest.writeString(angentRelationship);
        dest.writeInt(reviceUserId);
        dest.writeLong(plantASignTime);
        dest.writeString(plantBPhone);
        dest.writeByte((byte) (isNeedAgent ? 1 : 0));
        dest.writeString(firstCustomDemo);
        dest.writeString(firstCustomValue);
        dest.writeString(secondCustomDemo);
        dest.writeString(partyADemo);
        dest.writeString(partyBDemo);
        dest.writeString(secondCustomValue);
        dest.writeString(partyAValue);
        dest.writeString(partyBValue);
        dest.writeString(files);
        dest.writeString(witnesses);
        dest.writeString(voices);
        dest.writeString(plantASignUrl);
        dest.writeString(tempTags);
        // writeParcelable writes the object's class name and then its contents. A null agent is
        // written as a null name, and readParcelable turns that back into null.
        dest.writeParcelable(angentEntity, flags);
        // writeTypedList writes the list size followed by each element, or -1 for a null list.
        // This one-argument overload writes the elements with flags 0, whatever flags were passed
        // to this method.
        dest.writeTypedList(firstCustomDemoList);
        dest.writeTypedList(firstCustomValueList);
        dest.writeTypedList(secondCustomDemoList);
        dest.writeTypedList(secondCustomValueList);
        dest.writeTypedList(partyADemoList);
        dest.writeTypedList(partyBDemoList);
        dest.writeTypedList(partyAValueList);
        dest.writeTypedList(partyBValueList);
        dest.writeTypedList(filesList);
        dest.writeTypedList(witnessesList);
        dest.writeTypedList(voicesList);
    }

    /**
     * Returning 0 means no special objects, such as file descriptors, are flagged in this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when rebuilding the object.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * empty typed array.
     */
    public static final Creator<DealPublishEntity> CREATOR = new Creator<DealPublishEntity>() {
        @Override
        public DealPublishEntity createFromParcel(Parcel in) {
            return new DealPublishEntity(in);
        }

        @Override
        public DealPublishEntity[] newArray(int size) {
            return new DealPublishEntity[size];
        }
    };

    public String getTreatyTitle() {
        return treatyTitle;
    }

    /**
     * Returns this so calls can be chained. Setters that return void, such as setGmtModified,
     * cannot be chained.
     */
    public DealPublishEntity setTreatyTitle(String treatyTitle) {
        this.treatyTitle = treatyTitle;
        return this;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    /**
     * Returns void, unlike the fluent setters for title, custom, party, file, witness and voice
     * fields.
     */
    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getAngentUserId() {
        return angentUserId;
    }

    public void setAngentUserId(int angentUserId) {
        this.angentUserId = angentUserId;
    }

    public String getPlantAName() {
        return plantAName;
    }

    public void setPlantAName(String plantAName) {
        this.plantAName = plantAName;
    }

    public String getClockRate() {
        return clockRate;
    }

    public void setClockRate(String clockRate) {
        this.clockRate = clockRate;
    }

    public String getTreatyContent() {
        return treatyContent;
    }

    public void setTreatyContent(String treatyContent) {
        this.treatyContent = treatyContent;
    }

    public String getRevicePhone() {
        return revicePhone;
    }

    public void setRevicePhone(String revicePhone) {
        this.revicePhone = revicePhone;
    }

    /**
     * Reports hasNeedWitness, which is independent of the value returned by isHasWitness.
     */
    public boolean isHasNeedWitness() {
        return hasNeedWitness;
    }

    public void setHasNeedWitness(boolean hasNeedWitness) {
        this.hasNeedWitness = hasNeedWitness;
    }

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

    public int getPlantBUserId() {
        return plantBUserId;
    }

    public void setPlantBUserId(int plantBUserId) {
        this.plantBUserId = plantBUserId;
    }

    public String getPlantBName() {
        return plantBName;
    }

    public void setPlantBName(String plantBName) {
        this.plantBName = plantBName;
    }

    /**
     * Reads isNeedClock, not hasNeedClock. The two flags can hold different values.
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

    public String getAngentPhone() {
        return angentPhone;
    }

    public void setAngentPhone(String angentPhone) {
        this.angentPhone = angentPhone;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the isDelete flag as stored; nothing in this class changes it except this setter
     * pair and unparcelling.
     */
    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Reads hasNeedAgent, which is independent of isNeedAgent returned by isIsNeedAgent.
     */
    public boolean isHasNeedAgent() {
        return hasNeedAgent;
    }

    public void setHasNeedAgent(boolean hasNeedAgent) {
        this.hasNeedAgent = hasNeedAgent;
    }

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

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getPlantAUserId() {
        return plantAUserId;
    }

    public void setPlantAUserId(int plantAUserId) {
        this.plantAUserId = plantAUserId;
    }

    public String getAngentRelationship() {
        return angentRelationship;
    }

    public void setAngentRelationship(String angentRelationship) {
        this.angentRelationship = angentRelationship;
    }

    public int getReviceUserId() {
        return reviceUserId;
    }

    public void setReviceUserId(int reviceUserId) {
        this.reviceUserId = reviceUserId;
    }

    public long getPlantASignTime() {
        return plantASignTime;
    }

    public void setPlantASignTime(long plantASignTime) {
        this.plantASignTime = plantASignTime;
    }

    public String getPlantBPhone() {
        return plantBPhone;
    }

    public void setPlantBPhone(String plantBPhone) {
        this.plantBPhone = plantBPhone;
    }

    /**
     * Reads isNeedAgent, which may differ from hasNeedAgent.
     */
    public boolean isIsNeedAgent() {
        return isNeedAgent;
    }

    public void setIsNeedAgent(boolean isNeedAgent) {
        this.isNeedAgent = isNeedAgent;
    }

    public String getSecondCustomDemo() {
        return secondCustomDemo;
    }

    public DealPublishEntity setSecondCustomDemo(String secondCustomDemo) {
        this.secondCustomDemo = secondCustomDemo;
        return this;
    }

    public String getPartyADemo() {
        return partyADemo;
    }

    public DealPublishEntity setPartyADemo(String partyADemo) {
        this.partyADemo = partyADemo;
        return this;
    }

    public String getSecondCustomValue() {
        return secondCustomValue;
    }

    public DealPublishEntity setSecondCustomValue(String secondCustomValue) {
        this.secondCustomValue = secondCustomValue;
        return this;
    }

    public String getPartyAValue() {
        return partyAValue;
    }

    public DealPublishEntity setPartyAValue(String partyAValue) {
        this.partyAValue = partyAValue;
        return this;
    }

    public String getFirstCustomDemo() {
        return firstCustomDemo;
    }

    public DealPublishEntity setFirstCustomDemo(String firstCustomDemo) {
        this.firstCustomDemo = firstCustomDemo;
        return this;
    }

    public String getFirstCustomValue() {
        return firstCustomValue;
    }

    public DealPublishEntity setFirstCustomValue(String firstCustomValue) {
        this.firstCustomValue = firstCustomValue;
        return this;
    }

    /**
     * Returns the live list, not a copy. Adding to it changes this entity and whatever a later
     * writeToParcel writes.
     */
    public ArrayList<SecondCustomDemoBean> getFirstCustomDemoList() {
        return firstCustomDemoList;
    }

    /**
     * Stores the given reference without copying it. Passing null makes writeTypedList write -1,
     * so the rebuilt entity also holds null here.
     */
    public DealPublishEntity setFirstCustomDemoList(ArrayList<SecondCustomDemoBean> firstCustomDemoList) {
        this.firstCustomDemoList = firstCustomDemoList;
        return this;
    }

    public ArrayList<PublishDemo> getFirstCustomValueList() {
        return firstCustomValueList;
    }

    public DealPublishEntity setFirstCustomValueList(ArrayList<PublishDemo> firstCustomValueList) {
        this.firstCustomValueList = firstCustomValueList;
        return this;
    }

    public ArrayList<SecondCustomDemoBean> getSecondCustomDemoList() {
        return secondCustomDemoList;
    }

    public DealPublishEntity setSecondCustomDemoList(ArrayList<SecondCustomDemoBean> secondCustomDemoList) {
        this.secondCustomDemoList = secondCustomDemoList;
        return this;
    }

    public ArrayList<PartyADemoBean> getPartyADemoList() {
        return partyADemoList;
    }

    public DealPublishEntity setPartyADemoList(ArrayList<PartyADemoBean> partyADemoList) {
        this.partyADemoList = partyADemoList;
        return this;
    }

    /**
     * Fluent like the other list setters. Its getter, getPartyBDemoList, appears further down.
     */
    public DealPublishEntity setPartyBDemoList(ArrayList<PartyADemoBean> partyBDemoList) {
        this.partyBDemoList = partyBDemoList;
        return this;
    }

    public ArrayList<PublishDemo> getSecondCustomValueList() {
        return secondCustomValueList;
    }

    public DealPublishEntity setSecondCustomValueList(ArrayList<PublishDemo> secondCustomValueList) {
        this.secondCustomValueList = secondCustomValueList;
        return this;
    }

    /**
     * Returns the same list object that later writeToParcel calls serialise.
     */
    public ArrayList<PublishDemo> getPartyAValueList() {
        return partyAValueList;
    }

    public DealPublishEntity setPartyAValueList(ArrayList<PublishDemo> partyAValueList) {
        this.partyAValueList = partyAValueList;
        return this;
    }

    public DealPublishEntity setPartyBValueList(ArrayList<PublishDemo> partyBValueList) {
        this.partyBValueList = partyBValueList;
        return this;
    }

    public String getPartyBDemo() {
        return partyBDemo;
    }

    public DealPublishEntity setPartyBDemo(String partyBDemo) {
        this.partyBDemo = partyBDemo;
        return this;
    }

    public String getPartyBValue() {
        return partyBValue;
    }

    public DealPublishEntity setPartyBValue(String partyBValue) {
        this.partyBValue = partyBValue;
        return this;
    }

    public ArrayList<PartyADemoBean> getPartyBDemoList() {
        return partyBDemoList;
    }

    /**
     * Also returns the live list, so edits made through it are kept.
     */
    public ArrayList<PublishDemo> getPartyBValueList() {
        return partyBValueList;
    }

    /**
     * May return null, either when no agent was set or after rebuilding a parcel that carried
     * none.
     */
    public DealPeopleEntity getAngentEntity() {
        return angentEntity;
    }

    public DealPublishEntity setAngentEntity(DealPeopleEntity angentEntity) {
        this.angentEntity = angentEntity;
        return this;
    }

    /**
     * The string form is independent of getFilesList; setting one does not update the other.
     */
    public String getFiles() {
        return files;
    }

    public DealPublishEntity setFiles(String files) {
        this.files = files;
        return this;
    }

    /**
     * Holds picker media items. The list may be null after unparcelling if null had been set
     * before writing.
     */
    public ArrayList<LocalMedia> getFilesList() {
        return filesList;
    }

    public DealPublishEntity setFilesList(ArrayList<LocalMedia> filesList) {
        this.filesList = filesList;
        return this;
    }

    /**
     * Independent of witnessesList; both are parcelled separately.
     */
    public String getWitnesses() {
        return witnesses;
    }

    public DealPublishEntity setWitnesses(String witnesses) {
        this.witnesses = witnesses;
        return this;
    }

    /**
     * Returns the live list of DealPeopleEntity witnesses.
     */
    public ArrayList<DealPeopleEntity> getWitnessesList() {
        return witnessesList;
    }

    public DealPublishEntity setWitnessesList(ArrayList<DealPeopleEntity> witnessesList) {
        this.witnessesList = witnessesList;
        return this;
    }

    /**
     * Independent of voicesList; both are parcelled separately.
     */
    public String getVoices() {
        return voices;
    }

    public DealPublishEntity setVoices(String voices) {
        this.voices = voices;
        return this;
    }

    /**
     * Returns the live list of VoiceEntity items.
     */
    public ArrayList<VoiceEntity> getVoicesList() {
        return voicesList;
    }

    public DealPublishEntity setVoicesList(ArrayList<VoiceEntity> voicesList) {
        this.voicesList = voicesList;
        return this;
    }

    /**
     * Stored and parcelled as a plain string; nothing here checks its format.
     */
    public String getPlantASignUrl() {
        return plantASignUrl;
    }

    public DealPublishEntity setPlantASignUrl(String plantASignUrl) {
        this.plantASignUrl = plantASignUrl;
        return this;
    }

    /**
     * tempTags is the last string field written before the agent object.
     */
    public String getTempTags() {
        return tempTags;
    }

    public DealPublishEntity setTempTags(String tempTags) {
        this.tempTags = tempTags;
        return this;
    }

    /**
     * Prints every field, including each list through its own toString. hashCode comes from Object
     * because this class does not override it, so two entities with equal fields still print
     * different values. A null string prints inside the quotes: a null plantAName shows as
     * plantAName='null'.
     */
    @Override
    public String toString() {
        return "DealPublishEntity{" +
                "hashCode=" + hashCode() +
                ", gmtModified=" + gmtModified +
                ", angentUserId=" + angentUserId +
                ", plantAName='" + plantAName + '\'' +
                ", clockRate='" + clockRate + '\'' +
                ", treatyTitle='" + treatyTitle + '\'' +
                ", treatyContent='" + treatyContent + '\'' +
                ", revicePhone='" + revicePhone + '\'' +
                ", hasNeedWitness=" + hasNeedWitness +
                ", hasWitness=" + hasWitness +
                ", tempName='" + tempName + '\'' +
                ", hasNeedClock=" + hasNeedClock +
                ", plantBUserId=" + plantBUserId +
                ", plantBName='" + plantBName + '\'' +
                ", isNeedClock=" + isNeedClock +
                ", endTime=" + endTime +
                ", angentPhone='" + angentPhone + '\'' +
                ", version=" + version +
                ", id=" + id +
                ", startTime=" + startTime +
                ", isDelete=" + isDelete +
                ", hasNeedAgent=" + hasNeedAgent +
                ", plantBSignType='" + plantBSignType + '\'' +
                ", angentName='" + angentName + '\'' +
                ", tempKey='" + tempKey + '\'' +
                ", plantAPhone='" + plantAPhone + '\'' +
                ", gmtCreate=" + gmtCreate +
                ", plantAUserId=" + plantAUserId +
                ", angentRelationship='" + angentRelationship + '\'' +
                ", reviceUserId=" + reviceUserId +
                ", plantASignTime=" + plantASignTime +
                ", plantBPhone='" + plantBPhone + '\'' +
                ", isNeedAgent=" + isNeedAgent +
                ", firstCustomDemo='" + firstCustomDemo + '\'' +
                ", firstCustomValue='" + firstCustomValue + '\'' +
                ", secondCustomDemo='" + secondCustomDemo + '\'' +
                ", partyADemo='" + partyADemo + '\'' +
                ", partyBDemo='" + partyBDemo + '\'' +
                ", secondCustomValue='" + secondCustomValue + '\'' +
                ", partyAValue='" + partyAValue + '\'' +
                ", partyBValue='" + partyBValue + '\'' +
                ", files='" + files + '\'' +
                ", witnesses='" + witnesses + '\'' +
                ", voices='" + voices + '\'' +
                ", plantASignUrl='" + plantASignUrl + '\'' +
                ", tempTags='" + tempTags + '\'' +
                ", angentEntity=" + angentEntity +
                ", firstCustomDemoList=" + firstCustomDemoList +
                ", firstCustomValueList=" + firstCustomValueList +
                ", secondCustomDemoList=" + secondCustomDemoList +
                ", secondCustomValueList=" + secondCustomValueList +
                ", partyADemoList=" + partyADemoList +
                ", partyBDemoList=" + partyBDemoList +
                ", partyAValueList=" + partyAValueList +
                ", partyBValueList=" + partyBValueList +
                ", filesList=" + filesList +
                ", witnessesList=" + witnessesList +
                ", voicesList=" + voicesList +
                '}';
    }

    /**
     * Row type for both firstCustomDemoList and secondCustomDemoList. Its six strings are
     * parcelled in the order key, name, type, value, desc, size.
     */
    public static class SecondCustomDemoBean implements Parcelable {


        /**
         * key is a String, so even a numeric key is stored and parcelled as text.
         */
        private String key; //0
        private String name; //违约金
        private String type; //template
        private String value;
        private String desc;
        /**
         * size is also kept as a string, not a number.
         */
        private String size;

        /**
         * Leaves all six strings null.
         */
        public SecondCustomDemoBean() {
        }

        /**
         * Must mirror writeToParcel below. Adding size changed the row layout from five strings to
         * six, so both methods must keep it in last place.
         */
        protected SecondCustomDemoBean(Parcel in) {
            key = in.readString();
            name = in.readString();
            type = in.readString();
            value = in.readString();
            desc = in.readString();
            size = in.readString();
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Writes the six strings in constructor order. Null strings are carried through and read
         * back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(value);
            dest.writeString(desc);
            dest.writeString(size);
        }

        @Override
        public int describeContents() {
            // No file descriptors are flagged for this row.
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild rows of both custom
         * demo lists.
         */
        public static final Creator<SecondCustomDemoBean> CREATOR = new Creator<SecondCustomDemoBean>() {
            @Override
            public SecondCustomDemoBean createFromParcel(Parcel in) {
                return new SecondCustomDemoBean(in);
            }

            @Override
            public SecondCustomDemoBean[] newArray(int size) {
                return new SecondCustomDemoBean[size];
            }
        };
    }

    /**
     * Row type for both partyADemoList and partyBDemoList. It has the same first five strings as
     * SecondCustomDemoBean but no size, so the two row types cannot share a CREATOR.
     */
    public static class PartyADemoBean implements Parcelable {

        /**
         * This is the only constructor declared, so instances here come from a Parcel through
         * CREATOR.
         */
        protected PartyADemoBean(Parcel in) {
            key = in.readString();
            name = in.readString();
            type = in.readString();
            value = in.readString();
            desc = in.readString();
        }

        /**
         * Used for both party demo lists when the outer entity is rebuilt.
         */
        public static final Creator<PartyADemoBean> CREATOR = new Creator<PartyADemoBean>() {
            @Override
            public PartyADemoBean createFromParcel(Parcel in) {
                return new PartyADemoBean(in);
            }

            @Override
            public PartyADemoBean[] newArray(int size) {
                return new PartyADemoBean[size];
            }
        };

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * These fields are declared after the methods, but parcel order is set only by the
         * constructor and writeToParcel: key, name, type, value, desc.
         */
        private String key; //0
        private String name; //违约金
        private String type; //template
        private String value;
        private String desc;

        /**
         * Writes the five strings in the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(type);
            dest.writeString(value);
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A three-string row with key, name and value, which can be built from those three values
     * directly, empty, or from a Parcel.
     */
    public static class SecondCustomValueBean implements Parcelable {

        /**
         * Assigns all three fields in one call. The no-argument constructor leaves them null.
         */
        public SecondCustomValueBean(String key, String name, String value) {
            this.key = key;
            this.name = name;
            this.value = value;
        }

        public SecondCustomValueBean() {
        }

        /**
         * Reads key, name and value in the same order writeToParcel writes them.
         */
        protected SecondCustomValueBean(Parcel in) {
            key = in.readString();
            name = in.readString();
            value = in.readString();
        }

        public static final Creator<SecondCustomValueBean> CREATOR = new Creator<SecondCustomValueBean>() {
            @Override
            public SecondCustomValueBean createFromParcel(Parcel in) {
                return new SecondCustomValueBean(in);
            }

            @Override
            public SecondCustomValueBean[] newArray(int size) {
                return new SecondCustomValueBean[size];
            }
        };

        /**
         * The write order key, name, value must match the reading constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(name);
            dest.writeString(value);
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns this for chaining, while setKey and setValue return void.
         */
        public SecondCustomValueBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Field positions in the source do not affect parcelling; value is declared after
         * describeContents but is still the third string written and read.
         */
        private String key;
        private String name;

        @Override
        public int describeContents() {
            return 0;
        }
        private String value;
    }

    /**
     * The smallest row type here, holding a key and a value. Both are parcelled as strings, key
     * first.
     */
    public static class PartyAValueBean implements Parcelable {

        private String key;
        private String value;

        public PartyAValueBean() {
        }

        /**
         * Reads key and then value, matching writeToParcel.
         */
        protected PartyAValueBean(Parcel in) {
            key = in.readString();
            value = in.readString();
        }

        public static final Creator<PartyAValueBean> CREATOR = new Creator<PartyAValueBean>() {
            @Override
            public PartyAValueBean createFromParcel(Parcel in) {
                return new PartyAValueBean(in);
            }

            @Override
            public PartyAValueBean[] newArray(int size) {
                return new PartyAValueBean[size];
            }
        };

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }


        /**
         * Writes key before value. Swapping the two lines without also changing the constructor
         * would exchange the two values when the row is rebuilt.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
