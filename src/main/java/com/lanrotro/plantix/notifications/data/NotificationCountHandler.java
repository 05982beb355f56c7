/*
 * Keeps an unseen-notification count and hands it to a single listener while the handler is
 * active. activate, onResume and onPause tie EventBus registration to the active flag, so posted
 * NewNotificationEvents reach onNewNotification only while registered. invokeUpdate either reports
 * the cached count or reads a fresh count from FcmMessageStorage on a background task and reports
 * it when that finishes. setAllAsSeen zeroes the cache and reports it, then marks storage as seen
 * in the background.
 */
package com.lanrotro.plantix.notifications.data;

import android.os.AsyncTask;

import com.lanrotro.plantix.fcm.model.FcmMessageStorage;
import com.lanrotro.plantix.fcm.model.handler.notification.FcmNotificationBuilder;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.notifications.event.NewNotificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationCountHandler {
    private static final PLogger LOG = PLogger.forClass(NotificationCountHandler.class);

    private CountUpdateListener updateListener;
    private boolean isActive;

    /**
     * Stays -1 until the first refresh finishes, so invokeUpdate(false) before then hands the
     * listener -1.
     */
    private int notSeenMessagesCount = -1;

    public void setUpdateListener(CountUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Activating registers only if not registered yet, and deactivating unregisters; activating
     * while already registered changes nothing.
     */
    public void activate(boolean isActive) {
        this.isActive = isActive;
        if (!isRegistered() && this.isActive) {
            onResume();
        } else if (!this.isActive) {
            onPause();
        }
    }

    private boolean isRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    public void onResume() {
        // The flag check keeps a lifecycle call from re-registering a handler that activate(false)
        // switched off.
        if (isActive && !isRegistered()) {
            EventBus.getDefault().register(this);
        }
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The listener and active checks come first, so with no listener, or while inactive, nothing
     * is reported or refreshed.
     */
    public void invokeUpdate(boolean forceRefreshData) {
        if (updateListener == null) {
            LOG.i("No listener set, ignore event.");
        } else if (!isActive) {
            LOG.i("No active, ignore event.");
        } else if (forceRefreshData) {
            updateWithRefresh(updateListener);
        } else {
            updateListener.onNotificationUnseenCountUpdated(notSeenMessagesCount);
        }

    }

    private void updateWithRefresh(final CountUpdateListener updateListener) {
        LOG.v("updateWithRefresh");
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return FcmMessageStorage.getInstance().getNotSeenCount();
            }

            @Override
            protected void onPostExecute(Integer count) {
                // onPostExecute runs on the main thread, the same thread onNewNotification is
                // delivered on, so the cache is written there.
                notSeenMessagesCount = count;

                updateListener.onNotificationUnseenCountUpdated(notSeenMessagesCount);
            }
        }.execute();
    }

    /**
     * Each new notification triggers a fresh storage read rather than incrementing the cached
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewNotification(NewNotificationEvent notificationEvent) {
        invokeUpdate(true);
    }

    public void setAllAsSeen() {
        // The cache is zeroed and reported before storage changes, so the listener shows 0 at once
        // while the background write finishes later.
        notSeenMessagesCount = 0;

        if (isActive) {
            invokeUpdate(false);
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                FcmMessageStorage.getInstance().markAllSeen();
                FcmNotificationBuilder.updateCurrent();
                return null;
            }
        }.execute();
    }

    public interface CountUpdateListener {
        void onNotificationUnseenCountUpdated(int count);
    }
}
