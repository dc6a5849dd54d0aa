/*
 * Holds one goods category and its nested subcategories as a tree that can be passed between
 * Android components through a Parcel. The Parcel constructor and writeToParcel handle the same
 * eight fields in the same order. The child list is written and rebuilt recursively through
 * CREATOR, so a whole subtree travels with its root. The public constructor fills only the name
 * and product count, and the other fields stay null until their setters run.
 */
package me.tallaro.android.bydeal.base.entity.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryEntity implements Parcelable {

    private String categoryId;
    private String businessId;
    private String businessType;
    private String categoryFatherId;
    private String createType;
    /**
     * Subcategories of this node; may be null, which writeTypedList records as such and
     * createTypedArrayList turns back into null.
     */
    private List<CategoryEntity> childCategory;
    private String categoryName;
    private int categoryProductNum;


    /**
     * Reads fields in exactly the order writeToParcel writes them; moving any read without the
     * matching write shifts every later value into the wrong field.
     */
    protected CategoryEntity(Parcel in) {
        categoryId = in.readString();
        businessId = in.readString();
        businessType = in.readString();
        categoryFatherId = in.readString();
        createType = in.readString();
        // Recurses through CREATOR for each child, so nesting depth follows the depth of the
        // category tree.
        childCategory = in.createTypedArrayList(CREATOR);
        categoryName = in.readString();
        categoryProductNum=in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(businessId);
        dest.writeString(businessType);
        dest.writeString(categoryFatherId);
        dest.writeString(createType);
        dest.writeTypedList(childCategory);
        dest.writeString(categoryName);
        dest.writeInt(categoryProductNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    public int getCategoryProductNum() {
        return categoryProductNum;
    }

    public void setCategoryProductNum(int categoryProductNum) {
        this.categoryProductNum = categoryProductNum;
    }

    /**
     * Builds a node with only a name and count, e.g. ("x", 3) leaves categoryId, childCategory and
     * the other fields null.
     */
    public CategoryEntity(String categoryName, int categoryProductNum) {
        this.categoryName = categoryName;
        this.categoryProductNum = categoryProductNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCategoryFatherId() {
        return categoryFatherId;
    }

    public void setCategoryFatherId(String categoryFatherId) {
        this.categoryFatherId = categoryFatherId;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public List<CategoryEntity> getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(List<CategoryEntity> childCategory) {
        this.childCategory = childCategory;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
