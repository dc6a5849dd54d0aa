/*
 * Models deal templates grouped into categories. DealTempDTO holds the category list, each
 * ResultBean holds a category name and key plus its templates, and each TempsBean holds one
 * template's texts, image strings, flags and party banner wording. Only TempsBean is Parcelable,
 * so a single chosen template can be passed on by itself while the outer wrappers stay plain
 * holders. No type here validates or normalises values; getters return exactly what the setters or
 * the parcel stored.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DealTempDTO {

    /**
     * Null until setResult is called; while it is null, toString prints result=null.
     */
    private List<ResultBean> result;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * by toString.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One category. It is not Parcelable, so it cannot be written to a Parcel directly; only its
     * TempsBean entries can.
     */
    public static class ResultBean {

        /**
         * categoryName and categoryKey are free text. Nothing here checks that a key is unique or
         * that it matches the templates inside it.
         */
        private String categoryName;
        private String categoryKey;
        /**
         * Null unless set; the getter hands out the stored list, not a copy.
         */
        private List<TempsBean> temps;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryKey() {
            return categoryKey;
        }

        public void setCategoryKey(String categoryKey) {
            this.categoryKey = categoryKey;
        }

        public List<TempsBean> getTemps() {
            return temps;
        }

        public void setTemps(List<TempsBean> temps) {
            this.temps = temps;
        }

        /**
         * One template. Its parcel layout is a flat run of 32 values in declaration order:
         * strings, two longs, two ints and five booleans stored as bytes. The constructor below
         * must read them in exactly the sequence writeToParcel writes them.
         */
        public static class TempsBean implements Parcelable {

            /**
             * Lets callers build an empty template and fill it through setters; every string
             * starts null, every number 0 and every flag false.
             */
            public TempsBean() {
            }

            private String parentCategoryName;
            /**
             * Written with writeLong right after parentCategoryName; gmtCreate is handled the same
             * way. Both pass through as raw numbers that nothing here interprets.
             */
            private long gmtModified;
            private String partyADemo;
            /**
             * The five flags isNeedWitness, isVip, isNeedClock, isOpen and isNeedAgent default to
             * false and travel as one byte each.
             */
            private boolean isNeedWitness;
            private long gmtCreate;
            private boolean isVip;
            private String tempDesc;
            private String tempName;
            private boolean isNeedClock;
            private boolean isOpen;
            /**
             * version and rank are plain ints, default 0, carried by writeInt and readInt at their
             * places among the strings.
             */
            private int version;
            private String id;
            private String tempTitle;
            private int rank;
            private String secondCustomDemo;
            /**
             * The declared order icon X2, logo X3, categoryKey, logo X2, icon X3 is also the
             * parcel order in both methods, so regrouping the image strings on only one side would
             * swap their values on a round-trip.
             */
            private String tempIconX2;
            private String tempLogoX3;
            /**
             * Kept apart from ResultBean's categoryKey; nothing here keeps the two in step.
             */
            private String categoryKey;
            private String tempLogoX2;
            private String tempIconX3;
            private String tempKey;
            private boolean isNeedAgent;
            private String firstCustomDemo;
            private String partyBDemo;
            private String tempTags;
            private String plantABannerName; // 甲方横幅标题
            private String plantBBannerName; // 乙方横幅标题
            private String plantABannerDesc; // 甲方描述
            private String plantBBannerDesc; // 乙方描述
            private String plantBPhoneDesc; // 乙方手机提示
            private String witnessBannerName; // 见证方横幅标题
            private String witnessBannerDesc; // 见证方描述

            /**
             * Reads fields back in the order writeToParcel writes them. Moving or inserting one
             * read hands each later value to the wrong field, for example a string read where
             * gmtModified's long was written.
             */
            protected TempsBean(Parcel in) {
                parentCategoryName = in.readString();
                gmtModified = in.readLong();
                partyADemo = in.readString();
                // A byte of 1 becomes true and 0 becomes false; any other nonzero byte would also
                // read as true.
                isNeedWitness = in.readByte() != 0;
                gmtCreate = in.readLong();
                isVip = in.readByte() != 0;
                tempDesc = in.readString();
                tempName = in.readString();
                isNeedClock = in.readByte() != 0;
                isOpen = in.readByte() != 0;
                version = in.readInt();
                id = in.readString();
                tempTitle = in.readString();
                rank = in.readInt();
                secondCustomDemo = in.readString();
                tempIconX2 = in.readString();
                tempLogoX3 = in.readString();
                categoryKey = in.readString();
                tempLogoX2 = in.readString();
                tempIconX3 = in.readString();
                tempKey = in.readString();
                isNeedAgent = in.readByte() != 0;
                firstCustomDemo = in.readString();
                partyBDemo = in.readString();
                tempTags = in.readString();
                // The seven banner and hint texts follow tempTags on both sides; any new field
                // must go at the same position in both methods.
                plantABannerName = in.readString();
                plantBBannerName = in.readString();
                plantABannerDesc = in.readString();
                plantBBannerDesc = in.readString();
                plantBPhoneDesc = in.readString();
                witnessBannerName = in.readString();
                witnessBannerDesc = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order defines the wire layout mirrored by the parcel constructor. The
                // layout carries no field names, so both sides have to change together.
                dest.writeString(parentCategoryName);
                dest.writeLong(gmtModified);
                dest.writeString(partyADemo);
                dest.writeByte((byte) (isNeedWitness ? 1 : 0));
                dest.writeLong(gmtCreate);
                dest.writeByte((byte) (isVip ? 1 : 0));
                dest.writeString(tempDesc);
                dest.writeString(tempName);
                dest.writeByte((byte) (isNeedClock ? 1 : 0));
                dest.writeByte((byte) (isOpen ? 1 : 0));
                dest.writeInt(version);
                dest.writeString(id);
                dest.writeString(tempTitle);
                dest.writeInt(rank);
                dest.writeString(secondCustomDemo);
                dest.writeString(tempIconX2);
                dest.writeString(tempLogoX3);
                dest.writeString(categoryKey);
                dest.writeString(tempLogoX2);
                dest.writeString(tempIconX3);
                dest.writeString(tempKey);
                dest.writeByte((byte) (isNeedAgent ? 1 : 0));
                dest.writeString(firstCustomDemo);
                dest.writeString(partyBDemo);
                dest.writeString(tempTags);
                dest.writeString(plantABannerName);
                dest.writeString(plantBBannerName);
                dest.writeString(plantABannerDesc);
                dest.writeString(plantBBannerDesc);
                dest.writeString(plantBPhoneDesc);
                dest.writeString(witnessBannerName);
                dest.writeString(witnessBannerDesc);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getParentCategoryName() {
                return parentCategoryName;
            }

            /**
             * Unlike most setters in this class, this one returns the bean so it can be chained.
             * setTempTags and the banner and hint setters do the same, while the void setters
             * cannot be chained.
             */
            public TempsBean setParentCategoryName(String parentCategoryName) {
                this.parentCategoryName = parentCategoryName;
                return this;
            }

            public long getGmtModified() {
                return gmtModified;
            }

            public void setGmtModified(long gmtModified) {
                this.gmtModified = gmtModified;
            }

            public String getPartyADemo() {
                return partyADemo;
            }

            public void setPartyADemo(String partyADemo) {
                this.partyADemo = partyADemo;
            }

            public boolean isIsNeedWitness() {
                return isNeedWitness;
            }

            public void setIsNeedWitness(boolean isNeedWitness) {
                this.isNeedWitness = isNeedWitness;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(long gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public boolean isIsVip() {
                return isVip;
            }

            public void setIsVip(boolean isVip) {
                this.isVip = isVip;
            }

            public String getTempDesc() {
                return tempDesc;
            }

            public void setTempDesc(String tempDesc) {
                this.tempDesc = tempDesc;
            }

            public String getTempName() {
                return tempName;
            }

            public void setTempName(String tempName) {
                this.tempName = tempName;
            }

            public boolean isIsNeedClock() {
                return isNeedClock;
            }

            public void setIsNeedClock(boolean isNeedClock) {
                this.isNeedClock = isNeedClock;
            }

            public boolean isIsOpen() {
                return isOpen;
            }

            public void setIsOpen(boolean isOpen) {
                this.isOpen = isOpen;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTempTitle() {
                return tempTitle;
            }

            public void setTempTitle(String tempTitle) {
                this.tempTitle = tempTitle;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getSecondCustomDemo() {
                return secondCustomDemo;
            }

            public void setSecondCustomDemo(String secondCustomDemo) {
                this.secondCustomDemo = secondCustomDemo;
            }

            public String getTempIconX2() {
                return tempIconX2;
            }

            public void setTempIconX2(String tempIconX2) {
                this.tempIconX2 = tempIconX2;
            }

            public String getTempLogoX3() {
                return tempLogoX3;
            }

            public void setTempLogoX3(String tempLogoX3) {
                this.tempLogoX3 = tempLogoX3;
            }

            public String getCategoryKey() {
                return categoryKey;
            }

            public void setCategoryKey(String categoryKey) {
                this.categoryKey = categoryKey;
            }

            public String getTempLogoX2() {
                return tempLogoX2;
            }

            public void setTempLogoX2(String tempLogoX2) {
                this.tempLogoX2 = tempLogoX2;
            }

            public String getTempIconX3() {
                return tempIconX3;
            }

            public void setTempIconX3(String tempIconX3) {
                this.tempIconX3 = tempIconX3;
            }

            public String getTempKey() {
                return tempKey;
            }

            public void setTempKey(String tempKey) {
                this.tempKey = tempKey;
            }

            public boolean isIsNeedAgent() {
                return isNeedAgent;
            }

            public void setIsNeedAgent(boolean isNeedAgent) {
                this.isNeedAgent = isNeedAgent;
            }

            public String getFirstCustomDemo() {
                return firstCustomDemo;
            }

            public void setFirstCustomDemo(String firstCustomDemo) {
                this.firstCustomDemo = firstCustomDemo;
            }

            public String getPartyBDemo() {
                return partyBDemo;
            }

            public void setPartyBDemo(String partyBDemo) {
                this.partyBDemo = partyBDemo;
            }

            public String getTempTags() {
                return tempTags;
            }

            public TempsBean setTempTags(String tempTags) {
                this.tempTags = tempTags;
                return this;
            }

            /**
             * readParcelable, createTypedArrayList and similar Parcel calls look up this static
             * field to rebuild a TempsBean. newArray returns an array of the given size filled
             * with null.
             */
            public static final Creator<TempsBean> CREATOR = new Creator<TempsBean>() {
                @Override
                public TempsBean createFromParcel(Parcel in) {
                    return new TempsBean(in);
                }

                @Override
                public TempsBean[] newArray(int size) {
                    return new TempsBean[size];
                }
            };


            /**
             * The banner and hint texts are plain pass-through values; their getters return
             * whatever was set or read from the parcel, including null.
             */
            public String getPlantABannerName() {
                return plantABannerName;
            }

            public TempsBean setPlantABannerName(String plantABannerName) {
                this.plantABannerName = plantABannerName;
                return this;
            }

            public String getPlantBBannerName() {
                return plantBBannerName;
            }

            public TempsBean setPlantBBannerName(String plantBBannerName) {
                this.plantBBannerName = plantBBannerName;
                return this;
            }

            public String getPlantABannerDesc() {
                return plantABannerDesc;
            }

            public TempsBean setPlantABannerDesc(String plantABannerDesc) {
                this.plantABannerDesc = plantABannerDesc;
                return this;
            }

            public String getPlantBBannerDesc() {
                return plantBBannerDesc;
            }

            public TempsBean setPlantBBannerDesc(String plantBBannerDesc) {
                this.plantBBannerDesc = plantBBannerDesc;
                return this;
            }

            public String getPlantBPhoneDesc() {
                return plantBPhoneDesc;
            }

            public TempsBean setPlantBPhoneDesc(String plantBPhoneDesc) {
                this.plantBPhoneDesc = plantBPhoneDesc;
                return this;
            }

            public String getWitnessBannerName() {
                return witnessBannerName;
            }

            public TempsBean setWitnessBannerName(String witnessBannerName) {
                this.witnessBannerName = witnessBannerName;
                return this;
            }

            public String getWitnessBannerDesc() {
                return witnessBannerDesc;
            }

            public TempsBean setWitnessBannerDesc(String witnessBannerDesc) {
                this.witnessBannerDesc = witnessBannerDesc;
                return this;
            }

            /**
             * Strings are wrapped in single quotes and a null shows as the text null inside them,
             * so a template with no name prints tempName='null'. Numbers and flags print bare,
             * such as rank=0 or isVip=false.
             */
            @Override
            public String toString() {
                return "TempsBean{" +
                        "parentCategoryName='" + parentCategoryName + '\'' +
                        ", gmtModified=" + gmtModified +
                        ", partyADemo='" + partyADemo + '\'' +
                        ", isNeedWitness=" + isNeedWitness +
                        ", gmtCreate=" + gmtCreate +
                        ", isVip=" + isVip +
                        ", tempDesc='" + tempDesc + '\'' +
                        ", tempName='" + tempName + '\'' +
                        ", isNeedClock=" + isNeedClock +
                        ", isOpen=" + isOpen +
                        ", version=" + version +
                        ", id='" + id + '\'' +
                        ", tempTitle='" + tempTitle + '\'' +
                        ", rank=" + rank +
                        ", secondCustomDemo='" + secondCustomDemo + '\'' +
                        ", tempIconX2='" + tempIconX2 + '\'' +
                        ", tempLogoX3='" + tempLogoX3 + '\'' +
                        ", categoryKey='" + categoryKey + '\'' +
                        ", tempLogoX2='" + tempLogoX2 + '\'' +
                        ", tempIconX3='" + tempIconX3 + '\'' +
                        ", tempKey='" + tempKey + '\'' +
                        ", isNeedAgent=" + isNeedAgent +
                        ", firstCustomDemo='" + firstCustomDemo + '\'' +
                        ", partyBDemo='" + partyBDemo + '\'' +
                        ", tempTags='" + tempTags + '\'' +
                        ", plantABannerName='" + plantABannerName + '\'' +
                        ", plantBBannerName='" + plantBBannerName + '\'' +
                        ", plantABannerDesc='" + plantABannerDesc + '\'' +
                        ", plantBBannerDesc='" + plantBBannerDesc + '\'' +
                        ", plantBPhoneDesc='" + plantBPhoneDesc + '\'' +
                        ", witnessBannerName='" + witnessBannerName + '\'' +
                        ", witnessBannerDesc='" + witnessBannerDesc + '\'' +
                        '}';
            }
        }
    }

    /**
     * Builds DealTempDTO{result=...}, where the list's own toString joins its entries. ResultBean
     * does not override toString, so each category prints in the default class-name and hash-code
     * form rather than as its fields, and a null list prints result=null.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DealTempDTO{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
