/*
 * Flat record for one topic: its text, images, counters, location and flags, together with the id,
 * name, icon and description of its circle. Every accessor only reads or writes its own field and
 * supplies no defaults. Unset Strings therefore come back null, and numbers and booleans come back
 * 0, 0.0 or false. CircleDetailAllEntity holds one of these as its topic.
 */
package me.tallaro.android.bydeal.base.entity.circle;

public class CircleDetailEntity {
  private String address;
  private String circleDescContent;
  private String circleIcon;
  private String circleId;
  private String circleName;
  /**
   * The counters are int while createTime is long; all of them read 0 when never set.
   */
  private int commentNum;
  /**
   * content and contentText are stored independently. Neither getter derives one from the other,
   * so changing one leaves the other as it was.
   */
  private String content;
  private String contentText;
  private int contributeValue;
  private long createTime;
  /**
   * goalId and goalType are plain Strings with no checking; a topic built without them returns
   * null from both getters.
   */
  private String goalId;
  private String goalType;
  private String icon;
  private boolean isAnonymous;
  private boolean isDel;
  private boolean isDown;
  private boolean isIndex;
  /**
   * lat and lng default to 0.0, so these fields alone cannot distinguish an unset location from
   * the coordinate pair 0.0, 0.0.
   */
  private double lat;
  private double lng;
  private String name;
  /**
   * pics is kept as a single String and returned unchanged; no splitting happens here.
   */
  private String pics;
  private int scoreValue;
  private String title;
  private String topicId;
  private int upNum;

  public String getContentText() {
    return contentText;
  }

  public void setContentText(String contentText) {
    this.contentText = contentText;
  }

  public String getPics() {
    return pics;
  }

  public void setPics(String pics) {
    this.pics = pics;
  }

  public int getContributeValue() {
    return contributeValue;
  }

  public void setContributeValue(int contributeValue) {
    this.contributeValue = contributeValue;
  }

  public int getScoreValue() {
    return scoreValue;
  }

  public void setScoreValue(int scoreValue) {
    this.scoreValue = scoreValue;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public double getLng() {
    return lng;
  }

  public void setLng(double lng) {
    this.lng = lng;
  }

  /**
   * The boolean accessors follow the field names, so they are isIsAnonymous and setIsAnonymous
   * rather than isAnonymous. The same pattern holds for isDel, isDown and isIndex.
   */
  public boolean isIsAnonymous() {
    return isAnonymous;
  }

  public void setIsAnonymous(boolean isAnonymous) {
    this.isAnonymous = isAnonymous;
  }

  public String getCircleDescContent() {
    return circleDescContent;
  }

  public void setCircleDescContent(String circleDescContent) {
    this.circleDescContent = circleDescContent;
  }

  public boolean isIsDel() {
    return isDel;
  }

  public void setIsDel(boolean isDel) {
    this.isDel = isDel;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getGoalType() {
    return goalType;
  }

  public void setGoalType(String goalType) {
    this.goalType = goalType;
  }

  public double getLat() {
    return lat;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public boolean isIsDown() {
    return isDown;
  }

  public void setIsDown(boolean isDown) {
    this.isDown = isDown;
  }

  public int getUpNum() {
    return upNum;
  }

  public void setUpNum(int upNum) {
    this.upNum = upNum;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public boolean isIsIndex() {
    return isIndex;
  }

  public void setIsIndex(boolean isIndex) {
    this.isIndex = isIndex;
  }

  public String getCircleName() {
    return circleName;
  }

  public void setCircleName(String circleName) {
    this.circleName = circleName;
  }

  public int getCommentNum() {
    return commentNum;
  }

  public void setCommentNum(int commentNum) {
    this.commentNum = commentNum;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getGoalId() {
    return goalId;
  }

  public void setGoalId(String goalId) {
    this.goalId = goalId;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getCircleIcon() {
    return circleIcon;
  }

  public void setCircleIcon(String circleIcon) {
    this.circleIcon = circleIcon;
  }

  public String getTopicId() {
    return topicId;
  }

  public void setTopicId(String topicId) {
    this.topicId = topicId;
  }

  public String getCircleId() {
    return circleId;
  }

  public void setCircleId(String circleId) {
    this.circleId = circleId;
  }
}
