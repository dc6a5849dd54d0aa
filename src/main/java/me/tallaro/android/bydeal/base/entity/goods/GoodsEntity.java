/*
 * Describes one product offered by a business, with prices, flags, ratio strings, refund settings,
 * location and store data, and moves it between Android components through a Parcel. The Parcel
 * constructor and writeToParcel walk every field in one fixed order, and the nested
 * StoreProductsEntity is carried as its own Parcelable. Most string getters turn a null field into
 * an empty string, so callers can use them without null checks. getCity, getCardDistinct,
 * getCardAwardRatio and getProductCodeAwardRatio return the raw field.
 */
package me.tallaro.android.bydeal.base.entity.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsEntity implements Parcelable {
    //商家名称
    private String businessName;
    private boolean isCollect;//收藏
    private boolean isSelected;
    /**
     * Timestamps are carried through the Parcel as raw longs with no conversion.
     */
    private long productCreateTime;
    private long modifiedTime;
    private String mainCategory;
    private String businessType;
    /**
     * Both prices are doubles, so values such as 0.1 are held only approximately.
     */
    private double currentPrice;//现价
    private String productId;
    private String productDesc;
    private boolean isDel;
    private double originalPrice;//原价
    private long modifyUserId;
    private boolean isDiscuss;
    private String productDetails;
    private String productCarouselImg;
    private String businessId;
    private String productName;
    private boolean isPutaway;
    private boolean isRecommend;
    private String productCoverImg;
    private long createUserId;
    /**
     * These three values are kept as strings rather than numbers, and their getters may return
     * null.
     */
    private String cardDistinct;//获取积分比例
    private String cardAwardRatio;//使用积分比例
    private String productCodeAwardRatio;//获取知识比例
    private String city;
    private String cityCode;
    private String cancelType;//退款类型
    /**
     * Numeric companion to cancelType; the two are written back to back in the Parcel.
     */
    private double cancelDistinct;
    private String storeId;//门店id
    private String storeName;//门店名称
    /**
     * Nested store record; may be null, in which case writeParcelable stores a null marker and
     * readParcelable yields null.
     */
    private StoreProductsEntity storeProducts;

    /**
     * Leaves every field at its Java default: guarded string getters return empty text, the others
     * return null, numbers read 0 and flags read false.
     */
    public GoodsEntity() {
    }

    /**
     * Must read in the exact order writeToParcel writes. That sequence differs from the field
     * declaration order, with the prices last, so the two methods have to be edited together or
     * every following value shifts.
     */
    protected GoodsEntity(Parcel in) {
        businessName = in.readString();
        // A byte is read for each flag and any nonzero value becomes true, matching the 1 or 0
        // that writeToParcel emits.
        isCollect = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        productCreateTime = in.readLong();
        modifiedTime = in.readLong();
        mainCategory = in.readString();
        businessType = in.readString();
        productId = in.readString();
        productDesc = in.readString();
        isDel = in.readByte() != 0;
        modifyUserId = in.readLong();
        isDiscuss = in.readByte() != 0;
        productDetails = in.readString();
        productCarouselImg = in.readString();
        businessId = in.readString();
        productName = in.readString();
        isPutaway = in.readByte() != 0;
        isRecommend = in.readByte() != 0;
        productCoverImg = in.readString();
        createUserId = in.readLong();
        city = in.readString();
        cityCode = in.readString();
        cancelType = in.readString();
        // cancelDistinct follows cancelType here and in writeToParcel, ahead of the three ratio
        // strings.
        cancelDistinct = in.readDouble();
        cardDistinct = in.readString();
        cardAwardRatio = in.readString();
        productCodeAwardRatio = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        // Uses the class loader of StoreProductsEntity so the platform can find that class when
        // rebuilding the nested object.
        storeProducts = in.readParcelable(StoreProductsEntity.class.getClassLoader());
        // The two prices are read last because writeToParcel writes them last, after
        // storeProducts.
        currentPrice = in.readDouble();
        originalPrice = in.readDouble();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; each boolean becomes one byte,
     * 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessName);
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeLong(productCreateTime);
        dest.writeLong(modifiedTime);
        dest.writeString(mainCategory);
        dest.writeString(businessType);
        dest.writeString(productId);
        dest.writeString(productDesc);
        dest.writeByte((byte) (isDel ? 1 : 0));
        dest.writeLong(modifyUserId);
        dest.writeByte((byte) (isDiscuss ? 1 : 0));
        dest.writeString(productDetails);
        dest.writeString(productCarouselImg);
        dest.writeString(businessId);
        dest.writeString(productName);
        dest.writeByte((byte) (isPutaway ? 1 : 0));
        dest.writeByte((byte) (isRecommend ? 1 : 0));
        dest.writeString(productCoverImg);
        dest.writeLong(createUserId);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(cancelType);
        dest.writeDouble(cancelDistinct);
        dest.writeString(cardDistinct);
        dest.writeString(cardAwardRatio);
        dest.writeString(productCodeAwardRatio);
        dest.writeString(storeId);
        dest.writeString(storeName);
        // Passes flags on so the nested store record is written with the same options.
        dest.writeParcelable(storeProducts, flags);
        dest.writeDouble(currentPrice);
        dest.writeDouble(originalPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Platform hook that rebuilds instances from a Parcel through the protected constructor and
     * sizes arrays for typed lists.
     */
    public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel in) {
            return new GoodsEntity(in);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            return new GoodsEntity[size];
        }
    };

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the field as stored, so it may be null, unlike getCityCode.
     */
    public String getCity() {
        return city;
    }

    public StoreProductsEntity getStoreProducts() {
        return storeProducts;
    }

    public void setStoreProducts(StoreProductsEntity storeProducts) {
        this.storeProducts = storeProducts;
    }

    public String getBusinessName() {
        // Returns an empty string when the field is null; the same guard appears on most string
        // getters below.
        return businessName == null ? "" : businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public boolean isCollect() {
        return isCollect;
    }

    /**
     * Setter names drop the is prefix (setCollect, setDel) while the getters keep it (isCollect(),
     * isDel()).
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getProductCreateTime() {
        return productCreateTime;
    }

    public void setProductCreateTime(long productCreateTime) {
        this.productCreateTime = productCreateTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getMainCategory() {
        return mainCategory == null ? "" : mainCategory;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
    }

    public String getBusinessType() {
        return businessType == null ? "" : businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * Returns "" for a missing id, so an unset product looks the same as one whose id is an empty
     * string.
     */
    public String getProductId() {
        return productId == null ? "" : productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDesc() {
        return productDesc == null ? "" : productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(long modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public boolean isDiscuss() {
        return isDiscuss;
    }

    public void setDiscuss(boolean discuss) {
        isDiscuss = discuss;
    }

    public String getProductDetails() {
        return productDetails == null ? "" : productDetails;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public String getProductCarouselImg() {
        return productCarouselImg == null ? "" : productCarouselImg;
    }

    public void setProductCarouselImg(String productCarouselImg) {
        this.productCarouselImg = productCarouselImg;
    }

    public String getBusinessId() {
        return businessId == null ? "" : businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isPutaway() {
        return isPutaway;
    }

    public void setPutaway(boolean putaway) {
        isPutaway = putaway;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public String getProductCoverImg() {
        return productCoverImg == null ? "" : productCoverImg;
    }

    public void setProductCoverImg(String productCoverImg) {
        this.productCoverImg = productCoverImg;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCardDistinct() {
        // Unlike most string getters here, this one and the next two return the field as is, so
        // null passes through.
        return cardDistinct;
    }

    public void setCardDistinct(String cardDistinct) {
        this.cardDistinct = cardDistinct;
    }

    public String getCardAwardRatio() {
        return cardAwardRatio;
    }

    public void setCardAwardRatio(String cardAwardRatio) {
        this.cardAwardRatio = cardAwardRatio;
    }

    public String getProductCodeAwardRatio() {
        return productCodeAwardRatio;
    }

    public void setProductCodeAwardRatio(String productCodeAwardRatio) {
        this.productCodeAwardRatio = productCodeAwardRatio;
    }

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCancelType() {
        return cancelType == null ? "" : cancelType;

    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public double getCancelDistinct() {
        return cancelDistinct;
    }

    public void setCancelDistinct(double cancelDistinct) {
        this.cancelDistinct = cancelDistinct;
    }

    public String getStoreId() {
        return storeId == null ? "" : storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
