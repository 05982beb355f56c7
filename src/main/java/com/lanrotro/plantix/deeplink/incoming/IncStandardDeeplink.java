/*
 * Falls back to opening the main screen. Built with link data, it is valid only when that data's
 * screen is the welcome screen. Built without data, as the factory's fallback, isValid is always
 * false and handled has nothing to clear.
 */
package com.lanrotro.plantix.deeplink.incoming;

import android.app.Activity;

import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.deeplink.DeeplinkScreen;
import com.lanrotro.plantix.forum.log.PLogger;

/**
 * Standard deeplink that will open app with main screen.
 */
public class IncStandardDeeplink implements IncomingDeeplink {
    private static final PLogger LOG = PLogger.forClass(IncStandardDeeplink.class);

    private final IncomingDeeplinkData baseDeeplink;


    IncStandardDeeplink(IncomingDeeplinkData incomingDeeplink) {
        this.baseDeeplink = incomingDeeplink;
    }

    IncStandardDeeplink() {
        this.baseDeeplink = null;
    }

    @Override
    public void startDeeplinkAction(Activity activity, boolean hasNotificationData) {
        LOG.t("startDeeplinkAction()", hasNotificationData);
        // A notification-driven start launches nothing at all; otherwise MainActivity is started
        // from the calling activity.
        if(hasNotificationData) {
            LOG.i("nothing to do, because we only would start home");
        } else {
            MainActivity.start(activity);
        }
    }

    @Override
    public void handled() {
        LOG.t("handled()");
        // The null check covers the no-argument constructor used for fallbacks.
        if (baseDeeplink != null) {
            baseDeeplink.handled();
        }
    }

    @Override
    public boolean isValid() {
        return LOG.r("isValid()", baseDeeplink != null
                && baseDeeplink.getScreen().equals(DeeplinkScreen.WELCOME));
    }
}
