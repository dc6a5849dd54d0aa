/*
 * Carries a category name and key together with a list of TempsBean templates through an Android
 * Parcel. Each TempsBean is itself Parcelable and carries its own list of PublishDemo items, so
 * writing a PalmTempDTO writes every nested template and demo with it. Parcel stores values by
 * position only. The Parcel constructor and writeToParcel of each class must therefore read and
 * write the same fields in the same order. The remaining members are plain accessors with no
 * checks.
 */
package me.tallaro.android.bydeal.base.entity.palm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.entity.PublishDemo;

public class PalmTempDTO implements Parcelable {

    private String categoryName;
    private String categoryKey;
    private List<TempsBean> temps;

    /**
     * Leaves every field null, so a DTO built this way has no temps list until setTemps is called.
     */
    public PalmTempDTO() {
    }

    /**
     * Reads name, then key, then the list, matching writeToParcel exactly. If the order were
     * swapped, the two strings would come back in each other's fields.
     */
    protected PalmTempDTO(Parcel in) {
        categoryName = in.readString();
        categoryKey = in.readString();
        // If writeToParcel was given a null list, writeTypedList wrote a -1 length and this
        // returns null again, so a null temps list survives the round trip.
        temps = in.createTypedArrayList(TempsBean.CREATOR);
    }

    /**
     * Android rebuilds a Parcelable by looking up a static field with this exact name, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<PalmTempDTO> CREATOR = new Creator<PalmTempDTO>() {
        @Override
        public PalmTempDTO createFromParcel(Parcel in) {
            return new PalmTempDTO(in);
        }

        @Override
        public PalmTempDTO[] newArray(int size) {
            return new PalmTempDTO[size];
        }
    };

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

    /**
     * Returns the stored list itself rather than a copy, so changes to it show up in this DTO and
     * in anything later written to a Parcel.
     */
    public List<TempsBean> getTemps() {
        return temps;
    }

    public void setTemps(List<TempsBean> temps) {
        this.temps = temps;
    }

