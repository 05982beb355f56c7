/*
 * Background job that turns stored, pending community notifications into Android notifications.
 * schedule enqueues one uniquely named run after a 15-second delay, requiring a connected network
 * and keeping any run already queued. doWork reads every fcm_notification row with state 0, maps
 * the rows to holders sorted by time, and builds an Info for each enabled event through
 * prepareNotification. prepareNotification fetches the related post, comment and profile
 * synchronously and loads pictures through Picasso. The infoList and per-channel channels fields
 * are rebuilt on each run and handed to an inbox strategy below API 24, or to a group strategy
 * otherwise.
 */
package com.lanrotro.plantix.fcm.community;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao_Impl;
import com.lanrotro.plantix.data.database.room.entities.CommentData;
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity;
import com.lanrotro.plantix.data.firebase.CommentResponse;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.CommentRepository;
import com.lanrotro.plantix.domain.FcmNotificationRepository;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.NotificationHolder;
import com.lanrotro.plantix.domain.Post;
import com.lanrotro.plantix.domain.PostRepository;
import com.lanrotro.plantix.domain.UserProfile;
import com.lanrotro.plantix.domain.UserProfileRepository;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.notifications_android.NotificationGroupsStrategy;
import com.lanrotro.plantix.notifications_android.NotificationInboxStrategy;
import com.lanrotro.plantix.notifications_android.NotificationStrategy;
import com.lanrotro.plantix.notifications_fcm.FcmNotificationRepositoryImpl;
import com.lanrotro.plantix.notifications_fcm.exceptions.NoSuchNotificationException;
import com.lanrotro.plantix.notifications_fcm.factories.FcmEvent;
import com.lanrotro.plantix.notifications_fcm.factories.NotificationDataFactory;
import com.lanrotro.plantix.repositories.community.CommentRepositoryImpl;
import com.lanrotro.plantix.repositories.community.PostRepositoryImpl;
import com.lanrotro.plantix.repositories.community.UserProfileRepositoryImpl;
import com.lanrotro.plantix.repositories.community.api.FirebaseBackend;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Downloads outstanding community notifications. Displays them.
 */
public class CommunityNotificationsWorker extends Worker {

    /**
     * Inbox-style display is chosen below Android N (API 24), and grouped notifications from N on.
     */
    public static final boolean USE_INBOX = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    /**
     * Cache age limit of 5000 ms for posts and comments; older data is refetched before use.
     */
    public static final long MAX_AGE_FIVE_SECONDS = TimeUnit.SECONDS.toMillis(5);
    /**
     * Age limit for cached profiles: two days, 172,800,000 ms.
     */
    public static final long MAX_AGE_TWO_DAYS = TimeUnit.DAYS.toMillis(2);
    public final PostRepository postRepository;
    public final CommentRepository commentRepository;
    public final UserProfileRepository profileRepository;
    public final FcmNotificationRepository notificationRepository;
    public final CaughtExceptionHandler exceptionHandler;
    /**
     * Localized resources captured at construction and passed to the event data factories that
     * build titles and texts.
     */
    public Resources resources;
    /**
     * Filled by doWork with one entry per notification to display, in sorted holder order.
     */
    public List<NotificationStrategy.Info> infoList;
    /**
     * Keyed by channel id; each ChannelInfo counts how many entries in infoList use that channel.
     */
    public Map<String, NotificationStrategy.ChannelInfo> channels;

