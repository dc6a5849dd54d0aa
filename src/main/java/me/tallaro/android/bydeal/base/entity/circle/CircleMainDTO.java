/*
 * Nested response holding one ad banner, a list of short circle records, and a TopicsDTO wrapper
 * whose content list holds topic summaries. All setters return this for chaining, and all getters
 * return fields as stored, so any part never set reads as null rather than empty.
 * CircleMultiEntity wraps the TopicsBean items as display rows.
 */
package me.tallaro.android.bydeal.base.entity.circle;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.index.IndexDTO;

public class CircleMainDTO {
  /**
   * advs is a single BannerBean, not a list, despite the plural name; getAdvs returns null when it
   * is absent.
   */
  private IndexDTO.BannerBean advs;

  private List<CirclesBean> circles;

  /**
   * Topics sit one level deeper than circles: callers reach the items through
   * getTopics().getContent(), and either step may return null.
   */
  private TopicsDTO topics;

  public List<CirclesBean> getCircles() {
    return circles;
  }

  public CircleMainDTO setCircles(List<CirclesBean> circles) {
    this.circles = circles;
    return this;
  }

  public TopicsDTO getTopics() {
    return topics;
  }

  public CircleMainDTO setTopics(TopicsDTO topics) {
    this.topics = topics;
    return this;
  }

  public IndexDTO.BannerBean getAdvs() {
    return advs;
  }

  public CircleMainDTO setAdvs(IndexDTO.BannerBean advs) {
    this.advs = advs;
    return this;
  }

  /**
   * Wrapper object around the topic list; its only field is content.
   */
  public static class TopicsDTO {

    private List<TopicsBean> content;

    public List<TopicsBean> getContent() {
      return content;
    }

    public TopicsDTO setContent(List<TopicsBean> content) {
      this.content = content;
      return this;
    }

    /**
     * Summary of one topic; pics is a single String kept as given, and isAnonymous defaults to
     * false.
     */
    public static class TopicsBean {
      private String circleName;
      private String goalId;
      private String icon;
      private boolean isAnonymous;
      private String name;
      /**
       * operationTitle is a separate field from title; neither getter falls back to the other.
       */
      private String operationTitle;
      private String pics;
      private String title;
      private String topicId;

      public String getTopicId() {
        return topicId;
      }

      public TopicsBean setTopicId(String topicId) {
        this.topicId = topicId;
        return this;
      }

      public String getTitle() {
        return title;
      }

      public TopicsBean setTitle(String title) {
        this.title = title;
        return this;
      }

      public String getCircleName() {
        return circleName;
      }

      public TopicsBean setCircleName(String circleName) {
        this.circleName = circleName;
        return this;
      }

      public String getOperationTitle() {
        return operationTitle;
      }

      public TopicsBean setOperationTitle(String operationTitle) {
        this.operationTitle = operationTitle;
        return this;
      }

      public String getPics() {
        return pics;
      }

      public TopicsBean setPics(String pics) {
        this.pics = pics;
        return this;
      }

      public boolean isAnonymous() {
        return isAnonymous;
      }

      /**
       * The setter is named setAnonymous while the field is isAnonymous, so the bean property name
       * differs from the field name.
       */
      public TopicsBean setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
        return this;
      }

      public String getName() {
        return name;
      }

      public TopicsBean setName(String name) {
        this.name = name;
        return this;
      }

      public String getIcon() {
        return icon;
      }

      public TopicsBean setIcon(String icon) {
        this.icon = icon;
        return this;
      }

      public String getGoalId() {
        return goalId;
      }

      public TopicsBean setGoalId(String goalId) {
        this.goalId = goalId;
        return this;
      }
    }
  }

  /**
   * Minimal circle record with an id, name and icon, each null until set.
   */
  public static class CirclesBean {
    private String circleId;
    private String circleName;
    private String icon;

    public String getCircleId() {
      return circleId;
    }

    public CirclesBean setCircleId(String circleId) {
      this.circleId = circleId;
      return this;
    }

    public String getCircleName() {
      return circleName;
    }

    public CirclesBean setCircleName(String circleName) {
      this.circleName = circleName;
      return this;
    }

    public String getIcon() {
      return icon;
    }

    public CirclesBean setIcon(String icon) {
      this.icon = icon;
      return this;
    }
  }
}
