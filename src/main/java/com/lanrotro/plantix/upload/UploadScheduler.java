/*
 * Keeps the uploads-pending flag in the app preferences and arranges for UploadService to start,
 * through a repeating alarm, a JobScheduler job or a direct call. Each route checks the running
 * services first and starts the service only when it is not already active. Clearing the flag
 * cancels the alarm.
 */
package com.lanrotro.plantix.upload;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.util.TimeValue;

public class UploadScheduler {
    private static final String UPLOADS_PENDING = "uploads_pending";

    public static void setUploadsPending(boolean uploadsPending) {
        SharedPreferences sp = App.get().getPreferences();
        sp.edit().putBoolean(UPLOADS_PENDING, uploadsPending).apply();

        // cancel only matches a PendingIntent equal to the one startUploadAlarm registered,
        // meaning the same receiver intent and request code 0.
        if (!uploadsPending) {
            Context context = App.get();
            Intent intent = new Intent(context, UploadAlarmReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);
        }
    }

    static boolean isUploadsPending() {
        return App.get().getPreferences().getBoolean(UPLOADS_PENDING, false);
    }

    public static void scheduleUploads() {
        startUploadAlarm();
    }

    /**
     * The trigger time is absolute on the elapsed-since-boot clock, so once the device has been up
     * longer than 900000 ms the first alarm is due at once. ELAPSED_REALTIME does not wake the
     * device.
     */
    private static void startUploadAlarm() {
        Context context = App.get();
        Intent intent = new Intent(context, UploadAlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Repeats roughly every 15 minutes
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 900000L, AlarmManager.INTERVAL_FIFTEEN_MINUTES, sender);
    }

    @TargetApi(21)
    private static void startUploadJob() {
        Context context = App.get();

        // The Wi-Fi-only setting requires an unmetered network; otherwise any connection satisfies
        // the job.
        int netWorkType = AppSettings.ONLY_UPLOAD_VIA_WIFI.get(false)
                ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY;

        ComponentName serviceComponent = new ComponentName(context, UploadJobService.class);
        // Job id 0 means that scheduling again replaces the earlier job with that id. The period
        // is ten times TimeValue.ONE_MIN.
        JobInfo jobInfo = new JobInfo.Builder(0, serviceComponent)
                .setRequiredNetworkType(netWorkType)
                .setPeriodic(TimeValue.ONE_MIN.times(10))
                .build();

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);
    }

    public static void startDirectUpload(Context context) {
        boolean uploadServiceRunning = isMyServiceRunning(UploadService.class);
        if (!uploadServiceRunning) {
            Intent serviceIntent = new Intent(context, UploadService.class);
            context.startService(serviceIntent);
        }
    }

    /**
     * Compares fully qualified class names. From API 26, getRunningServices reports only the
     * caller's own services, which still includes UploadService.
     */
    static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
