/*
 * Holds one backend code-list item in plain fields, each with a getter and setter. Serializable
 * lets it travel in a Bundle or Intent. getName also serves NameItem, so lists that show NameItem
 * entries show the name field. choose carries the item's selected state along with it.
 */
package me.tallaro.android.bydeal.base.entity;

import java.io.Serializable;
import me.tallaro.android.bydeal.base.inter.NameItem;

/**
 * A code list item (type, category, reason ...) from the backend.
 */
public class ClassifyEntity implements NameItem, Serializable {
    private long id;
    private String title;
    private String name;
    private String marker;
    private String codeValue;
    private String icon2X;
    private String icon3X;
    private float withdrawCode;
    /**
     * Selection mark, false until setChoose(true); it is serialized with the other fields.
     */
    private boolean choose;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This getter is also NameItem's method, which is how choice lists get the label.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getIcon2X() {
        return icon2X;
    }

    public void setIcon2X(String icon2X) {
        this.icon2X = icon2X;
    }

    public String getIcon3X() {
        return icon3X;
    }

    public void setIcon3X(String icon3X) {
        this.icon3X = icon3X;
    }

    /**
     * Unlike the other values, this one is a float and is 0 until it is set.
     */
    public float getWithdrawCode() {
        return withdrawCode;
    }

    public void setWithdrawCode(float withdrawCode) {
        this.withdrawCode = withdrawCode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
