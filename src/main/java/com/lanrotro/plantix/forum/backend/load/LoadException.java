/*
 * An exception for failed loads that carries a Failure category, UNKNOWN unless a constructor or
 * setFailure sets another; the setters return the instance so calls can be chained.
 */
package com.lanrotro.plantix.forum.backend.load;

import android.support.annotation.NonNull;

/**
 * Like {@link com.google.firebase.database.DatabaseError}, yet can be easily extended.
 * and does not need any real data. Instances can easily set up dummy instances.
 *
 */
@SuppressWarnings("unused")
public class LoadException extends Exception {

    public enum Failure {
        UNKNOWN, NOT_FOUND, CANCELLED
    }
    private Failure failure = Failure.UNKNOWN;

    public LoadException() {
        super();
    }

    public LoadException(String pMessage) {
        super(pMessage);
    }

    public LoadException(String pMessage, Failure pFailure) {
        super(pMessage);
        failure = pFailure;
    }

    /**
     * Calls the no-argument super constructor, so the message is null; a null cause is skipped so
     * that initCause is not spent on it and a later setCause can still record one.
     */
    public LoadException(Throwable pCause, Failure pFailure) {
        if (pCause != null) {
            initCause(pCause);
        }
        failure = pFailure;
    }

    public LoadException setCause(@NonNull Throwable e) {
        if (e != null) {
            initCause(e);
        }
        return this;
    }

    public LoadException setFailure(@NonNull Failure f) {
        failure = f;
        return this;
    }

    /**
     * Returns a new instance carrying the given message plus this one's failure and cause; this
     * instance keeps its old message.
     */
    public LoadException setMessage(@NonNull String msg) {
        return new LoadException(msg).setFailure(failure).setCause(getCause());
    }

    public Failure getFailure() {
        return failure;
    }
}
