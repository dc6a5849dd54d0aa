/*
 * Stand-in for the sharing SDK's store of a platform's signed-in account: after Platform.showUser
 * it answers the account's fields (from the run's sharesdk.account.* settings, see Platform).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    static final String USER_ID = "userId";
    static final String USER_NAME = "userName";
    static final String USER_ICON = "userIcon";
    static final String USER_GENDER = "userGender";

    private final HashMap<String, String> fields = new HashMap<>();

    PlatformDb() {
    }

    /** A field by key, e.g. "unionid" or "token"; null when the account has none. */
    public synchronized String get(String key) {
        return fields.get(key);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public String getUserName() {
        return get(USER_NAME);
    }

    public String getUserIcon() {
        return get(USER_ICON);
    }

    /** "m", "f" or whatever the setting says; null when unset. */
    public String getUserGender() {
        return get(USER_GENDER);
    }

    synchronized void put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    synchronized HashMap<String, Object> toMap() {
        return new HashMap<String, Object>(fields);
    }

    synchronized void clear() {
        fields.clear();
    }
}
