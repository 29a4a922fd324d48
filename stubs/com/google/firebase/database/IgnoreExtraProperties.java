// Stand-in for the Realtime Database's @IgnoreExtraProperties annotation (firebase-database is
// not served); the stand-in's mapper always skips stored keys the class has no property for.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {

}
