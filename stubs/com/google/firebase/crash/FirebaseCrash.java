// Stand-in for Firebase Crash Reporting (com.google.firebase:firebase-crash, not served here): it only
// records the log lines and reports it is given (the latest 200 of each).
package com.google.firebase.crash;

import java.util.ArrayDeque;
import java.util.Deque;

public class FirebaseCrash {
    private static final int KEPT = 200;
    private static final Deque<String> logs = new ArrayDeque<>();
    private static final Deque<Throwable> reports = new ArrayDeque<>();

    private FirebaseCrash() {
    }

    public static void log(String message) {
        synchronized (logs) {
            if (logs.size() == KEPT) {
                logs.removeFirst();
            }
            logs.addLast(message);
        }
    }

    public static void report(Throwable throwable) {
        synchronized (reports) {
            if (reports.size() == KEPT) {
                reports.removeFirst();
            }
            reports.addLast(throwable);
        }
    }
}
