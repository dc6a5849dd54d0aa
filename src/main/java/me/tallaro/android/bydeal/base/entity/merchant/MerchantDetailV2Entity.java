/*
 * Holds a merchant detail record, with the merchant's profile, photos, case entries, coupons and
 * products, as plain mutable beans that Gson fills from JSON (the SerializedName import maps one
 * JSON key) and that Android can pass between components as a Parcel. Each Parcelable type writes
 * its fields in writeToParcel and reads them back in its Parcel constructor in exactly the same
 * sequence, so the two methods must always be edited together. The outer entity nests the other
 * beans and delegates to their CREATOR objects and writeToParcel methods. Most getters replace a
 * null field with an empty String or a new empty list, so callers rarely need null checks.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;

/**
 * Top-level record that owns the nested beans below, plus a few counters and flags. The nested
 * beans are static classes, so each one can be parcelled or built on its own without an outer
 * instance.
 */
public class MerchantDetailV2Entity implements Parcelable {
    /**
     * May stay null if the source JSON has no photos object; getPhotos does not guard against
     * that, unlike the list getters.
     */
    private PhotosBean                     photos;
    private int                            commentNum;
    private MerchantBean                   merchant;
    /**
     * Stored as a plain boolean and parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean                        isCollection;
    private int                            palmarEstNum;
    /**
     * Null until set or deserialized. getCaseList hides the null, but the field itself can still
     * be null when it is written to a Parcel.
     */
    private List<CaseBean>                 caseList;
    /**
     * The raw value can be null; only getDynamic turns it into "".
     */
    private String                         dynamic;
    private boolean                        isBrandStory;
    private List<CouponBean>               coupons;
    private List<GoodsEntity>              products;
    /**
     * In the Parcel this flag sits between isBrandStory and coupons, not at the end where it is
     * declared. Reader and writer both use that position.
     */
    private boolean                        isOver;

    /**
     * Leaves every field at its Java default (null, 0 or false). The null-guarding getters are
     * what keep instances built this way usable.
     */
    public MerchantDetailV2Entity() {
    }

    /**
     * Reads values in the exact sequence writeToParcel wrote them. Parcel entries carry no names,
     * so swapping two reads of the same type silently assigns values to the wrong fields, and
     * swapping reads of different types garbles everything after that point.
     */
    protected MerchantDetailV2Entity(Parcel in) {
        // Passing the bean's own class loader lets the Parcel find PhotosBean when the data is
        // unparcelled in a context whose default loader does not know the app's classes.
        photos = in.readParcelable(PhotosBean.class.getClassLoader());
        commentNum = in.readInt();
        merchant = in.readParcelable(MerchantBean.class.getClassLoader());
        // Any nonzero byte counts as true. writeToParcel only ever writes 0 or 1.
        isCollection = in.readByte() != 0;
        palmarEstNum = in.readInt();
        // Uses CaseBean.CREATOR to rebuild each element. If the writer stored a null list, this
        // returns null rather than an empty list.
        caseList = in.createTypedArrayList(CaseBean.CREATOR);
        dynamic = in.readString();
        isBrandStory = in.readByte() != 0;
        // Must stay between the isBrandStory byte and the coupons list to match writeToParcel.
        isOver = in.readByte() != 0;
        coupons = in.createTypedArrayList(CouponBean.CREATOR);
        products = in.createTypedArrayList(GoodsEntity.CREATOR);
    }

