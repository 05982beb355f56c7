/*
 * Uploads one job's image to remote storage once per requested scale and collects the resulting
 * download URLs into an UploadResult. For each scale the image is decoded from the job's URI at
 * that scale, turned into bytes and stored under dest/fileName/scaleReference. The calling thread
 * then polls until the upload's completion listener writes the shared path field. Any failure
 * (decoding, reading, upload or URL parsing) yields an empty path, which ends the loop, marks the
 * result unsuccessful and requests deletion of the job's base reference.
 */
package com.lanrotro.plantix.forum.backend.image.upload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.lanrotro.plantix.forum.backend.image.BitmapHelper;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.storage.PlantixFirebaseStorage;
import com.lanrotro.plantix.forum.log.PLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ImageUpload {
    private static final PLogger LOG = PLogger.forClass(ImageUpload.class);

    private final String dest;
    private final UploadJob job;
    /**
     * Shared between the completion listener and the polling thread: null means the current upload
     * is still pending, empty means failure, anything else is the download URL.
     */
    private volatile String path;

    ImageUpload(String dest, UploadJob job) {
        this.dest = dest;
        this.job = job;
    }

    /**
     * Scales are uploaded in list order and the loop stops at the first failure; uploads that
     * succeeded before it stay in the map even though success ends up false, e.g. for [HIGH,
     * THUMB] with THUMB failing the map still holds HIGH.
     */
    UploadResult upload() {
        UploadResult result = UploadResult.fromJob(job);
        result.setSuccess(true);
        for (Scale scale : job.getScales()) {
            String path = upload(scale);
            LOG.d("uploaded file: " + job.getFileName() + " for scale " + scale.name() + " to " + path);
            // An empty string is the single failure signal from upload(Scale), covering both local
            // decode errors and remote upload errors.
            if (path.isEmpty()) {
                result.setSuccess(false);
                deleteAll();
                break;
            } else {
                result.addUpload(scale, path);
            }
        }
        return result;
    }

    private void deleteAll() {
        LOG.d("deleteAll()");

        // Targets dest/fileName, the parent of every per-scale reference, and does not wait for
        // the delete task to finish.
        StorageReference storageReference = PlantixFirebaseStorage.getReference(getBaseReference());
        storageReference.delete();
    }

    private String getBaseReference() {
        return dest + "/" + job.getFileName();
    }

    /**
     * Returns the download URL of the uploaded bytes, or an empty string on any failure.
     */
    private String upload(Scale scale) {
        LOG.d("upload() file: " + job.getFileName());

        String refString = getReferenceName(scale);
        LOG.d("reference: " + refString);

        byte[] data;
        try {
            data = getByteArrayOfImage(scale);
            // A null array means the bitmap could not be decoded, which is reported as a
            // low-memory scaling failure.
            if (data == null) {
                FirebaseException.printAndReport("Could not load image resource for uploading, scaling failed due too low memory! Scale: " + scale);
                return "";
            }
        } catch (IOException e) {
            FirebaseException.printAndReport(e);
            return "";
        }


        LOG.d("Uploading " + data.length + " bytes..");
        StorageReference storageReference = PlantixFirebaseStorage.getReference(refString);
        // Reset before starting the upload so the wait loop below blocks for this scale instead of
        // returning the previous scale's path.
        path = null;

        UploadTask uploadTask = storageReference.putBytes(data);
        uploadTask.addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                LOG.d("upload.onComplete for " + job.getFileName());
                String url = "";
                if (task.isSuccessful()) {
                    try {
                        Uri filePath = task.getResult().getDownloadUrl();
                        // Converting the Uri to a URL validates it; a malformed value leaves url
                        // empty so the scale counts as failed.
                        URL formattedUrl = new URL(filePath.toString());
                        LOG.i("Upload of " + job.getFileName() + " successful! Now in path: " + formattedUrl);
                        url = formattedUrl.toExternalForm();
                    } catch (MalformedURLException e) {
                        FirebaseException.printAndReport(e);
                        path = "";
                    }
                } else {
                    LOG.e("Could not upload image: " + job.getFileName());
                }

                // Assigned last because this write releases the waiting thread; url is still empty
                // here for unsuccessful or malformed uploads.
                path = url;
            }
        });
        // Block until the completion listener has set the resulting path (empty on failure).
        while (path == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
        return path;
    }

    @Nullable
    private byte[] getByteArrayOfImage(Scale scale) throws IOException {
        LOG.t("getByteArrayOfImage()");

        byte[] result = null;

        // The requested scale is used unchanged.
        Scale bestForUpload = scale;
        LOG.t("best scale for upload: " + bestForUpload);

        result = getByteArrayFromDecodedImage(bestForUpload);
        return result;
    }

    @Nullable
    private byte[] getByteArrayFromDecodedImage(Scale scale) throws IOException {
        LOG.t("getByteArrayFromDecodedImage()", scale);

        byte[] dest = null;

        // Decodes the image downsampled for the target scale; null means decoding failed and the
        // caller treats it as a failure.
        Bitmap bit = BitmapHelper.decodeSampledBitmapFromUri(job.getUri(), scale);
        if (bit != null) {
            LOG.d("create byte array");
            dest = BitmapHelper.toByte(bit);
        }

        return dest;
    }

    private byte[] getBytesByStream(InputStream is) throws IOException {
        LOG.t("getBytesByStream()");

        // Copies the stream to its end in 1024-byte chunks.
        byte[] buffer = new byte[1024];
        int len;

        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }

            return bos.toByteArray();
        }
    }

    @NonNull
    private String getReferenceName(Scale scale) {
        // With dest "posts", file "a.jpg" and THUMB this gives "posts/a.jpg/THUMB".
        return LOG.t("getReferenceName()", getBaseReference() + "/" + scale.getReference());
    }
}
