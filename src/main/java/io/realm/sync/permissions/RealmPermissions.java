/*
 * Realm model stored as __Realm that holds the permission list for the whole Realm. Every instance
 * built by this constructor has primary key 0, so only one such row can exist.
 */
package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.annotations.ObjectServer;

/**
 * The permission object Realm stores for a Realm.
 */

@RealmClass(name = "__Realm")
@ObjectServer
@SuppressWarnings("unused")
public class RealmPermissions extends RealmObject {

    @PrimaryKey
    private int id;

    private RealmList<Permission> permissions;

    public RealmPermissions() {
        id = 0;
        permissions = new RealmList<Permission>();
    }
}
