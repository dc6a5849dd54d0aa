/*
 * Models a category as a tree: each node holds its ids, name, type, product count and two flags,
 * and childCategory holds its subcategories of the same type. A node can travel as a Parcelable or
 * through Java serialization. The String getters turn null into "" and getChildCategory turns null
 * into an empty list, but writeToParcel writes the raw fields, so nulls come through a parcel
 * round trip unchanged.
 */
package me.tallaro.android.bydeal.base.entity.ec;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsClassifyEntity implements Parcelable,Serializable {
    /**
     * isSelect is a stored flag with no link to the children. Selecting a parent here does not
     * select its subcategories.
     */
    private boolean isSelect;
    private boolean isTop;//是否是家族品类
    private String categoryId;//品类id
    private String businessId;//商家ID/家族ID
    private String businessType;//商家/家族 商品状态
    private String categoryName;//品类名称
    private String categoryFatherId;//上一级品类id
    private String createType;//类型
    private int categoryProductNum;
    /**
     * Parcelling recurses into each child, so nesting depth is bounded only by the data.
     */
    private List<GoodsClassifyEntity> childCategory;//下级品类集合

    public GoodsClassifyEntity() {
    }

    protected GoodsClassifyEntity(Parcel in) {
        // Reads must follow the order of writeToParcel exactly: two flag bytes, six strings, the
        // int count, then the child list.
        isSelect = in.readByte() != 0;
        isTop = in.readByte() != 0;
        categoryId = in.readString();
        businessId = in.readString();
        businessType = in.readString();
        categoryName = in.readString();
        categoryFatherId = in.readString();
        createType = in.readString();
        categoryProductNum = in.readInt();
        // createTypedArrayList rebuilds the children with this class's own CREATOR. A tree three
        // levels deep is therefore read back by three nested calls, and a null list written by
        // writeTypedList comes back as null.
        childCategory = in.createTypedArrayList(CREATOR);
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBusinessId() {
        return businessId == null ? "" : businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType == null ? "" : businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryFatherId() {
        return categoryFatherId == null ? "" : categoryFatherId;
    }

    public void setCategoryFatherId(String categoryFatherId) {
        this.categoryFatherId = categoryFatherId;
    }

    public String getCreateType() {
        return createType == null ? "" : createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public int getCategoryProductNum() {
        return categoryProductNum;
    }

    public void setCategoryProductNum(int categoryProductNum) {
        this.categoryProductNum = categoryProductNum;
    }

    public List<GoodsClassifyEntity> getChildCategory() {
        // When the field is null, each call returns a fresh empty list, and adding to it does not
        // attach children; use setChildCategory for that. Once the field is set, the stored list
        // itself is returned, so changes to it do affect this node.
        if (childCategory == null) {
            return new ArrayList<>();
        }
        return childCategory;
    }

    public void setChildCategory(List<GoodsClassifyEntity> childCategory) {
        this.childCategory = childCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false. The constructor treats
        // any non-zero byte as true.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeString(categoryId);
        dest.writeString(businessId);
        dest.writeString(businessType);
        dest.writeString(categoryName);
        dest.writeString(categoryFatherId);
        dest.writeString(createType);
        dest.writeInt(categoryProductNum);
        dest.writeTypedList(childCategory);
    }

    public static final Creator<GoodsClassifyEntity> CREATOR = new Creator<GoodsClassifyEntity>() {
        @Override
        public GoodsClassifyEntity createFromParcel(Parcel in) {
            return new GoodsClassifyEntity(in);
        }

        @Override
        public GoodsClassifyEntity[] newArray(int size) {
            return new GoodsClassifyEntity[size];
        }
    };
}
