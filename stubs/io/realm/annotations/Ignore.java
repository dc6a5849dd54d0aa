/*
 * Stand-in for the Realm Java library: marks a field that is not stored. The in-memory store
 * copies no such field into the store and gives it back at its default value in the objects that
 * a new findAll hands out.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
