/*
 * Stand-in for the Realm Java library: the interface of the generated subclasses that Realm hands
 * out for stored objects. The in-memory store stores the model classes themselves, so no object
 * implements it and the models' "instanceof RealmObjectProxy" checks stay false.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
