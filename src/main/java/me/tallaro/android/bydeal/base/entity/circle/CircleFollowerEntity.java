/*
 * Parcelable follower record whose seven fields and parcel layout match CircleFansEntity field for
 * field, although the two are separate classes. CREATOR rebuilds an instance through the protected
 * Parcel constructor, which reads the values in the order writeToParcel wrote them. Setters return
 * this for chaining.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleFollowerEntity implements Parcelable{
  private String goalType;
  private String goalId;
  private String userId;
  private String goalNickName;
  private String goalIcon;
  private long attentionTime;
  private boolean isAttention;

  public CircleFollowerEntity() {
  }

  /**
   * The field order here is the parcel format: goalType, goalId, userId, goalNickName, goalIcon,
   * attentionTime, then the flag byte. A new field must be inserted at the same position in both
   * this constructor and writeToParcel.
   */
  protected CircleFollowerEntity(Parcel in) {
    goalType = in.readString();
    goalId = in.readString();
    userId = in.readString();
    goalNickName = in.readString();
    goalIcon = in.readString();
    attentionTime = in.readLong();
    // Decodes the flag from one byte: 1 becomes true and 0 becomes false.
    isAttention = in.readByte() != 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(goalType);
    dest.writeString(goalId);
    dest.writeString(userId);
    dest.writeString(goalNickName);
    dest.writeString(goalIcon);
    dest.writeLong(attentionTime);
    // Encodes the flag as a byte so the constructor's != 0 check can restore it.
    dest.writeByte((byte) (isAttention ? 1 : 0));
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<CircleFollowerEntity> CREATOR = new Creator<CircleFollowerEntity>() {
    @Override public CircleFollowerEntity createFromParcel(Parcel in) {
      return new CircleFollowerEntity(in);
    }

    @Override public CircleFollowerEntity[] newArray(int size) {
      // Returns an empty array of the requested size, which the Creator contract uses when
      // unparcelling arrays of this type.
      return new CircleFollowerEntity[size];
    }
  };

  public String getGoalType() {
    return goalType;
  }

  public CircleFollowerEntity setGoalType(String goalType) {
    this.goalType = goalType;
    return this;
  }

  public String getGoalId() {
    return goalId;
  }

  public CircleFollowerEntity setGoalId(String goalId) {
    this.goalId = goalId;
    return this;
  }

  public String getUserId() {
    return userId;
  }

  public CircleFollowerEntity setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public String getGoalNickName() {
    return goalNickName;
  }

  public CircleFollowerEntity setGoalNickName(String goalNickName) {
    this.goalNickName = goalNickName;
    return this;
  }

  public String getGoalIcon() {
    return goalIcon;
  }

  public CircleFollowerEntity setGoalIcon(String goalIcon) {
    this.goalIcon = goalIcon;
    return this;
  }

  public long getAttentionTime() {
    return attentionTime;
  }

  public CircleFollowerEntity setAttentionTime(long attentionTime) {
    this.attentionTime = attentionTime;
    return this;
  }

  public boolean isAttention() {
    return isAttention;
  }

  public CircleFollowerEntity setAttention(boolean attention) {
    isAttention = attention;
    return this;
  }
}