    /**
     * Mirrors the Parcel constructor field by field. Nested beans go through writeParcelable or
     * writeTypedList, so each one recursively writes its own fields inside this same Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null photos or merchant is recorded as a null marker and comes back as null, not as an
        // empty bean.
        dest.writeParcelable(photos, flags);
        dest.writeInt(commentNum);
        dest.writeParcelable(merchant, flags);
        dest.writeByte((byte) (isCollection ? 1 : 0));
        dest.writeInt(palmarEstNum);
        // writeTypedList records a null list as a length of -1, which createTypedArrayList turns
        // back into null. An empty list round-trips as an empty list.
        dest.writeTypedList(caseList);
        // A null dynamic round-trips as null, and getDynamic then reports it as "".
        dest.writeString(dynamic);
        dest.writeByte((byte) (isBrandStory ? 1 : 0));
        dest.writeByte((byte) (isOver ? 1 : 0));
        dest.writeTypedList(coupons);
        dest.writeTypedList(products);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild instances and arrays from a Parcel. Its name and
     * its public static final modifiers are what the Parcelable contract looks up.
     */
    public static final Creator<MerchantDetailV2Entity> CREATOR = new Creator<MerchantDetailV2Entity>() {
        @Override
        public MerchantDetailV2Entity createFromParcel(Parcel in) {
            return new MerchantDetailV2Entity(in);
        }

        @Override
        public MerchantDetailV2Entity[] newArray(int size) {
            return new MerchantDetailV2Entity[size];
        }
    };

    /**
     * When coupons is null, returns a new empty list that is not stored in the field. Items added
     * to that list are lost; use setCoupons to attach a list. Example: JSON with "coupons": null
     * gives size() 0 here, while the field stays null.
     */
    public List<CouponBean> getCoupons() {
        if (coupons == null) {
            return new ArrayList<CouponBean>();
        }
        return coupons;
    }

    /**
     * Accessor pair for the flag that the Parcel writes just before the coupons list.
     */
    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    /**
     * Can return null. Callers must check before calling getPhotos() or getPhotosCount() on the
     * result.
     */
    public PhotosBean getPhotos() {
        return photos;
    }

