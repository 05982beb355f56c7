/*
 * Turns a crop-topic message into a crop-advisory notification. doWork checks the input data for a
 * crop key and event identifiers, and it may promote the work to the foreground based on a stored
 * A/B group. It then checks that the crop is one of the user's selected focus crops before
 * fetching a single advisory event through fetchEvent. When two or more identifiers arrive, a
 * per-run random draw chooses between the first and the second. sendNotification picks and
 * downloads an image, builds the notification and posts it. Fetch and image failures go to the
 * exception handler instead of failing the work, so every return from doWork is Success.
 */
package com.lanrotro.plantix.fcm.topic;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.crop_calendar.NotificationEventDetailsActivity;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryNotificationEventResponse;
import com.lanrotro.plantix.data.api.models.ape.PreventivePathogenImage;
import com.lanrotro.plantix.data.api.models.ape.PreventivePathogenImagesResponse;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory;
import com.lanrotro.plantix.domain.FocusCropRepository;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.library.CropPresentation;
import com.lanrotro.plantix.library.CropPresenter;
import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.notifications_android.Priority;
import com.lanrotro.plantix.notifications_android.VibratePattern;
import com.lanrotro.plantix.repositories.crop.FocusCropRepositoryImpl;
import com.lanrotro.plantix.tasks.calendar.GetCropAdvisoryNotificationEventTask;
import com.lanrotro.plantix.tasks.calendar.GetPreventivePathogenImagesTask;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * All dependencies arrive through the constructor, so WorkManager's default factory cannot build
 * this worker (it only calls a (Context, WorkerParameters) constructor); a custom WorkerFactory
 * has to supply them.
 */
public class CropTopicWorker extends Worker {
    public final ApeAPIService apeAPIService;
    public final UserRepository userRepo;
    /**
     * doWork casts this to FocusCropRepositoryImpl to reach its dao directly, so any other
     * implementation fails there with a ClassCastException.
     */
    public final FocusCropRepository focusCropRepo;
    public final CaughtExceptionHandler exceptionHandler;

