/*
 * Carries a circle's ranking data: a join flag, the user's own name, icon, score and rank, and a
 * list of FamousBean entries. Both classes implement Parcelable so they can travel in a Bundle or
 * Intent. Each writeToParcel writes its fields in a fixed order, and the matching Parcel
 * constructor reads them back in exactly that order, so adding or moving a field means changing
 * both together. Setters return this, so values can be chained when an instance is built by hand.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CircleTopPeopleDTO implements Parcelable {
    /**
     * Android finds this public static field named CREATOR to rebuild instances from a Parcel.
     * newArray only allocates an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<CircleTopPeopleDTO> CREATOR
            = new Parcelable.Creator<CircleTopPeopleDTO>() {
        public CircleTopPeopleDTO createFromParcel(Parcel in) {
            return new CircleTopPeopleDTO(in);
        }

        public CircleTopPeopleDTO[] newArray(int size) {
            return new CircleTopPeopleDTO[size];
        }
    };
    private boolean isJoin;
    private String myName;
    private String myIcon;
    private int myScore;
    private int myRank;
    /**
     * May be null. writeTypedList records a null list as length -1, and createTypedArrayList turns
     * that back into null, so a null list comes back as null rather than as an empty list.
     */
    private List<FamousBean> famous;
    public CircleTopPeopleDTO() {
    }

    /**
     * Reads in the same order writeToParcel writes: the join flag byte, name, icon, score, rank,
     * then the list. Reading out of that order would shift every later value onto the wrong field
     * without any error.
     */
    protected CircleTopPeopleDTO(Parcel in) {
        // A boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.isJoin = in.readByte() != 0;
        this.myName = in.readString();
        this.myIcon = in.readString();
        this.myScore = in.readInt();
        this.myRank = in.readInt();
        this.famous = in.createTypedArrayList(FamousBean.CREATOR);
    }

    public boolean isJoin() {
        return isJoin;
    }

    public CircleTopPeopleDTO setJoin(boolean join) {
        isJoin = join;
        return this;
    }

    public String getMyName() {
        return myName;
    }

    public CircleTopPeopleDTO setMyName(String myName) {
        this.myName = myName;
        return this;
    }

    public String getMyIcon() {
        return myIcon;
    }

    public CircleTopPeopleDTO setMyIcon(String myIcon) {
        this.myIcon = myIcon;
        return this;
    }

    public int getMyScore() {
        return myScore;
    }

    public CircleTopPeopleDTO setMyScore(int myScore) {
        this.myScore = myScore;
        return this;
    }

    public int getMyRank() {
        return myRank;
    }

    public CircleTopPeopleDTO setMyRank(int myRank) {
        this.myRank = myRank;
        return this;
    }

    public List<FamousBean> getFamous() {
        return famous;
    }

    public CircleTopPeopleDTO setFamous(List<FamousBean> famous) {
        this.famous = famous;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isJoin ? (byte) 1 : (byte) 0);
        dest.writeString(this.myName);
        dest.writeString(this.myIcon);
        dest.writeInt(this.myScore);
        dest.writeInt(this.myRank);
        dest.writeTypedList(this.famous);
    }

    @Override
    public int describeContents() {
        // Returns 0, so no content flags are reported, such as the one for a file descriptor
        // inside the parcel.
        return 0;
    }

    /**
     * One ranked entry: a goal's type, id, name and icon, its score, and an attention flag. It has
     * its own CREATOR so the outer list can be rebuilt through createTypedArrayList.
     */
    public static class FamousBean implements Parcelable {
        public static final Parcelable.Creator<FamousBean> CREATOR
                = new Parcelable.Creator<FamousBean>() {
            public FamousBean createFromParcel(Parcel in) {
                return new FamousBean(in);
            }

            public FamousBean[] newArray(int size) {
                return new FamousBean[size];
            }
        };
        private String goalType;
        private String goalId;
        private String goalName;
        private String goalIcon;
        private int score;
        private boolean isAttention;
        public FamousBean() {
        }

        /**
         * The order here is type, id, name, icon, score, and the flag byte last, whereas the outer
         * class puts its flag first. Each constructor only has to match its own writeToParcel.
         */
        protected FamousBean(Parcel in) {
            this.goalType = in.readString();
            this.goalId = in.readString();
            this.goalName = in.readString();
            this.goalIcon = in.readString();
            this.score = in.readInt();
            this.isAttention = in.readByte() != 0;
        }

        public String getGoalType() {
            return goalType;
        }

        public FamousBean setGoalType(String goalType) {
            this.goalType = goalType;
            return this;
        }

        public String getGoalId() {
            return goalId;
        }

        public FamousBean setGoalId(String goalId) {
            this.goalId = goalId;
            return this;
        }

        public String getGoalName() {
            return goalName;
        }

        public FamousBean setGoalName(String goalName) {
            this.goalName = goalName;
            return this;
        }

        public String getGoalIcon() {
            return goalIcon;
        }

        public FamousBean setGoalIcon(String goalIcon) {
            this.goalIcon = goalIcon;
            return this;
        }

        public int getScore() {
            return score;
        }

        public FamousBean setScore(int score) {
            this.score = score;
            return this;
        }

        public boolean isAttention() {
            return isAttention;
        }

        public FamousBean setAttention(boolean attention) {
            isAttention = attention;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goalType);
            dest.writeString(this.goalId);
            dest.writeString(this.goalName);
            dest.writeString(this.goalIcon);
            dest.writeInt(this.score);
            dest.writeByte(this.isAttention ? (byte) 1 : (byte) 0);
        }
    }
}
