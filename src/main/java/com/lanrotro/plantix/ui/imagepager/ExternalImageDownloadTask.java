/*
 * Loads the image at a URI with Picasso and writes it to a given file as a JPEG. The work runs on
 * the supplied executor, and the outcome arrives through a Play Services Task. download starts the
 * load on the main thread and hands back the Task straight away. Picasso then calls
 * onBitmapLoaded, which passes the bitmap to handleLoadedBitmap on the executor, or it calls
 * onBitmapFailed. Both callbacks drop the instance from the static list that keeps it alive, and
 * both complete the shared TaskCompletionSource.
 */
package com.lanrotro.plantix.ui.imagepager;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.tasks.TaskException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ExternalImageDownloadTask implements Target {
    // Picasso reference semantic is weak so we need to have a hard reference
    public static final List<ExternalImageDownloadTask> picassoReferenceHackList = new ArrayList<>();
    public final Executor executor;
    /**
     * Completed with a Result by handleLoadedBitmap on success, and with a TaskException by
     * handleLoadedBitmap or onBitmapFailed on failure.
     */
    public TaskCompletionSource<Result> source = new TaskCompletionSource<>();
    public final Uri downloadUri;
    public final File targetFile;
    /**
     * Its fields are filled only on the success path of handleLoadedBitmap.
     */
    public Result result = new Result();

    public Task<Result> task;

    public ExternalImageDownloadTask(Executor executor, Uri downloadUri, File externalTarget) {
        this.executor = executor;
        this.downloadUri = downloadUri;
        this.targetFile = externalTarget;
    }

    @SuppressLint("MissingPermission")
    public static Task<Result> download(Executor executor, Uri resourceUri, File externalTarget) {
        Budgie.t();
        ExternalImageDownloadTask task = new ExternalImageDownloadTask(executor, resourceUri, externalTarget);
        Budgie.t();
        if (task.task == null) {
            Budgie.d("new task for " + task.downloadUri);
            // Picasso reference semantics is weak so we make it strong.
            picassoReferenceHackList.add(task);
            // The load is posted to the main thread because Picasso's into must be called there.
            App.get().appExecutors.mainThread.execute(() -> Picasso.get()
                    .load(task.downloadUri)
                    .into(task));
            // getTask returns the same Task even if the source has already been completed, so the
            // order relative to the posted load is not significant.
            task.task = task.source.getTask();
        }
        return task.task;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
        Budgie.t();
        // Picasso reference semantic is weak.
        // Remove hard reference here otherwise we leak this task instance.
        picassoReferenceHackList.remove(this);
        // Writing the file is IO, so it moves off the thread Picasso delivered the bitmap on and
        // onto the caller's executor.
        executor.execute(() -> handleLoadedBitmap(bitmap));
    }

    public final void handleLoadedBitmap(Bitmap bitmap) {
        Budgie.t();
        Budgie.t();
        // This stays null unless compress returned true and no exception escaped; null selects the
        // failure branch below.
        File targetFile = null;
        try {
            // Use IO for storing the file. No need to handle this is in another thread because we are already in the executor.
            boolean imageWasSuccessfulCompressed;
            // try-with-resources closes the stream even when compress throws; FileOutputStream
            // creates or truncates the file.
            try (FileOutputStream out = new FileOutputStream(this.targetFile)) {
                imageWasSuccessfulCompressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            if (imageWasSuccessfulCompressed) {
                targetFile = this.targetFile;
            } else {
                String exMessage = "Could not compress image with File[" + this.targetFile + "]";
                CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException(exMessage));
            }
        } catch (Exception e) {
            CaughtExceptionHandlerImpl.printAndReport(e);
        }
        Budgie.d("Successful download external image to device. URI: " + downloadUri);
        // For example, if compress returns false, an IllegalStateException is reported, targetFile
        // stays null and the Task fails with a TaskException.
        if (targetFile != null) {
            result.bitmap = bitmap;
            result.file = targetFile;
            source.setResult(result);
        } else {
            Budgie.e("Error while compressing image: " + downloadUri);
            source.setException(new TaskException("Error while compressing image: " + downloadUri));
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Budgie.e("Could not download image: " + downloadUri.toString());
        // Picasso reference semantic is weak. Remove hard reference here otherwise we leak this task instance.
        picassoReferenceHackList.remove(this);
        // Picasso's exception becomes the cause of the TaskException the caller sees.
        source.setException(new TaskException(e));
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    public static class Result {
        public File file;
        public Bitmap bitmap;
    }
}
