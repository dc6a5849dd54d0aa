/*
 * Plain bean passing the four parts of a share: title, explanatory text, link and picture. Every
 * field starts null, and nothing here checks or fills it.
 */
package me.tallaro.android.bydeal.base.entity.biz;

/**
 * What a share shows: title, text, link and picture.
 */
public class ShareDataEntity {
    private String shareTitle;
    private String shareExplain;
    private String shareUrl;
    /**
     * The picture is held as a String, not a resource id.
     */
    private String sharePic;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareExplain() {
        return shareExplain;
    }

    public void setShareExplain(String shareExplain) {
        this.shareExplain = shareExplain;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }
}
