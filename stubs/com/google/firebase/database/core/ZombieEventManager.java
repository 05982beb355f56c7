// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): the process-wide list of registrations made through it; a removed registration is dropped from it.
package com.google.firebase.database.core;


import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZombieEventManager implements EventRegistrationZombieListener {
    public static ZombieEventManager defaultInstance = new ZombieEventManager();

    public final HashMap<EventRegistration, List<EventRegistration>> globalEventRegistrations = new HashMap<>();

    @Override
    public void onZombied(EventRegistration registration) {
        synchronized (globalEventRegistrations) {
            Iterator<Map.Entry<EventRegistration, List<EventRegistration>>> entries = globalEventRegistrations.entrySet().iterator();
            while (entries.hasNext()) {
                List<EventRegistration> registrations = entries.next().getValue();
                registrations.removeIf(r -> r == registration);
                if (registrations.isEmpty()) {
                    entries.remove();
                }
            }
        }
    }
}
