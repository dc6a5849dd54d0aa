/*
 * Holds one evaluation record, EstimateInfoBean, together with a list of comments whose element
 * type is left open, using plain getters and setters only. The String getters of both nested
 * classes return "" when the field is null, so callers can display values without null checks.
 * Numeric and boolean getters return the raw field, which defaults to 0 or false. The setters
 * store whatever they receive, null included. SourceInfo is a separate holder; the sourceInfo
 * field in EstimateInfoBean is a plain String, not a SourceInfo.
 */
package me.tallaro.android.bydeal.base.entity;

import java.util.List;

public class CommentDetailEntity {

    private EstimateInfoBean estimateInfo;
    /**
     * Declared as List<?>, so elements can be read only as Object, and any list can be set. Unlike
     * the bean's String getters, this getter returns null when no list was set.
     */
    private List<?> commentInfo;

    public EstimateInfoBean getEstimateInfo() {
        return estimateInfo;
    }

    public void setEstimateInfo(EstimateInfoBean estimateInfo) {
        this.estimateInfo = estimateInfo;
    }

    public List<?> getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(List<?> commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * Static nested class, so instances exist without an outer CommentDetailEntity. Its fields
     * start as null, 0 or false until set.
     */
    public static class EstimateInfoBean {

        private String sourceInfo;
        private String evaluateType;
        /**
         * gmtModified and gmtCreate are plain longs with no unit or conversion applied here; they
         * read 0 until set.
         */
        private long gmtModified;
        private String sourceTitle;
        private String goalName;
        private String toProjectInfo;
        private int version;
        /**
         * The field is named isDelete, but its accessors are isDelete() and setDelete(boolean);
         * isComplain follows the same pattern.
         */
        private boolean isDelete;
        private String toProjectType;
        private String goalType;
        private String goalIcon;
        private String estimateDetail;
        private long createUserId;
        private String sourceType;
        /**
         * No range is enforced on starNum or commentNum; any int, including a negative one, is
         * stored and returned as given.
         */
        private int starNum;
        private String toProjectKey;
        private long gmtCreate;
        private String searchKey;
        private String complainStatus;
        private int commentNum;
        private String sourceKey;
        private String goalNameType;
        private String toProjectName;
        private boolean isComplain;
        private String uuid;
        private String selfDescription;
        private boolean toProjectRecommend;
        private String estimateFile;


        /**
         * Null maps to "" only on the way out; the field itself keeps null, so a later setter call
         * or reflection sees the raw value.
         */
        public String getSourceInfo() {
            return sourceInfo == null ? "" : sourceInfo;
        }

        public void setSourceInfo(String sourceInfo) {
            this.sourceInfo = sourceInfo;
        }

        public String getEvaluateType() {
            return evaluateType == null ? "" : evaluateType;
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
            return sourceTitle == null ? "" : sourceTitle;
        }

        public void setSourceTitle(String sourceTitle) {
            this.sourceTitle = sourceTitle;
        }

        public String getGoalName() {
            return goalName == null ? "" : goalName;
        }

        public void setGoalName(String goalName) {
            this.goalName = goalName;
        }

        public String getToProjectInfo() {
            return toProjectInfo == null ? "" : toProjectInfo;
        }

        public void setToProjectInfo(String toProjectInfo) {
            this.toProjectInfo = toProjectInfo;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        public String getToProjectType() {
            return toProjectType == null ? "" : toProjectType;
        }

        public void setToProjectType(String toProjectType) {
            this.toProjectType = toProjectType;
        }

        public String getGoalType() {
            return goalType == null ? "" : goalType;
        }

        public void setGoalType(String goalType) {
            this.goalType = goalType;
        }

        public String getGoalIcon() {
            return goalIcon == null ? "" : goalIcon;
        }

        public void setGoalIcon(String goalIcon) {
            this.goalIcon = goalIcon;
        }

        public String getEstimateDetail() {
            return estimateDetail == null ? "" : estimateDetail;
        }

        public void setEstimateDetail(String estimateDetail) {
            this.estimateDetail = estimateDetail;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public String getSourceType() {
            return sourceType == null ? "" : sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public String getToProjectKey() {
            return toProjectKey == null ? "" : toProjectKey;
        }

        public void setToProjectKey(String toProjectKey) {
            this.toProjectKey = toProjectKey;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getSearchKey() {
            return searchKey == null ? "" : searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public String getComplainStatus() {
            return complainStatus == null ? "" : complainStatus;
        }

        public void setComplainStatus(String complainStatus) {
            this.complainStatus = complainStatus;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getSourceKey() {
            return sourceKey == null ? "" : sourceKey;
        }

        public void setSourceKey(String sourceKey) {
            this.sourceKey = sourceKey;
        }

        public String getGoalNameType() {
            return goalNameType == null ? "" : goalNameType;
        }

        public void setGoalNameType(String goalNameType) {
            this.goalNameType = goalNameType;
        }

        public String getToProjectName() {
            return toProjectName == null ? "" : toProjectName;
        }

        public void setToProjectName(String toProjectName) {
            this.toProjectName = toProjectName;
        }

        /**
         * Reads goalId, which is declared at the end of the class; Java allows this because field
         * declaration order does not matter to methods.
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

        public String getUuid() {
            return uuid == null ? "" : uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getSelfDescription() {
            return selfDescription == null ? "" : selfDescription;
        }

        public void setSelfDescription(String selfDescription) {
            this.selfDescription = selfDescription;
        }

        public boolean isToProjectRecommend() {
            return toProjectRecommend;
        }

        public void setToProjectRecommend(boolean toProjectRecommend) {
            this.toProjectRecommend = toProjectRecommend;
        }

        public String getEstimateFile() {
            return estimateFile == null ? "" : estimateFile;
        }

        public void setEstimateFile(String estimateFile) {
            this.estimateFile = estimateFile;
        }

        /**
         * Unlike the fields above, this id has no null-to-default mapping; it is a primitive long
         * that reads 0 until set.
         */
        private long goalId;
    }


    /**
     * A separate holder with one phone string, one tag string and a creation time. It follows the
     * same rule: its String getters return "" for null, and createTime reads 0 until set.
     */
    public static class SourceInfo {
        private String plantBPhone;
        private String tempTags;
        private long createTime;

        public String getPlantBPhone() {
            return plantBPhone == null ? "" : plantBPhone;
        }

        public void setPlantBPhone(String plantBPhone) {
            this.plantBPhone = plantBPhone;
        }

        public String getTempTags() {
            return tempTags == null ? "" : tempTags;
        }

        public void setTempTags(String tempTags) {
            this.tempTags = tempTags;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

}
