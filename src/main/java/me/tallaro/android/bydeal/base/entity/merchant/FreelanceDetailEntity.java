/*
 * Extends FreelanceSimpleEntity with three counters, for recommended, collected and viewed, and
 * keeps them through Parcel round trips by appending them after whatever the parent writes.
 */
package me.tallaro.android.bydeal.base.entity.merchant;

import android.os.Parcel;

public class FreelanceDetailEntity extends FreelanceSimpleEntity {
    private int recommendNum;       // 被推荐人的数量

    private int collectionNum;      // 被收藏数量

    private int lookNum;            // 被查看数量

    public FreelanceDetailEntity() {
        super();
    }

    /**
     * super(in) must run first so the parent consumes its own part of the Parcel; the three ints
     * then follow in the order writeToParcel appends them.
     */
    protected FreelanceDetailEntity(Parcel in) {
        super(in);
        this.recommendNum = in.readInt();
        this.collectionNum = in.readInt();
        this.lookNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.recommendNum);
        dest.writeInt(this.collectionNum);
        dest.writeInt(this.lookNum);
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR on the concrete class, so this field makes an unparcelled detail
     * object come back as FreelanceDetailEntity with its counters, not as the parent type.
     */
    public static final Creator<FreelanceDetailEntity> CREATOR = new Creator<FreelanceDetailEntity>() {
        @Override
        public FreelanceDetailEntity createFromParcel(Parcel in) {
            return new FreelanceDetailEntity(in);
        }

        @Override
        public FreelanceDetailEntity[] newArray(int size) {
            return new FreelanceDetailEntity[size];
        }
    };
}
