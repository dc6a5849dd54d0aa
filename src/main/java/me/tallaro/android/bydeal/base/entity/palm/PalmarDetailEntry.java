/*
 * Groups three clock counts with a list of ClocksEntity records and one PalmEntity, each set and
 * read through plain accessors. No code ties the counts to one another or to the size of clocks,
 * so the caller that fills this object must supply values that agree. Unset ints stay 0 and unset
 * references stay null.
 */
package me.tallaro.android.bydeal.base.entity.palm;

import java.util.List;

/**
 * 每周 每月 一共打卡数
 */

public class PalmarDetailEntry {

    private int totalClockNum;
    private int monthClockNum;
    private int weekClockNum;
    /**
     * Null until setClocks is called; the getter returns the stored list itself, not a copy.
     */
    private List<ClocksEntity> clocks;
    private PalmEntity palmarEntry;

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

    public PalmEntity getPalmarEntry() {
        return palmarEntry;
    }

    public void setPalmarEntry(PalmEntity palmarEntry) {
        this.palmarEntry = palmarEntry;
    }
}
