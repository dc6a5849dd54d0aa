/*
 * Holds one commission entry: its type name, the amount as a float and a creation time gmtCreate
 * as a long, with only plain getters and setters.
 */
package me.tallaro.android.bydeal.base.entity.wallet;

public class RedPacketEntity {
    private String commissionTypeName;
    private float commissionAmount;
    private long gmtCreate;

    public String getCommissionTypeName() {
        return commissionTypeName;
    }

    public void setCommissionTypeName(String commissionTypeName) {
        this.commissionTypeName = commissionTypeName;
    }

    public float getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(float commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
