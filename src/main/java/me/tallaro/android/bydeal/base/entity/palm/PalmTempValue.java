/*
 * Holds a key, name and value as strings; each setter returns this, so one instance can be filled
 * in a single chained expression such as new PalmTempValue().setKey(k).setName(n).setValue(v).
 */
package me.tallaro.android.bydeal.base.entity.palm;

public class PalmTempValue{

    private String key;
    private String name;
    private String value;

    public String getKey() {
        return key;
    }

    public PalmTempValue setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public PalmTempValue setName(String name) {
        this.name = name;
        return this;
    }

    public String getValue() {
        return value;
    }

    public PalmTempValue setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "PalmTempValue{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
