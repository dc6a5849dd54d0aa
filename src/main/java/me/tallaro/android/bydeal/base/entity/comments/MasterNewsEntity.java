/*
 * Plain bean for one news article answer: title, content and a separate plainText, an image, a
 * name, an up count with up and favorite flags, and a list of RecommendNewsBean entries. It has no
 * Parcelable support and no logic. Values come in through setters and go out through getters;
 * object fields are null and numbers and flags zero or false until set.
 */
package me.tallaro.android.bydeal.base.entity.comments;

import java.util.List;

public class MasterNewsEntity {
    private String title;
    private String content;
    /**
     * Held apart from content; nothing here derives one from the other, so both must be set.
     */
    private String plainText;
    private String image;
    private String name;
    /**
     * An int, unlike the long counts in the circle beans.
     */
    private int upNum;
    /**
     * Nothing here changes upNum when up changes; a caller that toggles up must adjust the count
     * itself.
     */
    private boolean up;
    private boolean favorite;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<RecommendNewsBean> recommendNews;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlainText() {
        return plainText;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public List<RecommendNewsBean> getRecommendNews() {
        return recommendNews;
    }

    public void setRecommendNews(List<RecommendNewsBean> recommendNews) {
        this.recommendNews = recommendNews;
    }

    /**
     * Static nested, so it needs no MasterNewsEntity instance; newsId is a long, and images is one
     * String.
     */
    public static class RecommendNewsBean {
        private long newsId;
        private String title;
        private String typeTitle;
        private String images;

        public long getNewsId() {
            return newsId;
        }

        public void setNewsId(long newsId) {
            this.newsId = newsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public void setTypeTitle(String typeTitle) {
            this.typeTitle = typeTitle;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
