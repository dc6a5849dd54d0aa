/*
 * Stand-in for the Realm Java library: marks Realm's own models that belong to its sync server
 * schema (the permission models). A plain marker here.
 */
package io.realm.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ObjectServer {
}
