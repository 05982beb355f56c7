/*
 * Decides whether to post a pathogen alert notification once the app has been installed for at
 * least 18 hours. It fetches alerts from the pathogen alert repository and keeps them only if the
 * response quality meets the repository's minimum. It then sorts them and picks the first whose
 * severity reaches the remote-config minimum. It notifies only when that pathogen differs from the
 * one stored in PATHOGEN_ALERT_LAST_P_ID, and afterwards records the new id there. That preference
 * is the only state carried between runs and keeps the same pathogen from being announced twice in
 * a row.
 */
package com.lanrotro.plantix.library.workers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.data.api.models.ape.Observation;
import com.lanrotro.plantix.data.api.models.ape.PathogenAlertResponse;
import com.lanrotro.plantix.data.database.room.entities.PathogenAlertEntity;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.PathogenAlert;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.library.PathogenDetailActivity;
import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.notifications_android.Priority;
import com.lanrotro.plantix.notifications_android.VibratePattern;
import com.lanrotro.plantix.remote_config.RemoteConfigValues;
import com.lanrotro.plantix.repositories.pathogen.PathogenAlertRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class PathogenAlertWorker extends Worker {

    public PathogenAlertWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        long now = System.currentTimeMillis();
        // For example, with first install at time T, any run before T + 18 h skips everything and
        // still reports success.
        long minTimeSinceFirstInstall = App.get().getFirstInstallTime() + TimeUnit.HOURS.toMillis(18);
        if (now > minTimeSinceFirstInstall) {
            PathogenAlertRepositoryImpl pathogenAlertRepo = (PathogenAlertRepositoryImpl) InjectorUtils.getPathogenAlertRepo();

            ArrayList<PathogenAlert> pathogenAlerts = new ArrayList<>();
            PathogenAlertResponse pathogenAlertResponse = pathogenAlertRepo.fetchPathogenAlerts(false);
            // A null response or a quality below minQualityValue leaves the list empty, so nothing
            // is posted and the stored last id stays unchanged.
            if (pathogenAlertResponse != null && pathogenAlertResponse.getInfo().getAlertQuality() >= pathogenAlertRepo
                    .minQualityValue.getValue().intValue()) {
                // Convert the server observations into alert entities
                long fetchedAt = System.currentTimeMillis();
                for (Observation observation : pathogenAlertResponse.getObservations()) {
                    String imageUrl = ABTestUtils.TabsColoring.prefixUrl(observation.getDefaultImage());
                    pathogenAlerts.add(new PathogenAlertEntity(observation.getPathogenId(), observation.getCount(),
                            observation.getSeverity(), observation.getName(), imageUrl, fetchedAt));
                }
            }
            // Sorting happens before the severity scan because the scan stops at the first match,
            // so the comparator decides which qualifying pathogen wins.
            Collections.sort(pathogenAlerts, PathogenAlertRepositoryImpl::sortBySeverity);
            if (!pathogenAlerts.isEmpty()) {
                int minSeverity = RemoteConfigValues.PATHOGEN_ALERT_MIN_SEVERITY.getValue().intValue();
                // Zero means that no alert reached the minimum severity; the branches below rely
                // on it as that marker.
                int pathogenId = 0;
                String pathogenName = "";
                String defaultImage = null;
                for (PathogenAlert pathogenAlert : pathogenAlerts) {
                    if (pathogenAlert.getSeverity() >= minSeverity) {
                        pathogenId = pathogenAlert.getPathogenId();
                        pathogenName = pathogenAlert.getPathogenName();
                        defaultImage = pathogenAlert.getDefaultImage();
                        break;
                    }
                }
                // Defaults to 0 when nothing is stored, so the first qualifying pathogen always
                // differs from it.
                int lastPathogenId = PeatPreferences.PATHOGEN_ALERT_LAST_P_ID.get(0);
                // A pathogen equal to the last notified one is skipped, so repeated runs with
                // unchanged data post nothing new.
                if (pathogenId != 0 && pathogenId != lastPathogenId) {
                    int priority = Priority.DEFAULT.prio;
                    long[] pattern = VibratePattern.DEFAULT.pattern;
                    NotificationReceiver.NotifyHandler notifyHandler = NotificationReceiver.NotifyHandler.PATHOGEN_ALERT;
                    PathogenDetailActivity.IntentBuilder pathogenIntentBuilder = new PathogenDetailActivity.IntentBuilder(App.get(),
                            pathogenId, 1, "pathogen_alert_notification");
                    pathogenIntentBuilder.setDefaultImage(defaultImage);
                    Intent pathogenDetailIntent = pathogenIntentBuilder.intent;
                    ArrayList<Intent> intents = new ArrayList<>();
                    intents.add(pathogenDetailIntent);
                    // MainActivity is started in a new task and receives the detail intent in
                    // OPEN_ACTIVITIES, so tapping the notification opens the pathogen detail on
                    // top of the main screen.
                    Intent openIntent = new Intent(App.get(), MainActivity.class);
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openIntent.putExtra(MainActivityStack.OPEN_SCREEN, -1);
                    if (!intents.isEmpty()) {
                        openIntent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, intents);
                    }
                    Bundle extras = new Bundle();
                    extras.putInt("pathogen_id", pathogenId);
                    // Both PendingIntents are keyed by pathogenId, and the same extras reach the
                    // receiver on tap and on dismiss.
                    PendingIntent clickIntent = NotificationReceiver.getClickIntent(pathogenId, notifyHandler, openIntent, extras);
                    PendingIntent dismissIntent = NotificationReceiver.getDismissIntent(pathogenId, notifyHandler, extras);
                    String contentTitle = String.format(App.getLocalizedString(R.string.notification_pathogen_alert_title), pathogenName);
                    String contentMessage = App.getLocalizedString(R.string.notification_pathogen_alert_message);
                    Bitmap bitmap = null;
                    // Picasso's get() loads synchronously, which is possible here only because
                    // doWork runs off the main thread. If loading fails, the error is logged and
                    // the notification is posted without a picture.
                    if (defaultImage != null) {
                        Uri uri = ABTestUtils.TabsColoring.createUri(defaultImage, 600);
                        try {
                            bitmap = Picasso.get().load(uri).get();
                        } catch (IOException e) {
                            Budgie.e(e);
                        }
                    }
                    NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                    style.mPicture = bitmap;
                    // Passing null to bigLargeIcon hides the large icon while the notification is
                    // expanded, leaving only the big picture.
                    style.bigLargeIcon(null);

                    // On Android 8 and later, the notification appears only if a channel with the
                    // id "pathogen_alert" exists.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(App.get(), "pathogen_alert");
                    builder.setSmallIcon(R.drawable.notification_icon);
                    builder.setContentTitle(contentTitle);
                    builder.setContentText(contentMessage);
                    builder.setStyle(style);
                    builder.setLargeIcon(bitmap);
                    builder.setOngoing(false);
                    builder.setAutoCancel(true);
                    builder.setPriority(priority);
                    builder.setCategory("recommendation");
                    builder.setVibrate(pattern);
                    builder.setContentIntent(clickIntent);
                    builder.setDeleteIntent(dismissIntent);

                    App app = App.get();
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(app);
                    // The notification id is the pathogen id, so a later alert for the same
                    // pathogen replaces the earlier notification instead of adding a new one.
                    notificationManager.notify(null, pathogenId, builder.build());

                    Bundle parameter = new Bundle();
                    parameter.putInt("pathogen_id", pathogenId);
                    Firebase.track("pathogen_alert_send_notification", parameter);
                    ((PeatPreferences.PreferenceImpl) PeatPreferences.PATHOGEN_ALERT_LAST_P_ID).set(pathogenId);
                } else if (pathogenId == 0) {
                    ((PeatPreferences.PreferenceImpl) PeatPreferences.PATHOGEN_ALERT_LAST_P_ID).remove();
                }
            }
        }
        // Success is returned on every path, including skipped runs, so WorkManager never retries
        // this work.
        return Result.success();
    }
}
