package me.tallaro.android.bydeal.base.entity.biz;

/**
 * What an H5 page hands the app to share or to make a poster of (the bridge's "doShare" and
 * "getPoster" messages): a base64 image to share as it is, or a link with title, text, url and
 * icon, whether a poster is offered and its type, and a value the page gets back with the result.
 */
public class H5ShareEntity {
    private String imgData;
    private String link;
    private boolean needShowPoster;
    private String shareType;
    private String title;
    private String content;
    private String url;
    private String icon;
    private Object special;

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isNeedShowPoster() {
        return needShowPoster;
    }

    public void setNeedShowPoster(boolean needShowPoster) {
        this.needShowPoster = needShowPoster;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Object getSpecial() {
        return special;
    }

    public void setSpecial(Object special) {
        this.special = special;
    }
}
