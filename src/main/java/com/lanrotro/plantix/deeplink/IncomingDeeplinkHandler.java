/*
 * Receives IncomingDeeplinks from DeeplinkCheck and runs each link's action against a weakly held
 * activity, passing on the fromHome flag, then marks the link handled. If the activity has already
 * been collected, the link is reported and no action runs.
 */
package com.lanrotro.plantix.deeplink;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.lanrotro.plantix.deeplink.incoming.IncomingDeeplink;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

import java.lang.ref.WeakReference;

public class IncomingDeeplinkHandler implements DeeplinkCheck.OnDeepLinkAquiredListener {
    private final static PLogger LOG = PLogger.forClass(IncomingDeeplinkHandler.class);

    private final WeakReference<Activity> weakActivityRef;
    /**
     * Passed unchanged to startDeeplinkAction, so the link's action can tell whether it started
     * from the home screen.
     */
    private final boolean fromHome;

    public IncomingDeeplinkHandler(Activity activity, boolean fromHome) {
        this.fromHome = fromHome;
        weakActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onDeeplinkAquired(@NonNull IncomingDeeplink incomingDeeplink) {
        LOG.t("onDeeplinkAquired()", incomingDeeplink);
        handle(incomingDeeplink);
    }

    /**
     * Can also be called directly, without going through DeeplinkCheck. handled() runs only after
     * startDeeplinkAction returns, so a link whose action throws is not marked handled.
     */
    public void handle(@NonNull final IncomingDeeplink incomingDeeplink) {
        LOG.t("handle()", incomingDeeplink);
        final Activity activity = weakActivityRef.get();
        if (activity == null) {
            FirebaseException.printAndReport(new IllegalStateException("Activity gone in handle()"));
        } else {
            LOG.d("IncomingDeeplink aquired. Will start action now.");
            incomingDeeplink.startDeeplinkAction(activity, fromHome);
            incomingDeeplink.handled();
            LOG.i("Deeplink handled!");
        }
    }

}
