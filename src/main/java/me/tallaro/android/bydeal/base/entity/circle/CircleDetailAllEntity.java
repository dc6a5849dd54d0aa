/*
 * Pairs one CircleDetailEntity topic with three boolean flags (attention, collection and up) that
 * default to false. getTopic returns the stored reference, so it is null until setTopic is called.
 */
package me.tallaro.android.bydeal.base.entity.circle;

public class CircleDetailAllEntity {
  private boolean isAttention;
  private boolean isCollection;
  private boolean isUp;
  private CircleDetailEntity topic;

  public boolean isAttention() {
    return isAttention;
  }

  public void setAttention(boolean attention) {
    isAttention = attention;
  }

  public boolean isCollection() {
    return isCollection;
  }

  public void setCollection(boolean collection) {
    isCollection = collection;
  }

  public boolean isUp() {
    return isUp;
  }

  public void setUp(boolean up) {
    isUp = up;
  }

  public CircleDetailEntity getTopic() {
    return topic;
  }

  public void setTopic(CircleDetailEntity topic) {
    this.topic = topic;
  }
}
