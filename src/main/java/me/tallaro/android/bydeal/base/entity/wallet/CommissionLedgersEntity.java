/*
 * Wallet payload pairing a total income amount and a paid amount with the list of commission
 * ledger items, each held as a RedPacketEntity.
 */
package me.tallaro.android.bydeal.base.entity.wallet;

import java.util.List;

public class CommissionLedgersEntity {
    /**
     * Amounts are held as text, so this class does no number parsing or rounding.
     */
    private String incomeAmount;
    private String paidAmount;
    private List<RedPacketEntity> commissionLedgers;
    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public List<RedPacketEntity> getCommissionLedgers() {
        return commissionLedgers;
    }

    public void setCommissionLedgers(List<RedPacketEntity> commissionLedgers) {
        this.commissionLedgers = commissionLedgers;
    }
}
