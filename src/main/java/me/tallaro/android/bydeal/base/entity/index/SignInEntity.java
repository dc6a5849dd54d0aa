/*
 * Holds one record: a source title, a date kept as text, an int amount and a long timestamp, all
 * as plain mutable state.
 */
package me.tallaro.android.bydeal.base.entity.index;

public class SignInEntity {
    private String sourceTitle;
    /**
     * This date is a String while signDate is a long, so the two are stored in different forms and
     * nothing here keeps them in step.
     */
    private String bussDate;
    /**
     * A primitive int that reads as 0 when unset.
     */
    private int integral;
    private long signDate;

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getBussDate() {
        return bussDate;
    }

    public void setBussDate(String bussDate) {
        this.bussDate = bussDate;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public long getSignDate() {
        return signDate;
    }

    public void setSignDate(long signDate) {
        this.signDate = signDate;
    }
}
