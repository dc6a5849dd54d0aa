/*
 * Holds the state of one publish flow as fields with chaining setters and moves it through
 * Android's Parcel. writeToParcel writes every field in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order with matching types.
 * Booleans go as one byte, nested objects through their own Parcelable code, and lists through
 * typed-list calls backed by each element type's CREATOR. The two nested info classes pair their
 * String fields the same way, while their IdentityBean classes are plain holders that are not
 * Parcelable. List setters copy what they are given; list getters return the held list itself.
 */
package me.tallaro.android.bydeal.base.entity.palm;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;
import me.tallaro.android.bydeal.base.entity.mine.VoiceEntity;

/**
 * A palm treaty being written, carried from page to page of the publish flow in a Bundle: the
 * template it follows, the filled-in values, times, reminder, attachments (local media before the
 * upload, their JSON lists after it), party A and party B with their witnesses, and what party B
 * was picked from (a search result, or typed in). The String fields are what the publish API
 * takes; the lists and objects are their local form.
 */
public class PalmPublishEntity implements Parcelable {
    /**
     * The write and read code handle these fields strictly in this order; a new field must be
     * added to writeToParcel and to the Parcel constructor at the same position, or every later
     * value is read from the wrong slot, for example a String read where a long was written.
     */
    private String tempKey;
    private String tempName;
    private String tempTags;
    private String titleName;
    private String dictionaryKey;
    /**
     * hasClock and needClock are separate flags, stored and parcelled independently; nothing in
     * this class sets one from the other.
     */
    private boolean hasClock;
    private String tempDemo;
    /**
     * hasCustom is parcelled on its own; setting it neither clears nor fills customTempDemo or
     * customTempValue.
     */
    private boolean hasCustom;
    private String plantAType;
    private String customTempDemo;
    private String customTempValue;
    private String title;
    /**
     * startTime and endTime default to 0 and are copied as given, with no ordering between them
     * enforced in this class.
     */
    private long startTime;
    private long endTime;
    private boolean needClock;
    private String clockRate;
    private String tempValue;
    /**
     * voices, videos and files are kept apart from voicesList, videosList and filesList below;
     * setting one form never updates the other, so a caller must keep both in step.
     */
    private String voices;
    private String videos;
    private String files;
    private String plantAName;
    private String plantAPhone;
    private String plantASignUrl;
    private String plantBType;
    private String plantBName;
    private String plantBPhone;
    private String plantBBussinessId;
    private String plantBInfo;
    private String agentName;
    private boolean plantBEditable;
    /**
     * hasPlantAWitness and plantAWitnesses are set apart from plantAWitnessesList; the flag does
     * not empty the list or the String, and the same holds for the plantB witness fields.
     */
    private boolean hasPlantAWitness;
    private String plantAWitnesses;
    private boolean hasPlantBWitness;
    private String plantBWitnesses;
    /**
     * Nested objects start null; writeParcelable writes a null marker for them and readParcelable
     * returns null, so an unset one survives the round trip.
     */
    private MerchantSimpleEntity plantBBusinessSearch;
    private FreelanceSimpleEntity plantBPersonSearch;
    private PlantBInfoBusiness plantBInfoBusiness;
    private PlantBInfoPerson plantBInfoPerson;
    /**
     * Starts null, and setTempDemoList keeps a null argument as null, so this list may be written
     * to the parcel as a null list and read back as null.
     */
    private ArrayList<PublishDemo> tempDemoList;
    /**
     * These three lists start empty and their setters turn null into a new empty list, so through
     * this class they are never null, also after a round trip through a parcel written here.
     */
    private ArrayList<PublishDemo> tempValueList = new ArrayList<>();
    private ArrayList<DealPeopleEntity> plantAWitnessesList = new ArrayList<>();
    private ArrayList<DealPeopleEntity> plantBWitnessesList = new ArrayList<>();
    /**
     * These three start null and their setters keep null as null, so code that reads them through
     * the getters must handle null.
     */
    private ArrayList<VoiceEntity> voicesList;
    private ArrayList<LocalMedia> filesList;
    private ArrayList<LocalMedia> videosList;

