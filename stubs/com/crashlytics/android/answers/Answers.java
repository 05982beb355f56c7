// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers, not served here): it only records the
// events it is given (the latest 200).
package com.crashlytics.android.answers;

import java.util.ArrayDeque;
import java.util.Deque;

public class Answers {
    private static final int KEPT = 200;
    private static Answers instance;

    private final Deque<CustomEvent> events = new ArrayDeque<>();

    private Answers() {
    }

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
        synchronized (events) {
            if (events.size() == KEPT) {
                events.removeFirst();
            }
            events.addLast(event);
        }
    }
}
