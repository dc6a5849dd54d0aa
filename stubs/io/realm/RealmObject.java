/*
 * Stand-in for the Realm Java library: the base class of the app's models. An object is stored
 * when the in-memory store holds it (copyToRealm, createObject and findAll hand out the stored
 * objects themselves); deleteFromRealm takes it out of its store.
 */
package io.realm;

public abstract class RealmObject {

    /** The store that holds this object, or null while it is not stored (new, or deleted). */
    transient volatile ObjectStore realm$store;

    /** This object's key in its store: the primary key, or a row number for classes without one. */
    transient Object realm$key;

    /**
     * Deletes this stored object from its Realm. Only inside a write transaction.
     *
     * @throws IllegalStateException if the object is not stored (never stored, or deleted)
     */
    public final void deleteFromRealm() {
        ObjectStore store = realm$store;
        if (store == null) {
            throw new IllegalStateException("This object is not stored in a Realm, or was deleted already.");
        }
        store.delete(this);
    }
}
