/*
 * Wraps one FcmMessage as a displayable notification entry with a title, text, icon and user id,
 * plus pluggable click actions and an image loader. All of these are set through the nested
 * Builder, because the constructor is private. Seen state, read state and removal are delegated to
 * the wrapped message. The standard click actions and delete() call
 * FcmNotificationBuilder.updateCurrent() afterwards so the system notification reflects the
 * change. The standard image loaders fetch a thumbnail URL from a user profile or a post and cache
 * the outcome for later calls.
 */
package com.lanrotro.plantix.fcm.model.handler.notification;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.fcm.model.FcmAnswers;
import com.lanrotro.plantix.fcm.model.FcmMessage;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.post.Post;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.activities.PostDetailsActivity;
import com.lanrotro.plantix.forum.user.activity.ProfileActivity;
import com.lanrotro.plantix.notifications.activity.NotificationActivity;

public class PlantixNotification {
    private static final PLogger LOG = PLogger.forClass(PlantixNotification.class);

    /**
     * Empty strings rather than null, so the getters return null only if a Builder setter was
     * given null.
     */
    private String userId = "";
    private String title = "";
    private String text = "";
    private ClickAction imageAction;
    private ClickAction textAction;
    private ImageLoader imageLoader;
    /**
     * Seen, read and removal state live on this message, not in this wrapper.
     */
    private final FcmMessage builtFrom;
    /**
     * Icon used when the Builder doesn't set one.
     */
    @DrawableRes
    private int iconResource = R.drawable.vec_post_reply;

    private PlantixNotification(FcmMessage builtFrom) {
        this.builtFrom = builtFrom;
    }

