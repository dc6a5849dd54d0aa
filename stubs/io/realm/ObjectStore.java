/*
 * Stand-in for the Realm Java library: the in-memory store behind one RealmConfiguration, kept
 * for the life of the application instance (Realm.init). It holds the stored objects of each model
 * class in insertion order, keyed by their @PrimaryKey field (or by a row number when the class has
 * none), lets one thread at a time write inside a transaction, rolls a cancelled transaction back
 * and tells the open Realm instances about each commit. Not part of Realm's API.
 */
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

final class ObjectStore {

    private static final Map<String, ObjectStore> STORES = new HashMap<String, ObjectStore>();
    private static final Map<Class<?>, Schema> SCHEMAS = new ConcurrentHashMap<Class<?>, Schema>();

    static ObjectStore of(RealmConfiguration configuration) {
        synchronized (STORES) {
            ObjectStore store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new ObjectStore();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return store;
        }
    }

    /** Forgets every store: another application instance starts with none (see Realm.init). */
    static void dropAll() {
        synchronized (STORES) {
            STORES.clear();
        }
    }

    static Schema schema(Class<?> type) {
        Schema schema = SCHEMAS.get(type);
        if (schema == null) {
            schema = new Schema(type);
            SCHEMAS.put(type, schema);
        }
        return schema;
    }

    /** Open Realm instances on this store; each commit is reported to them. */
    final List<Realm> openRealms = new CopyOnWriteArrayList<Realm>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables =
            new HashMap<Class<?>, LinkedHashMap<Object, RealmObject>>();
    /** Counts writes, so that a RealmResults knows when to run its query again. */
    private int modCount;
    private long nextRowNumber;
    /** The tables and the stored values as they were when the running transaction began. */
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> savedTables;
    private IdentityHashMap<RealmObject, Object[]> savedValues;

    private ObjectStore() {
    }

    // Transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<Class<?>, LinkedHashMap<Object, RealmObject>>();
            savedValues = new IdentityHashMap<RealmObject, Object[]>();
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new LinkedHashMap<Object, RealmObject>(table.getValue()));
                Schema schema = schema(table.getKey());
                for (RealmObject object : table.getValue().values()) {
                    savedValues.put(object, schema.read(object));
                }
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            savedTables = null;
            savedValues = null;
            modCount++;
        }
        writeLock.unlock();
        for (Realm realm : openRealms) {
            realm.notifyChanged();
        }
    }

    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
                for (RealmObject object : table.values()) {
                    object.realm$store = null;
                }
            }
            tables = savedTables;
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
                Schema schema = schema(table.getKey());
                for (Map.Entry<Object, RealmObject> row : table.getValue().entrySet()) {
                    RealmObject object = row.getValue();
                    schema.write(object, savedValues.get(object));
                    object.realm$key = row.getKey();
                    object.realm$store = this;
                }
            }
            savedTables = null;
            savedValues = null;
            modCount++;
        }
        writeLock.unlock();
    }

    // Reads

    synchronized int modCount() {
        return modCount;
    }

    /** The stored objects of a class, in insertion order. */
    synchronized List<RealmObject> objects(Class<?> type) {
        LinkedHashMap<Object, RealmObject> table = tables.get(type);
        return table == null ? Collections.<RealmObject>emptyList() : new ArrayList<RealmObject>(table.values());
    }

    // Writes (inside a transaction only)

    /**
     * Stores a copy of an object and returns the stored copy; an object that this store holds
     * already is returned as it is. With update, an object stored under the same primary key takes
     * the given object's values and is returned; without it, such a key is an error.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copy(E object, boolean update) {
        checkInTransaction();
        if (object.realm$store == this) {
            return object;
        }
        Schema schema = schema(object.getClass());
        synchronized (this) {
            LinkedHashMap<Object, RealmObject> table = table(object.getClass());
            Object key;
            if (schema.primaryKey != null) {
                key = key(schema.get(schema.primaryKey, object));
                RealmObject stored = table.get(key);
                if (stored != null) {
                    if (!update) {
                        throw new IllegalArgumentException("An object of " + object.getClass().getSimpleName()
                                + " with primary key " + key + " is stored already.");
                    }
                    schema.write(stored, schema.read(object));
                    modCount++;
                    return (E) stored;
                }
            } else if (update) {
                throw new IllegalArgumentException(object.getClass().getSimpleName()
                        + " has no @PrimaryKey, so it cannot be updated.");
            } else {
                key = nextRowNumber++;
            }
            E stored = (E) schema.newInstance();
            // Field values are copied as they are. A field that refers to another model object or
            // a list still points at the caller's objects, and those are not stored. Realm's
            // copyToRealm instead copies the whole graph of linked objects into the Realm.
            schema.write(stored, schema.read(object));
            add(table, key, stored);
            return stored;
        }
    }

    /** Stores a new object with the given primary key and its other fields at their defaults. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E create(Class<E> type, Object primaryKeyValue) {
        checkInTransaction();
        Schema schema = schema(type);
        if (schema.primaryKey == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " has no @PrimaryKey.");
        }
        synchronized (this) {
            LinkedHashMap<Object, RealmObject> table = table(type);
            Object key = key(primaryKeyValue);
            if (table.containsKey(key)) {
                throw new IllegalArgumentException("An object of " + type.getSimpleName()
                        + " with primary key " + key + " is stored already.");
            }
            E stored = (E) schema.newInstance();
            schema.set(schema.primaryKey, stored, primaryKeyValue);
            add(table, key, stored);
            return stored;
        }
    }

    void delete(RealmObject object) {
        checkInTransaction();
        synchronized (this) {
            LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
            if (object.realm$store != this || table == null || table.get(object.realm$key) != object) {
                throw new IllegalStateException("This object is not stored in this Realm.");
            }
            table.remove(object.realm$key);
            object.realm$store = null;
            modCount++;
        }
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> type) {
        LinkedHashMap<Object, RealmObject> table = tables.get(type);
        if (table == null) {
            table = new LinkedHashMap<Object, RealmObject>();
            tables.put(type, table);
        }
        return table;
    }

    private void add(LinkedHashMap<Object, RealmObject> table, Object key, RealmObject object) {
        table.put(key, object);
        object.realm$key = key;
        object.realm$store = this;
        modCount++;
    }

    /** Whole numbers of any width make the same key (an int 5 finds a long 5). */
    private static Object key(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    /** The stored fields of a model class, found by reflection. */
    static final class Schema {
        final Class<?> type;
        /** Fields that are stored: all instance fields that are neither transient nor @Ignore. */
        final List<Field> stored = new ArrayList<Field>();
        final List<Field> ignored = new ArrayList<Field>();
        Field primaryKey;
        private final Constructor<?> constructor;
        private Object[] ignoredDefaults;

        Schema(Class<?> type) {
            this.type = type;
            // Fields are gathered from every superclass below RealmObject. Realm itself does not
            // let a model class extend anything but RealmObject.
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Ignore.class)) {
                        ignored.add(field);
                        continue;
                    }
                    // A field of any type is stored here by reference, whereas Realm accepts only
                    // its supported field types in a model class.
                    stored.add(field);
                    // When several fields carry @PrimaryKey, the last one found wins. Realm
                    // rejects a model class with more than one primary key.
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = field;
                    }
                }
            }
            try {
                // Any constructor without arguments is accepted here, private ones included, and a
                // missing one fails only when the class is first used. Realm requires a public
                // constructor without arguments.
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type.getName() + " needs a constructor without arguments.", e);
            }
        }

        Field field(String name) {
            for (Field field : stored) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a stored field of "
                    + type.getSimpleName() + ".");
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not create a " + type.getName(), e);
            }
        }

        Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field field, Object object, Object value) {
            Class<?> fieldType = field.getType();
            if (value instanceof Number) {
                Number number = (Number) value;
                if (fieldType == long.class || fieldType == Long.class) {
                    value = number.longValue();
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    value = number.intValue();
                } else if (fieldType == short.class || fieldType == Short.class) {
                    value = number.shortValue();
                } else if (fieldType == byte.class || fieldType == Byte.class) {
                    value = number.byteValue();
                }
            }
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        Object[] read(Object object) {
            Object[] values = new Object[stored.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = get(stored.get(i), object);
            }
            return values;
        }

        void write(Object object, Object[] values) {
            for (int i = 0; i < values.length; i++) {
                set(stored.get(i), object, values[i]);
            }
        }

        /** Puts the @Ignore fields back to the values a new object has. */
        void resetIgnored(Object object) {
            if (ignored.isEmpty()) {
                return;
            }
            synchronized (this) {
                if (ignoredDefaults == null) {
                    Object fresh = newInstance();
                    ignoredDefaults = new Object[ignored.size()];
                    for (int i = 0; i < ignoredDefaults.length; i++) {
                        ignoredDefaults[i] = get(ignored.get(i), fresh);
                    }
                }
            }
            for (int i = 0; i < ignoredDefaults.length; i++) {
                set(ignored.get(i), object, ignoredDefaults[i]);
            }
        }
    }
}
