/*
 * Stand-in for the Realm Java library: the live result of a query. It holds the stored objects
 * themselves and runs its query again when the store has been written since, so a result taken
 * before a write shows that write (deleted objects leave it, new matches join it).
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final ObjectStore store;
    private final RealmQuery<E> query;
    private List<E> rows;
    private int evaluatedAt;

    RealmResults(ObjectStore store, RealmQuery<E> query) {
        this.store = store;
        this.query = query;
        refresh();
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Deletes every object of this result from the Realm; inside a write transaction only.
     *
     * @return false if the result was empty
     */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        for (E object : current) {
            store.delete(object);
        }
        refresh();
        return true;
    }

    private synchronized List<E> rows() {
        if (evaluatedAt != store.modCount()) {
            refresh();
        }
        return rows;
    }

    private synchronized void refresh() {
        evaluatedAt = store.modCount();
        rows = query.evaluate();
    }
}
