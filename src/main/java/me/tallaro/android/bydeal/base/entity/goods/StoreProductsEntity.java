/*
 * Describes how one product is placed in a store and a store category, with timestamps, counts,
 * share text and status flags, and carries it through a Parcel so it can ride inside GoodsEntity.
 * The Parcel constructor and writeToParcel handle all twenty fields in the same fixed order. That
 * order places recommendLanguage before shareTitle and shareDetails, even though it is declared
 * after them. Every getter returns its field unchanged, so unset strings come back null rather
 * than empty.
 */
package me.tallaro.android.bydeal.base.entity.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreProductsEntity implements Parcelable {
    private String storeCategoryName;
    private long createTime;
    private String storeName;
    private long modifiedTime;
    /**
     * Kept as a raw long like the other three timestamps; nothing here converts or compares them.
     */
    private long condirmEndTime;
    private long storeCategoryOrdersTime;
    private String productUuid;
    private String productId;
    private boolean isDel;
    private String storeAndProductAndCategoryId;
    /**
     * The only int field; it is parcelled with writeInt and readInt, so its full int range
     * survives the round trip.
     */
    private int confirmTotal;
    private String storecCategoryId;
    private String storeId;
    private String productName;
    private boolean isPutaway;
    private boolean isRecommend;
    private String shareTitle;
    private String shareDetails;
    private String recommendLanguage;
    private boolean isCollect;

    /**
     * Leaves all fields at their defaults: null strings, 0 for the longs and confirmTotal, and
     * false for the four flags.
     */
    public StoreProductsEntity() {
    }

    /**
     * Reads must mirror writeToParcel one for one; adding a field to only one of the two methods
     * shifts every later value into the wrong field.
     */
    protected StoreProductsEntity(Parcel in) {
        storeCategoryName = in.readString();
        createTime = in.readLong();
        storeName = in.readString();
        modifiedTime = in.readLong();
        condirmEndTime = in.readLong();
        storeCategoryOrdersTime = in.readLong();
        productUuid = in.readString();
        productId = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isDel = in.readByte() != 0;
        storeAndProductAndCategoryId = in.readString();
        confirmTotal = in.readInt();
        storecCategoryId = in.readString();
        storeId = in.readString();
        productName = in.readString();
        isPutaway = in.readByte() != 0;
        isRecommend = in.readByte() != 0;
        // recommendLanguage comes before shareTitle here and at the matching spot in
        // writeToParcel, so both sides agree despite the declaration order.
        recommendLanguage = in.readString();
        shareTitle = in.readString();
        shareDetails = in.readString();
        // isCollect is the last value in both directions, so a new field added after it must also
        // be appended at the end of writeToParcel.
        isCollect=in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the protected constructor; GoodsEntity relies on it when
     * readParcelable restores its nested store record.
     */
    public static final Creator<StoreProductsEntity> CREATOR = new Creator<StoreProductsEntity>() {
        @Override
        public StoreProductsEntity createFromParcel(Parcel in) {
            return new StoreProductsEntity(in);
        }

        @Override
        public StoreProductsEntity[] newArray(int size) {
            return new StoreProductsEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads; booleans become single bytes of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeCategoryName);
        dest.writeLong(createTime);
        dest.writeString(storeName);
        dest.writeLong(modifiedTime);
        dest.writeLong(condirmEndTime);
        dest.writeLong(storeCategoryOrdersTime);
        dest.writeString(productUuid);
        dest.writeString(productId);
        dest.writeByte((byte) (isDel ? 1 : 0));
        dest.writeString(storeAndProductAndCategoryId);
        dest.writeInt(confirmTotal);
        dest.writeString(storecCategoryId);
        dest.writeString(storeId);
        dest.writeString(productName);
        dest.writeByte((byte) (isPutaway ? 1 : 0));
        dest.writeByte((byte) (isRecommend ? 1 : 0));
        dest.writeString(recommendLanguage);
        dest.writeString(shareTitle);
        dest.writeString(shareDetails);
        dest.writeByte((byte) (isCollect ? 1 : 0));
    }

    public String getStoreCategoryName() {
        return storeCategoryName;
    }

    public void setStoreCategoryName(String storeCategoryName) {
        this.storeCategoryName = storeCategoryName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public long getCondirmEndTime() {
        return condirmEndTime;
    }

    public void setCondirmEndTime(long condirmEndTime) {
        this.condirmEndTime = condirmEndTime;
    }

    public long getStoreCategoryOrdersTime() {
        return storeCategoryOrdersTime;
    }

    public void setStoreCategoryOrdersTime(long storeCategoryOrdersTime) {
        this.storeCategoryOrdersTime = storeCategoryOrdersTime;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Boolean accessors here use the isIsDel and setIsDel form, while GoodsEntity uses isDel and
     * setDel for its own flag of the same name.
     */
    public boolean isIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public String getStoreAndProductAndCategoryId() {
        return storeAndProductAndCategoryId;
    }

    public void setStoreAndProductAndCategoryId(String storeAndProductAndCategoryId) {
        this.storeAndProductAndCategoryId = storeAndProductAndCategoryId;
    }

    public int getConfirmTotal() {
        return confirmTotal;
    }

    public void setConfirmTotal(int confirmTotal) {
        this.confirmTotal = confirmTotal;
    }

    public String getStorecCategoryId() {
        return storecCategoryId;
    }

    public void setStorecCategoryId(String storecCategoryId) {
        this.storecCategoryId = storecCategoryId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isIsPutaway() {
        return isPutaway;
    }

    public void setIsPutaway(boolean isPutaway) {
        this.isPutaway = isPutaway;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDetails() {
        return shareDetails;
    }

    public void setShareDetails(String shareDetails) {
        this.shareDetails = shareDetails;
    }

    public String getRecommendLanguage() {
        return recommendLanguage;
    }

    public void setRecommendLanguage(String recommendLanguage) {
        this.recommendLanguage = recommendLanguage;
    }

    /**
     * This pair follows the GoodsEntity style (isCollect and setCollect), unlike the other three
     * flags in this class.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
