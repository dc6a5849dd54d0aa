/*
 * Pairs a boolean outcome with a String id as plain state; the id stays null if only the flag was
 * set.
 */
package me.tallaro.android.bydeal.base.entity.contact;

public class ResultImEntity {
    private boolean result;
    private String imId;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }
}
