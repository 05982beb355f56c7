// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served here): an
// in-memory file store for this process. Uploaded bytes are kept by path and answer downloads; each stored
// file is also mirrored to a local file under java.io.tmpdir, whose file: URL is the download URL.
package com.google.firebase.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final Map<String, StoredFile> files = new HashMap<>();
    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FirebaseStorageStandIn");
        thread.setDaemon(true);
        return thread;
    });
    private final File mirrorDir = new File(System.getProperty("java.io.tmpdir"), "firebase-storage-stand-in");
    private long maxUploadRetryTimeMillis;

    static final class StoredFile {
        final byte[] bytes;
        final StorageMetadata metadata;
        final File mirror;

        StoredFile(byte[] bytes, StorageMetadata metadata, File mirror) {
            this.bytes = bytes;
            this.metadata = metadata;
            this.mirror = mirror;
        }
    }

    private FirebaseStorage() {
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    @NonNull
    public StorageReference getReference(@NonNull String location) {
        return new StorageReference(this, StorageReference.normalize(location));
    }

    /** Kept as set; uploads here go to memory and are not retried. */
    public synchronized void setMaxUploadRetryTimeMillis(long maxTransferRetryMillis) {
        this.maxUploadRetryTimeMillis = maxTransferRetryMillis;
    }

    /** The app's context when FirebaseApp has been initialized, else null. */
    Context context() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }

    synchronized StoredFile get(String path) {
        return files.get(path);
    }

    synchronized void put(String path, byte[] bytes, StorageMetadata metadata) throws java.io.IOException {
        File mirror = new File(mirrorDir, path);
        File parent = mirror.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new java.io.IOException("Could not create " + parent);
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(mirror)) {
            out.write(bytes);
        }
        files.put(path, new StoredFile(bytes, metadata, mirror));
    }

    synchronized boolean remove(String path) {
        StoredFile removed = files.remove(path);
        if (removed != null) {
            removed.mirror.delete();
        }
        return removed != null;
    }
}
