/*
 * Unchecked exception that the request callbacks below use to fail their tasks.
 */
package com.lanrotro.plantix.tasks;

public class TaskException extends RuntimeException {

    public TaskException(String message, Throwable cause) {
        super(message);
        // Skipping a null cause leaves it unset, so it can still be set later.
        if (cause != null)
            initCause(cause);
    }

    public TaskException(String message) {
        super(message);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
