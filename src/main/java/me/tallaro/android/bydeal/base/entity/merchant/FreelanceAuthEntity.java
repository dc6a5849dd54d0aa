/*
 * A Parcelable type with no state: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip through a Parcel yields a fresh, empty instance.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class FreelanceAuthEntity implements Parcelable {
    public FreelanceAuthEntity() {
    }

    protected FreelanceAuthEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Every Parcelable needs a public static CREATOR; this one builds instances through the empty
     * Parcel constructor.
     */
    public static final Creator<FreelanceAuthEntity> CREATOR = new Creator<FreelanceAuthEntity>() {
        @Override
        public FreelanceAuthEntity createFromParcel(Parcel in) {
            return new FreelanceAuthEntity(in);
        }

        @Override
        public FreelanceAuthEntity[] newArray(int size) {
            return new FreelanceAuthEntity[size];
        }
    };
}
