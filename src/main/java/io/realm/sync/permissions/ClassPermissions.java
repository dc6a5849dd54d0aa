/*
 * Realm model stored under the internal name __Class that ties a class name, its required primary
 * key, to a list of Permission entries.
 */
package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import io.realm.internal.annotations.ObjectServer;

/**
 * The permission object Realm stores for a class.
 */

@RealmClass(name = "__Class")
@ObjectServer
@SuppressWarnings("unused")
public class ClassPermissions extends RealmObject {

    @PrimaryKey
    @Required
    private String name;

    private RealmList<Permission> permissions;

    public ClassPermissions() {
        // Every new instance starts with an empty list, never null.
        permissions = new RealmList<Permission>();
    }
}