    public void setPhotos(PhotosBean photos) {
        this.photos = photos;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Can return null if the merchant object was absent. Its string getters are null-safe only
     * once a MerchantBean exists.
     */
    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public int getPalmarEstNum() {
        return palmarEstNum;
    }

    public void setPalmarEstNum(int palmarEstNum) {
        this.palmarEstNum = palmarEstNum;
    }

    /**
     * Same pattern as getCoupons: a fresh empty list on null that is not kept in the field,
     * otherwise the stored list itself, so changes to it are visible through this entity.
     */
    public List<CaseBean> getCaseList() {
        if (caseList == null) {
            return new ArrayList<CaseBean>();
        }
        return caseList;
    }

    public void setCaseList(List<CaseBean> caseList) {
        this.caseList = caseList;
    }

    /**
     * Never returns null; a missing value reads as "".
     */
    public String getDynamic() {
        return dynamic == null ? "" : dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public boolean isBrandStory() {
        return isBrandStory;
    }

    public void setBrandStory(boolean brandStory) {
        isBrandStory = brandStory;
    }


    /**
     * Photo data: a count and a list of photo strings. photosCount is stored on its own, and
     * nothing here keeps it equal to the size of the photos list.
     */
    public static class PhotosBean implements Parcelable {
        /**
         * Parcelled first, before the string list; the constructor reads it back in that order.
         */
        private int             photosCount;
        private ArrayList<String> photos;

        public PhotosBean() {
        }

        /**
         * Reads the int count and then the string list, the reverse of neither. It mirrors
         * writeToParcel's order exactly.
         */
        protected PhotosBean(Parcel in) {
            photosCount = in.readInt();
            // Rebuilds an ArrayList of Strings. A list written as null comes back as null, which
            // getPhotos then hides.
            photos = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(photosCount);
            dest.writeStringList(photos);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PhotosBean> CREATOR = new Creator<PhotosBean>() {
            @Override
            public PhotosBean createFromParcel(Parcel in) {
                return new PhotosBean(in);
            }

            @Override
            public PhotosBean[] newArray(int size) {
                return new PhotosBean[size];
            }
        };

        public int getPhotosCount() {
            return photosCount;
        }

        public void setPhotosCount(int photosCount) {
            this.photosCount = photosCount;
        }

        /**
         * Returns the stored ArrayList itself when present, so callers can modify it in place.
         * When the field is null, returns a fresh list that is never saved.
         */
        public ArrayList<String> getPhotos() {
            if (photos == null) {
                return new ArrayList<String>();
            }
            return photos;
        }

        public void setPhotos(ArrayList<String> photos) {
            this.photos = photos;
        }
    }

    /**
     * Belongs to the outer entity even though it follows the PhotosBean class. A null field yields
     * a new, unsaved empty list.
     */
    public List<GoodsEntity> getProducts() {
        if (products == null) {
            return new ArrayList<>();
        }
        return products;
    }

    public void setProducts(List<GoodsEntity> products) {
        this.products = products;
    }

    /**
     * Merchant profile: names, contact strings, region names and keys, licence and identity
     * strings, counters and rating values. It has only the Parcel constructor, so code elsewhere
     * can only obtain one through CREATOR or through reflection-based creation such as Gson's.
     */
    public static class MerchantBean implements Parcelable {
        /**
         * Declared first but parcelled last. Field declaration order has no effect on the Parcel
         * layout; only the read and write sequences do.
         */
        private boolean isOpenCobber;
        private String  businessName;
        private String  phone;
        private String  corporateIdCarFace;
        private int     boardNum;
        private String  tel;
        private int     changeOperId;
        private int     estimateCount;
        private String  city;
        private String  sex;
        private String  corporateIdCard;
        private String  province;
        private String  businessId;
        private String  cityKey;
        private long    tribeId;
        private String  licence;
        private int     palmarPraiseNum;
        private String  corporateBack;
        /**
         * "class" is a reserved word in Java and cannot be a field name, so this annotation maps
         * the JSON key "class" onto classX. Renaming the field is safe; removing the annotation
         * stops Gson from filling it.
         */
        @SerializedName("class")
        private String  classX;
        private String  county;
        private int     collectionNum;
        private String  creditCode;
        private int     estimatePoorNum;
        private String  introduction;
        /**
         * Written with writeLong and read with readLong. Changing it to int would shift every
         * later value in the Parcel.
         */
        private long    createTime;
        private int     starTotal;
        private int     palmarPoorNum;
        private String  countyKey;
        private String  corporateName;
        private String  provinceKey;
        private String  identity;
        private int     claimUserId;
        private int     lookNum;
        private String  childIdentityKey;
        private String  changeName;
        private String  changeInfo;
        private String  address;
        private String  brand;
        /**
         * A double, parcelled with writeDouble. Nothing in this class derives it from starTotal or
         * any count; each is stored as received.
         */
        private double  starAvg;
        private int     palmarEstNum;
        private int     recommendNum;
        private int     estimatePraiseNum;
        private String  businessStatus;
        private String  logo;


        /**
         * The read sequence runs from businessName through logo and ends with the isOpenCobber
         * byte. Any new field must be added at the same position here and in writeToParcel.
         */
        protected MerchantBean(Parcel in) {
            businessName = in.readString();
            phone = in.readString();
            corporateIdCarFace = in.readString();
            boardNum = in.readInt();
            tel = in.readString();
            changeOperId = in.readInt();
            estimateCount = in.readInt();
            city = in.readString();
            sex = in.readString();
            corporateIdCard = in.readString();
            province = in.readString();
            businessId = in.readString();
            cityKey = in.readString();
            // Eight-byte value; it must be paired with writeLong at the matching position.
            tribeId = in.readLong();
            licence = in.readString();
            palmarPraiseNum = in.readInt();
            corporateBack = in.readString();
            classX = in.readString();
            county = in.readString();
            collectionNum = in.readInt();
            creditCode = in.readString();
            estimatePoorNum = in.readInt();
            introduction = in.readString();
            createTime = in.readLong();
            starTotal = in.readInt();
            palmarPoorNum = in.readInt();
            countyKey = in.readString();
            corporateName = in.readString();
            provinceKey = in.readString();
            identity = in.readString();
            claimUserId = in.readInt();
            lookNum = in.readInt();
            childIdentityKey = in.readString();
            changeName = in.readString();
            changeInfo = in.readString();
            address = in.readString();
            brand = in.readString();
            // Read as a double to match writeDouble. Using readInt here would misread every value
            // after it.
            starAvg = in.readDouble();
            palmarEstNum = in.readInt();
            recommendNum = in.readInt();
            estimatePraiseNum = in.readInt();
            businessStatus = in.readString();
            logo = in.readString();
            // Last value in the Parcel, after logo. Nonzero means true.
            isOpenCobber = in.readByte() != 0;
        }

        /**
         * Writes the same sequence the Parcel constructor reads. Strings may be null and come back
         * as null, which the getters below then report as "".
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(businessName);
            dest.writeString(phone);
            dest.writeString(corporateIdCarFace);
            dest.writeInt(boardNum);
            dest.writeString(tel);
            dest.writeInt(changeOperId);
            dest.writeInt(estimateCount);
            dest.writeString(city);
            dest.writeString(sex);
            dest.writeString(corporateIdCard);
            dest.writeString(province);
            dest.writeString(businessId);
            dest.writeString(cityKey);
            dest.writeLong(tribeId);
            dest.writeString(licence);
            dest.writeInt(palmarPraiseNum);
            dest.writeString(corporateBack);
            // classX is written between corporateBack and county, matching its read position.
            dest.writeString(classX);
            dest.writeString(county);
            dest.writeInt(collectionNum);
            dest.writeString(creditCode);
            dest.writeInt(estimatePoorNum);
            dest.writeString(introduction);
            dest.writeLong(createTime);
            dest.writeInt(starTotal);
            dest.writeInt(palmarPoorNum);
            dest.writeString(countyKey);
            dest.writeString(corporateName);
            dest.writeString(provinceKey);
            dest.writeString(identity);
            dest.writeInt(claimUserId);
            dest.writeInt(lookNum);
            dest.writeString(childIdentityKey);
            dest.writeString(changeName);
            dest.writeString(changeInfo);
            dest.writeString(address);
            dest.writeString(brand);
            // Double slot between the brand string and the palmarEstNum int.
            dest.writeDouble(starAvg);
            dest.writeInt(palmarEstNum);
            dest.writeInt(recommendNum);
            dest.writeInt(estimatePraiseNum);
            dest.writeString(businessStatus);
            dest.writeString(logo);
            // Trailing byte for isOpenCobber, 1 for true and 0 for false.
            dest.writeByte((byte) (isOpenCobber ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MerchantBean> CREATOR = new Creator<MerchantBean>() {
            @Override
            public MerchantBean createFromParcel(Parcel in) {
                return new MerchantBean(in);
            }

            @Override
            public MerchantBean[] newArray(int size) {
                return new MerchantBean[size];
            }
        };

        /**
         * Plain accessor pair for the flag that is parcelled last.
         */
        public boolean isOpenCobber() {
            return isOpenCobber;
        }

        public void setOpenCobber(boolean openCobber) {
            isOpenCobber = openCobber;
        }

        /**
         * Like every String getter in this bean, it returns "" instead of null. The int, long and
         * double getters return the raw stored value, which defaults to 0.
         */
        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBusinessName() {
            return businessName == null ? "" : businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCorporateIdCarFace() {
            return corporateIdCarFace == null ? "" : corporateIdCarFace;
        }

        public void setCorporateIdCarFace(String corporateIdCarFace) {
            this.corporateIdCarFace = corporateIdCarFace;
        }

        public int getBoardNum() {
            return boardNum;
        }

        public void setBoardNum(int boardNum) {
            this.boardNum = boardNum;
        }

        public String getTel() {
            return tel == null ? "" : tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getChangeOperId() {
            return changeOperId;
        }

        public void setChangeOperId(int changeOperId) {
            this.changeOperId = changeOperId;
        }

        public int getEstimateCount() {
            return estimateCount;
        }

        public void setEstimateCount(int estimateCount) {
            this.estimateCount = estimateCount;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCorporateIdCard() {
            return corporateIdCard == null ? "" : corporateIdCard;
        }

        public void setCorporateIdCard(String corporateIdCard) {
            this.corporateIdCard = corporateIdCard;
        }

        public String getProvince() {
            return province == null ? "" : province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getBusinessId() {
            return businessId == null ? "" : businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getCityKey() {
            return cityKey == null ? "" : cityKey;
        }

        public void setCityKey(String cityKey) {
            this.cityKey = cityKey;
        }

        public long getTribeId() {
            return tribeId;
        }

        public void setTribeId(long tribeId) {
            this.tribeId = tribeId;
        }

        public String getLicence() {
            return licence == null ? "" : licence;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public int getPalmarPraiseNum() {
            return palmarPraiseNum;
        }

        public void setPalmarPraiseNum(int palmarPraiseNum) {
            this.palmarPraiseNum = palmarPraiseNum;
        }

        public String getCorporateBack() {
            return corporateBack == null ? "" : corporateBack;
        }

        public void setCorporateBack(String corporateBack) {
            this.corporateBack = corporateBack;
        }

        /**
         * Returns the value Gson read from the JSON key "class", or "" if absent.
         */
        public String getClassX() {
            return classX == null ? "" : classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getCounty() {
            return county == null ? "" : county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public String getCreditCode() {
            return creditCode == null ? "" : creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public int getEstimatePoorNum() {
            return estimatePoorNum;
        }

        public void setEstimatePoorNum(int estimatePoorNum) {
            this.estimatePoorNum = estimatePoorNum;
        }

        public String getIntroduction() {
            return introduction == null ? "" : introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        /**
         * Returns the raw long. This class applies no unit or time-zone conversion.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getStarTotal() {
            return starTotal;
        }

        public void setStarTotal(int starTotal) {
            this.starTotal = starTotal;
        }

        public int getPalmarPoorNum() {
            return palmarPoorNum;
        }

        public void setPalmarPoorNum(int palmarPoorNum) {
            this.palmarPoorNum = palmarPoorNum;
        }

        public String getCountyKey() {
            return countyKey == null ? "" : countyKey;
        }

        public void setCountyKey(String countyKey) {
            this.countyKey = countyKey;
        }

        public String getCorporateName() {
            return corporateName == null ? "" : corporateName;
        }

        public void setCorporateName(String corporateName) {
            this.corporateName = corporateName;
        }

        public String getProvinceKey() {
            return provinceKey == null ? "" : provinceKey;
        }

        public void setProvinceKey(String provinceKey) {
            this.provinceKey = provinceKey;
        }

        public String getIdentity() {
            return identity == null ? "" : identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getClaimUserId() {
            return claimUserId;
        }

        public void setClaimUserId(int claimUserId) {
            this.claimUserId = claimUserId;
        }

        public int getLookNum() {
            return lookNum;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }

        public String getChildIdentityKey() {
            return childIdentityKey == null ? "" : childIdentityKey;
        }

        public void setChildIdentityKey(String childIdentityKey) {
            this.childIdentityKey = childIdentityKey;
        }

        public String getChangeName() {
            return changeName == null ? "" : changeName;
        }

        public void setChangeName(String changeName) {
            this.changeName = changeName;
        }

        public String getChangeInfo() {
            return changeInfo == null ? "" : changeInfo;
        }

        public void setChangeInfo(String changeInfo) {
            this.changeInfo = changeInfo;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBrand() {
            return brand == null ? "" : brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * Returns the stored average as received; it is not computed from starTotal.
         */
        public double getStarAvg() {
            return starAvg;
        }

        public void setStarAvg(double starAvg) {
            this.starAvg = starAvg;
        }

        public int getPalmarEstNum() {
            return palmarEstNum;
        }

        public void setPalmarEstNum(int palmarEstNum) {
            this.palmarEstNum = palmarEstNum;
        }

        public int getRecommendNum() {
            return recommendNum;
        }

        public void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }

        public int getEstimatePraiseNum() {
            return estimatePraiseNum;
        }

        public void setEstimatePraiseNum(int estimatePraiseNum) {
            this.estimatePraiseNum = estimatePraiseNum;
        }

        public String getBusinessStatus() {
            return businessStatus == null ? "" : businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    /**
     * One case entry with text, a title, a picture string, identifiers, a deletion flag and two
     * long timestamps. It is parcelled as part of the outer entity's caseList.
     */
    public static class CaseBean implements Parcelable {
        private String  content;
        private long    gmtModified;
        /**
         * Parcelled as a byte between the two long timestamps, gmtModified and gmtCreate.
         */
        private boolean isDel;
        private String  title;
        private long    gmtCreate;
        private String  caseId;
        private String  businessType;
        private String  pic;
        private String  businessId;

        public CaseBean() {
        }

        /**
         * Read order: content, gmtModified, isDel, title, gmtCreate, caseId, businessType, pic,
         * businessId. It must stay identical to writeToParcel.
         */
        protected CaseBean(Parcel in) {
            content = in.readString();
            gmtModified = in.readLong();
            isDel = in.readByte() != 0;
            title = in.readString();
            gmtCreate = in.readLong();
            caseId = in.readString();
            businessType = in.readString();
            pic = in.readString();
            businessId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeLong(gmtModified);
            dest.writeByte((byte) (isDel ? 1 : 0));
            dest.writeString(title);
            dest.writeLong(gmtCreate);
            dest.writeString(caseId);
            dest.writeString(businessType);
            dest.writeString(pic);
            dest.writeString(businessId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CaseBean> CREATOR = new Creator<CaseBean>() {
            @Override
            public CaseBean createFromParcel(Parcel in) {
                return new CaseBean(in);
            }

            @Override
            public CaseBean[] newArray(int size) {
                return new CaseBean[size];
            }
        };

        /**
         * The String getters in this bean return "" for null. The long timestamps and isDel are
         * returned as stored.
         */
        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public boolean isDel() {
            return isDel;
        }

        public void setDel(boolean del) {
            isDel = del;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getCaseId() {
            return caseId == null ? "" : caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getBusinessType() {
            return businessType == null ? "" : businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getPic() {
            return pic == null ? "" : pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getBusinessId() {
            return businessId == null ? "" : businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }
    }

    /**
     * One coupon: numeric id, text fields, an int minimum price, a double value and two flags. The
     * outer entity parcels a list of these with writeTypedList.
     */
    public static class CouponBean implements Parcelable {
        private int id;
        private String  title;
        private String  type;
        private String expressionType;
        /**
         * An int, while couponVal is a double. In the Parcel, couponVal comes before minimumPrice
         * even though they are declared the other way round.
         */
        private int minimumPrice;
        private double  couponVal;
        private String uuid;
        private boolean hasReceive;
        private boolean hasOut;

        public CouponBean() {
        }

        /**
         * Reads couponVal before minimumPrice, matching writeToParcel. Swapping those two reads
         * would interpret the double's eight bytes as an int plus four misaligned bytes and
         * corrupt uuid and both flags.
         */
        protected CouponBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            type = in.readString();
            expressionType = in.readString();
            couponVal = in.readDouble();
            minimumPrice = in.readInt();
            uuid = in.readString();
            hasReceive = in.readByte() != 0;
            hasOut = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(type);
            dest.writeString(expressionType);
            // The double is written before the int minimumPrice. Keep this in step with the
            // constructor.
            dest.writeDouble(couponVal);
            dest.writeInt(minimumPrice);
            dest.writeString(uuid);
            // Both flags are written as single bytes, hasReceive first and then hasOut.
            dest.writeByte((byte) (hasReceive ? 1 : 0));
            dest.writeByte((byte) (hasOut ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel in) {
                return new CouponBean(in);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExpressionType() {
            return expressionType == null ? "" : expressionType;
        }

        public void setExpressionType(String expressionType) {
            this.expressionType = expressionType;
        }

        public double getCouponVal() {
            return couponVal;
        }

        public void setCouponVal(double couponVal) {
            this.couponVal = couponVal;
        }

        /**
         * Returns the stored int unchanged. No comparison with couponVal happens in this class.
         */
        public int getMinimumPrice() {
            return minimumPrice;
        }

        public void setMinimumPrice(int minimumPrice) {
            this.minimumPrice = minimumPrice;
        }

        public String getUuid() {
            return uuid == null ? "" : uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Plain accessor for hasReceive, parcelled as the first of the two trailing bytes.
         */
        public boolean isHasReceive() {
            return hasReceive;
        }

        public void setHasReceive(boolean hasReceive) {
            this.hasReceive = hasReceive;
        }

        /**
         * Plain accessor for hasOut, the last byte a CouponBean writes to the Parcel.
         */
        public boolean isHasOut() {
            return hasOut;
        }

        public void setHasOut(boolean hasOut) {
            this.hasOut = hasOut;
        }
    }

}
