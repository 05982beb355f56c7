/*
 * Forwards values from whichever LiveData is currently its source, so observers keep one stable
 * LiveData while the source underneath is swapped. It observes the source with observeForever only
 * while it has active observers itself, and replaceSource detaches the old source before it stores
 * and, if active, attaches the new one.
 */
package com.lanrotro.plantix.repositories.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for switching the LiveData source.
 */
public class SwitchLiveData<T> extends LiveData<T> implements Observer<T> {

    @Nullable
    public LiveData<T> currentSource;

    public boolean isActive;

    @Override
    public void onActive() {
        isActive = true;
        if (currentSource != null) {
            currentSource.observeForever(this);
        }
    }

    /**
     * Passing the current instance again returns early, so the observer is not removed and
     * re-added. While inactive, the new source is only stored, and onActive attaches it later.
     */
    public final void replaceSource(@NonNull LiveData<T> newSource) {
        if (currentSource == newSource) {
            return;
        }
        if (currentSource != null) {
            currentSource.removeObserver(this);
        }
        currentSource = newSource;
        if (isActive) {
            newSource.observeForever(this);
        }
    }

    @Override
    public void onInactive() {
        isActive = false;
        if (currentSource != null) {
            currentSource.removeObserver(this);
        }
    }

    @Override
    public void onChanged(@Nullable T value) {
        // LiveData delivers observer callbacks on the main thread, which setValue requires.
        setValue(value);
    }
}
