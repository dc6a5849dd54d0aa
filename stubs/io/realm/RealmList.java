/*
 * Stand-in for the Realm Java library: the list type of a model's to-many field. Only Realm's own
 * permission models hold one, always as a new empty list, so this is a plain list in memory.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
