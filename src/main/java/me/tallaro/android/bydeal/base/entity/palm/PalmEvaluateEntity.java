/*
 * Pairs a title String with a float score; score reads 0.0 when never set, and the setters accept
 * any value.
 */
package me.tallaro.android.bydeal.base.entity.palm;

public class PalmEvaluateEntity {
    private String title;
    private float score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
