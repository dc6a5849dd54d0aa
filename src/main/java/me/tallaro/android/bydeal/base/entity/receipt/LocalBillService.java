/*
 * Realm-stored form of a bill service entry, keyed by billId. It holds a contact name and phone, a
 * title and content, and its category, goal, creator, times and attached files. Attachments are
 * kept as one JSON string in files. copyTo parses that string into a list of FilesBean and copies
 * the other fields into a new BillService.
 */
package me.tallaro.android.bydeal.base.entity.receipt;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.util.JsonUtil;

@RealmClass
public class LocalBillService  extends RealmObject {
    /**
     * Realm keeps at most one stored entry per billId.
     */
    @PrimaryKey
    private  String billId;
    private  String tel;
    private  String name;
    private  String content;
    private  String title;
    private  long modifiedTime;
    private  String categoryId;
    private  String categoryName;
    private  long createTime;
    /**
     * Boxed Long, so a missing creator can be null, whereas both time fields are primitive longs
     * that default to 0.
     */
    private  Long createUserId;
    private  String goalId;
    private  String goalType;
    /**
     * JSON text of the attachment list; it is turned back into objects only in copyTo.
     */
    private  String files;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Takes JSON text, not a list; the string is stored as given and parsed later by copyTo.
     */
    public void setFiles(String files) {
        this.files = files;
    }

    public String getFiles() {
        return files;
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
    /**
     * Reads from the argument, not from this, so a caller converts an entry by passing it in. Each
     * field is copied straight across except files, which needs parsing.
     */
    public BillService copyTo(LocalBillService localBillService){
        BillService billService=new BillService();
        billService.setBillId(localBillService.getBillId());
        billService.setTel(localBillService.getTel());
        billService.setName(localBillService.getName());
        billService.setContent(localBillService.getContent());
        billService.setTitle(localBillService.getTitle());
        billService.setCategoryId(localBillService.getCategoryId());
        billService.setCategoryName(localBillService.getCategoryName());
        billService.setCreateTime(localBillService.getCreateTime());
        billService.setCreateUserId(localBillService.getCreateUserId());
        billService.setGoalId(localBillService.getGoalId());
        billService.setGoalType(localBillService.getGoalType());
        // Parses the stored JSON string through the shared JsonUtil instance into a List of
        // FilesBean for the BillService.
        billService.setFiles(JsonUtil.getInstance().fromJsonList(localBillService.getFiles(),FilesBean.class));
        return  billService;
    }
}
