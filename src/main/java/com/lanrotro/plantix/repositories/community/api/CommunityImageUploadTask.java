/*
 * Uploads one local image file to Firebase Storage as an asynchronous task and reports the outcome
 * through the task's result. run checks the position, requires the community backend, builds the
 * storage path, attaches the user id and position as custom metadata and starts the upload. The
 * same object then listens to that upload: onSuccess completes the task with a null result,
 * onFailure completes it with one of two wrapping exceptions, and onProgress logs percentages in
 * debug builds.
 */
package com.lanrotro.plantix.repositories.community.api;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.taskapi.AbstractAsynchronousTask;
import com.lanrotro.plantix.util.BuildType;

import java.io.IOException;
import java.util.Objects;

/**
 * Uploads a community image to firebase storage, with the user id (as uuid) and the
 * position as custom metadata.
 * Fails with CommunityImageUploadException on failure.
 * Fails with CommunityImageUploadIOException on IO error.
 */
public class CommunityImageUploadTask extends AbstractAsynchronousTask<Void>  implements OnProgressListener<UploadTask.TaskSnapshot>, OnSuccessListener<UploadTask.TaskSnapshot>, OnFailureListener {
    public final String key;
    public final String imageKey;
    public final String userId;
    public final Uri imageUri;
    public final int position;
    public final String childRef;

    /**
     * The id argument is stored as key; childRef is the second argument but becomes the first path
     * segment below IMAGES.
     */
    public CommunityImageUploadTask(String id, String childRef, String imageKey, String userId, Uri imageUri, int position) {
        this.key = id;
        this.imageKey = imageKey;
        this.userId = userId;
        this.imageUri = imageUri;
        this.position = position;
        this.childRef = childRef;
    }

    @Override
    public void run() {
        // A negative position throws straight out of run, before any storage reference is built or
        // upload started.
        if(position < 0) {
            throw new IllegalArgumentException("Can't upload image at illegal position: " + position + ". " +
                    "Key: " + key + ", Ref:" + childRef + ", ImageKey: " + imageKey + ", UserId: " + userId);
        }
        // Requires the community backend to be available
        Objects.requireNonNull((FirebaseBackend) InjectorUtils.getCommunityApi());
        // Path example: childRef "a", key "k", imageKey "i" gives IMAGES/a/k/i/ORIGINAL, so each
        // image key gets its own folder.
        StorageReference reference = FirebaseStorage.getInstance().getReference("IMAGES").child(childRef).child(key)
                .child(imageKey).child("ORIGINAL");
        // Custom metadata values are strings, so the position is stored in decimal form, e.g. 3
        // becomes "3".
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setCustomMetadata("uuid", userId)
                .setCustomMetadata("position", String.valueOf(position))
                .build();
        UploadTask task = reference.putFile(imageUri, metadata);
        // The progress listener is only attached in debug builds, so onProgress never runs in
        // other builds.
        if(BuildType.DEBUG.isCurrent()) {
            Budgie.d("Community image upload scheduled. Key: " + key + ", Pos: " + position);
            task.addOnProgressListener(this);
        }
        // Success and failure listeners are always attached, so the task completes exactly once
        // through setResult or source.setException.
        task.addOnSuccessListener(this);
        task.addOnFailureListener(this);
    }

    @Override
    public void onFailure(Exception e) {
        // IO failures are wrapped in the IOException subclass so callers can separate them from
        // other failures with a single instanceof IOException check.
        if(e instanceof IOException) {
            source.setException(new CommunityImageUploadIOException(key, childRef, imageKey, userId, position, e));
        } else if(e instanceof StorageException && ((StorageException) e).getErrorCode() == -13030) {
            // Storage error -13030 is reported like an IO error
            source.setException(new CommunityImageUploadIOException(key, childRef, imageKey, userId, position, e));
        } else {
            source.setException(new CommunityImageUploadException(key, childRef, imageKey, userId, position, e));
        }
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        if(taskSnapshot != null) {
            // Example: 512 of 2048 bytes gives 25.0; a total of zero gives NaN or Infinity in
            // double arithmetic rather than an exception.
            double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
            Budgie.d("Community image upload is " + progress + "% done. [key: " + key + "| pos: " + position + "]");
        }
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        if(BuildType.DEBUG.isCurrent()) {
            Budgie.d("Community image uploaded. Key: " + key + ", Pos: " + position + ", ImgKey: " + imageKey);
        }
        // The task type is Void, so null is the only result it can carry.
        setResult(null);
    }

    public static class CommunityImageUploadException extends Exception {
        public CommunityImageUploadException(String key, String childRef, String imageKey, String userId, int position, Throwable cause) {
            super("Upload of image failed! " +
                    "Key: " + key +
                    "Ref: " + childRef + ", " +
                    "ImageKey: " + imageKey + ", " +
                    "UserId: " + userId + ", " +
                    "Position: " + position,
                    cause);
        }
    }

    /**
     * Because this extends IOException while CommunityImageUploadException extends Exception, a
     * catch of IOException handles only this variant.
     */
    public static class CommunityImageUploadIOException extends IOException {
        public CommunityImageUploadIOException(String key, String childRef, String imageKey, String userId, int position, Throwable cause) {
            super("Upload of image failed due to IO error! " +
                    "Key: " + key +
                    "Ref: " + childRef + ", " +
                    "ImageKey: " + imageKey + ", " +
                    "UserId: " + userId + ", " +
                    "Position: " + position,
                    cause);
        }
    }
}