    @Override
    public String toString() {
        // The temps part calls each TempsBean.toString, so the output grows with the number of
        // templates and their demo lists.
        return "PalmTempDTO{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryKey='" + categoryKey + '\'' +
                ", temps=" + temps +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are stored in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryKey);
        // writeTypedList writes the size and then each element's fields but no class name, which
        // is why the reader must name TempsBean.CREATOR explicitly.
        dest.writeTypedList(this.temps);
    }

    /**
     * One template inside a category. It is Parcelable on its own, so it can also travel without
     * the enclosing DTO.
     */
    public static class TempsBean implements Parcelable {

        /**
         * 模版中存在的关联数据
         */
        private ArrayList<PublishDemo> tempDemo;

        private String dictionaryKey;
        private String plantAReviceType;

        /**
         * Booleans go into the parcel as single bytes, 1 for true and 0 for false, because they
         * are written with writeByte.
         */
        private boolean isVip;
        private String titleName;

        private String tempName;
        private String tempTags;
        private String plantBReviceType;
        private boolean isOpen;
        private String tempTitle;
        private int rank;
        private String tempIconX2;
        private boolean hasClock;
        private String categoryKey;
        private String tempIconX3;
        private String tempKey;
        private String tempId;
        private boolean hasCustom;
        /**
         * 目标模版中的父类“标题”
         */
        private String parentCategoryName;

        public TempsBean() {
        }

        /**
         * Field order here must match writeToParcel line for line. A new field has to be inserted
         * at the same position in both methods, or every later value is read from the wrong slot.
         */
        protected TempsBean(Parcel in) {
            dictionaryKey = in.readString();
            plantAReviceType = in.readString();
            // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
            isVip = in.readByte() != 0;
            titleName = in.readString();
            tempName = in.readString();
            tempTags = in.readString();
            plantBReviceType = in.readString();
            isOpen = in.readByte() != 0;
            tempTitle = in.readString();
            rank = in.readInt();
            tempIconX2 = in.readString();
            hasClock = in.readByte() != 0;
            categoryKey = in.readString();
            tempIconX3 = in.readString();
            tempKey = in.readString();
            tempId = in.readString();
            hasCustom = in.readByte() != 0;
            // createTypedArrayList builds an ArrayList, which matches the declared ArrayList type
            // of tempDemo without a cast.
            tempDemo = in.createTypedArrayList(PublishDemo.CREATOR);
            parentCategoryName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dictionaryKey);
            dest.writeString(plantAReviceType);
            dest.writeByte((byte) (isVip ? 1 : 0));
            dest.writeString(titleName);
            dest.writeString(tempName);
            dest.writeString(tempTags);
            dest.writeString(plantBReviceType);
            dest.writeByte((byte) (isOpen ? 1 : 0));
            dest.writeString(tempTitle);
            dest.writeInt(rank);
            dest.writeString(tempIconX2);
            dest.writeByte((byte) (hasClock ? 1 : 0));
            dest.writeString(categoryKey);
            dest.writeString(tempIconX3);
            dest.writeString(tempKey);
            dest.writeString(tempId);
            dest.writeByte((byte) (hasCustom ? 1 : 0));
            // Written after hasCustom and before parentCategoryName, the same position at which
            // the constructor reads it back.
            dest.writeTypedList(tempDemo);
            dest.writeString(parentCategoryName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public String getDictionaryKey() {
            return dictionaryKey;
        }

        public void setDictionaryKey(String dictionaryKey) {
            this.dictionaryKey = dictionaryKey;
        }

        public String getPlantAReviceType() {
            return plantAReviceType;
        }

        public void setPlantAReviceType(String plantAReviceType) {
            this.plantAReviceType = plantAReviceType;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getTempName() {
            return tempName;
        }

        public void setTempName(String tempName) {
            this.tempName = tempName;
        }

        public String getTempTags() {
            return tempTags;
        }

        public void setTempTags(String tempTags) {
            this.tempTags = tempTags;
        }

        public String getPlantBReviceType() {
            return plantBReviceType;
        }

        public void setPlantBReviceType(String plantBReviceType) {
            this.plantBReviceType = plantBReviceType;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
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

        public String getTempIconX2() {
            return tempIconX2;
        }

        public void setTempIconX2(String tempIconX2) {
            this.tempIconX2 = tempIconX2;
        }

        public boolean isHasClock() {
            return hasClock;
        }

        public void setHasClock(boolean hasClock) {
            this.hasClock = hasClock;
        }

        public String getCategoryKey() {
            return categoryKey;
        }

        public void setCategoryKey(String categoryKey) {
            this.categoryKey = categoryKey;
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

        public String getTempId() {
            return tempId;
        }

        public void setTempId(String tempId) {
            this.tempId = tempId;
        }

        public boolean isHasCustom() {
            return hasCustom;
        }

        public void setHasCustom(boolean hasCustom) {
            this.hasCustom = hasCustom;
        }

        public ArrayList<PublishDemo> getTempDemo() {
            return tempDemo;
        }

        /**
         * Returns this so calls can be chained, unlike the void setters above; for example
         * setTempDemo(list).setParentCategoryName(name).
         */
        public TempsBean setTempDemo(ArrayList<PublishDemo> tempDemo) {
            this.tempDemo = tempDemo;
            return this;
        }

        public String getParentCategoryName() {
            return parentCategoryName;
        }

        public TempsBean setParentCategoryName(String parentCategoryName) {
            this.parentCategoryName = parentCategoryName;
            return this;
        }

        @Override
        public String toString() {
            // TempsBean does not override hashCode, so the printed value is Object's identity
            // hash. Two beans with identical fields still print different values, which tells
            // separate instances apart.
            return "TempsBean{" +
                    "hashCode=" + hashCode() +
                    ",dictionaryKey='" + dictionaryKey + '\'' +
                    ", plantAReviceType='" + plantAReviceType + '\'' +
                    ", isVip=" + isVip +
                    ", titleName='" + titleName + '\'' +
                    ", tempName='" + tempName + '\'' +
                    ", tempTags='" + tempTags + '\'' +
                    ", plantBReviceType='" + plantBReviceType + '\'' +
                    ", isOpen=" + isOpen +
                    ", tempTitle='" + tempTitle + '\'' +
                    ", rank=" + rank +
                    ", tempIconX2='" + tempIconX2 + '\'' +
                    ", hasClock=" + hasClock +
                    ", categoryKey='" + categoryKey + '\'' +
                    ", tempIconX3='" + tempIconX3 + '\'' +
                    ", tempKey='" + tempKey + '\'' +
                    ", tempId='" + tempId + '\'' +
                    ", hasCustom=" + hasCustom +
                    ", tempDemo=" + tempDemo +
                    ", parentCategoryName='" + parentCategoryName + '\'' +
                    '}';
        }
    }
}
