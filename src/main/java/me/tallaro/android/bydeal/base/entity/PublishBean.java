package me.tallaro.android.bydeal.base.entity;

/**
 * An entry of the publish menu: its name, icon, the type the menu switches on, and a "hot" mark.
 */
public class PublishBean {
    private String name;
    private int resId;
    private String type;
    private boolean hot;

    public PublishBean(String name, int resId, String type) {
        this(name, resId, type, false);
    }

    public PublishBean(String name, int resId, String type, boolean hot) {
        this.name = name;
        this.resId = resId;
        this.type = type;
        this.hot = hot;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getType() {
        return type;
    }

    public boolean isHot() {
        return hot;
    }
}
