package me.tallaro.android.bydeal.base.entity.rating;

/**
 * The rated project (merchant or person) of an evaluation, parsed from its toProjectInfo JSON.
 * identity comes either as a JSON string or as an object, so it is kept as read.
 */
public class ProjectInfoEntity {
    private Object identity;
    private String province;
    private String city;
    private String brand;
    private String sex;
    private String phone;

    public Object getIdentity() {
        return identity;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getBrand() {
        return brand;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }
}
