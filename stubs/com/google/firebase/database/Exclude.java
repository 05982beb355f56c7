// Stand-in for Firebase Realtime Database's @Exclude (com.google.firebase:firebase-database, not served
// here): the getter, setter or field is left out when objects are written and read.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
