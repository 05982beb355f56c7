/*
 * Runs a once-a-day background job that, when the device has a known location, fetches and stores
 * fresh weather and posts a notification summarizing it, and reacts to that notification's click,
 * dismiss and opt-out actions. schedule enqueues unique periodic work under the name
 * "weather_daily_notification". cancel and the opt-out branch of Handler remove work by that same
 * name, so the three strings must stay identical. doWork blocks on the weather fetch, saves the
 * result through the repository and builds a notification whose tap opens MainActivity with
 * WeatherActivity queued on top. One notification id and handler type are passed to
 * NotificationReceiver for the click, dismiss and deactivate intents.
 */
package com.lanrotro.plantix.weather.worker;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.data.api.models.ape.WeatherResponse;
import com.lanrotro.plantix.data.database.room.entities.WeatherEntity;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CurrentWeather;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.location.LocationProvider;
import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.remote_config.RemoteConfigValues;
import com.lanrotro.plantix.repositories.WeatherRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.weather.activities.WeatherActivity;
import com.lanrotro.plantix.weather.data.WeatherIcon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class WeatherDailyNotificationWorker extends Worker {

    public WeatherDailyNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Removes only the work enqueued by schedule, because it uses the same unique name.
     */
    public static void cancel(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork("weather_daily_notification");
    }

    public static void schedule(Context context) {
        // The remote-config flag is handed to the preference read. When the resulting opt-in is
        // false, nothing is enqueued and any existing work is left untouched.
        boolean testEnabled = RemoteConfigValues.TEST_SHOW_WEATHER_NOTIFICATION.getValue().booleanValue();
        boolean isOptedIn = PeatPreferences.NOTIFICATIONS_NOTIFY_WEATHER.get(testEnabled).booleanValue();
        if (isOptedIn) {
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();

            // First run tomorrow at 7:00
            Calendar calendar = Calendar.getInstance();
            // The day is always advanced first, so the first run is tomorrow even when it is still
            // before 7:00 today. For example, at 06:00 the target is 25 hours away, and at 22:30
            // it is 8.5 hours away.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Converts to whole seconds, so leftover milliseconds are dropped. At 22:30 this gives
            // 30600.
            long initialDelay = (calendar.getTimeInMillis() - System.currentTimeMillis()) / 1000;

            // Later runs follow every day after the initial delay. Each run waits until the device
            // has a network connection.
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(WeatherDailyNotificationWorker.class, 1, TimeUnit.DAYS)
                    .setConstraints(constraints)
                    .setInitialDelay(initialDelay, TimeUnit.SECONDS)
                    .build();

            // REPLACE discards any periodic request already under this name. Calling schedule
            // again therefore restarts the timing from the new initial delay.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("weather_daily_notification", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // Accepts a location up to 30 days old. With no location, no notification is posted, but
        // the run still reports success.
        Location location = LocationProvider.getLastKnownLocation(30, TimeUnit.DAYS);
        CurrentWeather weather = null;
        if (location != null) {
            // Cast to the implementation because the fetch task and upsert methods are called on
            // it directly.
            WeatherRepositoryImpl weatherRepo = (WeatherRepositoryImpl) InjectorUtils.getWeatherRepo();
            try {
                Task<WeatherResponse> weatherTask = weatherRepo.getWeatherFetchTask(location);
                // Blocks this worker thread until the fetch finishes. A failed task makes await
                // throw ExecutionException, which is caught below.
                Tasks.await(weatherTask);
                if (weatherTask.isSuccessful() && weatherTask.getResult() != null) {
                    List<WeatherEntity> weatherUpdate = weatherRepo.upsertWeather(weatherTask.getResult());
                    if (weatherUpdate != null) {
                        // The first stored entity is used as the current weather shown in the
                        // notification.
                        weather = weatherUpdate.get(0);
                    }
                }
            } catch (ExecutionException | InterruptedException exception) {
                // After a failure, weather stays null, so nothing is posted and the periodic
                // schedule carries on.
                Budgie.e(exception);
            }

            if (weather != null) {

                Bitmap largeIcon = null;
                // An unknown icon key leaves largeIcon null, and the notification is posted
                // without a large icon.
                WeatherIcon weatherIcon = WeatherIcon.byKey(weather.getIconId());
                if (weatherIcon != null) {
                    Drawable drawable = ContextCompat.getDrawable(App.get(), weatherIcon.iconRes);
                    // The bitmap takes the drawable's intrinsic size, and the drawable is drawn
                    // over the whole canvas to fill it.
                    largeIcon = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(largeIcon);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }

                Intent weatherIntent = new Intent(App.get(), WeatherActivity.class);
                weatherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ArrayList<Intent> activityIntents = new ArrayList<>();
                activityIntents.add(weatherIntent);

                // A tap launches MainActivity, which receives the WeatherActivity intent through
                // the OPEN_ACTIVITIES extra.
                final Intent intent = new Intent(App.get(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MainActivityStack.OPEN_SCREEN, 0);
                if (!activityIntents.isEmpty()) {
                    intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, activityIntents);
                }

                final NotificationReceiver.NotifyHandler handler = NotificationReceiver.NotifyHandler.WEATHER_DAILY;
                // The id is fixed, so each day's notification replaces the previous one. The same
                // id reaches Handler, which cancels the notification on opt-out.
                final int notificationId = 1000101;

                // Each of the three intents carries the same id and handler, so
                // NotificationReceiver can tie an action back to this notification.
                PendingIntent contentIntent = NotificationReceiver.getClickIntent(notificationId, handler, intent, null);
                PendingIntent dismissIntent = NotificationReceiver.getDismissIntent(notificationId, handler, null);
                PendingIntent deactivateIntent = NotificationReceiver.getDeactivateIntent(notificationId, handler, null);

                Resources localizedResources = App.getLocalizedResources();
                // On Android 8.0 and later, the notification only appears if a channel with this
                // id exists. Collapsed, it shows the summary. Expanded, it joins the summary and
                // forecast with an HTML line break.
                Notification notification = new NotificationCompat.Builder(App.get(), "weather_daily")
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(localizedResources.getString(R.string.weather_notification_title))
                        .setContentText(weather.getSummary())
                        .setLargeIcon(largeIcon)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .addAction(0, localizedResources.getString(R.string.notification_action_opt_out), deactivateIntent)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(dismissIntent)
                        .setStyle(
                                new NotificationCompat.BigTextStyle()
                                        .bigText(Html.fromHtml(weather.getSummary() + "<br>" + weather.getForecastSummary()))
                        )
                        .build();

                // The event is tracked only after the notification is handed to the system.
                NotificationManagerCompat.from(App.get()).notify(notificationId, notification);
                Firebase.track("weather_send_notification", null);
            }
        }

        // Success is returned on every path, including a missing location or a failed fetch, so
        // WorkManager keeps the daily schedule.
        return Result.success();
    }


    /**
     * Maps NotificationReceiver action ids to tracking events. Only the deactivate action changes
     * any state.
     */
    public static class Handler implements NotificationReceiver.OnActionHandler {
        @Override
        public void onAction(int actionId, int notificationId, Bundle extras) {
            switch (actionId) {
                case 0: // click
                    Firebase.track("weather_open_notification", null);
                    break;
                case 1: // dismiss
                    Firebase.track("weather_dismiss_notification", null);
                    break;
                case 2: // deactivate
                    // Opting out stores false in the preference, stops future runs by the shared
                    // work name, removes the shown notification, and tells the user where to turn
                    // it back on.
                    App app = App.get();
                    Bundle params = new Bundle();
                    params.putString("source", "notification_action");
                    Firebase.track("weather_opt_out_notification", params);
                    ((PeatPreferences.PreferenceImpl) PeatPreferences.NOTIFICATIONS_NOTIFY_WEATHER).set(Boolean.FALSE);
                    WorkManager.getInstance(app).cancelUniqueWork("weather_daily_notification");
                    NotificationManagerCompat.from(app).cancel(notificationId);
                    Toaster.showLongText(R.string.info_notification_enable_in_settings);
                    break;
                default:
                    // Any action id other than 0, 1 or 2 throws instead of being ignored.
                    throw new IllegalArgumentException("Received non supported action in notification receiver.");
            }
        }
    }
}
