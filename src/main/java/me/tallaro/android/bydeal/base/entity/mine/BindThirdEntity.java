/*
 * Holds a platformType and a uid as Strings plus a binding flag, each with a plain getter and
 * setter; binding reads false until setBinding(true) is called.
 */
package me.tallaro.android.bydeal.base.entity.mine;

public class BindThirdEntity {
    private String platformType;
    private String uid;
    private boolean binding;

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }
}
