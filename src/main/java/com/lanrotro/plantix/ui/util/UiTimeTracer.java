/*
 * Logs at verbose level when a named operation starts, and how many milliseconds passed until
 * done, optionally prefixed with a class's simple name.
 */
package com.lanrotro.plantix.ui.util;

import com.lanrotro.plantix.forum.log.PLogger;

public class UiTimeTracer {
    private static final PLogger LOG = PLogger.forClass(UiTimeTracer.class);

    private String toTrace;
    private long start;
    private Class clazz;

    public UiTimeTracer(Class clazz) {
        this.clazz = clazz;
    }

    public UiTimeTracer() {
    }

    public void start(String toTrace) {
        this.toTrace = toTrace;
        start = System.currentTimeMillis();
        LOG.v(classPrefix() + "'" + toTrace + "' Started.");
    }

    /**
     * Measures from the latest call to start, so a second start before done replaces the first
     * trace.
     */
    public void done() {
        long now = System.currentTimeMillis();
        long diff = now - start;
        LOG.v(classPrefix() + "'" + toTrace + "' Done: " + diff + "ms");
    }

    private String classPrefix() {
        return clazz != null ? clazz.getSimpleName() + " | " : "";
    }
}
