// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): told when a listener registration has been removed.
package com.google.firebase.database.core;

public interface EventRegistrationZombieListener {
    void onZombied(EventRegistration registration);
}
