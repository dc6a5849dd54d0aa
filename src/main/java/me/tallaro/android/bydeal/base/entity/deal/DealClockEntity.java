/*
 * Carries two settings, a need-clock flag and a rate kept as a string, and makes them Parcelable.
 * Setters return this, so both can be set in one chained call.
 */
package me.tallaro.android.bydeal.base.entity.deal;

import android.os.Parcel;
import android.os.Parcelable;

public class DealClockEntity implements Parcelable {


    public static final Creator<DealClockEntity> CREATOR = new Creator<DealClockEntity>() {
        @Override
        public DealClockEntity createFromParcel(Parcel in) {
            return new DealClockEntity(in);
        }

        @Override
        public DealClockEntity[] newArray(int size) {
            return new DealClockEntity[size];
        }
    };

    private boolean isNeedClock;
    private String clockRate;

    public DealClockEntity() {
    }

    /**
     * Reads the flag byte first and the rate string second, the same order writeToParcel uses. Any
     * nonzero byte means true.
     */
    protected DealClockEntity(Parcel in) {
        isNeedClock = in.readByte() != 0;
        clockRate = in.readString();
    }

    public boolean isNeedClock() {
        return isNeedClock;
    }

    public DealClockEntity setNeedClock(boolean needClock) {
        isNeedClock = needClock;
        return this;
    }

    public String getClockRate() {
        return clockRate;
    }

    public DealClockEntity setClockRate(String clockRate) {
        this.clockRate = clockRate;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (isNeedClock ? 1 : 0));
        dest.writeString(clockRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
