/*
 * Realm model stored as __Permission that pairs one Role with eight boolean grants. Java defaults
 * each flag to false, so a new entry grants nothing until a flag is set.
 */
package io.realm.sync.permissions;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.annotations.ObjectServer;

/**
 * Permission object Realm stores in different objects.
 */

@RealmClass(name = "__Permission")
@ObjectServer
@SuppressWarnings("unused")
public class Permission extends RealmObject {

    private Role role;
    private boolean canRead;
    private boolean canUpdate;
    private boolean canDelete;
    private boolean canSetPermissions;
    private boolean canQuery;
    private boolean canCreate;
    private boolean canModifySchema;
}
