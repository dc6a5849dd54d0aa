/*
 * Stand-in for the Realm Java library: marks the field whose value keys a stored object. The
 * in-memory store reads it at run time, so that copyToRealmOrUpdate, insertOrUpdate and
 * createObject find the object already stored under the same key.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
