/*
 * Carries two independent boolean flags, update and one, that are both false until set; nothing
 * here ties them together.
 */
package me.tallaro.android.bydeal.base.entity.ec;

public class OutBatchDTO {
    private boolean update;
    private boolean one;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isOne() {
        return one;
    }

    public void setOne(boolean one) {
        this.one = one;
    }
}
