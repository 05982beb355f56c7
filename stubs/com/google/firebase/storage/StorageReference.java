// Stand-in for Cloud Storage for Firebase's StorageReference (com.google.firebase:firebase-storage, not
// served here).
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike Cloud Storage, reads, download URLs and deletes here complete at once against the
 * in-memory store, and only uploads run on the storage's single worker thread; the download URL is
 * a file: Uri of a local mirror, not an https URL.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    /** Without leading or trailing slash; "" is the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    static String normalize(String location) {
        StringBuilder sb = new StringBuilder();
        for (String part : location.split("/")) {
            if (!part.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        return new StorageReference(storage, normalize(path + "/" + pathString));
    }

    @NonNull
    public String getPath() {
        return "/" + path;
    }

    @NonNull
    public UploadTask putBytes(@NonNull byte[] bytes) {
        return upload(() -> bytes, null);
    }

    /** Reads the file (file: or, once FirebaseApp is initialized, content: Uris) and stores it. */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri, @Nullable StorageMetadata metadata) {
        return upload(() -> read(uri), metadata);
    }

    private interface Source {
        byte[] bytes() throws IOException;
    }

    private UploadTask upload(Source source, StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        storage.worker.execute(() -> {
            try {
                byte[] bytes = source.bytes();
                // One progress event at zero bytes sent, whereas Cloud Storage reports progress
                // repeatedly as bytes are sent.
                task.progress(new UploadTask.TaskSnapshot(0, bytes.length, null));
                if (task.isCanceled()) {
                    return;
                }
                storage.put(path, bytes, metadata);
                task.succeed(new UploadTask.TaskSnapshot(bytes.length, bytes.length, downloadUri()));
            } catch (IOException e) {
                task.fail(new StorageException(StorageException.ERROR_UNKNOWN, "Upload failed: " + e.getMessage(), e));
            }
        });
        return task;
    }

    private byte[] read(Uri uri) throws IOException {
        InputStream in;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            in = new FileInputStream(uri.getPath());
        } else {
            Context context = storage.context();
            if (context == null) {
                throw new IOException("No context to read " + uri);
            }
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Could not open " + uri);
            }
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    private Uri downloadUri() {
        FirebaseStorage.StoredFile file = storage.get(path);
        return file == null ? null : Uri.fromFile(file.mirror);
    }

    @NonNull
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        FirebaseStorage.StoredFile file = storage.get(path);
        if (file == null) {
            source.setException(StorageException.notFound(getPath()));
        } else if (file.bytes.length > maxDownloadSizeBytes) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN,
                    "The file is larger than " + maxDownloadSizeBytes + " bytes.", null));
        } else {
            source.setResult(file.bytes.clone());
        }
        return source.getTask();
    }

    @NonNull
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        Uri uri = downloadUri();
        if (uri == null) {
            source.setException(StorageException.notFound(getPath()));
        } else {
            source.setResult(uri);
        }
        return source.getTask();
    }

    @NonNull
    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (storage.remove(path)) {
            source.setResult(null);
        } else {
            source.setException(StorageException.notFound(getPath()));
        }
        return source.getTask();
    }

    @Override
    public String toString() {
        // The bucket name is fixed, whereas Cloud Storage shows the app's own bucket.
        return "gs://stand-in/" + path;
    }
}
