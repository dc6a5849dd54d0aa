/*
 * Holds two int counts, fans and attention, each 0 until set. The setters return this, so both can
 * be filled in one chained expression.
 */
package me.tallaro.android.bydeal.base.entity.circle;

public class CircleFollowCountEntity {
  private int fans;
  private int attention;

  public int getFans() {
    return fans;
  }

  public CircleFollowCountEntity setFans(int fans) {
    this.fans = fans;
    return this;
  }

  public int getAttention() {
    return attention;
  }

  public CircleFollowCountEntity setAttention(int attention) {
    this.attention = attention;
    return this;
  }
}
