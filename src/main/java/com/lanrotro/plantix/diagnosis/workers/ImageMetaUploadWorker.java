/*
 * Uploads the metadata of one diagnosis image as a background WorkManager job. run puts the image
 * id under "arg_image_id", requires a connected network, and enqueues the request as unique work
 * named "diagnosis_meta_" plus the id with KEEP. A second call for the same id is therefore
 * dropped while earlier work is still pending or running. doWork reads that id back and asks the
 * repository to upload. If the upload returns false or throws IOException, the job is retried a
 * limited number of times and then reported as success anyway.
 */
package com.lanrotro.plantix.diagnosis.workers;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lanrotro.plantix.domain.DiagnosisImageRepository;

import java.io.IOException;

public class ImageMetaUploadWorker extends Worker {

    public DiagnosisImageRepository diagnosisImageRepository;

    public ImageMetaUploadWorker(@NonNull Context appContext, @NonNull WorkerParameters params, DiagnosisImageRepository diagnosisImageRepository) {
        super(appContext, params);
        this.diagnosisImageRepository = diagnosisImageRepository;
    }

    public @NonNull
    Result doWork() {
        String imageId = getInputData().getString("arg_image_id");
        // A missing id throws instead of returning a failure result, so run must always have
        // supplied the key.
        if (imageId == null) {
            throw new IllegalStateException("Received null image id for meta upload.");
        }

        boolean uploaded = false;
        try {
            uploaded = diagnosisImageRepository.uploadMetaData(imageId);
        } catch (IOException ignore) {
            // Treated as not uploaded.
        }

        // getRunAttemptCount is 0 on the first run, so runs with counts 0, 1 and 2 retry. The run
        // with count 3 returns success even though nothing was uploaded.
        if (!uploaded && getRunAttemptCount() < 3) {
            return Result.retry();
        }
        return Result.success();
    }

    public static void run(Application context, String imageId) {
        Data data = new Data.Builder()
                .putString("arg_image_id", imageId)
                .build();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ImageMetaUploadWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .build();
        String tag = "diagnosis_meta_" + imageId;
        WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest);
    }
}
