package me.tallaro.android.bydeal.base.entity;

/** One target in the share sheet: its label, the platform's name and its icon. */
public class ShareItem {
    private String title;
    private String platformName;
    private int icon;

    public ShareItem(String title, String platformName, int icon) {
        this.title = title;
        this.platformName = platformName;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getIcon() {
        return icon;
    }
}
