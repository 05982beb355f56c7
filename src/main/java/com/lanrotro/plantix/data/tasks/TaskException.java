/*
 * Unchecked exception that carries another throwable as its cause, so callers need not declare it.
 */
package com.lanrotro.plantix.data.tasks;

public class TaskException extends RuntimeException {

    public TaskException(Throwable throwable) {
        super(throwable);
    }
}
