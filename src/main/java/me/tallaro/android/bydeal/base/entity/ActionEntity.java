/*
 * Describes one entry of an action menu: an int icon, a label, a visibility flag and a kind, given
 * either as an int that matches one of the TYPE_ constants or as a free-form string. The shorter
 * constructors chain to longer ones, so any entry they build starts visible.
 */
package me.tallaro.android.bydeal.base.entity;

/**
 * @param icon 左边图标
 * @param text 中间文本
 * @param show 默认为true，true=这一项显示；false=这一项不显示
 */

public class ActionEntity {
    /**
     * The type codes are distinct even numbers from 0x002 up to 0x01A, in steps of two; 0x0016 is
     * the same value as 0x016. The default int type 0 matches none of them.
     */
    public static final int TYPE_EDIT = 0x002;
    public static final int TYPE_SHARE = 0x004;
    public static final int TYPE_BLOCK = 0x006;
    public static final int TYPE_COMPLAIN = 0x008;
    public static final int TYPE_FOCUS = 0x00A;
    public static final int TYPE_COLLECT = 0x00C;
    public static final int TYPE_PROFILE = 0x00E;
    public static final int TYPE_COMMON = 0x010;
    public static final int TYPE_STORAGE = 0x012;
    public static final int TYPE_UNFOCUS = 0x014;
    public static final int TYPE_ADD = 0x0016;
    public static final int TYPE_DELETE = 0x0018;
    public static final int TYPE_SETTING = 0x001A;
    private int icon;
    private String text;
    private int type;
    private String strType;
    /**
     * Starts true, so the no-arg and (text, strType) constructors also produce visible entries.
     */
    private boolean show = true;

    public ActionEntity() {
    }

    public ActionEntity(int icon, String text, boolean show) {
        this.icon = icon;
        this.text = text;
        this.show = show;
    }

    public ActionEntity(int icon, String text, boolean show, int type) {
        this.icon = icon;
        this.text = text;
        this.show = show;
        this.type = type;
    }

    /**
     * Sets only the string kind; icon and the int type stay 0, so getType() returns no TYPE_
     * constant for an entry built here.
     */
    public ActionEntity(String text, String strType) {
        this.text = text;
        this.strType = strType;
    }

    public ActionEntity(int icon, String text, int type) {
        this(icon, text, true, type);
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public ActionEntity(int icon, String text) {
        this(icon, text, true);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStrType() {
        return this.strType;
    }

    /**
     * This overload writes strType, not type; only setType(int) changes what getType() returns.
     */
    public void setType(String strType) {
        this.strType = strType;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