    public CommunityNotificationsWorker(Context context, WorkerParameters workerParams, PostRepository postRepository, CommentRepository commentRepository, UserProfileRepository profileRepository, FcmNotificationRepository notificationRepository, CaughtExceptionHandler exceptionHandler) {
        super(context, workerParams);
        resources = App.getLocalizedResources();
        this.postRepository = postRepository;
        this.commentRepository = commentRepository;
        this.profileRepository = profileRepository;
        this.notificationRepository = notificationRepository;
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * With ExistingWorkPolicy.KEEP, a call made while a run with this name is pending or running
     * is ignored. A pending run still sees rows stored in the meantime because it queries the
     * table only when it starts.
     */
    public static void schedule(Context context) {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(CommunityNotificationsWorker.class)
                .setInitialDelay(15, TimeUnit.SECONDS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();

        WorkManagerImpl.getInstance(context).enqueueUniqueWork("CommunityNotificationsWorker", ExistingWorkPolicy.KEEP, workRequest);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The trace spans the query, all fetching and image loading, and is stopped before
        // anything is displayed.
        Trace downloadTrace = FirebasePerformance.getInstance().newTrace("notification_data_download");
        downloadTrace.start();

        // Query all stored notifications with state 0.
        FcmNotificationDao_Impl fcmNotificationDao = (FcmNotificationDao_Impl) ((FcmNotificationRepositoryImpl) notificationRepository).fcmNotificationDao;
        // Reads directly through the generated DAO's database with one bound argument, 0 for
        // pending rows; the cursor and the pooled query are released in finally even if a column
        // lookup throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fcm_notification WHERE state = ?", 1);
        query.bindLong(1, 0);
        fcmNotificationDao.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(fcmNotificationDao.__db, query, false, null);
        List<FcmNotificationEntity> notificationData;
        try {
            // Each lookup throws if an expected column is missing, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int subEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_event_id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            int postKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post_key");
            int commentKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_key");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            notificationData = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FcmNotificationEntity entity = new FcmNotificationEntity();
                entity.id = cursor.getInt(idIndex);
                entity.createdAt = cursor.getLong(createdAtIndex);
                entity.eventId = cursor.getInt(eventIdIndex);
                entity.subEventId = cursor.getInt(subEventIdIndex);
                entity.userId = cursor.getString(userIdIndex);
                entity.userName = cursor.getString(userNameIndex);
                entity.postKey = cursor.getString(postKeyIndex);
                entity.commentKey = cursor.getString(commentKeyIndex);
                entity.title = cursor.getString(titleIndex);
                entity.text = cursor.getString(textIndex);
                entity.state = cursor.getInt(stateIndex);
                notificationData.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // Entities become holders, and sorting with TIME_COMPARATOR fixes the order in which
        // notifications are prepared and listed.
        List<NotificationHolder> notificationHolders = PlantixAuth.map(notificationData);
        Collections.sort(notificationHolders, NotificationHolder.TIME_COMPARATOR);
        infoList = new ArrayList<>(notificationHolders.size());
        channels = new HashMap<>(notificationHolders.size());
        for (NotificationHolder holder : notificationHolders) {
            // Interruption, also set by prepareNotification when a comment fetch is interrupted,
            // stops the loop, but what was already prepared is still displayed.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
            try {
                int eventId = holder.getEventId();
                int subEventId = holder.getSubEventId();

                FcmEvent event = null;
                // Linear lookup of the event by id; an unknown id throws
                // NoSuchNotificationException, which the catch below reports before moving to the
                // next holder.
                for (FcmEvent candidate : FcmEvent.values()) {
                    if (candidate.id == eventId) {
                        event = candidate;
                        break;
                    }
                }
                if (event == null) {
                    throw new NoSuchNotificationException(eventId, subEventId);
                }

                // Sub-events the event reports as disabled are skipped silently; a null info means
                // required related data could not be loaded.
                if (event.isEnabled(subEventId)) {
                    NotificationStrategy.Info info = prepareNotification(holder);
                    if (info != null) {
                        String channelId = info.channel;
                        // Creates the ChannelInfo on first use of a channel and counts each use,
                        // so two notifications sharing a channel give it a count of 2.
                        NotificationStrategy.ChannelInfo channelInfo = channels.get(channelId);
                        if (channelInfo == null) {
                            channelInfo = new NotificationStrategy.ChannelInfo(channelId);
                        }
                        channelInfo.count++;
                        channels.put(channelId, channelInfo);
                        infoList.add(info);
                    }
                }
            } catch (Exception e) {
                // A failure for one holder, including fetch errors, is reported and does not stop
                // the remaining holders.
                exceptionHandler.report(e);
            }
        }
        downloadTrace.stop();
        // Without Play services nothing is displayed, yet the run still ends with success.
        if (App.isGooglePlayServicesUnavailable()) {
            Budgie.e("Can't show notifications, because of play-services are unavailable!");
        } else if (!infoList.isEmpty()){
            NotificationStrategy strategy;
            if (USE_INBOX) {
                strategy = new NotificationInboxStrategy();
            } else {
                strategy = new NotificationGroupsStrategy();
            }
            strategy.displayUnseenNotifications(infoList, channels.values());
        }

        // Every path reaching here returns success; per-holder failures only go to the exception
        // handler.
        return Result.success();
    }

    /**
     * Builds title, text and intent from the event's data factory, then loads extra data depending
     * on which keys the holder carries. A comment needs both its post and the comment itself to
     * load, and uses the comment's first image or else the post's as the big picture. A post alone
     * uses its first image, and a user id alone must resolve to a profile. Whenever a user id
     * resolves, the profile picture becomes the large icon. Null is returned, and doWork skips the
     * holder, when required data is missing or no key is present.
     */
    public final NotificationStrategy.Info prepareNotification(NotificationHolder holder) throws NoSuchNotificationException {
        int id = holder.getId();
        int eventId = holder.getEventId();
        int subEventId = holder.getSubEventId();
        NotificationDataFactory.Data data = FcmEvent.getDataFactoryById(eventId, subEventId)
                .createNotificationData(holder, resources);

        // The holder id is the notification id, and the string argument is built from both ids;
        // for example, event 2 with sub-event 1 gives comm_notification_2_1.
        NotificationStrategy.Info info = new NotificationStrategy.Info(
                id,
                "comm_notification_" + holder.getEventId() + "_" + holder.getSubEventId(),
                data.title,
                data.text,
                data.executeIntent,
                eventId,
                subEventId);

        String postKey = holder.getPostKey();
        String commentKey = holder.getCommentKey();
        String userId = holder.getUserId();
        if (postKey != null) {
            if (commentKey != null) {
                // The post must load for a comment notification, and it is also the fallback
                // source of the big picture.
                Post post = ((PostRepositoryImpl) postRepository).fetchPostSync(postKey, MAX_AGE_FIVE_SECONDS);
                if (post != null) {
                    // Use the cached comment unless it is missing or older than the max age, then refetch it.
                    CommentRepositoryImpl commentRepositoryImpl = (CommentRepositoryImpl) commentRepository;
                    CommentData commentData = commentRepositoryImpl.commentDao.getCommentDataSync(commentKey);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: a comment synced at t=1000 ms is reused until t=6000 ms; from
                    // t=6001 ms on, or if it is not cached, it is fetched and upserted.
                    if (commentData == null || currentTimeMillis > commentData.comment.syncedAt + MAX_AGE_FIVE_SECONDS) {
                        Task<CommentResponse> commentTask = ((FirebaseBackend) commentRepositoryImpl.api).getCommentTask(commentKey);
                        try {
                            // Blocks this worker thread until the backend task finishes; an
                            // unsuccessful task leaves the cached comment, possibly null, in
                            // place.
                            Tasks.await(commentTask);
                            if (commentTask.isSuccessful()) {
                                commentData = commentRepositoryImpl.upsertCommentSync(commentKey, commentTask.getResult());
                            }
                        } catch (ExecutionException e) {
                            // The error is reported through the repository's handler and
                            // processing continues with whatever comment is cached.
                            commentRepositoryImpl.exceptionHandler.report(e);
                        } catch (InterruptedException e) {
                            Budgie.e(e);
                            // Restores the interrupt flag so the loop in doWork sees it and stops
                            // before the next holder.
                            Thread.currentThread().interrupt();
                            return null;
                        }
                    }
                    if (commentData != null) {
                        List<Image> images = commentData.getImages();
                        if (!images.isEmpty()) {
                            // Requests a 400x400 version of the first comment image; a failed load
                            // leaves bigPicture null, so the post image is tried next.
                            info.bigPicture = loadBitmapFromUri(images.get(0).getUri(400, 400));
                        }
                        if (info.bigPicture == null) {
                            info.bigPicture = downloadPostImage(post);
                        }
                        if (userId != null) {
                            UserProfile userProfile = ((UserProfileRepositoryImpl) profileRepository).fetchProfileSync(userId, MAX_AGE_TWO_DAYS);
                            if (userProfile != null) {
                                info.largeIcon = downloadProfileImage(userProfile);
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                // Post-only notification: a missing post drops it, while a post without images
                // simply gets no big picture.
                Post post = ((PostRepositoryImpl) postRepository).fetchPostSync(postKey, MAX_AGE_FIVE_SECONDS);
                if (post != null) {
                    info.bigPicture = downloadPostImage(post);
                    if (userId != null) {
                        UserProfile userProfile = ((UserProfileRepositoryImpl) profileRepository).fetchProfileSync(userId, MAX_AGE_TWO_DAYS);
                        if (userProfile != null) {
                            info.largeIcon = downloadProfileImage(userProfile);
                        }
                    }
                } else {
                    return null;
                }
            }
        } else {
            if (userId != null) {
                // Profile-only notification: the profile itself must load, but a profile without a
                // picture is still shown.
                UserProfile userProfile = ((UserProfileRepositoryImpl) profileRepository).fetchProfileSync(userId, MAX_AGE_TWO_DAYS);
                if (userProfile != null) {
                    info.largeIcon = downloadProfileImage(userProfile);
                } else {
                    return null;
                }
            } else {
                // With no post, comment or user key the holder is reported as a plain string and
                // dropped.
                StringBuilder builder = new StringBuilder();
                builder.append("Can't prepare notification. No post, comment, nor profile key found!");
                exceptionHandler.report(builder.toString());
                return null;
            }
        }
        return info;
    }

    @Nullable
    public final Bitmap downloadPostImage(Post post) {
        // Only the first image is used, at 400x400; an empty image list gives null.
        List<Image> images = post.getImages();
        if (!images.isEmpty()) {
            return loadBitmapFromUri(images.get(0).getUri(400, 400));
        }
        return null;
    }

    @Nullable
    public final Bitmap downloadProfileImage(UserProfile userProfile) {
        // A profile without an image gives no large icon.
        AdaptiveUrl image = userProfile.getImage();
        return image != null ? loadBitmapFromUri(image.getThumbUri()) : null;
    }

    @Nullable
    public final Bitmap loadBitmapFromUri(Uri bigPictureUri) {
        try {
            return Picasso.get().load(bigPictureUri).get();
        } catch (IOException e) {
            Budgie.e(e);
            return null;
        }
    }
}
