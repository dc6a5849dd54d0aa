/*
 * Extends MerchantSimpleEntity with three int counters, recommendNum, collectionNum and lookNum,
 * and keeps the whole object Parcelable. Serialization is layered: the parent writes or reads its
 * own fields first, then this class appends or consumes its three ints, in the same order on both
 * sides.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantDetailEntity extends MerchantSimpleEntity {


    private int recommendNum;
    private int collectionNum;
    private int lookNum;

    public MerchantDetailEntity() {
    }

    protected MerchantDetailEntity(Parcel in) {
        // super(in) must run first and consume exactly what super.writeToParcel wrote. Only after
        // that is the parcel positioned at recommendNum.
        super(in);
        recommendNum = in.readInt();
        collectionNum = in.readInt();
        lookNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first so they line up with super(in) in the constructor. The
        // three counters follow in the order the constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(recommendNum);
        dest.writeInt(collectionNum);
        dest.writeInt(lookNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This class declares its own CREATOR so that unparcelling builds a MerchantDetailEntity with
     * its counters, not just the parent's fields.
     */
    public static final Parcelable.Creator<MerchantDetailEntity> CREATOR = new Parcelable.Creator<MerchantDetailEntity>() {
        @Override
        public MerchantDetailEntity createFromParcel(Parcel in) {
            return new MerchantDetailEntity(in);
        }

        @Override
        public MerchantDetailEntity[] newArray(int size) {
            return new MerchantDetailEntity[size];
        }
    };

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }
}
