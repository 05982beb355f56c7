/*
 * Runs a set of image upload jobs one after another on an AsyncTask worker thread and reports each
 * job's result, then all results, to a listener on the UI thread. Each job is handed to an
 * ImageUpload, whose blocking upload is why the work stays in doInBackground. Calling stop() lets
 * the job in progress finish but turns every later job into an immediately failed result, so the
 * listener still gets one result per job.
 */
package com.lanrotro.plantix.forum.backend.image.upload;

import android.os.AsyncTask;

import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImagesUploadTask extends AsyncTask<Void, UploadResult, Void> {
    private static final PLogger LOG = PLogger.forClass(ImagesUploadTask.class);

    private final String destination;
    private OnUploadCompleteListener onCompleteListener;
    private volatile boolean stopUpload = false;
    /**
     * Copied into a HashSet, so jobs with equal URIs collapse into one and the processing order is
     * not defined.
     */
    private Set<UploadJob> jobs = new HashSet<>();
    private Set<UploadResult> results = new HashSet<>();

    public ImagesUploadTask(String referenceDestination, Set<UploadJob> jobs, OnUploadCompleteListener onCompleteListener) {
        this.destination = referenceDestination;
        this.jobs.addAll(jobs);
        this.onCompleteListener = onCompleteListener;
    }

    public void stop() {
        LOG.i("stop()");
        stopUpload = true;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        LOG.i("onPostExecute()");
        // The listener is cleared after the final callback, so onUploadsComplete fires at most
        // once and later progress updates only log.
        if (onCompleteListener != null) {
            List<UploadResult> result = new ArrayList<>();
            result.addAll(results);
            onCompleteListener.onUploadsComplete(result);
            onCompleteListener = null;
        } else {
            LOG.e("listener gone!");
        }
    }

    @Override
    protected void onProgressUpdate(UploadResult... values) {
        if (values.length > 0) {
            UploadResult result = values[0];
            if (onCompleteListener != null) {
                onCompleteListener.onUploadComplete(result);
            } else {
                LOG.e("listener gone!");
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (UploadJob job : jobs) {
            ImageUpload imageUpload = new ImageUpload(destination, job);
            UploadResult result;
            // Checked before each job; jobs skipped here get a failed result without touching
            // storage.
            if (!stopUpload) {
                result = imageUpload.upload();
            } else {
                result = UploadResult.fromJob(job).setSuccess(false);
            }

            results.add(result);
            publishProgress(result);
        }

        return null;
    }

    public interface OnUploadCompleteListener {
        void onUploadsComplete(List<UploadResult> results);

        void onUploadComplete(UploadResult result);
    }
}
