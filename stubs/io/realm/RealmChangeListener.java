/*
 * Stand-in for the Realm Java library: a listener that hears each committed change of a Realm
 * (Realm.addChangeListener hands it the Realm).
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
