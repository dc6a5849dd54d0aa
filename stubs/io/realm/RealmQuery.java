/*
 * Stand-in for the Realm Java library: a query over the stored objects of one model class. The
 * conditions and the sort name stored fields, read by reflection; conditions are joined by AND.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final ObjectStore store;
    private final Class<E> clazz;
    private final ObjectStore.Schema schema;
    private final List<Field> conditionFields = new ArrayList<Field>();
    private final List<Object> conditionValues = new ArrayList<Object>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(ObjectStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        this.schema = ObjectStore.schema(clazz);
    }

    /** Keeps the objects whose String field equals the value (case-sensitive; null finds null). */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = schema.field(fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not hold a String.");
        }
        conditionFields.add(field);
        conditionValues.add(value);
        return this;
    }

    /** Keeps the objects whose whole-number field equals the value (null finds null). */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        Field field = schema.field(fieldName);
        if (!isWholeNumber(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not hold a whole number.");
        }
        conditionFields.add(field);
        conditionValues.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortField = schema.field(fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * All matching objects, as a RealmResults that runs the query again after later writes. The
     * objects' @Ignore fields are at their defaults, as on objects that a new query hands out.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<E>(store, this);
        for (E object : results) {
            schema.resetIgnored(object);
        }
        return results;
    }

    /** The first matching object (in the sort order, if any), or null. */
    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Runs the query over the objects stored now. */
    List<E> evaluate() {
        List<E> found = new ArrayList<E>();
        for (RealmObject object : store.objects(clazz)) {
            if (matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        if (sortField != null) {
            Comparator<E> order = new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    return compareValues(schema.get(sortField, a), schema.get(sortField, b));
                }
            };
            Collections.sort(found, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < conditionFields.size(); i++) {
            Object value = normalize(schema.get(conditionFields.get(i), object));
            Object wanted = conditionValues.get(i);
            if (value == null ? wanted != null : !value.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    /** Nulls come first; numbers compare by value, other values by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        a = normalize(a);
        b = normalize(b);
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    private static boolean isWholeNumber(Class<?> type) {
        return type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }
}
