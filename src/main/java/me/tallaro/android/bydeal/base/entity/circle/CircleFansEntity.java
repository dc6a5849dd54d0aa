/*
 * Follow-relation record that can be passed between Android components as a Parcelable, with
 * chainable setters that return the same instance. writeToParcel flattens the seven fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two field lists must always change together.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleFansEntity implements Parcelable{
  private String goalType;
  private String goalId;
  private String userId;
  private String goalNickName;
  private String goalIcon;
  private long attentionTime;
  private boolean isAttention;

  public CircleFansEntity() {
  }

  /**
   * Reads must mirror writeToParcel exactly: five Strings, then the long, then one byte. Reading
   * out of order would shift every later field onto the wrong value.
   */
  protected CircleFansEntity(Parcel in) {
    goalType = in.readString();
    goalId = in.readString();
    userId = in.readString();
    goalNickName = in.readString();
    goalIcon = in.readString();
    attentionTime = in.readLong();
    // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
    isAttention = in.readByte() != 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(goalType);
    dest.writeString(goalId);
    dest.writeString(userId);
    dest.writeString(goalNickName);
    dest.writeString(goalIcon);
    dest.writeLong(attentionTime);
    // The flag is written as a single byte, 1 for true and 0 for false, matching the != 0 test on
    // the read side.
    dest.writeByte((byte) (isAttention ? 1 : 0));
  }

  @Override public int describeContents() {
    // Returns 0 because no field is a file descriptor.
    return 0;
  }

  public static final Creator<CircleFansEntity> CREATOR = new Creator<CircleFansEntity>() {
    @Override public CircleFansEntity createFromParcel(Parcel in) {
      return new CircleFansEntity(in);
    }

    @Override public CircleFansEntity[] newArray(int size) {
      return new CircleFansEntity[size];
    }
  };

  public String getGoalType() {
    return goalType;
  }

  /**
   * Each setter returns this so calls can be chained, for example new
   * CircleFansEntity().setGoalId(id).setAttention(true).
   */
  public CircleFansEntity setGoalType(String goalType) {
    this.goalType = goalType;
    return this;
  }

  public String getGoalId() {
    return goalId;
  }

  public CircleFansEntity setGoalId(String goalId) {
    this.goalId = goalId;
    return this;
  }

  public String getUserId() {
    return userId;
  }

  public CircleFansEntity setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public String getGoalNickName() {
    return goalNickName;
  }

  public CircleFansEntity setGoalNickName(String goalNickName) {
    this.goalNickName = goalNickName;
    return this;
  }

  public String getGoalIcon() {
    return goalIcon;
  }

  public CircleFansEntity setGoalIcon(String goalIcon) {
    this.goalIcon = goalIcon;
    return this;
  }

  public long getAttentionTime() {
    return attentionTime;
  }

  public CircleFansEntity setAttentionTime(long attentionTime) {
    this.attentionTime = attentionTime;
    return this;
  }

  public boolean isAttention() {
    return isAttention;
  }

  public CircleFansEntity setAttention(boolean attention) {
    isAttention = attention;
    return this;
  }
}
