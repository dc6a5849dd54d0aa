/*
 * Mutable holder for one evaluation record: its goal, star rating, source, target project,
 * complaint state, file and comment count, plus create and modify stamps. Every String getter
 * turns a null field into "", while numeric and boolean getters return the raw field, so a long
 * that was never set reads 0 and a flag that was never set reads false. Setters store exactly what
 * they are given, null included, and the mapping to "" happens only on read.
 */
package me.tallaro.android.bydeal.base.entity.mine;

public class DealEvaluateEntity {

    private String goalIcon;
    private String selfDescription;
    /**
     * goalId is a primitive long here, so an absent id reads as 0 rather than null or "".
     */
    private long goalId;
    /**
     * Stored as given with no range check, so 0, negative or very large ratings are all accepted.
     */
    private int starNum;
    private String goalNameType;
    private String tempTag;
    /**
     * version and the two gmt fields are plain numbers copied in and out; nothing here compares or
     * advances them.
     */
    private int version;
    private long gmtModified;
    private String palmarId;

    private String evaluateType;
    private String goalName;
    private String sourceTitle;
    private long createUserId;
    private boolean isComplain;
    private String goalType;
    private String sourceKey;
    private String uuid;
    private boolean isOpen;

    private boolean isDelete;
    private String sourceType;
    private long gmtCreate;
    private String toProjectType;
    private String sourceInfo;
    private String toProjectKey;
    private String searchKey;
    private String estimateDetail;
    private String toProjectInfo;
    private String toProjectName;
    private String estimateFile;
    private String complainStatus;
    private long commentNum;

    public String getPalmarId() {
        // Null-to-empty mapping: after setPalmarId(null), getPalmarId() returns "" while the field
        // itself stays null, so through the getter a missing value and an explicit "" look the
        // same.
        return palmarId == null ? "" :palmarId;
    }

    public void setPalmarId(String palmarId) {
        this.palmarId = palmarId;
    }

    public String getSourceInfo() {
        return sourceInfo == null ? "" :sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getTempTag() {
        return tempTag == null ? "" :tempTag;
    }

    public void setTempTag(String tempTag) {
        this.tempTag = tempTag;
    }

    public String getEvaluateType() {
        return evaluateType == null ? "" :evaluateType;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getSourceTitle() {
        return sourceTitle == null ? "" :sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getGoalName() {
        return goalName == null ? "" :goalName;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Boolean accessors drop the is prefix in the setter: the field isDelete is written by
     * setDelete and read by isDelete, and isComplain and isOpen follow the same pattern.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getToProjectType() {
        return toProjectType == null ? "" :toProjectType;
    }

    public void setToProjectType(String toProjectType) {
        this.toProjectType = toProjectType;
    }

    public String getGoalType() {
        return goalType == null ? "" :goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getGoalIcon() {
        return goalIcon == null ? "" :goalIcon;
    }

    public void setGoalIcon(String goalIcon) {
        this.goalIcon = goalIcon;
    }

    public String getEstimateDetail() {
        return estimateDetail == null ? "" :estimateDetail;
    }

    public void setEstimateDetail(String estimateDetail) {
        this.estimateDetail = estimateDetail;
    }

    public String getToProjectInfo() {
        return toProjectInfo == null ? "" :toProjectInfo;
    }

    public void setToProjectInfo(String toProjectInfo) {
        this.toProjectInfo = toProjectInfo;
    }

    public String getEstimateFile() {
        return estimateFile == null ? "" :estimateFile;
    }

    public void setEstimateFile(String estimateFile) {
        this.estimateFile = estimateFile;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getSourceType() {
        return sourceType == null ? "" :sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns the raw star count; unlike the string fields there is no default substitution, so an
     * unset rating reads 0.
     */
    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public String getToProjectKey() {
        return toProjectKey == null ? "" :toProjectKey;
    }

    public void setToProjectKey(String toProjectKey) {
        this.toProjectKey = toProjectKey;
    }

    /**
     * Returned as the raw long with no formatting; gmtCreate and gmtModified are independent, and
     * nothing keeps one at or after the other.
     */
    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getSearchKey() {
        return searchKey == null ? "" :searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getComplainStatus() {
        return complainStatus == null ? "" :complainStatus;
    }

    public void setComplainStatus(String complainStatus) {
        this.complainStatus = complainStatus;
    }

    /**
     * A long count returned unchanged; it is not tied to any list in this class, and nothing here
     * increments it.
     */
    public long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public String getSourceKey() {
        return sourceKey == null ? "" :sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getGoalNameType() {
        return goalNameType == null ? "" :goalNameType;
    }

    public void setGoalNameType(String goalNameType) {
        this.goalNameType = goalNameType;
    }

    public String getToProjectName() {
        return toProjectName == null ? "" :toProjectName;
    }

    public void setToProjectName(String toProjectName) {
        this.toProjectName = toProjectName;
    }

    /**
     * A goalId that was never set and one set to 0 both read 0 here.
     */
    public long getGoalId() {
        return goalId;
    }

    public void setGoalId(long goalId) {
        this.goalId = goalId;
    }

    public boolean isComplain() {
        return isComplain;
    }

    public void setComplain(boolean complain) {
        isComplain = complain;
    }

    /**
     * Returns "" for a null uuid, so an empty result does not show whether an identifier was ever
     * assigned.
     */
    public String getUuid() {
        return uuid == null ? "" :uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSelfDescription() {
        return selfDescription == null ? "" :selfDescription;
    }

    public void setSelfDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    /**
     * Reads false until setOpen(true) is called, because boolean fields default to false.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
