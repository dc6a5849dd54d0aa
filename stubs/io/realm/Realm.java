/*
 * Stand-in for the Realm Java library (whose native core cannot load here): a handle on the
 * in-memory object store of one configuration. Each getInstance opens a new handle; close ends it
 * and drops its listeners. Writes run inside a transaction, which one thread at a time holds and
 * which is rolled back when its code throws; each commit is reported to the listeners of every open
 * handle, at once on the handle's own thread or through its thread's Looper from other threads.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm {

    private static volatile boolean initialized;
    /** The application that called init last: another one in the same process starts with empty stores. */
    private static Context application;

    private final RealmConfiguration configuration;
    final ObjectStore store;
    private final Thread thread;
    /** Posts notifications to this handle's thread; null when that thread has no Looper. */
    private final Handler handler;
    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<RealmChangeListener<Realm>>();
    private volatile boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = ObjectStore.of(configuration);
        this.thread = Thread.currentThread();
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
    }

    /** Has to run once, before any RealmConfiguration is built. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (Realm.class) {
            Context app = context.getApplicationContext();
            if (application != null && application != app) {
                ObjectStore.dropAll();
            }
            application = app;
        }
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }

    /** Opens a new handle on the store of this configuration. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm realm = new Realm(configuration);
        realm.store.openRealms.add(realm);
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<E>(store, clazz);
    }

    /**
     * Runs the transaction's code in a write transaction and commits it; if the code throws, the
     * transaction is rolled back and the exception goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction later, on a handle of its own: posted to this thread's Looper when it has
     * one, at once on a thread without one. A failure is thrown on that thread.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Realm realm = getInstance(configuration);
                try {
                    realm.executeTransaction(transaction);
                } finally {
                    realm.close();
                }
            }
        };
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(task);
        } else {
            task.run();
        }
    }

    /**
     * Stores a copy of an unstored object and returns the stored object.
     *
     * @throws IllegalArgumentException if an object with the same primary key is stored already
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        checkNotNull(object);
        return store.copy(object, false);
    }

    /**
     * Stores a copy of the object, or gives its values to the stored object with the same primary
     * key, and returns the stored object.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        checkNotNull(object);
        return store.copy(object, true);
    }

    /** Stores each object as copyToRealmOrUpdate does (as copyToRealm for classes without a key). */
    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkOpen();
        store.checkInTransaction();
        for (RealmObject object : objects) {
            checkNotNull(object);
            store.copy(object, ObjectStore.schema(object.getClass()).primaryKey != null);
        }
    }

    /**
     * Stores and returns a new object with this primary key.
     *
     * @throws IllegalArgumentException if the class has no primary key or the key is taken
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return store.create(clazz, primaryKeyValue);
    }

    /** The listener hears every later commit on this configuration until this handle is closed. */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(listener);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Ends this handle: a running transaction is rolled back and the listeners are dropped. */
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        listeners.clear();
        store.openRealms.remove(this);
    }

    private void beginTransaction() {
        checkOpen();
        store.begin();
        inTransaction = true;
    }

    private void commitTransaction() {
        inTransaction = false;
        store.commit();
    }

    private void cancelTransaction() {
        inTransaction = false;
        store.cancel();
    }

    /** Called by the store after each commit, on the committing thread. */
    void notifyChanged() {
        if (closed || listeners.isEmpty()) {
            return;
        }
        if (Thread.currentThread() == thread || handler == null) {
            deliverChange();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverChange();
                }
            });
        }
    }

    private void deliverChange() {
        for (RealmChangeListener<Realm> listener : listeners) {
            if (closed) {
                return;
            }
            listener.onChange(this);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }
}
