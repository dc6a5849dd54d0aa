/*
 * Realm model stored as __Role, named by a required unique string, holding a members list of
 * PermissionUser. PermissionUser.roles is computed back from this list.
 */
package io.realm.sync.permissions;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import io.realm.internal.annotations.ObjectServer;

/**
 * Object to relate users and permissions.
 */

@RealmClass(name = "__Role")
@ObjectServer
@SuppressWarnings("unused")
public class Role extends RealmObject {

    @PrimaryKey
    @Required
    private String name;

    private RealmList<PermissionUser> members;

    public Role() {
        members = new RealmList<PermissionUser>();
    }
}
