/*
 * Forwards Android activity lifecycle events to two observers. Creation goes to the notification
 * reaction observer, start and stop go to the activity observer, and the paused, resumed,
 * save-state and destroyed callbacks do nothing. None of this runs until an instance is registered
 * with the Application as its ActivityLifecycleCallbacks.
 */
package com.lanrotro.plantix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.core.ActivityObserver;
import com.lanrotro.plantix.notification.NotificationReactionObserver;

public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public final ActivityObserver activityObserver;
    public final NotificationReactionObserver notificationReactionObserver;

    public ActivityLifecycleCallback(@NonNull ActivityObserver activityObserver, @NonNull NotificationReactionObserver notificationReactionObserver) {
        this.activityObserver = activityObserver;
        this.notificationReactionObserver = notificationReactionObserver;
    }

    @Override

    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // The saved-state bundle is not passed on, so the observer sees a fresh creation and a
        // restored one the same way.
        notificationReactionObserver.onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The platform calls this when an activity becomes visible and calls onActivityStopped
        // when it stops being visible, so the observer receives both halves of that pair.
        activityObserver.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityObserver.onActivityStopped(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
