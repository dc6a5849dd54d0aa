/*
 * Carries one comment or reply, with its author and target details, counters, attachments and a
 * nested list of ReplayEntity items, and lets it move between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel handle all fields in one fixed sequence, and CREATOR
 * sends unparcelling back into that constructor. Apart from that, each getter and setter only
 * reads or writes one field. Three flags have two accessor pairs that touch the same field.
 */
package me.tallaro.android.bydeal.base.entity.comments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个话题下的列表.
 */
public class CommentsEntity implements Parcelable {

   private String id;
   private String goalId;
   private String goalType;
   private String userName;
   private String toUserName;
   private String logo;
   private String content;
   private String pics;
   private int upNum;
   private String commentDate;
   /**
    * isFavor, isDown and isComment each have two getter/setter pairs, for example isFavor and
    * isIsFavor. Both pairs share the one field, so a write through either pair is seen by both.
    */
   private boolean isFavor;
   private String locationName;
   private String fileUrl;
   private String fileName;
   private String uuid;
   private int replaceNum;
   private long gmtCreate;
   private String commentUuid;
   private String topicId;
   private String topicTitle;
   private String fromGoalId;
   private String toGoalId;
   private String toGoalType;
   private String fromGoalType;
   private boolean isComment;
   private boolean isDown;
   //实名认证
   private String toRealNameType;
   private String realNameType;//回复人实名认证类型
   private String fromRealNameType;//评论人实名认证类型
   //回复日期
   private String replaceDate;
   //评论或发表的回复人名称
   private String fromUserName;

   //以下是回复引用的有关评论信息
   private String fromGoalImage;
   private boolean isShowHost;
   private String hostGoalId;
   private int floor;
   private boolean isAnonymous;

   //回复列表
   private List<ReplayEntity> replays;

	/**
	 * The empty constructor leaves every String and the replays list null, numbers 0 and flags
	 * false until setters fill them.
	 */
	public CommentsEntity() {
	}

   /**
    * Reads fields in exactly the sequence writeToParcel wrote them. Parcel values carry no names,
    * so moving, adding or removing a line here without the same change in writeToParcel shifts
    * every later value into the wrong field.
    */
   protected CommentsEntity(Parcel in) {
      id = in.readString();
      goalId = in.readString();
      goalType = in.readString();
      userName = in.readString();
      logo = in.readString();
      content = in.readString();
      pics = in.readString();
      upNum = in.readInt();
      commentDate = in.readString();
      // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads back
      // as true.
      isFavor = in.readByte() != 0;
      locationName = in.readString();
      realNameType = in.readString();
      replaceNum = in.readInt();
      fileUrl = in.readString();
      fileName = in.readString();
      uuid = in.readString();
      fromGoalImage = in.readString();
      isShowHost = in.readByte() != 0;
      hostGoalId = in.readString();
      floor = in.readInt();
      isAnonymous = in.readByte() != 0;
      isDown = in.readByte() != 0;
      // gmtCreate is a long and must be read with readLong to match writeLong, or every following
      // read goes out of step.
      gmtCreate = in.readLong();
      commentUuid = in.readString();
      fromGoalId = in.readString();
      toGoalType = in.readString();
      fromRealNameType = in.readString();
      isComment = in.readByte() != 0;
      toRealNameType = in.readString();
      fromGoalType = in.readString();
      toUserName = in.readString();
      toGoalId = in.readString();
      replaceDate = in.readString();
      fromUserName = in.readString();
      topicId = in.readString();
      topicTitle = in.readString();
      // A fresh list is created before readList fills it, so an unparcelled comment always has a
      // non-null replays list, even when it holds no items.
      replays = new ArrayList<>();
      // ReplayEntity's class loader is passed so readList can rebuild the stored items, which
      // travel as serialized objects because ReplayEntity is Serializable rather than Parcelable.
      in.readList(replays, ReplayEntity.class.getClassLoader());

   }

   /**
    * Writes every field in the order the Parcel constructor reads them, so any new field must be
    * added at the same position in both methods. Booleans are narrowed to a byte, 1 or 0.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(id);
      dest.writeString(goalId);
      dest.writeString(goalType);
      dest.writeString(userName);
      dest.writeString(logo);
      dest.writeString(content);
      dest.writeString(pics);
      dest.writeInt(upNum);
      dest.writeString(commentDate);
      dest.writeByte((byte) (isFavor ? 1 : 0));
      dest.writeString(locationName);
      dest.writeString(realNameType);
      dest.writeInt(replaceNum);
      dest.writeString(fileUrl);
      dest.writeString(fileName);
      dest.writeString(uuid);
      dest.writeString(fromGoalImage);
      dest.writeByte((byte) (isShowHost ? 1 : 0));
      dest.writeString(hostGoalId);
      dest.writeInt(floor);
      dest.writeByte((byte) (isAnonymous ? 1 : 0));
      dest.writeByte((byte) (isDown ? 1 : 0));
      dest.writeLong(gmtCreate);
      dest.writeString(commentUuid);
      dest.writeString(fromGoalId);
      dest.writeString(toGoalType);
      dest.writeString(fromRealNameType);
      dest.writeByte((byte) (isComment ? 1 : 0));
      dest.writeString(toRealNameType);
      dest.writeString(fromGoalType);
      dest.writeString(toUserName);
      dest.writeString(toGoalId);
      dest.writeString(replaceDate);
      dest.writeString(fromUserName);
      dest.writeString(topicId);
      dest.writeString(topicTitle);
      // writeList stores each ReplayEntity through Parcel's generic value writing, which for a
      // Serializable object means Java serialization of the whole item.
      dest.writeList(replays);

   }

   /**
    * Returns 0 because no file descriptors are written into the Parcel.
    */
   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
    * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
    */
   public static final Creator<CommentsEntity> CREATOR = new Creator<CommentsEntity>() {
      @Override
      public CommentsEntity createFromParcel(Parcel in) {
         return new CommentsEntity(in);
      }

      @Override
      public CommentsEntity[] newArray(int size) {
         return new CommentsEntity[size];
      }
   };

