/*
 * Holds detail data for a business: a comment count, a collection flag, a palmarEstNum count, and
 * a nested MerchantBean that adds counters and a tribe id to MerchantSimpleEntity. There is no
 * logic beyond accessors; the only conversion is that getTribeId turns a null field into an empty
 * string.
 */
package me.tallaro.android.bydeal.base.entity.rating;

import me.tallaro.android.bydeal.base.entity.merchant.MerchantSimpleEntity;

public class BusinessDetailEntity {
    private int commentNum;
    private MerchantBean merchant;
    /**
     * Two accessor pairs read and write this one field: isCollection/setCollection and
     * isIsCollection/setIsCollection. A value set through either pair is seen through both.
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

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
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

    public static class MerchantBean extends MerchantSimpleEntity{
        private long changeOperId;
        private int recommendNum;
        private int estimateCount;
        private String tribeId;

        public long getChangeOperId() {
            return changeOperId;
        }

        public void setChangeOperId(long changeOperId) {
            this.changeOperId = changeOperId;
        }

        public int getRecommendNum() {
            return recommendNum;
        }

        public void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }

        public int getEstimateCount() {
            return estimateCount;
        }

        public void setEstimateCount(int estimateCount) {
            this.estimateCount = estimateCount;
        }

        public String getTribeId() {
            // Callers never get null here: an unset or null tribeId comes back as "", though the
            // setter stores null as given.
            return null==tribeId? "" :tribeId;
        }

        public void setTribeId(String tribeId) {
            this.tribeId = tribeId;
        }
    }
}
