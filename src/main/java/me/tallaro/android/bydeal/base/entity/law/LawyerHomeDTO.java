/*
 * Carries the data for one law home page as four lists: hot and newest consults, both of
 * ConsultDetailEntity, recommended lawyers as LawyerInfoEntity, and hot case types as the nested
 * HotCaseTypesBean. The getters hand back the stored list objects themselves and the setters keep
 * the caller's reference, so changes made to a returned list show in this object. A list that was
 * never set stays null, so readers check for null before iterating.
 */
package me.tallaro.android.bydeal.base.entity.law;

import java.util.List;

/**
 * @desc 法律主页
 */

public class LawyerHomeDTO {

    private List<ConsultDetailEntity> hotConsult;
    private List<HotCaseTypesBean> hotCaseTypes;
    private List<LawyerInfoEntity> lawyerRecommend;
    private List<ConsultDetailEntity> newestConsult;

    public List<ConsultDetailEntity> getHotConsult() {
        return hotConsult;
    }

    public void setHotConsult(List<ConsultDetailEntity> hotConsult) {
        this.hotConsult = hotConsult;
    }

    public List<HotCaseTypesBean> getHotCaseTypes() {
        return hotCaseTypes;
    }

    public void setHotCaseTypes(List<HotCaseTypesBean> hotCaseTypes) {
        this.hotCaseTypes = hotCaseTypes;
    }

    public List<LawyerInfoEntity> getLawyerRecommend() {
        return lawyerRecommend;
    }

    public void setLawyerRecommend(List<LawyerInfoEntity> lawyerRecommend) {
        this.lawyerRecommend = lawyerRecommend;
    }

    public List<ConsultDetailEntity> getNewestConsult() {
        return newestConsult;
    }

    public void setNewestConsult(List<ConsultDetailEntity> newestConsult) {
        this.newestConsult = newestConsult;
    }

    /**
     * One case type with its counters; being static, it is created without a LawyerHomeDTO
     * instance and can be filled on its own.
     */
    public static class HotCaseTypesBean {

        /**
         * id : 0
         * caseTypeName : string
         * gmtModified : 0
         * caseType : string
         * gmtCreate : 0
         * viewNum : 0
         * replyNum : 0
         */

        private long id;
        private String caseTypeName;
        /**
         * gmtModified and gmtCreate are longs that stay 0 until set; id is also a long, while
         * viewNum and replyNum are ints.
         */
        private long gmtModified;
        private String caseType;
        private long gmtCreate;
        /**
         * Plain int counters with no bounds check; the setters accept negative values as given.
         */
        private int viewNum;
        private int replyNum;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCaseTypeName() {
            return caseTypeName;
        }

        public void setCaseTypeName(String caseTypeName) {
            this.caseTypeName = caseTypeName;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getCaseType() {
            return caseType;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }
    }
}
