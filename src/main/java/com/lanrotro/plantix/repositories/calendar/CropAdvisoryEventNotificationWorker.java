/*
 * Runs as a background job that posts a notification for each crop guide event starting today,
 * once its earliest start time has passed and crop topic notifications are enabled. doWork first
 * clears earlier guide notifications. Then, for every followed crop with a sowing date, it loads
 * the crop's stages and the events whose start day equals the days elapsed since the crop's start
 * day, reading both tables with raw Room queries on the DAO's database. For each event it loads
 * the first image synchronously, and notify posts the shared group summary, tracks the send, and
 * then posts the per-crop event notification. Taps and dismissals go through NotificationReceiver
 * under the GUIDE_EVENT_GROUP and GUIDE_EVENT handler kinds.
 */
package com.lanrotro.plantix.repositories.calendar;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.crop_calendar.CropAdvisoryActivity;
import com.lanrotro.plantix.crop_calendar.CropAdvisoryEventDetailsActivity;
import com.lanrotro.plantix.crop_calendar.util.CropAdvisoryUtils;
import com.lanrotro.plantix.data.database.room.converter.IntegerListConverter;
import com.lanrotro.plantix.data.database.room.converter.StringListConverter;
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao_Impl;
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryMinimalEventData;
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryStageEntity;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CropAdvisoryEventMinimal;
import com.lanrotro.plantix.domain.CropAdvisoryRepository;
import com.lanrotro.plantix.domain.FocusCrop;
import com.lanrotro.plantix.domain.FocusCropRepository;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.library.Hosts;
import com.lanrotro.plantix.notifications_android.NotificationReceiver;
import com.lanrotro.plantix.notifications_android.Priority;
import com.lanrotro.plantix.notifications_android.VibratePattern;
import com.lanrotro.plantix.repositories.crop.FocusCropRepositoryImpl;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CropAdvisoryEventNotificationWorker extends Worker {
    /**
     * Both repositories are later cast to their concrete implementations, so any other
     * implementation makes doWork throw ClassCastException.
     */
    public CropAdvisoryRepository calendarRepo;
    public FocusCropRepository focusCropRepo;

    public CropAdvisoryEventNotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
        calendarRepo = InjectorUtils.getCropAdvisoryRepo();
        focusCropRepo = InjectorUtils.getFocusCropRepo();
    }

    @Override
    public Result doWork() {
        // If no start time was given the default is 0, so the time check passes at once.
        long startEarliestAt = getInputData().getLong("start_earliest_at", 0);

        boolean notifyCropTopics = PeatPreferences.NOTIFICATIONS_NOTIFY_CROP_TOPICS.get(true);
        // The comparison is strict: a job run exactly at start_earliest_at is not yet due.
        boolean isTime = System.currentTimeMillis() > startEarliestAt;
        if (isTime && notifyCropTopics) {
            // Earlier guide notifications are cleared before today's are posted, so a run with no
            // matching events leaves none showing; when the preference is off nothing is cleared.
            CropAdvisoryEventNotification.cancelAll();

            // Get all followed crops
            List<FocusCrop> focusCrops = ((FocusCropRepositoryImpl) focusCropRepo).getFocusCropsSync();
            if (focusCrops.isEmpty()) {
                // Failure is returned only when no crop is followed, after the cancel above has
                // already run.
                return new Result.Failure();
            }

            // Notify the events that start today for each crop with a sowing date
            for (FocusCrop focusCrop : focusCrops) {
                if (focusCrop.getSowingDate() == null) {
                    continue;
                }
                String cropKey = focusCrop.getCropKey();
                // The casts reach the DAO's database so that both queries below can run directly
                // against it.
                CropAdvisoryDao_Impl cropAdvisoryDao = (CropAdvisoryDao_Impl) ((CropAdvisoryRepositoryImpl) calendarRepo).cropAdvisoryDao;

                // Load the stages of the crop
                RoomSQLiteQuery stagesQuery = RoomSQLiteQuery.acquire("SELECT * FROM crop_advisory_stage WHERE focus_crop_key == ?", 1);
                // The crop key is bound as the single query argument, with SQL NULL standing in
                // when it is null.
                if (cropKey == null) {
                    stagesQuery.bindNull(1);
                } else {
                    stagesQuery.bindString(1, cropKey);
                }
                cropAdvisoryDao.__db.assertNotSuspendingTransaction();
                // The returned cursor must be closed; the finally block closes it and then
                // releases the query object back to Room.
                Cursor stagesCursor = DBUtil.query(cropAdvisoryDao.__db, stagesQuery, false, null);
                List<CropAdvisoryStageEntity> stageEntities;
                try {
                    // Each lookup throws if a column is missing, and the finally block still
                    // closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(stagesCursor, "id");
                    int focusCropKeyIndex = CursorUtil.getColumnIndexOrThrow(stagesCursor, "focus_crop_key");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(stagesCursor, "duration");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(stagesCursor, "name");
                    stageEntities = new ArrayList<>(stagesCursor.getCount());
                    while (stagesCursor.moveToNext()) {
                        CropAdvisoryStageEntity entity = new CropAdvisoryStageEntity(stagesCursor.getString(focusCropKeyIndex),
                                stagesCursor.getInt(durationIndex), stagesCursor.getString(nameIndex));
                        // The row id is set on the entity after construction.
                        entity.id = stagesCursor.getInt(idIndex);
                        stageEntities.add(entity);
                    }
                } finally {
                    stagesCursor.close();
                    stagesQuery.release();
                }
                // The stage entities are mapped into the stage list that the start-day calculation
                // takes.
                List stages = PlantixAuth.map(stageEntities);

                long currentMilliseconds = CropAdvisoryUtils.getCurrentMilliseconds();
                long startDayMilliseconds = CropAdvisoryUtils.getStartDayMilliseconds(focusCrop.getSowingDate(), stages);
                // toDays truncates, so partial days are dropped: a gap of 2.5 days gives 2, and a
                // gap of 36 hours before the start day gives -1.
                int daySinceStart = (int) TimeUnit.MILLISECONDS.toDays(currentMilliseconds - startDayMilliseconds);

                // Load the events starting on that day
                RoomSQLiteQuery eventsQuery = RoomSQLiteQuery.acquire("SELECT id, identifier, server_id, focus_crop_key, title, start_day, end_day, prevent_pathogens, event_category, image_names, synced_at FROM crop_advisory_event WHERE focus_crop_key == ? AND (? == start_day)", 2);
                if (cropKey == null) {
                    eventsQuery.bindNull(1);
                } else {
                    eventsQuery.bindString(1, cropKey);
                }
                // The query keeps only rows whose start_day equals this value exactly, so an event
                // is announced only by a run that falls on its start day.
                eventsQuery.bindLong(2, daySinceStart);
                cropAdvisoryDao.__db.assertNotSuspendingTransaction();
                Cursor eventsCursor = DBUtil.query(cropAdvisoryDao.__db, eventsQuery, false, null);
                List<CropAdvisoryMinimalEventData> eventData;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "id");
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "identifier");
                    int serverIdIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "server_id");
                    int focusCropKeyIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "focus_crop_key");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "title");
                    int startDayIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "start_day");
                    int endDayIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "end_day");
                    int preventPathogensIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "prevent_pathogens");
                    int eventCategoryIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "event_category");
                    int imageNamesIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "image_names");
                    int syncedAtIndex = CursorUtil.getColumnIndexOrThrow(eventsCursor, "synced_at");
                    eventData = new ArrayList<>(eventsCursor.getCount());
                    while (eventsCursor.moveToNext()) {
                        // Only the fields that the minimal event data holds are kept from each
                        // row.
                        CropAdvisoryMinimalEventData data = new CropAdvisoryMinimalEventData();
                        data.id = eventsCursor.getInt(idIndex);
                        data.identifier = eventsCursor.getString(identifierIndex);
                        data.serverId = eventsCursor.getInt(serverIdIndex);
                        // Read, but not kept by the minimal event data
                        eventsCursor.getString(focusCropKeyIndex);
                        data.title = eventsCursor.getString(titleIndex);
                        data.startDay = eventsCursor.getInt(startDayIndex);
                        eventsCursor.getInt(endDayIndex);
                        IntegerListConverter.fromString(eventsCursor.getString(preventPathogensIndex));
                        data.eventCategory = eventsCursor.getString(eventCategoryIndex);
                        data.imageNames = StringListConverter.fromString(eventsCursor.getString(imageNamesIndex));
                        data.syncedAt = eventsCursor.getLong(syncedAtIndex);
                        eventData.add(data);
                    }
                } finally {
                    eventsCursor.close();
                    eventsQuery.release();
                }
                // Maps the rows into the domain events that are passed to notify.
                List<CropAdvisoryEventMinimal> events = PlantixAuth.map(eventData);

                for (CropAdvisoryEventMinimal event : events) {
                    // The crop's Hosts entry, looked up with Hosts.ADDITIONAL, supplies the icon
                    // resource below; the lookup repeats for every event of the crop.
                    Hosts cropHosts = Hosts.getByKey(cropKey, Hosts.ADDITIONAL);
                    Bitmap image = null;
                    if (!event.getImageNames().isEmpty()) {
                        // We at least have one image
                        String imageName = event.getImageNames().get(0);
                        // Builds the URI from the first image name only, with 600 as the second
                        // argument; a null URI means the notification goes out without a picture.
                        Uri uri = ABTestUtils.TabsColoring.createUri(imageName, 600);
                        if (uri != null) {
                            try {
                                // Picasso's get() blocks until the bitmap is loaded, which the
                                // worker's background thread allows.
                                image = Picasso.get().load(uri).get();
                            } catch (IOException ex) {
                                // A failed download is logged and the event is still notified,
                                // with image left null.
                                Budgie.e(ex);
                            }
                        }
                    }
                    // The crop icon is turned into a bitmap whether or not an image was loaded;
                    // notify uses it as the large icon.
                    Bitmap icon = ABTestUtils.TabsColoring.getBitmapFromDrawable(App.get(), cropHosts.iconRes);
                    CropAdvisoryEventNotificationWorker.notify(event, cropKey, icon, image);
                }

            }
        }
        // Success is also returned when the job is not yet due or the preference is off, so
        // WorkManager does not retry in those cases.
        return new Result.Success();
    }

    /**
     * Serves both as the notification group key and as the tag of the summary, and must match the
     * literal that cancelAll cancels.
     */
    private static final String GUIDE_EVENT_GROUP_TITLE = "ngroup_guide_events";

    // Intent for the MainActivity, carrying the activities to open on top of it
    private static Intent createMainIntent(@NonNull ArrayList<Intent> activities) {
        Intent intent = new Intent(App.get(), MainActivity.class);
        // The flag is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivityStack.OPEN_SCREEN, -1);
        // The extra is added only for a non-empty list, so the summary's intent carries no
        // activity list at all.
        if (!activities.isEmpty()) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, activities);
        }
        return intent;
    }

    private static void notify(@NonNull CropAdvisoryEventMinimal cropAdvisoryEvent, String cropKey, @Nullable Bitmap icon, @Nullable Bitmap image) {
        // The request code is offset from the summary's 300 so that events with different ids get
        // different pending intents; for example, event id 7 gives 308.
        int eventRequestCode = cropAdvisoryEvent.getId() + 301;
        int priority = Priority.HIGH.prio;
        long[] vibrationPattern = VibratePattern.MEDIUM.pattern;

        Resources app = App.getLocalizedResources();
        String groupTitle = app.getString(R.string.guide_notification_group_title);
        String groupText = app.getString(R.string.guide_notification_group_text);
        Intent intent = createMainIntent(new ArrayList<>());
        // Tapping the summary only opens MainActivity, and its click and dismiss intents carry no
        // data bundle.
        PendingIntent clickIntent = NotificationReceiver.getClickIntent(300, NotificationReceiver.NotifyHandler.GUIDE_EVENT_GROUP, intent, null);
        PendingIntent dismissIntent = NotificationReceiver.getDismissIntent(300, NotificationReceiver.NotifyHandler.GUIDE_EVENT_GROUP, null);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.get(), "crop_calendar_event");
        mBuilder.setSmallIcon(R.drawable.notification_icon);
        mBuilder.setContentTitle(groupTitle);
        mBuilder.setContentText(groupText);
        // Together with setGroup this makes the summary represent every per-event notification
        // that shares the group key.
        mBuilder.setGroupSummary(true);
        mBuilder.setOngoing(false);
        mBuilder.setGroup(GUIDE_EVENT_GROUP_TITLE);
        mBuilder.setPriority(priority);
        mBuilder.setCategory(NotificationCompat.CATEGORY_EVENT);
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        mBuilder.setVibrate(vibrationPattern);
        mBuilder.setContentIntent(clickIntent);
        mBuilder.setDeleteIntent(dismissIntent);
        mBuilder.setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(App.get());
        final Notification not = mBuilder.build();
        // The summary is posted again with the same tag and id for every event, replacing the
        // previous copy instead of adding another one.
        notificationManager.notify(GUIDE_EVENT_GROUP_TITLE, 300, not);

        Bundle trackingParams = new Bundle();
        // Tracking uses the event's string identifier, while the intents below use its numeric id.
        trackingParams.putString("event_id", cropAdvisoryEvent.getIdentifier());
        Firebase.track("guide_send_notification", trackingParams);

        priority = Priority.HIGH.prio;
        vibrationPattern = VibratePattern.MEDIUM.pattern;

        // On tap, MainActivity receives the calendar screen intent and then the event details
        // intent, in this order, as the activities to open.
        intent = CropAdvisoryActivity.getStartIntentForEvent(App.get(), cropKey, cropAdvisoryEvent.getId());
        Intent detailsIntent = new CropAdvisoryEventDetailsActivity.IntentBuilder(App.get(), cropAdvisoryEvent.getId(), cropKey).intent;
        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(intent);
        intents.add(detailsIntent);

        Bundle data = new Bundle();
        data.putString("extra_event_id", cropAdvisoryEvent.getIdentifier());
        // The bundle key "extra_event_id" is the one the per-event action handler reads; without
        // it that handler reports an error instead of tracking.
        clickIntent = NotificationReceiver.getClickIntent(eventRequestCode, NotificationReceiver.NotifyHandler.GUIDE_EVENT, createMainIntent(intents), data);
        dismissIntent = NotificationReceiver.getDismissIntent(eventRequestCode, NotificationReceiver.NotifyHandler.GUIDE_EVENT, data);
        NotificationCompat.BigPictureStyle bigPictureStyle = null;
        // The title is the crop's translated name formatted into R.string.cc_details_title.
        String title = app.getString(R.string.cc_details_title, app.getString(Hosts.getByKey(cropKey, Hosts.ADDITIONAL).translatedRes));
        String text = cropAdvisoryEvent.getTitle();
        // The expanded picture style is set only when an image was loaded, and the icon is shown
        // as the expanded large icon only when it is not null.
        if (image != null) {
            bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(image);
            bigPictureStyle.setBigContentTitle(title);

            if (icon != null) {
                bigPictureStyle.bigLargeIcon(icon);
            }
        }

        mBuilder = new NotificationCompat.Builder(App.get(), "crop_calendar_event");
        mBuilder.setSmallIcon(R.drawable.notification_icon);
        mBuilder.setContentTitle(title);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(text);
        mBuilder.setLargeIcon(icon);
        mBuilder.setOngoing(false);
        mBuilder.setGroup(GUIDE_EVENT_GROUP_TITLE);
        mBuilder.setPriority(priority);
        mBuilder.setCategory(NotificationCompat.CATEGORY_EVENT);
        mBuilder.setVibrate(vibrationPattern);
        mBuilder.setContentIntent(clickIntent);
        mBuilder.setDeleteIntent(dismissIntent);

        if (bigPictureStyle != null) {
            mBuilder.setStyle(bigPictureStyle);
        }

        notificationManager = NotificationManagerCompat.from(App.get());
        final Notification notification = mBuilder.build();
        // The platform keys notifications by tag and id, and the id here is fixed, so a second
        // event for the same crop in one run replaces the first one; cancelAll clears this same
        // pair.
        notificationManager.notify(cropKey, 301, notification);
    }
}
