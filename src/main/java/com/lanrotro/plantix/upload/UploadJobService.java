/*
 * Entry point for JobScheduler that starts UploadService if it is not already running.
 */
package com.lanrotro.plantix.upload;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class UploadJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        boolean uploadServiceRunning = UploadScheduler.isMyServiceRunning(UploadService.class);
        if (!uploadServiceRunning) {
            Intent serviceIntent = new Intent(this, UploadService.class);
            startService(serviceIntent);
        }
        // Returning false tells the scheduler that the job's work is finished once the service has
        // been started.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Asks for a reschedule only while uploads are still flagged as pending.
        return UploadScheduler.isUploadsPending();
    }

}
