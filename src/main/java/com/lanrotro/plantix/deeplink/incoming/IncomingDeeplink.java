/*
 * Contract each incoming link type implements: a validity check, a launch action and a completion
 * callback.
 */
package com.lanrotro.plantix.deeplink.incoming;

import android.app.Activity;

public interface IncomingDeeplink {
    void startDeeplinkAction(Activity callingActivity, boolean hasNotificationData);

    void handled();

    boolean isValid();
}
