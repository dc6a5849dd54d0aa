/*
 * Realm-stored bill category record keyed by categoryId. It holds the category's name, the goal it
 * belongs to (goalType plus goalId), its creator, its creation time and a bill count. copyTo turns
 * such a record into a plain BillCategoryEntry by copying the same seven fields one by one.
 */
package me.tallaro.android.bydeal.base.entity.receipt;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class LocalBillCategoryEntry extends RealmObject {
    private long createTime;
    /**
     * Realm keeps at most one stored LocalBillCategoryEntry per categoryId value.
     */
    @PrimaryKey
    private String categoryId;
    private String categoryName;
    private String goalType;
    private String goalId;
    /**
     * Boxed, so it can hold null, unlike createTime and billNum.
     */
    private Long createUserId;
    private long billNum;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * billNum is stored as a primitive, so this getter never returns null, while passing null to
     * setBillNum throws a NullPointerException when it is unboxed.
     */
    public Long getBillNum() {
        return billNum;
    }

    public void setBillNum(Long billNum) {
        this.billNum = billNum;
    }
    /**
     * Reads every value from the argument rather than from this instance, so callers pass the
     * entry to convert; the result is a freshly constructed BillCategoryEntry.
     */
    public  BillCategoryEntry copyTo(LocalBillCategoryEntry localBillCategory){
        BillCategoryEntry billCategoryEntry=new BillCategoryEntry();
        billCategoryEntry.setBillNum(localBillCategory.getBillNum());
        billCategoryEntry.setCategoryId(localBillCategory.getCategoryId());
        billCategoryEntry.setCreateTime(localBillCategory.getCreateTime());
        billCategoryEntry.setCreateUserId(localBillCategory.getCreateUserId());
        billCategoryEntry.setGoalType(localBillCategory.getGoalType());
        billCategoryEntry.setGoalId(localBillCategory.getGoalId());
        billCategoryEntry.setCategoryName(localBillCategory.getCategoryName());
        return billCategoryEntry;
    }
}
