package com.lanrotro.plantix.domain;

/**
 * Handles caught exceptions that the developer wants tracking. Unlike an uncaught exception, these are manually
 * registered.
 */
public interface CaughtExceptionHandler {
    void report(Throwable throwable);

    /**
     * Carries the rule that a reported throwable must not be null.
     */
    class UnknownCauseException extends IllegalArgumentException {
        public UnknownCauseException() {
            super("Can not report the exception. The throwable must not be null!");
        }
    }
}
