/*
 * Builds a vector drawable off the main thread and passes the result to a callback on the main
 * thread. load creates the task and starts it, doInBackground reads the resources, theme and
 * callback from weak references, and onPostExecute reports either success or failure.
 */
package com.lanrotro.plantix.ui.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.support.graphics.drawable.VectorDrawableCompat;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;

import java.lang.ref.WeakReference;

public class AsyncVectorImageLoader extends AsyncTask<Void, Void, Drawable> {

    private final int drawableRes;
    private WeakReference<Resources> weakRes;
    private WeakReference<Resources.Theme> weakTheme;
    private Callback callback;
    private WeakReference<Callback> weakCallback;

    /**
     * Holds only weak references, so a pending load does not keep the caller's resources, theme or
     * callback alive.
     */
    private AsyncVectorImageLoader(@DrawableRes int drawableRes, Resources resources, Resources.Theme theme, Callback callback) {
        this.drawableRes = drawableRes;
        weakRes = new WeakReference<>(resources);
        weakTheme = new WeakReference<>(theme);
        weakCallback = new WeakReference<>(callback);
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        // Copies the weak callback into a strong field so that it survives until onPostExecute; if
        // it was already collected, the task ends with a null drawable.
        callback = weakCallback.get();
        if (callback == null) {
            return null;
        }

        Resources res = weakRes.get();
        if (res == null) {
            return null;
        }

        Resources.Theme theme = weakTheme.get();
        if (theme == null) {
            return null;
        }

        return VectorDrawableCompat.create(res, drawableRes, theme);
    }


    @Override
    protected void onPostExecute(Drawable drawable) {
        // A null callback here means it was collected before the background step ran, so the case
        // is reported instead of dispatched.
        if (callback == null) {
            FirebaseException.printAndReport(new IllegalStateException("Callback is null, it seems the gc made some work..."));
            return;
        }

        // Reached when the resources or theme were collected, or when VectorDrawableCompat.create
        // returned null.
        if (drawable == null) {
            callback.onImageLoadFailed();
            return;
        }

        callback.onImageLoaded(drawable);
    }

    public static void load(@DrawableRes int imageRes, Resources resources, Resources.Theme theme, Callback callback) {
        AsyncVectorImageLoader loader = new AsyncVectorImageLoader(imageRes, resources, theme, callback);
        // AsyncTask requires execute to be called on the main thread.
        loader.execute();
    }

    public interface Callback {
        void onImageLoaded(Drawable drawable);

        void onImageLoadFailed();
    }
}
