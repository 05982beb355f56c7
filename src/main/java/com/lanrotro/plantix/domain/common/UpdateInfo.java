/*
 * Immutable result of a write, built only through success or error. Callers read it with get,
 * which calls exactly one listener method, or with the onSuccess and onFailure consumers. Only the
 * throwable decides failure.
 */
package com.lanrotro.plantix.domain.common;

import androidx.core.util.Consumer;

/**
 * The outcome of an update: the updated data with the step it reached (stored locally or synced),
 * or the throwable it failed with.
 */
public final class UpdateInfo<T> {

    public enum SuccessProcessStep {
        DATABASE,
        SYNCED
    }

    public interface StatusListener<T> {
        void onSuccess(T data);

        void onFailure(Throwable throwable);
    }

    public final T data;
    /**
     * Null after error, so read it only once isFailure is false.
     */
    public final SuccessProcessStep step;
    public final Throwable throwable;

    private UpdateInfo(T data, SuccessProcessStep step, Throwable throwable) {
        this.data = data;
        this.step = step;
        this.throwable = throwable;
    }

    public static <T> UpdateInfo<T> success(T data, SuccessProcessStep step) {
        return new UpdateInfo<>(data, step, null);
    }

    public static <T> UpdateInfo<T> error(Throwable throwable) {
        return new UpdateInfo<>(null, null, throwable);
    }

    /**
     * Because only the throwable is checked, error(null) reads as a success with null data and a
     * null step.
     */
    public boolean isFailure() {
        return throwable != null;
    }

    public void get(StatusListener<T> listener) {
        if (isFailure()) {
            listener.onFailure(throwable);
        } else {
            listener.onSuccess(data);
        }
    }

    /**
     * Runs the consumer only when isFailure is false; pair it with onFailure to cover both
     * outcomes.
     */
    public void onSuccess(Consumer<T> consumer) {
        if (!isFailure()) {
            consumer.accept(data);
        }
    }

    public void onFailure(Consumer<Throwable> consumer) {
        if (isFailure()) {
            consumer.accept(throwable);
        }
    }
}
