/*
 * Holds one reply under a comment: sender and target ids, types and names, the text, a date and a
 * flag. It is Serializable rather than Parcelable, which is how CommentsEntity's replays list
 * carries it through a Parcel. Accessors only read or write their field.
 */
package me.tallaro.android.bydeal.base.entity.comments;

/**
 * 每个评论的列表.
 */
public class ReplayEntity implements java.io.Serializable {

   private String id;
   private String fromGoalId;
   private String fromUserName;
   private String toGoalId;
   private String toUserName;
   private String content;
   private String fromGoalType;
   private String toGoalType;
   private String replaceDate;
   /**
    * isComment is a primitive, so it reads false until set, while the String fields start as null.
    */
   private boolean isComment;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
     * 引用自
     */
	public String getFromGoalId() {
		return fromGoalId;
	}

	public void setFromGoalId(String fromGoalId) {
		this.fromGoalId = fromGoalId;
	}

	/**
     * 回复人类型
     */
	public String getFromGoalType() {
		return fromGoalType;
	}

	public void setFromGoalType(String fromGoalType) {
		this.fromGoalType = fromGoalType;
	}

	/**
     * 回复人姓名
     */
	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	/**
     * 被回复人id
     */
	public String getToGoalId() {
		return toGoalId;
	}

	public void setToGoalId(String toGoalId) {
		this.toGoalId = toGoalId;
	}

	/**
     * 被回复人类型
     */
	public String getToGoalType() {
		return toGoalType;
	}

	public void setToGoalType(String toGoalType) {
		this.toGoalType = toGoalType;
	}

	/**
     * 被回复人姓名
     */
	public String getToUserName() {
		return toUserName;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	/**
     * 回复内容
     */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * replaceDate is kept as a String, with no parsing or formatting.
	 */
	public String getReplaceDate() {
		return replaceDate;
	}

	public void setReplaceDate(String replaceDate) {
		this.replaceDate = replaceDate;
	}

	/**
	 * Only this isIsComment/setIsComment pair touches isComment here, unlike CommentsEntity, which
	 * also has isComment/setComment.
	 */
	public boolean isIsComment() {
		return isComment;
	}

	public void setIsComment(boolean isComment) {
		this.isComment = isComment;
	}

}