    /**
     * Leaves Strings and nested objects null, numbers 0 and booleans false; only the three lists
     * given initial values start as empty lists.
     */
    public PalmPublishEntity() {
    }

    /**
     * Rebuilds an entity from a Parcel filled by writeToParcel; the field initialisers run first,
     * then every list field is replaced by what was read.
     */
    protected PalmPublishEntity(Parcel in) {
        tempKey = in.readString();
        tempName = in.readString();
        tempTags = in.readString();
        titleName = in.readString();
        dictionaryKey = in.readString();
        // The byte was written as 1 for true and 0 for false; comparing it with 0 turns 1 back
        // into true and 0 into false.
        hasClock = in.readByte() != 0;
        tempDemo = in.readString();
        hasCustom = in.readByte() != 0;
        plantAType = in.readString();
        customTempDemo = in.readString();
        customTempValue = in.readString();
        title = in.readString();
        // readLong must line up with writeLong; reading these with readString instead would
        // misread every later field.
        startTime = in.readLong();
        endTime = in.readLong();
        needClock = in.readByte() != 0;
        clockRate = in.readString();
        tempValue = in.readString();
        voices = in.readString();
        videos = in.readString();
        files = in.readString();
        plantAName = in.readString();
        plantAPhone = in.readString();
        plantASignUrl = in.readString();
        plantBType = in.readString();
        plantBName = in.readString();
        plantBPhone = in.readString();
        plantBBussinessId = in.readString();
        plantBInfo = in.readString();
        agentName = in.readString();
        plantBEditable = in.readByte() != 0;
        hasPlantAWitness = in.readByte() != 0;
        plantAWitnesses = in.readString();
        hasPlantBWitness = in.readByte() != 0;
        plantBWitnesses = in.readString();
        // Each nested object is read with its own class's loader so its CREATOR can be found; a
        // null written on the other side comes back as null.
        plantBBusinessSearch = in.readParcelable(MerchantSimpleEntity.class.getClassLoader());
        plantBPersonSearch = in.readParcelable(FreelanceSimpleEntity.class.getClassLoader());
        plantBInfoBusiness = in.readParcelable(PlantBInfoBusiness.class.getClassLoader());
        plantBInfoPerson = in.readParcelable(PlantBInfoPerson.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList through the element type's CREATOR: two
        // PublishDemo items written give a new list of two, and a list written as null gives null.
        tempDemoList = in.createTypedArrayList(PublishDemo.CREATOR);
        tempValueList = in.createTypedArrayList(PublishDemo.CREATOR);
        plantAWitnessesList = in.createTypedArrayList(DealPeopleEntity.CREATOR);
        plantBWitnessesList = in.createTypedArrayList(DealPeopleEntity.CREATOR);
        voicesList = in.createTypedArrayList(VoiceEntity.CREATOR);
        filesList = in.createTypedArrayList(LocalMedia.CREATOR);
        videosList = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    /**
     * Parcelable needs this static field; the framework calls createFromParcel to rebuild an
     * entity from a Parcel, for example when reading it out of a Bundle, and newArray to make
     * typed arrays.
     */
    public static final Creator<PalmPublishEntity> CREATOR = new Creator<PalmPublishEntity>() {
        @Override
        public PalmPublishEntity createFromParcel(Parcel in) {
            return new PalmPublishEntity(in);
        }

        @Override
        public PalmPublishEntity[] newArray(int size) {
            // Returns an array of the given size whose slots are all null, for the caller to fill.
            return new PalmPublishEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports no special objects, such as file descriptors, in the parcelled data.
        return 0;
    }

    /**
     * Each call here has a matching read at the same position in the Parcel constructor:
     * writeString with readString, writeByte with readByte, writeLong with readLong,
     * writeParcelable with readParcelable and writeTypedList with createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tempKey);
        dest.writeString(tempName);
        dest.writeString(tempTags);
        dest.writeString(titleName);
        dest.writeString(dictionaryKey);
        // A boolean is written as byte 1 or 0, and the constructor reads any nonzero byte as true.
        dest.writeByte((byte) (hasClock ? 1 : 0));
        dest.writeString(tempDemo);
        dest.writeByte((byte) (hasCustom ? 1 : 0));
        dest.writeString(plantAType);
        dest.writeString(customTempDemo);
        dest.writeString(customTempValue);
        dest.writeString(title);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeByte((byte) (needClock ? 1 : 0));
        dest.writeString(clockRate);
        dest.writeString(tempValue);
        dest.writeString(voices);
        dest.writeString(videos);
        dest.writeString(files);
        dest.writeString(plantAName);
        dest.writeString(plantAPhone);
        dest.writeString(plantASignUrl);
        dest.writeString(plantBType);
        dest.writeString(plantBName);
        dest.writeString(plantBPhone);
        dest.writeString(plantBBussinessId);
        dest.writeString(plantBInfo);
        dest.writeString(agentName);
        dest.writeByte((byte) (plantBEditable ? 1 : 0));
        dest.writeByte((byte) (hasPlantAWitness ? 1 : 0));
        dest.writeString(plantAWitnesses);
        dest.writeByte((byte) (hasPlantBWitness ? 1 : 0));
        dest.writeString(plantBWitnesses);
        // flags are passed on to each nested object's own writeToParcel; a null object is written
        // as a null marker.
        dest.writeParcelable(plantBBusinessSearch, flags);
        dest.writeParcelable(plantBPersonSearch, flags);
        dest.writeParcelable(plantBInfoBusiness, flags);
        dest.writeParcelable(plantBInfoPerson, flags);
        // writeTypedList writes the size and then each element through its own writeToParcel, or a
        // null marker for a null list.
        dest.writeTypedList(tempDemoList);
        dest.writeTypedList(tempValueList);
        dest.writeTypedList(plantAWitnessesList);
        dest.writeTypedList(plantBWitnessesList);
        dest.writeTypedList(voicesList);
        dest.writeTypedList(filesList);
        dest.writeTypedList(videosList);
    }

    public String getTempKey() {
        return tempKey;
    }

    /**
     * Each setter of this outer class returns this so calls can be chained, for example new
     * PalmPublishEntity().setTempKey(k).setTitle(t); the nested classes' setters return nothing.
     */
    public PalmPublishEntity setTempKey(String tempKey) {
        this.tempKey = tempKey;
        return this;
    }

    public String getTempName() {
        return tempName;
    }

    public PalmPublishEntity setTempName(String tempName) {
        this.tempName = tempName;
        return this;
    }

    public String getTempTags() {
        return tempTags;
    }

    public PalmPublishEntity setTempTags(String tempTags) {
        this.tempTags = tempTags;
        return this;
    }

    public String getTitleName() {
        return titleName;
    }

    public PalmPublishEntity setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public String getDictionaryKey() {
        return dictionaryKey;
    }

    public PalmPublishEntity setDictionaryKey(String dictionaryKey) {
        this.dictionaryKey = dictionaryKey;
        return this;
    }

    public boolean isHasClock() {
        return hasClock;
    }

    public PalmPublishEntity setHasClock(boolean hasClock) {
        this.hasClock = hasClock;
        return this;
    }

    public String getTempDemo() {
        return tempDemo;
    }

    public PalmPublishEntity setTempDemo(String tempDemo) {
        this.tempDemo = tempDemo;
        return this;
    }

    public boolean isHasCustom() {
        return hasCustom;
    }

    public PalmPublishEntity setHasCustom(boolean hasCustom) {
        this.hasCustom = hasCustom;
        return this;
    }

    public String getPlantAType() {
        return plantAType;
    }

    public PalmPublishEntity setPlantAType(String plantAType) {
        this.plantAType = plantAType;
        return this;
    }

    public String getCustomTempDemo() {
        return customTempDemo;
    }

    public PalmPublishEntity setCustomTempDemo(String customTempDemo) {
        this.customTempDemo = customTempDemo;
        return this;
    }

    public String getCustomTempValue() {
        return customTempValue;
    }

    public PalmPublishEntity setCustomTempValue(String customTempValue) {
        this.customTempValue = customTempValue;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PalmPublishEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Stores the value as given; zero or a negative time is accepted and parcelled unchanged.
     */
    public PalmPublishEntity setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public PalmPublishEntity setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public boolean isNeedClock() {
        return needClock;
    }

    public PalmPublishEntity setNeedClock(boolean needClock) {
        this.needClock = needClock;
        return this;
    }

    public String getClockRate() {
        return clockRate;
    }

    public PalmPublishEntity setClockRate(String clockRate) {
        this.clockRate = clockRate;
        return this;
    }

    public String getTempValue() {
        return tempValue;
    }

    public PalmPublishEntity setTempValue(String tempValue) {
        this.tempValue = tempValue;
        return this;
    }

    public String getVoices() {
        return voices;
    }

    public PalmPublishEntity setVoices(String voices) {
        this.voices = voices;
        return this;
    }

    public String getVideos() {
        return videos;
    }

    public PalmPublishEntity setVideos(String videos) {
        this.videos = videos;
        return this;
    }

    public String getFiles() {
        return files;
    }

    public PalmPublishEntity setFiles(String files) {
        this.files = files;
        return this;
    }

    public String getPlantAName() {
        return plantAName;
    }

    public PalmPublishEntity setPlantAName(String plantAName) {
        this.plantAName = plantAName;
        return this;
    }

    public String getPlantAPhone() {
        return plantAPhone;
    }

    public PalmPublishEntity setPlantAPhone(String plantAPhone) {
        this.plantAPhone = plantAPhone;
        return this;
    }

    public String getPlantASignUrl() {
        return plantASignUrl;
    }

    public PalmPublishEntity setPlantASignUrl(String plantASignUrl) {
        this.plantASignUrl = plantASignUrl;
        return this;
    }

    public String getPlantBType() {
        return plantBType;
    }

    public PalmPublishEntity setPlantBType(String plantBType) {
        this.plantBType = plantBType;
        return this;
    }

    public String getPlantBName() {
        return plantBName;
    }

    public PalmPublishEntity setPlantBName(String plantBName) {
        this.plantBName = plantBName;
        return this;
    }

    public String getPlantBPhone() {
        return plantBPhone;
    }

    public PalmPublishEntity setPlantBPhone(String plantBPhone) {
        this.plantBPhone = plantBPhone;
        return this;
    }

    public String getPlantBBussinessId() {
        return plantBBussinessId;
    }

    public PalmPublishEntity setPlantBBussinessId(String plantBBussinessId) {
        this.plantBBussinessId = plantBBussinessId;
        return this;
    }

    /**
     * Returns the text as stored; this class does not build it from plantBInfoBusiness or
     * plantBInfoPerson, so a caller must set both forms.
     */
    public String getPlantBInfo() {
        return plantBInfo;
    }

    public PalmPublishEntity setPlantBInfo(String plantBInfo) {
        this.plantBInfo = plantBInfo;
        return this;
    }

    public String getAgentName() {
        return agentName;
    }

    public PalmPublishEntity setAgentName(String agentName) {
        this.agentName = agentName;
        return this;
    }

    public boolean isPlantBEditable() {
        return plantBEditable;
    }

    public PalmPublishEntity setPlantBEditable(boolean plantBEditable) {
        this.plantBEditable = plantBEditable;
        return this;
    }

    public boolean isHasPlantAWitness() {
        return hasPlantAWitness;
    }

    public PalmPublishEntity setHasPlantAWitness(boolean hasPlantAWitness) {
        this.hasPlantAWitness = hasPlantAWitness;
        return this;
    }

    public String getPlantAWitnesses() {
        return plantAWitnesses;
    }

    public PalmPublishEntity setPlantAWitnesses(String plantAWitnesses) {
        this.plantAWitnesses = plantAWitnesses;
        return this;
    }

    public boolean isHasPlantBWitness() {
        return hasPlantBWitness;
    }

    public PalmPublishEntity setHasPlantBWitness(boolean hasPlantBWitness) {
        this.hasPlantBWitness = hasPlantBWitness;
        return this;
    }

    public String getPlantBWitnesses() {
        return plantBWitnesses;
    }

    public PalmPublishEntity setPlantBWitnesses(String plantBWitnesses) {
        this.plantBWitnesses = plantBWitnesses;
        return this;
    }

    /**
     * Returns the stored object itself, not a copy, and null when nothing was set.
     */
    public MerchantSimpleEntity getPlantBBusinessSearch() {
        return plantBBusinessSearch;
    }

    public PalmPublishEntity setPlantBBusinessSearch(MerchantSimpleEntity plantBBusinessSearch) {
        this.plantBBusinessSearch = plantBBusinessSearch;
        return this;
    }

    /**
     * Like getPlantBBusinessSearch, returns the stored reference or null.
     */
    public FreelanceSimpleEntity getPlantBPersonSearch() {
        return plantBPersonSearch;
    }

    public PalmPublishEntity setPlantBPersonSearch(FreelanceSimpleEntity plantBPersonSearch) {
        this.plantBPersonSearch = plantBPersonSearch;
        return this;
    }

    public PlantBInfoBusiness getPlantBInfoBusiness() {
        return plantBInfoBusiness;
    }

    public PalmPublishEntity setPlantBInfoBusiness(PlantBInfoBusiness plantBInfoBusiness) {
        this.plantBInfoBusiness = plantBInfoBusiness;
        return this;
    }

    public PlantBInfoPerson getPlantBInfoPerson() {
        return plantBInfoPerson;
    }

    /**
     * Setting one of plantBInfoBusiness and plantBInfoPerson does not clear the other, and both
     * are parcelled.
     */
    public PalmPublishEntity setPlantBInfoPerson(PlantBInfoPerson plantBInfoPerson) {
        this.plantBInfoPerson = plantBInfoPerson;
        return this;
    }

    /**
     * Copies the given items into a new ArrayList, so later adds or removes on the caller's list
     * do not reach this entity; the items themselves are shared, and null stays null.
     */
    public PalmPublishEntity setTempDemoList(List<PublishDemo> tempDemoList) {
        this.tempDemoList = tempDemoList == null ? null : new ArrayList<>(tempDemoList);
        return this;
    }

    /**
     * Returns the held list itself, so items added through it are what writeToParcel will write
     * next.
     */
    public ArrayList<PublishDemo> getTempValueList() {
        return tempValueList;
    }

    /**
     * null becomes a new empty list so this field stays non-null; otherwise the items are copied
     * into a new ArrayList, so any List type is accepted.
     */
    public PalmPublishEntity setTempValueList(List<PublishDemo> tempValueList) {
        this.tempValueList = tempValueList == null ? new ArrayList<PublishDemo>() : new ArrayList<>(tempValueList);
        return this;
    }

    /**
     * Returns the held list itself, so changes made through it change this entity.
     */
    public ArrayList<DealPeopleEntity> getPlantAWitnessesList() {
        return plantAWitnessesList;
    }

    /**
     * Same rule as setTempValueList: null becomes an empty list and anything else is copied, so a
     * two-item list gives a new list holding the same two items.
     */
    public PalmPublishEntity setPlantAWitnessesList(List<DealPeopleEntity> plantAWitnessesList) {
        this.plantAWitnessesList = plantAWitnessesList == null ? new ArrayList<DealPeopleEntity>() : new ArrayList<>(plantAWitnessesList);
        return this;
    }

    public ArrayList<DealPeopleEntity> getPlantBWitnessesList() {
        return plantBWitnessesList;
    }

    /**
     * Follows setPlantAWitnessesList: null gives an empty list, anything else a shallow copy.
     */
    public PalmPublishEntity setPlantBWitnessesList(List<DealPeopleEntity> plantBWitnessesList) {
        this.plantBWitnessesList = plantBWitnessesList == null ? new ArrayList<DealPeopleEntity>() : new ArrayList<>(plantBWitnessesList);
        return this;
    }

    /**
     * May return null: the field starts null and setVoicesList keeps null as null.
     */
    public ArrayList<VoiceEntity> getVoicesList() {
        return voicesList;
    }

    /**
     * Shallow copy into a new ArrayList; null stays null here, unlike in the witness and value
     * list setters.
     */
    public PalmPublishEntity setVoicesList(List<VoiceEntity> voicesList) {
        this.voicesList = voicesList == null ? null : new ArrayList<>(voicesList);
        return this;
    }

    /**
     * May return null, like getVoicesList.
     */
    public ArrayList<LocalMedia> getFilesList() {
        return filesList;
    }

    /**
     * Copies like setVoicesList, so null stays null.
     */
    public PalmPublishEntity setFilesList(List<LocalMedia> filesList) {
        this.filesList = filesList == null ? null : new ArrayList<>(filesList);
        return this;
    }

    /**
     * May return null until a list is set.
     */
    public ArrayList<LocalMedia> getVideosList() {
        return videosList;
    }

    /**
     * Copies like setFilesList; both hold LocalMedia items but are parcelled as separate lists.
     */
    public PalmPublishEntity setVideosList(List<LocalMedia> videosList) {
        this.videosList = videosList == null ? null : new ArrayList<>(videosList);
        return this;
    }

    /** What the publisher fills in about a business as party B; sent as JSON in plantBInfo. */
    public static class PlantBInfoBusiness implements Parcelable {
        /**
         * Every field here is a String and starts null.
         */
        private String brand;
        /** An IdentityBean as JSON. */
        private String identity;
        private String tel;
        /**
         * Province, city and county each come as a name and a separate key, set and parcelled as
         * two Strings; nothing in this class keeps a pair in step.
         */
        private String province;
        private String provinceKey;
        private String city;
        private String cityKey;
        private String county;
        private String countyKey;
        private String address;
        private String childIdentityKey;

        public PlantBInfoBusiness() {
        }

        /**
         * Reads the eleven Strings in the order writeToParcel wrote them; a null written String
         * reads back as null.
         */
        protected PlantBInfoBusiness(Parcel in) {
            brand = in.readString();
            identity = in.readString();
            tel = in.readString();
            province = in.readString();
            provinceKey = in.readString();
            city = in.readString();
            cityKey = in.readString();
            county = in.readString();
            countyKey = in.readString();
            address = in.readString();
            childIdentityKey = in.readString();
        }

        /**
         * Found by readParcelable in the outer Parcel constructor, through the class loader given
         * there, to rebuild a PlantBInfoBusiness.
         */
        public static final Creator<PlantBInfoBusiness> CREATOR = new Creator<PlantBInfoBusiness>() {
            @Override
            public PlantBInfoBusiness createFromParcel(Parcel in) {
                return new PlantBInfoBusiness(in);
            }

            @Override
            public PlantBInfoBusiness[] newArray(int size) {
                return new PlantBInfoBusiness[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags go unused because every field is a String; the order must match the Parcel
         * constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(brand);
            dest.writeString(identity);
            dest.writeString(tel);
            dest.writeString(province);
            dest.writeString(provinceKey);
            dest.writeString(city);
            dest.writeString(cityKey);
            dest.writeString(county);
            dest.writeString(countyKey);
            dest.writeString(address);
            dest.writeString(childIdentityKey);
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getIdentity() {
            return identity;
        }

        /**
         * Stores the text as given, unparsed; turning an IdentityBean into that text is left to
         * the caller.
         */
        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceKey() {
            return provinceKey;
        }

        public void setProvinceKey(String provinceKey) {
            this.provinceKey = provinceKey;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityKey() {
            return cityKey;
        }

        public void setCityKey(String cityKey) {
            this.cityKey = cityKey;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCountyKey() {
            return countyKey;
        }

        public void setCountyKey(String countyKey) {
            this.countyKey = countyKey;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Parcelled last, after address, in both writeToParcel and the Parcel constructor.
         */
        public void setChildIdentityKey(String childIdentityKey) {
            this.childIdentityKey = childIdentityKey;
        }

        /** The business's industry: the first and second level's key and name. */
        public static class IdentityBean {
            /**
             * This class is not Parcelable, so it reaches a Parcel only as the identity text of
             * the enclosing class.
             */
            private String key1;
            private String name1;
            private String key2;
            private String name2;

            public String getKey1() {
                return key1;
            }

            public void setKey1(String key1) {
                this.key1 = key1;
            }

            public String getName1() {
                return name1;
            }

            public void setName1(String name1) {
                this.name1 = name1;
            }

            public String getKey2() {
                return key2;
            }

            public void setKey2(String key2) {
                this.key2 = key2;
            }

            public String getName2() {
                return name2;
            }

            public void setName2(String name2) {
                this.name2 = name2;
            }
        }
    }

    /** What the publisher fills in about a person as party B; sent as JSON in plantBInfo. */
    public static class PlantBInfoPerson implements Parcelable {
        /**
         * Like PlantBInfoBusiness but without brand, tel and address: nine Strings, all null until
         * set.
         */
        private String sex;
        /** An IdentityBean as JSON. */
        private String identity;
        private String province;
        private String provinceKey;
        private String city;
        private String cityKey;
        private String county;
        private String countyKey;
        private String childIdentityKey;

        public PlantBInfoPerson() {
        }

        /**
         * Reads the nine Strings back in the order writeToParcel wrote them, sex first and
         * childIdentityKey last.
         */
        protected PlantBInfoPerson(Parcel in) {
            sex = in.readString();
            identity = in.readString();
            province = in.readString();
            provinceKey = in.readString();
            city = in.readString();
            cityKey = in.readString();
            county = in.readString();
            countyKey = in.readString();
            childIdentityKey = in.readString();
        }

        /**
         * Used by readParcelable in the outer Parcel constructor to rebuild a PlantBInfoPerson.
         */
        public static final Creator<PlantBInfoPerson> CREATOR = new Creator<PlantBInfoPerson>() {
            @Override
            public PlantBInfoPerson createFromParcel(Parcel in) {
                return new PlantBInfoPerson(in);
            }

            @Override
            public PlantBInfoPerson[] newArray(int size) {
                return new PlantBInfoPerson[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nine Strings in declaration order; flags are not needed because nothing
         * nested is written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sex);
            dest.writeString(identity);
            dest.writeString(province);
            dest.writeString(provinceKey);
            dest.writeString(city);
            dest.writeString(cityKey);
            dest.writeString(county);
            dest.writeString(countyKey);
            dest.writeString(childIdentityKey);
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdentity() {
            return identity;
        }

        /**
         * Keeps the text unparsed, as PlantBInfoBusiness does.
         */
        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceKey() {
            return provinceKey;
        }

        public void setProvinceKey(String provinceKey) {
            this.provinceKey = provinceKey;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityKey() {
            return cityKey;
        }

        public void setCityKey(String cityKey) {
            this.cityKey = cityKey;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCountyKey() {
            return countyKey;
        }

        public void setCountyKey(String countyKey) {
            this.countyKey = countyKey;
        }

        /**
         * Parcelled last in both directions, after countyKey.
         */
        public void setChildIdentityKey(String childIdentityKey) {
            this.childIdentityKey = childIdentityKey;
        }

        /** The person's occupation: the first and second level's key and name. */
        public static class IdentityBean {
            /**
             * Separate from the business IdentityBean even though the fields match, and likewise
             * not Parcelable; it travels only as the identity text.
             */
            private String key1;
            private String name1;
            private String key2;
            private String name2;

            public String getKey1() {
                return key1;
            }

            public void setKey1(String key1) {
                this.key1 = key1;
            }

            public String getName1() {
                return name1;
            }

            public void setName1(String name1) {
                this.name1 = name1;
            }

            public String getKey2() {
                return key2;
            }

            public void setKey2(String key2) {
                this.key2 = key2;
            }

            public String getName2() {
                return name2;
            }

            public void setName2(String name2) {
                this.name2 = name2;
            }
        }
    }
}
