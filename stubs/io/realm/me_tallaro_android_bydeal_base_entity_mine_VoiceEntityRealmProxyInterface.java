/*
 * Stand-in for the Realm Java library: the accessor interface that Realm's annotation processor
 * writes for the app's VoiceEntity model, one getter and one setter per stored field. VoiceEntity
 * implements it over its own fields.
 */
package io.realm;

public interface me_tallaro_android_bydeal_base_entity_mine_VoiceEntityRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    long realmGet$userId();

    void realmSet$userId(long value);

    String realmGet$filePath();

    void realmSet$filePath(String value);

    String realmGet$name();

    void realmSet$name(String value);

    long realmGet$time();

    void realmSet$time(long value);

    long realmGet$size();

    void realmSet$size(long value);

    int realmGet$type();

    void realmSet$type(int value);

    String realmGet$fileName();

    void realmSet$fileName(String value);

    long realmGet$createTime();

    void realmSet$createTime(long value);

    long realmGet$updateTime();

    void realmSet$updateTime(long value);
}