    public CropTopicWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams,
                           ApeAPIService apeAPIService, UserRepository userRepo,
                           FocusCropRepository focusCropRepo, CaughtExceptionHandler exceptionHandler) {
        super(appContext, workerParams);
        this.apeAPIService = apeAPIService;
        this.userRepo = userRepo;
        this.focusCropRepo = focusCropRepo;
        this.exceptionHandler = exceptionHandler;
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();

        String cropKey;
        String[] identifierArray;
        // Both keys, arg_crop_key and arg_identifiers, must be written by whoever enqueues this
        // work.
        cropKey = input.getString("arg_crop_key");
        if (cropKey == null || cropKey.isEmpty()) {
            // Missing or empty input makes doWork throw instead of returning a Result, so the bad
            // input is surfaced rather than treated as processed.
            throw new IllegalArgumentException("Corrupt input data. Crop key not found in input data.");
        }
        identifierArray = input.getStringArray("arg_identifiers");
        if (identifierArray == null || identifierArray.length == 0) {
            throw new IllegalArgumentException("Corrupt input data. Identifiers not found in input data.");
        }

        // Only the first two identifiers are ever used; any further entries are ignored.
        boolean multipleIds = identifierArray.length > 1;
        List<String> identifiers = Arrays.asList(identifierArray);

        // The group is drawn once and persisted, so later runs reuse it and the analytics
        // assignment is logged only on the first run. A draw result of 2 maps to variant_a, and
        // any other result maps to control_group.
        if (!PeatPreferences.AB_TEST_CROP_TOPIC_PROCESSING.exists()) {
            String abTestGroupName = ABTestUtils.assignTestGroup(2) != 2 ?
                    "control_group" : "variant_a";
            PeatPreferences.AB_TEST_CROP_TOPIC_PROCESSING.set(abTestGroupName);
            UnifiedAnalytics.onTestingAssignGroup("crop_topic_foreground", abTestGroupName);
        }
        // Users in the test variant process the topic as a foreground worker.
        if ("variant_a".equals(PeatPreferences.AB_TEST_CROP_TOPIC_PROCESSING.get("control_group"))) {
            // Variant users get an ongoing, non-cancelable notification while the work runs.
            String title = App.getLocalizedResources().getString(R.string.crop_topic_worker_notification_title);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(App.get(), "crop_calendar_event");
            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setOngoing(true);
            builder.setAutoCancel(false);
            builder.setCategory(NotificationCompat.CATEGORY_EVENT);

            Notification notification = builder.build();
            // Id 302 differs from 301, which the event notification uses, so the foreground
            // notification does not take that slot. The returned future is not awaited.
            ForegroundInfo foregroundInfo = new ForegroundInfo(302, notification);
            setForegroundAsync(foregroundInfo);
        }

        // The dao returns an int, and only 1 counts as selected.
        boolean cropIsSelected = ((FocusCropRepositoryImpl) focusCropRepo).dao.isFocusCropSelectedSync(cropKey) == 1;
        if (!cropIsSelected) {
            // The message is reported as fatal but the result is still Success, so WorkManager
            // does not retry a topic for a crop the user has not chosen.
            CropTopicProcessingFatalException exception = new CropTopicProcessingFatalException("Received crop topic notification for non user selected focus crop: " + cropKey);
            exceptionHandler.report(exception);
            return new Result.Success();
        }

        if (multipleIds) {
            // With two identifiers, index 0 is the pre-condition event and index 1 the
            // post-condition event.
            String preCondition = identifiers.get(0);
            String postCondition = identifiers.get(1);

            // Unlike the foreground test, this draw is not persisted, so each run can choose
            // differently.
            final boolean preConditionIsEligibleForHit = ABTestUtils.assignTestGroup(2) == 1;

            final String weekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR) + "";
            String topicTestIdentifier = cropKey;
            String abTestGroupName = preConditionIsEligibleForHit ? "control_group" : "variant";

            // The key combines crop and week, e.g. crop key "tomato" in week 23 gives "tomato_23"
            // mapped to control_group when the pre-condition was chosen, otherwise to variant.
            topicTestIdentifier += "_" + weekOfYear;

            Bundle bundle = new Bundle();
            bundle.putString(topicTestIdentifier, abTestGroupName);
            Firebase.track("testing_assign_notification_test", bundle);

            if (preConditionIsEligibleForHit) {
                // A null event means the fetch failed and was already reported, so nothing is
                // shown.
                CropAdvisoryNotificationEventResponse event = fetchEvent(preCondition);
                if (event != null) {
                    sendNotification(cropKey, preCondition, event);
                }
            }
            else {
                CropAdvisoryNotificationEventResponse event = fetchEvent(postCondition);
                if (event != null) {
                    sendNotification(cropKey, postCondition, event);
                }
            }

        } else {

            // Single-identifier path: that event is fetched and shown directly, with no test
            // tracking.
            String identifier = identifiers.get(0);
            CropAdvisoryNotificationEventResponse event = fetchEvent(identifier);
            if (event != null) {
                sendNotification(cropKey, identifier, event);
            }

        }

        return new Result.Success();
    }

    @WorkerThread
    public final CropAdvisoryNotificationEventResponse fetchEvent(String identifier) {
        // The request starts only if the task has no eventTask yet. The task object itself is the
        // Retrofit-style callback passed to enqueue, and it completes eventSource.
        GetCropAdvisoryNotificationEventTask task = new GetCropAdvisoryNotificationEventTask(apeAPIService, userRepo.getUserLanguage(), identifier);
        if (task.eventTask == null) {
            task.eventTask = task.eventSource.getTask();
            task.apeAPIService.getAdvisoryNotificationEvent(task.isoLang, task.eventIdentifier).enqueue(task);
        }
        Task<CropAdvisoryNotificationEventResponse> fetchTask = task.eventTask;
        try {
            // Tasks.await blocks this worker thread and must not run on the main thread. Its
            // exceptions are swallowed because isSuccessful below decides the outcome; an
            // interrupt leaves the task incomplete, which counts as failure and yields null.
            Tasks.await(fetchTask);
        } catch (ExecutionException | InterruptedException ignore) {}

        if (fetchTask.isSuccessful()) {
            return fetchTask.getResult();
        } else {
            CropTopicProcessingFatalException exception = new CropTopicProcessingFatalException("Failed to fetch advisory event " + identifier + ".");
            exceptionHandler.report(exception);
            return null;
        }
    }

    @WorkerThread
    public final void sendNotification(@NonNull String cropKey, @NonNull String identifier, @NonNull CropAdvisoryNotificationEventResponse event) {
        Bitmap bitmap = null;
        String imageUrl = null;

        Bundle bundle = new Bundle();
        bundle.putString("crop_id", cropKey);
        Firebase.track("crop_topic_fetch_event_success", bundle);

        if (CropAdvisoryEventCategory.PreventiveMeasures.key.equals(event.getEventCategory())) {
            List<Integer> preventPathogens = event.getPreventPathogens();
            // Only the first pathogen in the list is looked up.
            if (!preventPathogens.isEmpty()) {
                Integer pathogenId = preventPathogens.get(0);
                GetPreventivePathogenImagesTask task = new GetPreventivePathogenImagesTask(apeAPIService, userRepo.getUserLanguage(), pathogenId);
                if (task.imagesTask == null) {
                    task.imagesTask = task.imagesSource.getTask();
                    // The last argument restricts the response to the pathogen_images fields
                    // host_id and image_names.
                    task.apeAPIService.getPreventivePathogenImages(task.isoLang, task.pathogenId,
                            "pathogen_images(host_id,image_names)").enqueue(task);
                }
                Task<PreventivePathogenImagesResponse> imagesResponseTask = task.imagesTask;

                PreventivePathogenImagesResponse imagesResponse = null;

                try {
                    Tasks.await(imagesResponseTask);
                } catch (ExecutionException | InterruptedException ignore) {}
                if (imagesResponseTask.isSuccessful()) {
                    imagesResponse = imagesResponseTask.getResult();
                } else {
                    CropTopicProcessingNonFatalException exception = new CropTopicProcessingNonFatalException("Failed to fetch preventive pathogen images.");
                    exceptionHandler.report(exception);
                }

                if (imagesResponse != null) {

                    // The labeled break stops at the first image whose crop key matches and which
                    // has at least one name, and takes that first name.
                    search_for_crop_specific_image:
                    for (PreventivePathogenImage image : imagesResponse.getPathogenImages()) {

                        if (cropKey.equals(image.getCropKey()) && !image.getImageNames().isEmpty()) {
                            imageUrl = image.getImageNames().get(0);
                            break search_for_crop_specific_image;
                        }

                    }

                    // With no matching image, this is reported and the event-image fallback below
                    // is tried.
                    if (imageUrl == null) {
                        CropTopicProcessingNonFatalException exception = new CropTopicProcessingNonFatalException("No pathogen stock image found for " + cropKey + ":" + identifier);
                        exceptionHandler.report(exception);
                    }
                }
            } else {
                CropTopicProcessingNonFatalException exception = new CropTopicProcessingNonFatalException("Preventive measure event without attached pathogen: " + identifier);
                exceptionHandler.report(exception);
            }
        }

        if (imageUrl == null) {
            List<String> eventImageNames = event.getEventImageList().getImageNames();
            if (!eventImageNames.isEmpty()) {
                imageUrl = eventImageNames.get(0);
            }
        }
        if (imageUrl != null) {
            String eventImage = ABTestUtils.prefixUrl(imageUrl);
            // A null Uri skips the download, leaving bitmap null.
            Uri notificationEventImageUri = ABTestUtils.createUri(eventImage, 600);
            if (notificationEventImageUri != null) {
                try {
                    // Picasso's get() downloads synchronously, which is allowed here only because
                    // this runs on the worker thread.
                    bitmap = Picasso.get().load(notificationEventImageUri).get();
                } catch (IOException e) {
                    CropTopicProcessingNonFatalException exception = new CropTopicProcessingNonFatalException("Failed to fetch notification image as bitmap.");
                    exceptionHandler.report(exception);
                }
            }
        }

        bundle = new Bundle();
        bundle.putString("crop_id", cropKey);
        // Tracked whether or not a bitmap was obtained, marking that the image step finished.
        Firebase.track("crop_topic_fetch_bitmap_passed", bundle);

        String message = event.getTitle();
        int priority = Priority.HIGH.prio;
        long[] pattern = VibratePattern.MEDIUM.pattern;

        // The details screen is opened on top of the main activity.
        Intent startIntent = NotificationEventDetailsActivity.getStartIntent(App.get(), identifier, cropKey, "notification");
        // The details intent is not started directly. It is passed inside the main activity intent
        // as an activity to open after MainActivity, with OPEN_SCREEN set to -1.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Intent> activities = new ArrayList<>();
        activities.add(startIntent);
        Intent mainIntent = new Intent(App.get(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.putExtra(MainActivityStack.OPEN_SCREEN, -1);
        if (!activities.isEmpty()) {
            mainIntent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, activities);
        }
        NotificationReceiver.NotifyHandler handler = NotificationReceiver.NotifyHandler.CROP_NOTIFICATION;
        Bundle extras = new Bundle();
        extras.putString("extra_event_id", identifier);
        extras.putString("extra_crop_key", cropKey);
        // Both pending intents use request code 301 and carry the event id and crop key, so the
        // receiver can handle clicks and dismissals for this event.
        PendingIntent contentIntent = NotificationReceiver.getClickIntent(301, handler, mainIntent, extras);
        PendingIntent deleteIntent = NotificationReceiver.getDismissIntent(301, handler, extras);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.get(), "crop_calendar_event");
        Crop crop = Crop.fromKey(cropKey);
        CropPresenter cropPresenter = CropPresentation.get(crop);
        Resources localizedResources = App.getLocalizedResources();
        // The title inserts the localized crop name into the cc_details_title string.
        String title = localizedResources.getString(R.string.cc_details_title, localizedResources.getString(cropPresenter.nameRes));
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        builder.setPriority(priority);
        builder.setCategory(NotificationCompat.CATEGORY_EVENT);
        builder.setVibrate(pattern);
        builder.setContentIntent(contentIntent);
        builder.setDeleteIntent(deleteIntent);
        Bitmap iconBitmap = ABTestUtils.getBitmapFromDrawable(App.get(), cropPresenter.drawableRes);
        // The expanded big-picture style is added only when the download succeeded; the crop
        // drawable is always the large icon.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(bitmap);
            style.setBigContentTitle(title);
            style.bigLargeIcon(iconBitmap);
            builder.setStyle(style);
        }
        builder.setLargeIcon(iconBitmap);

        Notification notification = builder.build();

        bundle = new Bundle();
        bundle.putString("crop_id", cropKey);
        bundle.putString("event_id", identifier);
        Firebase.track("crop_topic_send_notification", bundle);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(App.get());
        // Notifications are keyed by tag plus id, so each crop/event pair gets its own entry (for
        // example tag "tomato_E1" with id 301), and re-sending the same pair replaces it.
        notificationManager.notify(cropKey + "_" + identifier, 301, notification);
    }

    /**
     * Reported when no notification can be shown: an unselected crop or a failed event fetch. It
     * is only passed to the handler and never thrown.
     */
    public static class CropTopicProcessingFatalException extends Exception {
        public CropTopicProcessingFatalException(String message) {
            super(message);
        }
    }

    /**
     * Reported for image problems where the notification is still posted, only without a picture
     * or with the fallback image.
     */
    public static class CropTopicProcessingNonFatalException extends Exception {
        public CropTopicProcessingNonFatalException(String message) {
            super(message);
        }
    }

}
