/*
 * Models one coupon offer as the client sees it: its title and id, region, images, how it is
 * received and used, counts, amounts, validity times, activity and combo data, and the owning
 * merchant's details. Chainable setters fill it, writeToParcel and the Parcel constructor carry it
 * between Android components, and clone gives a field-by-field copy. The Parcel pair share one
 * fixed field order, so both must change together whenever a field is added, removed or retyped.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cloneable is what lets clone call Object.clone without it throwing; Parcelable requires the
 * CREATOR, describeContents and writeToParcel below.
 */
public class CouponListItemEntity implements Parcelable, Cloneable {
    private boolean hasReceive;     //是否已经领取

    private String title;

    private String uuid;

    /**
     * Region is stored twice, as a numeric code and as a display name, and nothing here keeps the
     * two in step.
     */
    private long provinceCode;

    private String provinceName;

    private long cityCode;

    private String cityName;

    /**
     * image is a plain string with no format check here.
     */
    private String image;
    /**
     * 口号
     */
    private String slogan;
    /**
     * 领取类型：SHOW显示 HAND手取
     */
    private String getType;
    /**
     * 使用类型 : ONLINE线上 OFFLINE线下 COMMON通用
     */
    private String type;
    /**
     * 延伸类型 ：HOME_DELIVERY送货上门
     */
    private String expandType;

    /**
     * Integer rather than int, so an absent count stays null; the Parcel code writes a presence
     * byte in front of it.
     */
    private Integer couponNumber; //发放数量

    private Integer remainingNum; //剩余总数量

    /**
     * The only double field; the Parcel code writes and reads it with writeDouble and readDouble,
     * so changing its type means changing both calls.
     */
    private double couponVal; //红包金额

    /**
     * The amount fields here are float, so a value like 0.1 is stored approximately, and nothing
     * in this class rounds them.
     */
    private float minimumPrice; //最低消费

    /**
     * Begin and end times are plain longs, with no check that begin comes before end.
     */
    private long beginDate; //开始时间

    private long endDate; //结束时间

    private String expressionType;//使用表达式

    private String addType;  //参加活动的类型

    private String introduction; //活动介绍

    private String description; //描述

    private String actvityTimeIds; //活动场次编号

    private String showTimes; //活动场次信息

    private long comboId; //组合ID

    /**
     * combosNum is stored apart from the combos string, so it is not derived from that list and
     * may disagree with it.
     */
    private long combosNum; //参与商家数量

    private String combos; //商家组合列表(固定)

    /**
     * The seven amount fields from ordersAmt to eachReverseCashAmt are independent stored values;
     * no getter here computes one from another.
     */
    private float ordersAmt; //交易金额

    private float handOutAmt; //计提佣金

    private float extractFeeAmt; //佣金金额

    private float eachCommissionAmt; //HF币单次支付返佣

    private float reverseCashAmt; //可提金额

    private float remainingCashAmt;//剩余支付HF币

    private float eachReverseCashAmt;//单次支付额度

    // 商家相关信息
    private String businessId;                    // 红包所属商户ID

    private String businesType;                   // 商户类型

    private String businessName;                  // 商户名称

    private String businessAddress;               //商户地址

    /**
     * Coordinates are kept as strings, both for the merchant and in lng/lat, so any numeric use
     * has to parse them first and handle null.
     */
    private String businessLng;                   //商户经纬度

    private String businessLat;

    private String logo;

    private String lng;

    private String lat;

    /**
     * available and hasReceive each go into the Parcel as one byte: 1 for true, 0 for false.
     */
    private boolean available;

    /**
     * tagsMaker and secondMaker are opaque strings that the Parcel code and clone pass through
     * unchanged.
     */
    private String tagsMaker;

    private String secondMaker;


    private String firmName;

    /**
     * limitNum is the last value in the Parcel layout, so a field added after it must also be read
     * after it.
     */
    private long limitNum;


