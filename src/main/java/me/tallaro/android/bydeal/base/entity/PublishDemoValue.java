package me.tallaro.android.bydeal.base.entity;

/**
 * The key, name and value of one filled form template item, as sent to the backend.
 */
public class PublishDemoValue {
    private String key;
    private String name;
    private String value;

    public String getKey() {
        return key;
    }

    public PublishDemoValue setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public PublishDemoValue setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public PublishDemoValue setValue(String value) {
        this.value = value;
        return this;
    }
}
