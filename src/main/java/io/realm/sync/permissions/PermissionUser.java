/*
 * Realm model for a user, keyed by a required string id. It holds one direct Role link, role, and
 * a separate computed set of roles.
 */
package io.realm.sync.permissions;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import io.realm.internal.annotations.ObjectServer;

/**
 * A representation of a user in Realm.
 */

@RealmClass(name = "__User")
@ObjectServer
@SuppressWarnings("unused")
public class PermissionUser extends RealmObject {

    @PrimaryKey
    @Required
    private String id;

    /**
     * Read-only backlink: it holds every Role whose members list contains this user, so it changes
     * only when those lists change.
     */
    @LinkingObjects("members")
    final RealmResults<Role> roles = null;

    private Role role;

    public PermissionUser() {
        a(null);
    }

    // The roles linking to this user are supplied by Realm; this does not assign them.
    public void a(RealmResults<Role> roles) {
        // The constructor passes null here, so an unmanaged instance has no roles until Realm
        // supplies the backlink results.
    }
}