    /**
     * Restores every field in the exact order writeToParcel wrote them. Reading one out of place
     * shifts every later value, so strings get read as numbers and the result is corrupt or the
     * read can fail.
     */
    protected CouponListItemEntity(Parcel in) {
        // Any non-zero byte counts as true, matching the 1 or 0 the writer emits.
        hasReceive = in.readByte() != 0;
        title = in.readString();
        uuid = in.readString();
        provinceCode = in.readLong();
        provinceName = in.readString();
        cityCode = in.readLong();
        cityName = in.readString();
        image = in.readString();
        slogan = in.readString();
        getType = in.readString();
        type = in.readString();
        expandType = in.readString();
        // A zero flag means the writer saw null and wrote no int, so readInt must be skipped; for
        // a count of 50 the stream holds byte 1, then int 50.
        if (in.readByte() == 0) {
            couponNumber = null;
        } else {
            couponNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            remainingNum = null;
        } else {
            remainingNum = in.readInt();
        }
        // Same order and width as the write side: a double here, then a float, then two longs.
        couponVal = in.readDouble();
        minimumPrice = in.readFloat();
        beginDate = in.readLong();
        endDate = in.readLong();
        expressionType = in.readString();
        addType = in.readString();
        introduction = in.readString();
        description = in.readString();
        actvityTimeIds = in.readString();
        showTimes = in.readString();
        comboId = in.readLong();
        combosNum = in.readLong();
        combos = in.readString();
        ordersAmt = in.readFloat();
        handOutAmt = in.readFloat();
        extractFeeAmt = in.readFloat();
        eachCommissionAmt = in.readFloat();
        reverseCashAmt = in.readFloat();
        remainingCashAmt = in.readFloat();
        eachReverseCashAmt = in.readFloat();
        // The merchant block starts here, after the seven commission and cash floats.
        businessId = in.readString();
        businesType = in.readString();
        businessName = in.readString();
        businessAddress = in.readString();
        businessLng = in.readString();
        businessLat = in.readString();
        logo = in.readString();
        lng = in.readString();
        lat = in.readString();
        // Read as a byte like hasReceive, placed between lat and tagsMaker just as on the write
        // side.
        available = in.readByte() != 0;
        tagsMaker = in.readString();
        secondMaker = in.readString();
        firmName = in.readString();
        limitNum =in.readLong();
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors; the flags argument
     * is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasReceive ? 1 : 0));
        dest.writeString(title);
        dest.writeString(uuid);
        dest.writeLong(provinceCode);
        dest.writeString(provinceName);
        dest.writeLong(cityCode);
        dest.writeString(cityName);
        dest.writeString(image);
        dest.writeString(slogan);
        dest.writeString(getType);
        dest.writeString(type);
        dest.writeString(expandType);
        // Nullable Integers get a presence byte. null writes only byte 0; any value, even 0,
        // writes byte 1 and then the int, so a zero count stays distinct from null.
        if (couponNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(couponNumber);
        }
        // The same presence-byte scheme for remainingNum, so its null also survives the round
        // trip.
        if (remainingNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(remainingNum);
        }
        dest.writeDouble(couponVal);
        dest.writeFloat(minimumPrice);
        dest.writeLong(beginDate);
        dest.writeLong(endDate);
        dest.writeString(expressionType);
        dest.writeString(addType);
        dest.writeString(introduction);
        dest.writeString(description);
        dest.writeString(actvityTimeIds);
        dest.writeString(showTimes);
        dest.writeLong(comboId);
        dest.writeLong(combosNum);
        dest.writeString(combos);
        dest.writeFloat(ordersAmt);
        dest.writeFloat(handOutAmt);
        dest.writeFloat(extractFeeAmt);
        dest.writeFloat(eachCommissionAmt);
        dest.writeFloat(reverseCashAmt);
        dest.writeFloat(remainingCashAmt);
        dest.writeFloat(eachReverseCashAmt);
        // Strings go through writeString, which accepts null, so unset text fields come back as
        // null rather than empty.
        dest.writeString(businessId);
        dest.writeString(businesType);
        dest.writeString(businessName);
        dest.writeString(businessAddress);
        dest.writeString(businessLng);
        dest.writeString(businessLat);
        dest.writeString(logo);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeString(tagsMaker);
        dest.writeString(secondMaker);
        dest.writeString(firmName);
        // Written last; the constructor reads it last with readLong.
        dest.writeLong(limitNum);
    }

    /**
     * Zero: no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<CouponListItemEntity> CREATOR = new Creator<CouponListItemEntity>() {
        @Override
        public CouponListItemEntity createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, the only path that reads a parcel.
            return new CouponListItemEntity(in);
        }

        @Override
        public CouponListItemEntity[] newArray(int size) {
            return new CouponListItemEntity[size];
        }
    };

    /**
     * Boolean getters use the is prefix, so hasReceive is read through isHasReceive.
     */
    public boolean isHasReceive() {
        return hasReceive;
    }

    /**
     * Setters return this so several can be chained on one line; none of them validates its
     * argument.
     */
    public CouponListItemEntity setHasReceive(boolean hasReceive) {
        this.hasReceive = hasReceive;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CouponListItemEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public CouponListItemEntity setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public long getProvinceCode() {
        return provinceCode;
    }

    public CouponListItemEntity setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public CouponListItemEntity setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public long getCityCode() {
        return cityCode;
    }

    public CouponListItemEntity setCityCode(long cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public CouponListItemEntity setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getImage() {
        return image;
    }

    public CouponListItemEntity setImage(String image) {
        this.image = image;
        return this;
    }

    public String getSlogan() {
        return slogan;
    }

    public CouponListItemEntity setSlogan(String slogan) {
        this.slogan = slogan;
        return this;
    }

    /**
     * getGetType returns the receive mode; it is separate from getType, which returns the use
     * type.
     */
    public String getGetType() {
        return getType;
    }

    public CouponListItemEntity setGetType(String getType) {
        this.getType = getType;
        return this;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the online-use label only when type equals ONLINE; any other value, including null,
     * gets the offline-use label. Calling equals on the literal avoids a NullPointerException when
     * type is null.
     */
    public String getTypeStr() {
        return "ONLINE".equals(type) ? "线上使用" : "线下使用";
    }

    public CouponListItemEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getExpandType() {
        return expandType;
    }

    public CouponListItemEntity setExpandType(String expandType) {
        this.expandType = expandType;
        return this;
    }

    /**
     * May return null when no count was set or parcelled; assigning the result to an int unboxes
     * it and throws NullPointerException on null.
     */
    public Integer getCouponNumber() {
        return couponNumber;
    }

    public CouponListItemEntity setCouponNumber(Integer couponNumber) {
        this.couponNumber = couponNumber;
        return this;
    }

    public Integer getRemainingNum() {
        return remainingNum;
    }

    public CouponListItemEntity setRemainingNum(Integer remainingNum) {
        this.remainingNum = remainingNum;
        return this;
    }

    public double getCouponVal() {
        return couponVal;
    }

    public CouponListItemEntity setCouponVal(double couponVal) {
        this.couponVal = couponVal;
        return this;
    }

    public float getMinimumPrice() {
        return minimumPrice;
    }

    public CouponListItemEntity setMinimumPrice(float minimumPrice) {
        this.minimumPrice = minimumPrice;
        return this;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public CouponListItemEntity setBeginDate(long beginDate) {
        this.beginDate = beginDate;
        return this;
    }

    public long getEndDate() {
        return endDate;
    }

    public CouponListItemEntity setEndDate(long endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getExpressionType() {
        return expressionType;
    }

    public CouponListItemEntity setExpressionType(String expressionType) {
        this.expressionType = expressionType;
        return this;
    }

    public String getAddType() {
        return addType;
    }

    public CouponListItemEntity setAddType(String addType) {
        this.addType = addType;
        return this;
    }

    public String getIntroduction() {
        return introduction;
    }

    public CouponListItemEntity setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public CouponListItemEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getActvityTimeIds() {
        return actvityTimeIds;
    }

    public CouponListItemEntity setActvityTimeIds(String actvityTimeIds) {
        this.actvityTimeIds = actvityTimeIds;
        return this;
    }

    public String getShowTimes() {
        return showTimes;
    }

    public CouponListItemEntity setShowTimes(String showTimes) {
        this.showTimes = showTimes;
        return this;
    }

    public long getComboId() {
        return comboId;
    }

    public CouponListItemEntity setComboId(long comboId) {
        this.comboId = comboId;
        return this;
    }

    public long getCombosNum() {
        return combosNum;
    }

    public CouponListItemEntity setCombosNum(long combosNum) {
        this.combosNum = combosNum;
        return this;
    }

    public String getCombos() {
        return combos;
    }

    public CouponListItemEntity setCombos(String combos) {
        this.combos = combos;
        return this;
    }

    public float getOrdersAmt() {
        return ordersAmt;
    }

    public CouponListItemEntity setOrdersAmt(float ordersAmt) {
        this.ordersAmt = ordersAmt;
        return this;
    }

    public float getHandOutAmt() {
        return handOutAmt;
    }

    public CouponListItemEntity setHandOutAmt(float handOutAmt) {
        this.handOutAmt = handOutAmt;
        return this;
    }

    public float getExtractFeeAmt() {
        return extractFeeAmt;
    }

    public CouponListItemEntity setExtractFeeAmt(float extractFeeAmt) {
        this.extractFeeAmt = extractFeeAmt;
        return this;
    }

    public float getEachCommissionAmt() {
        return eachCommissionAmt;
    }

    public CouponListItemEntity setEachCommissionAmt(float eachCommissionAmt) {
        this.eachCommissionAmt = eachCommissionAmt;
        return this;
    }

    public float getReverseCashAmt() {
        return reverseCashAmt;
    }

    public CouponListItemEntity setReverseCashAmt(float reverseCashAmt) {
        this.reverseCashAmt = reverseCashAmt;
        return this;
    }

    public float getRemainingCashAmt() {
        return remainingCashAmt;
    }

    public CouponListItemEntity setRemainingCashAmt(float remainingCashAmt) {
        this.remainingCashAmt = remainingCashAmt;
        return this;
    }

    public float getEachReverseCashAmt() {
        return eachReverseCashAmt;
    }

    public CouponListItemEntity setEachReverseCashAmt(float eachReverseCashAmt) {
        this.eachReverseCashAmt = eachReverseCashAmt;
        return this;
    }

    /**
     * Returns the merchant id as text, unlike the long businessId of ActMerchantEntity, so moving
     * it between the two needs a parse; it is null if never set.
     */
    public String getBusinessId() {
        return businessId;
    }

    public CouponListItemEntity setBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public String getBusinesType() {
        return businesType;
    }

    public CouponListItemEntity setBusinesType(String businesType) {
        this.businesType = businesType;
        return this;
    }

    public String getBusinessName() {
        return businessName;
    }

    public CouponListItemEntity setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public CouponListItemEntity setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
        return this;
    }

    public String getBusinessLng() {
        return businessLng;
    }

    public CouponListItemEntity setBusinessLng(String businessLng) {
        this.businessLng = businessLng;
        return this;
    }

    public String getBusinessLat() {
        return businessLat;
    }

    public CouponListItemEntity setBusinessLat(String businessLat) {
        this.businessLat = businessLat;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public CouponListItemEntity setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getLng() {
        return lng;
    }

    public CouponListItemEntity setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public String getLat() {
        return lat;
    }

    public CouponListItemEntity setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public boolean isAvailable() {
        return available;
    }

    public CouponListItemEntity setAvailable(boolean available) {
        this.available = available;
        return this;
    }

    public String getTagsMaker() {
        return tagsMaker;
    }

    public CouponListItemEntity setTagsMaker(String tagsMaker) {
        this.tagsMaker = tagsMaker;
        return this;
    }

    public String getSecondMaker() {
        return secondMaker;
    }

    public CouponListItemEntity setSecondMaker(String secondMaker) {
        this.secondMaker = secondMaker;
        return this;
    }

    public String getFirmName() {
        return firmName;
    }

    public CouponListItemEntity setFirmName(String firmName) {
        this.firmName = firmName;
        return this;
    }

    public long getLimitNum() {
        return limitNum;
    }

    public CouponListItemEntity setLimitNum(long limitNum) {
        this.limitNum = limitNum;
        return this;
    }

    /**
     * Leaves every field at its Java default: null for strings and Integers, 0 for numbers, false
     * for booleans.
     */
    public CouponListItemEntity() {
    }

    /**
     * Object.clone copies every field as is. All of them are primitives, Strings or Integers, none
     * of which can be changed in place, so the copy shares no mutable state with the original. If
     * the clone call throws, the stack trace is printed and null is returned.
     */
    @Override
    public CouponListItemEntity clone() {
        CouponListItemEntity couponListItemEntity = null;
        try {
            couponListItemEntity = (CouponListItemEntity) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couponListItemEntity;
    }

}
