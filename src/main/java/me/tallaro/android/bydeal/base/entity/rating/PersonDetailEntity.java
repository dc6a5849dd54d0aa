/*
 * Holds detail data for an individual: a comment count, a collection flag, a palmarEstNum count,
 * and a nested MerchantBean that adds creation details, star figures and counters to
 * FreelanceSimpleEntity. The outer shape matches BusinessDetailEntity, but the merchant type
 * differs, so the two are not interchangeable.
 */
package me.tallaro.android.bydeal.base.entity.rating;

import me.tallaro.android.bydeal.base.entity.merchant.FreelanceSimpleEntity;

public class PersonDetailEntity {
    private int commentNum;
    private MerchantBean merchant;
    /**
     * Has only the isIsCollection/setIsCollection accessor pair, whereas BusinessDetailEntity also
     * offers isCollection/setCollection for the same flag.
     */
    private boolean isCollection;
    private int palmarEstNum;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public boolean isIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public int getPalmarEstNum() {
        return palmarEstNum;
    }

    public void setPalmarEstNum(int palmarEstNum) {
        this.palmarEstNum = palmarEstNum;
    }

    /**
     * Unlike BusinessDetailEntity.MerchantBean, this one carries createTime, addType, star
     * figures, lookNum and createUserId itself; its primitives default to 0 until set.
     */
    public static class MerchantBean extends FreelanceSimpleEntity {
        private long createTime;
        private String addType;
        private int estimateCount;
        private int starTotal;
        private int lookNum;
        private String createUserId;
        /**
         * Stored as set; the bean does not derive it from starTotal or estimateCount.
         */
        private float starAvg;
        private int collectionNum;
        private int recommendNum;
        private String tribeId;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getAddType() {
            // An unset or null addType is returned as "", so callers can compare it without a null
            // check; the setter still stores null.
            return null==addType? "" :addType;
        }

        public void setAddType(String addType) {
            this.addType = addType;
        }

        public int getStarTotal() {
            return starTotal;
        }

        public void setStarTotal(int starTotal) {
            this.starTotal = starTotal;
        }

        public int getEstimateCount() {
            return estimateCount;
        }

        public void setEstimateCount(int estimateCount) {
            this.estimateCount = estimateCount;
        }

        public int getLookNum() {
            return lookNum;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }

        public String getCreateUserId() {
            // Follows the same null-to-empty rule as getAddType. Only addType, createUserId and
            // tribeId get this rule; the other getters return raw values.
            return null==createUserId? "": createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public float getStarAvg() {
            return starAvg;
        }

        public void setStarAvg(float starAvg) {
            this.starAvg = starAvg;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public int getRecommendNum() {
            return recommendNum;
        }

        public void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }

        public String getTribeId() {
            return null==tribeId ? "" : tribeId;
        }

        public void setTribeId(String tribeId) {
            this.tribeId = tribeId;
        }
    }
}
