/*
 * Collects share parameters in one map under fixed keys, and each setter sends its value through
 * put. toMap hands out a new map, so later setter calls don't change a map already returned.
 */
package me.tallaro.sharesdk.content;

import java.util.HashMap;

/**
 * 分享内容：标题、文本、链接、图片等，toMap() 给出分享平台参数使用的键值（只含已设置的项）。
 */
public class ShareContent {

    private final HashMap<String, Object> params = new HashMap<>();

    public void setTitle(String title) {
        put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        put("text", text);
    }

    public void setUrl(String url) {
        put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        put("imagePath", imagePath);
    }

    public void setFilePath(String filePath) {
        put("filePath", filePath);
    }

    private void put(String key, Object value) {
        // A null value removes the key instead of storing null, so setTitle(null) clears a title
        // and toMap leaves it out.
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public HashMap<String, Object> toMap() {
        return new HashMap<>(params);
    }
}
