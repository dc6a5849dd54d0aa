/*
 * Carries three lists of records: circles, categories, and a second circle list kept in the
 * attention field. It also declares the two nested item types those lists hold. Every list getter
 * and every String getter returns an empty value in place of a missing field, so callers can
 * iterate or display without null checks. AllCircleValueSection wraps the nested CircleEntity
 * items for a sectioned list.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import java.util.ArrayList;
import java.util.List;

public class ALLCircleCategoryEntity {
  private List<CircleEntity> circles;
  private List<CategoryEntity> categorys;
  private List<CircleEntity> attention;

  public List<CircleEntity> getCircles() {
    // When the field is null, each call returns a new empty list and does not store it. Items
    // added to that returned list are therefore not kept in this object; only setCircles changes
    // what later calls see.
    if (circles == null) return new ArrayList<>();
    return circles;
  }

  public void setCircles(List<CircleEntity> circles) {
    this.circles = circles;
  }

  public List<CategoryEntity> getCategorys() {
    // Follows the same null rule as getCircles: an empty list comes back, but the field stays null
    // until setCategorys is called.
    if (categorys == null) return new ArrayList<>();
    return categorys;
  }

  public void setCategorys(List<CategoryEntity> categorys) {
    this.categorys = categorys;
  }

  public List<CircleEntity> getAttention() {
    // Follows the same null rule for the attention list, so the empty list returned is a fresh
    // instance that is not stored.
    if (attention == null) return new ArrayList<>();
    return attention;
  }

  public void setAttention(List<CircleEntity> attention) {
    this.attention = attention;
  }

  /**
   * One circle record. Each String getter maps null to "". The long and boolean fields fall back
   * to the Java defaults 0 and false when never set, so a missing count reads as 0 rather than as
   * absent.
   */
  public static class CircleEntity {
    private String name;
    private String descContent;
    private String operName;
    private long operId;
    private String categoryId;
    private long topicNum;
    private long rank;
    private long indexRank;
    /**
     * Held as text, unlike the long modifiedTime; getScoreUpdateTime returns "" rather than null
     * when it is unset.
     */
    private String scoreUpdateTime;
    private boolean isDel;
    private boolean isIndex;
    private String icon;
    private long memberNum;
    /**
     * The record keeps name and circleName, and circleId and categoryId, as independent fields. No
     * getter derives one from another, so each must be filled on its own.
     */
    private String circleId;
    private String circleName;
    private long modifiedTime;
    /**
     * Plain flag that defaults to false; isHasSign reports whatever value was last set or filled
     * in.
     */
    private boolean hasSign;

    public boolean isHasSign() {
      return hasSign;
    }

    public void setHasSign(boolean hasSign) {
      this.hasSign = hasSign;
    }

    public long getOperId() {
      return operId;
    }

    public void setOperId(long operId) {
      this.operId = operId;
    }

    public String getIcon() {
      return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public long getIndexRank() {
      return indexRank;
    }

    public void setIndexRank(long indexRank) {
      this.indexRank = indexRank;
    }

    public boolean isIndex() {
      return isIndex;
    }

    public void setIndex(boolean index) {
      isIndex = index;
    }

    public long getModifiedTime() {
      return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
      this.modifiedTime = modifiedTime;
    }

    public String getCategoryId() {
      return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
      this.categoryId = categoryId;
    }

    public long getMemberNum() {
      return memberNum;
    }

    public void setMemberNum(long memberNum) {
      this.memberNum = memberNum;
    }

    public String getCircleName() {
      return circleName == null ? "" : circleName;
    }

    public void setCircleName(String circleName) {
      this.circleName = circleName;
    }

    public long getRank() {
      return rank;
    }

    public void setRank(long rank) {
      this.rank = rank;
    }

    public boolean isDel() {
      return isDel;
    }

    public void setDel(boolean del) {
      isDel = del;
    }

    public String getDescContent() {
      return descContent == null ? "" : descContent;
    }

    public void setDescContent(String descContent) {
      this.descContent = descContent;
    }

    public String getOperName() {
      return operName == null ? "" : operName;
    }

    public void setOperName(String operName) {
      this.operName = operName;
    }

    public long getTopicNum() {
      return topicNum;
    }

    public void setTopicNum(long topicNum) {
      this.topicNum = topicNum;
    }

    public String getCircleId() {
      return circleId == null ? "" : circleId;
    }

    public void setCircleId(String circleId) {
      this.circleId = circleId;
    }

    public String getScoreUpdateTime() {
      return scoreUpdateTime == null ? "" : scoreUpdateTime;
    }

    public void setScoreUpdateTime(String scoreUpdateTime) {
      this.scoreUpdateTime = scoreUpdateTime;
    }

    public String getName() {
      return name == null ? "" : name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
  /**
   * One category record with the same null-to-empty String getters as CircleEntity; createTime is
   * a long and reads 0 when absent.
   */
  public static class CategoryEntity {
    private String categoryName;
    private String categoryId;
    private long createTime;
    private long operId;
    private boolean isDel;
    private long rank;
    private String operName;
    /**
     * Selection flag with a public setter that starts false on every new instance. Nothing in this
     * class clears or toggles it by itself.
     */
    private boolean isSelect;

    public long getOperId() {
      return operId;
    }

    public void setOperId(long operId) {
      this.operId = operId;
    }

    public String getCategoryName() {
      return categoryName == null ? "" : categoryName;
    }

    public void setCategoryName(String categoryName) {
      this.categoryName = categoryName;
    }

    public long getCreateTime() {
      return createTime;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public long getRank() {
      return rank;
    }

    public void setRank(long rank) {
      this.rank = rank;
    }

    public boolean isDel() {
      return isDel;
    }

    public void setDel(boolean del) {
      isDel = del;
    }

    public String getOperName() {
      return operName == null ? "" : operName;
    }

    public void setOperName(String operName) {
      this.operName = operName;
    }

    public String getCategoryId() {
      return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
      this.categoryId = categoryId;
    }

    public boolean isSelect() {
      return isSelect;
    }

    public void setSelect(boolean select) {
      isSelect = select;
    }
  }
}
