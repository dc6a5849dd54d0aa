package me.tallaro.android.bydeal.base.entity.message;

/**
 * The small JSON object that a group's name holds, in its short form {"n":…,"f":…} or its long
 * form {"name":…,"flag":…}: the group's name and what kind of group it is.
 */
public class IMMessageEntity {
    private String name;
    private String n;
    private String flag;
    private String f;

    public String getName() {
        return name;
    }

    public String getN() {
        return n;
    }

    public String getFlag() {
        return flag;
    }

    public String getF() {
        return f;
    }
}
