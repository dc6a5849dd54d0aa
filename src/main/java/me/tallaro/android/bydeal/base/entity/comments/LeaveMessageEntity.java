/*
 * Holds one message item with the goal it belongs to, its counters and a creation time, and makes
 * it Parcelable. Every String getter swaps null for "", while writeToParcel sends the raw field,
 * null included. The Parcel constructor reads the same fields back in the same order. Numeric and
 * boolean fields get no such substitution and default to 0 or false.
 */
package me.tallaro.android.bydeal.base.entity.comments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每个Item的群信息留言，角色信息.
 */
public class LeaveMessageEntity implements Parcelable {

   private String goalName;
   private boolean isDelete;
   private int downNum;
   private String toProjectType;
   private String goalIcon;
   private String goalType;
   private long createUserId;
   private int upNum;
   private String toProjectKey;
   private String content;
   private int commentNum;
   private String goalNameType;
   private String goalId;
   private String uuid;
   private long gmtCreate;

   /**
    * The empty constructor leaves all Strings null, which the getters then report as "".
    */
   public LeaveMessageEntity() {
   }

   /**
    * Reads in the sequence writeToParcel writes. Parcel values carry no names, so changing the
    * order on one side only makes each later read pick up the wrong field's bytes.
    */
   protected LeaveMessageEntity(Parcel in) {
      goalName = in.readString();
      // isDelete comes back true for any non-zero byte, and writeToParcel sends 1 or 0.
      isDelete = in.readByte() != 0;
      downNum = in.readInt();
      toProjectType = in.readString();
      goalIcon = in.readString();
      goalType = in.readString();
      // createUserId and gmtCreate are longs, so they use readLong to match writeLong.
      createUserId = in.readLong();
      upNum = in.readInt();
      toProjectKey = in.readString();
      content = in.readString();
      commentNum = in.readInt();
      goalNameType = in.readString();
      goalId = in.readString();
      uuid = in.readString();
      gmtCreate = in.readLong();
   }

   public String getGoalName() {
		// Returns "" instead of null, so callers can use the result without a null check.
		return goalName == null ? "" : goalName;
	}

	public void setGoalName(String goalName) {
		this.goalName = goalName;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public int getDownNum() {
		return downNum;
	}

	public void setDownNum(int downNum) {
		this.downNum = downNum;
	}

	public String getToProjectType() {
		return toProjectType == null ? "" : toProjectType;
	}

	public void setToProjectType(String toProjectType) {
		this.toProjectType = toProjectType;
	}

	public String getGoalIcon() {
		return goalIcon == null ? "" : goalIcon;
	}

	public void setGoalIcon(String goalIcon) {
		this.goalIcon = goalIcon;
	}

	public String getGoalType() {
		return goalType == null ? "" : goalType;
	}

	public void setGoalType(String goalType) {
		this.goalType = goalType;
	}

	public long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(long createUserId) {
		this.createUserId = createUserId;
	}

	public int getUpNum() {
		return upNum;
	}

	public void setUpNum(int upNum) {
		this.upNum = upNum;
	}

	public String getToProjectKey() {
		return toProjectKey == null ? "" : toProjectKey;
	}

	public void setToProjectKey(String toProjectKey) {
		this.toProjectKey = toProjectKey;
	}

	public String getContent() {
		return content == null ? "" : content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getGoalNameType() {
		return goalNameType == null ? "" : goalNameType;
	}

	public void setGoalNameType(String goalNameType) {
		this.goalNameType = goalNameType;
	}

	public String getGoalId() {
		return goalId == null ? "" : goalId;
	}

	public void setGoalId(String goalId) {
		this.goalId = goalId;
	}

	public String getUuid() {
		return uuid == null ? "" : uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public long getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(long gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

   /**
    * Returns 0 because nothing written carries a file descriptor.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Sends fields as stored rather than through the getters, so a null String stays null across
    * the Parcel and only turns into "" when read through a getter.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(goalName);
      dest.writeByte((byte) (isDelete ? 1 : 0));
      dest.writeInt(downNum);
      dest.writeString(toProjectType);
      dest.writeString(goalIcon);
      dest.writeString(goalType);
      dest.writeLong(createUserId);
      dest.writeInt(upNum);
      dest.writeString(toProjectKey);
      dest.writeString(content);
      dest.writeInt(commentNum);
      dest.writeString(goalNameType);
      dest.writeString(goalId);
      dest.writeString(uuid);
      dest.writeLong(gmtCreate);
   }

   /**
    * Static CREATOR that Android uses to rebuild instances through the Parcel constructor;
    * newArray gives an array of nulls.
    */
   public static final Creator<LeaveMessageEntity> CREATOR = new Creator<LeaveMessageEntity>() {
      @Override
      public LeaveMessageEntity createFromParcel(Parcel in) {
         return new LeaveMessageEntity(in);
      }

      @Override
      public LeaveMessageEntity[] newArray(int size) {
         return new LeaveMessageEntity[size];
      }
   };
}
