/*
 * Holds one treaty together with its clock records and three clock counts. Its getters and setters
 * only store and return fields, with no checks or defaults.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import java.util.List;

public class TreatyDetailEntity {
    /**
     * The three counts are separate ints stored next to the clocks list. Nothing here derives them
     * from that list, so they can differ from clocks.size().
     */
    private int totalClockNum;
    private int monthClockNum;
    private int weekClockNum;
    private List<ClocksEntity> clocks;
    private TreatyEntity treaty;


    public int getTotalClockNum() {
        return totalClockNum;
    }

    public void setTotalClockNum(int totalClockNum) {
        this.totalClockNum = totalClockNum;
    }

    public int getMonthClockNum() {
        return monthClockNum;
    }

    public void setMonthClockNum(int monthClockNum) {
        this.monthClockNum = monthClockNum;
    }

    public int getWeekClockNum() {
        return weekClockNum;
    }

    public void setWeekClockNum(int weekClockNum) {
        this.weekClockNum = weekClockNum;
    }

    public List<ClocksEntity> getClocks() {
        return clocks;
    }

    public void setClocks(List<ClocksEntity> clocks) {
        this.clocks = clocks;
    }

    public TreatyEntity getTreaty() {
        return treaty;
    }

    public void setTreaty(TreatyEntity treaty) {
        this.treaty = treaty;
    }

}
