/*
 * Immutable: the private constructor is reached only through the four factories, and each factory
 * fixes which of data and throwable it sets, so callers branch on getState or the is-methods
 * before reading the matching field.
 */
package com.lanrotro.plantix.domain.common;

/**
 * A value loaded from the network or the local store: loading, empty, loaded (with its data) or
 * failed (with the throwable).
 */
public final class NetworkBoundResource<T> {

    public enum Status {
        SUCCESS,
        ERROR,
        LOADING,
        EMPTY
    }

    private final Status state;
    private final T data;
    private final Throwable throwable;

    /**
     * Private so that no state can be paired with data or a throwable that does not belong to it.
     */
    private NetworkBoundResource(Status state, T data, Throwable throwable) {
        this.state = state;
        this.data = data;
        this.throwable = throwable;
    }

    /**
     * The data is stored as given, null included, and the state is still SUCCESS.
     */
    public static <T> NetworkBoundResource<T> success(T data) {
        return new NetworkBoundResource<>(Status.SUCCESS, data, null);
    }

    public static <T> NetworkBoundResource<T> error(Throwable throwable) {
        return new NetworkBoundResource<>(Status.ERROR, null, throwable);
    }

    public static <T> NetworkBoundResource<T> loading() {
        return new NetworkBoundResource<>(Status.LOADING, null, null);
    }

    public static <T> NetworkBoundResource<T> empty() {
        return new NetworkBoundResource<>(Status.EMPTY, null, null);
    }

    public Status getState() {
        return state;
    }

    public T getData() {
        return data;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSuccess() {
        return state == Status.SUCCESS;
    }

    /**
     * Tests the state, not the throwable, so error(null) still counts as a failure.
     */
    public boolean isFailure() {
        return state == Status.ERROR;
    }

    public boolean isLoading() {
        return state == Status.LOADING;
    }

    public boolean isEmpty() {
        return state == Status.EMPTY;
    }
}
