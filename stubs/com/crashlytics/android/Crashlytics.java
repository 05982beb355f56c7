// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics, not served here): it only
// records the log lines and exceptions it is given (the latest 200 of each).
package com.crashlytics.android;

import java.util.ArrayDeque;
import java.util.Deque;

public class Crashlytics {
    private static final int KEPT = 200;
    private static final Deque<String> logs = new ArrayDeque<>();
    private static final Deque<Throwable> exceptions = new ArrayDeque<>();

    private Crashlytics() {
    }

    public static void log(String message) {
        synchronized (logs) {
            if (logs.size() == KEPT) {
                logs.removeFirst();
            }
            logs.addLast(message);
        }
    }

    public static void logException(Throwable throwable) {
        synchronized (exceptions) {
            if (exceptions.size() == KEPT) {
                exceptions.removeFirst();
            }
            exceptions.addLast(throwable);
        }
    }
}
