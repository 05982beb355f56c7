/*
 * Logs at info level a marker line with a class name and message, then the id and name of a
 * thread, and optionally whether it has a Looper.
 */
package com.lanrotro.plantix.util;

import android.os.Looper;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.forum.log.PLogger;

public class ThreadLogUtil {

    private static final PLogger LOG = PLogger.forClass(ThreadLogUtil.class);

    public static void logThread(Class<?> clazz, String msg) {
        // Looper.myLooper() is null on a thread without a looper, so such threads log "has looper:
        // false".
        logThread(clazz, msg, Thread.currentThread(), Looper.myLooper());
    }

    public static void logThread(Class<?> clazz, String msg, Thread thread) {
        LOG.i("(" + clazz.getSimpleName() + ")[" + msg + "] ▼▼▼▼");

        // A null thread is logged as Unknown[is null] instead of throwing.
        String threadMsg = "THREAD: " + (thread != null ? thread.getId() + " | " + thread.getName() : "Unknown[is null]");

        LOG.i(threadMsg);
    }

    public static void logThread(Class<?> clazz, String msg, Thread thread, @Nullable Looper looper) {
        LOG.i("(" + clazz.getSimpleName() + ")[" + msg + "] ▼▼▼▼");

        String threadMsg = "THREAD: " + (thread != null ? thread.getId() + " | " + thread.getName() : "Unknown[is null]");
        String looperMsg = " | has looper: " + (looper != null);

        LOG.i(threadMsg + looperMsg);
    }
}
