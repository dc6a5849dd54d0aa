/*
 * Plain holder for one selectable address entry: a name, detail text, a distance kept as a string,
 * and a chosen flag. Each setter returns this, so an entry can be built in one chained expression,
 * such as new CouponSubAddressEntity().setAddressName(n).setChoose(true).
 */
package me.tallaro.android.bydeal.base.entity.coupon;

public class CouponSubAddressEntity {

    /**
     * Defaults to false, so a newly built entry starts unselected.
     */
    private boolean choose;
    private String addressName;
    private String addressDetail;
    private String addressDistance;

    public String getAddressName() {
        return addressName;
    }

    public CouponSubAddressEntity setAddressName(String addressName) {
        this.addressName = addressName;
        return this;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public CouponSubAddressEntity setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
        return this;
    }

    public String getAddressDistance() {
        return addressDistance;
    }

    public CouponSubAddressEntity setAddressDistance(String addressDistance) {
        this.addressDistance = addressDistance;
        return this;
    }

    public boolean isChoose() {
        return choose;
    }

    public CouponSubAddressEntity setChoose(boolean choose) {
        this.choose = choose;
        return this;
    }
}
