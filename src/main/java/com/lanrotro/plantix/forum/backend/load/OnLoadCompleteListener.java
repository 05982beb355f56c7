package com.lanrotro.plantix.forum.backend.load;

import android.support.annotation.Nullable;

/**
 * Used to hand over an 'as soon as possible' available instance.
 * Notifies the listener through {@link OnLoadCompleteListener#onLoadComplete(Object, LoadException)} about the data load.
 *
 */
public interface OnLoadCompleteListener<T> {
    /**
     * Callers here pass a null result on failure, and the exception may be null even then.
     */
    void onLoadComplete(@Nullable T pResultObject, @Nullable LoadException pLoadException);
}
