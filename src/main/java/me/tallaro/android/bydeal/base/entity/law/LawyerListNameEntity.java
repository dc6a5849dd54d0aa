package me.tallaro.android.bydeal.base.entity.law;

/** A lawyer who answered a consultation, as the consultation's JSON list of repliers holds it. */
public class LawyerListNameEntity {
    private String realName;

    public String getRealName() {
        return realName;
    }
}