    public FcmMessage getBuiltFrom() {
        return builtFrom;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSeen() {
        return builtFrom.isSeen();
    }

    public boolean isRead() {
        return builtFrom.isRead();
    }

    public void setSeen() {
        builtFrom.setSeenAndStore();
    }

    public void setRead() {
        builtFrom.setReadAndStore();
    }

    @DrawableRes
    public int getIconResource() {
        return iconResource;
    }

    /**
     * Side effects happen only when removal succeeded: deleting a message that was never read is
     * reported through an FcmAnswers event, then the notification is rebuilt. On failure it just
     * returns false.
     */
    public boolean delete() {
        LOG.t("delete()");
        boolean removed;
        removed = builtFrom.remove();
        if (removed) {
            if (!builtFrom.isRead()) {
                FcmAnswers.FcmMessageDeleteNotReadEvent.send(builtFrom);
            }
            FcmNotificationBuilder.updateCurrent();
        }
        return removed;
    }

    /**
     * Does nothing if no image action was set; loadBackstack reaches the action as its fromRemote
     * flag.
     */
    public void onImageClick(Context context, boolean loadBackstack) {
        LOG.t("onImageClick()");
        if (imageAction != null) {
            imageAction.handleClick(context, builtFrom, loadBackstack);
        }
    }

    public void onTextClick(Context context, boolean loadBackstack) {
        LOG.t("onTextClick()");
        if (textAction != null) {
            textAction.handleClick(context, builtFrom, loadBackstack);
        }
    }

    /**
     * Without a loader, the callback receives null at once, so callers must handle a missing image
     * URL.
     */
    public void getImageUrl(ImageLoadedCallback loadCallback) {
        LOG.t("getImageUrl()");
        if (imageLoader != null) {
            imageLoader.loadImage(loadCallback);
        } else {
            loadCallback.onImageLoaded(null);
        }
    }

    //
    // Classes && Interfaces
    //

    public interface ClickAction {
        void handleClick(Context context, FcmMessage fcmMessage, boolean loadBackstack);
    }

    public interface ImageLoadedCallback {
        void onImageLoaded(@Nullable String imgUrl);
    }

    public interface ImageLoader {
        void loadImage(ImageLoadedCallback o);
    }

    /**
     * Setters change one instance created in the constructor, and build() returns that same
     * instance, so setters called after build() still change the returned object.
     */
    public static class Builder {
        private final PlantixNotification info;

        public Builder(FcmMessage builtFrom) {
            info = new PlantixNotification(builtFrom);
        }

        public Builder setImageLoader(@NonNull ImageLoader imgLoader) {
            info.imageLoader = imgLoader;
            return this;
        }

        /**
         * Ties both the image and its click to the same user: the image shows that user's
         * thumbnail and a click opens their profile.
         */
        public Builder setStandardImageUser(@NonNull String userId) {
            return this.setImageLoader(new StandardUserImageLoader(userId))
                    .setImageClickAction(new StandardClickActionUser(userId));
        }

        /**
         * commentKey may be null; it is passed through to PostDetailsActivity for both the image
         * and the text action built from it.
         */
        public Builder setStandardImagePost(@NonNull String postKey, @Nullable String commentKey) {
            return this.setImageLoader(new StandardPostImageLoader(postKey))
                    .setImageClickAction(new StandardClickActionPost(postKey, commentKey));
        }

        public Builder setStandardTextActionPost(@NonNull String postKey, @Nullable String commentKey) {
            return this.setTextClickAction(new StandardClickActionPost(postKey, commentKey));
        }

        public Builder setStandardTextActionUser(@NonNull String userKey) {
            return this.setTextClickAction(new StandardClickActionUser(userKey));
        }

        public Builder setTextClickAction(ClickAction txtAction) {
            info.textAction = txtAction;
            return this;
        }

        public Builder setImageClickAction(ClickAction imgAction) {
            info.imageAction = imgAction;
            return this;
        }

        public Builder setText(String txt) {
            info.text = txt;
            return this;
        }

        public Builder setTitle(String theTitle) {
            info.title = theTitle;
            return this;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            info.iconResource = iconRes;
            return this;
        }

        public PlantixNotification build() {
            return info;
        }

        public Builder setUserId(String userId) {
            info.userId = userId;
            return this;
        }
    }

    /**
     * With fromRemote true, it starts a back stack of MainActivity, then the notification list,
     * then the post details, so Back walks through the app; otherwise it opens the details
     * directly from the current screen. In both cases it then marks the message read and refreshes
     * the notification.
     */
    public static class StandardClickActionPost implements ClickAction {
        private final String postKey;
        private final String commentKey;

        public StandardClickActionPost(@NonNull String postKey, @Nullable String commentKey) {
            this.postKey = postKey;
            this.commentKey = commentKey;
        }

        @Override
        public void handleClick(Context context, FcmMessage fcmMessage, boolean fromRemote) {
            if (fromRemote) {
                TaskStackBuilder.create(context)
                        .addNextIntent(MainActivity.getStartIntent(context, null))
                        .addNextIntent(NotificationActivity.getIntent(context))
                        .addNextIntent(PostDetailsActivity.getShowIntent(context, postKey, commentKey))
                        .startActivities();
            } else {
                PostDetailsActivity.show(context, postKey, commentKey);
            }
            fcmMessage.setReadAndStore();
            FcmNotificationBuilder.updateCurrent();
        }
    }

    /**
     * Same flow as the post action, except that the remote stack goes straight from MainActivity
     * to the profile, without the notification list.
     */
    public static class StandardClickActionUser implements ClickAction {
        private final String userKey;

        public StandardClickActionUser(@NonNull String userKey) {
            this.userKey = userKey;
        }

        @Override
        public void handleClick(Context context, FcmMessage fcmMessage, boolean fromRemote) {
            if (fromRemote) {
                TaskStackBuilder.create(context)
                        .addNextIntent(MainActivity.getStartIntent(context))
                        .addNextIntent(ProfileActivity.getShowOtherProfileIntent(context, userKey))
                        .startActivities();
            } else {
                ProfileActivity.showOtherProfile(context, userKey);
            }
            fcmMessage.setReadAndStore();
            FcmNotificationBuilder.updateCurrent();
        }
    }

    /**
     * loadedUrl acts as a three-state cache. An empty string means nothing has been fetched yet
     * and triggers a profile load. A non-empty string is the cached thumbnail URL. Null means the
     * load returned no profile, and later calls then pass null to the callback without fetching
     * again.
     */
    public static class StandardUserImageLoader implements ImageLoader {
        private final String userKey;
        private String loadedUrl = "";

        public StandardUserImageLoader(String userKey) {
            this.userKey = userKey;
        }

        @Override
        public void loadImage(final ImageLoadedCallback loadCallback) {
            if (loadedUrl != null && loadedUrl.isEmpty()) {
                UserProfile.getProfil(userKey, new OnLoadCompleteListener<UserProfile>() {
                    @Override
                    public void onLoadComplete(@Nullable UserProfile instance, @Nullable LoadException e) {
                        if (instance != null) {
                            loadedUrl = instance.getImageUrlThumb();
                        } else {
                            loadedUrl = null;
                        }
                        // The callback runs before any error is reported.
                        loadCallback.onImageLoaded(loadedUrl);
                        if (e != null) {
                            FirebaseException.printAndReport(e);
                        }
                    }
                });
            } else {
                loadCallback.onImageLoaded(loadedUrl);
            }
        }
    }

    /**
     * Uses the same three-state cache as StandardUserImageLoader, but fetches the post's
     * thumbnail.
     */
    public static class StandardPostImageLoader implements ImageLoader {
        private final String postKey;
        private String loadedUrl = "";

        public StandardPostImageLoader(String postKey) {
            this.postKey = postKey;
        }

        @Override
        public void loadImage(final ImageLoadedCallback loadCallback) {
            if (loadedUrl != null && loadedUrl.isEmpty()) {
                Post.loadForKey(postKey, new OnLoadCompleteListener<Post>() {
                    @Override
                    public void onLoadComplete(@Nullable Post instance, @Nullable LoadException e) {
                        if (instance != null) {
                            loadedUrl = instance.getImageUrlThumb();
                        } else {
                            loadedUrl = null;
                        }
                        loadCallback.onImageLoaded(loadedUrl);
                        if (e != null) {
                            FirebaseException.printAndReport(e);
                        }
                    }
                });
            } else {
                loadCallback.onImageLoaded(loadedUrl);
            }
        }
    }

}