   public String getTopicId() {
      return topicId;
   }

   public void setTopicId(String topicId) {
      this.topicId = topicId;
   }

   public String getTopicTitle() {
      return topicTitle;
   }

   public void setTopicTitle(String topicTitle) {
      this.topicTitle = topicTitle;
   }

   public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getRealNameType() {
		return realNameType;
	}

	public void setRealNameType(String realNameType) {
		this.realNameType = realNameType;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this comment's replies.
	 * On an instance made with the empty constructor it is null until setReplays is called.
	 */
	public List<ReplayEntity> getReplays() {
		return replays;
	}

	public void setReplays(List<ReplayEntity> replays) {
		this.replays = replays;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoalId() {
		return goalId;
	}

	public void setGoalId(String goalId) {
		this.goalId = goalId;
	}

   public boolean isFavor() {
      return isFavor;
   }

   public void setFavor(boolean favor) {
      isFavor = favor;
   }

   public String getGoalType() {
		return goalType;
	}

	public void setGoalType(String goalType) {
		this.goalType = goalType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPics() {
		return pics;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	/**
	 * upNum is a plain counter with no bounds check, and the setter accepts any int, including
	 * negatives.
	 */
	public int getUpNum() {
		return upNum;
	}

	public void setUpNum(int upNum) {
		this.upNum = upNum;
	}

	public String getCommentDate() {
		return commentDate;
	}

   public String getFromGoalImage() {
      return fromGoalImage;
   }

   public void setFromGoalImage(String fromGoalImage) {
      this.fromGoalImage = fromGoalImage;
   }

   public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

	/**
	 * Reads the same isFavor field as isFavor(), and setIsFavor and setFavor are likewise
	 * interchangeable.
	 */
	public boolean isIsFavor() {
		return isFavor;
	}

	public void setIsFavor(boolean isFavor) {
		this.isFavor = isFavor;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getFileName() {
		return fileName;
	}

   public int getReplaceNum() {
      return replaceNum;
   }

   public void setReplaceNum(int replaceNum) {
      this.replaceNum = replaceNum;
   }

   public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Reads the same isDown field as isDown() further down, just as setIsDown and setDown write
	 * the same field.
	 */
	public boolean isIsDown() {
		return isDown;
	}

	public void setIsDown(boolean isDown) {
		this.isDown = isDown;
	}

	/**
	 * gmtCreate is kept as a raw long alongside the String dates commentDate and replaceDate, and
	 * nothing here converts between them.
	 */
	public long getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(long gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getCommentUuid() {
		return commentUuid;
	}

	public void setCommentUuid(String commentUuid) {
		this.commentUuid = commentUuid;
	}

	public String getFromGoalId() {
		return fromGoalId;
	}

	public void setFromGoalId(String fromGoalId) {
		this.fromGoalId = fromGoalId;
	}

	public String getToGoalType() {
		return toGoalType;
	}

	public void setToGoalType(String toGoalType) {
		this.toGoalType = toGoalType;
	}

	public String getFromRealNameType() {
		return fromRealNameType;
	}

	public void setFromRealNameType(String fromRealNameType) {
		this.fromRealNameType = fromRealNameType;
	}

	/**
	 * Same pattern: isIsComment and isComment read one field, and setIsComment and setComment
	 * write it.
	 */
	public boolean isIsComment() {
		return isComment;
	}

	public void setIsComment(boolean isComment) {
		this.isComment = isComment;
	}

	public String getToRealNameType() {
		return toRealNameType;
	}

	public void setToRealNameType(String toRealNameType) {
		this.toRealNameType = toRealNameType;
	}

	public String getFromGoalType() {
		return fromGoalType;
	}

	public void setFromGoalType(String fromGoalType) {
		this.fromGoalType = fromGoalType;
	}

	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public String getToGoalId() {
		return toGoalId;
	}

	public void setToGoalId(String toGoalId) {
		this.toGoalId = toGoalId;
	}

	public String getReplaceDate() {
		return replaceDate;
	}

	public void setReplaceDate(String replaceDate) {
		this.replaceDate = replaceDate;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

   public boolean isDown() {
      return isDown;
   }

   public void setDown(boolean down) {
      isDown = down;
   }

   public boolean isComment() {
      return isComment;
   }

   public void setComment(boolean comment) {
      isComment = comment;
   }

	public boolean isShowHost() {
		return isShowHost;
	}

	public void setShowHost(boolean isShowHost) {
		this.isShowHost = isShowHost;
	}

	public String getHostGoalId() {
		return hostGoalId;
	}

	public void setHostGoalId(String hostGoalId) {
		this.hostGoalId = hostGoalId;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public boolean isAnonymous() {
		return isAnonymous;
	}

	public void setAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

}
