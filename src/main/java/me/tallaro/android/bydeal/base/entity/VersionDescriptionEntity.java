package me.tallaro.android.bydeal.base.entity;

/** One line of a new version's notes, as the version check's JSON list holds them. */
public class VersionDescriptionEntity {
    private String name;

    public String getName() {
        return name;
    }
}
