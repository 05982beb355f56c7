/*
 * Reads a Firebase Dynamic Link from the activity's launch intent and hands it, parsed into an
 * IncomingDeeplink, to the listener. checkForNewDeeplinks starts the asynchronous lookup. When it
 * completes, onSuccess checks the data and turns the link into a URL string, and storeLink parses
 * that string through IncomingDeeplinkData and IncomingDeeplinkFactory before calling the
 * listener. The activity is held weakly so a pending lookup does not keep it alive. Failures at
 * each step are logged or reported, not thrown.
 */
package com.lanrotro.plantix.deeplink;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.lanrotro.plantix.deeplink.incoming.IncomingDeeplink;
import com.lanrotro.plantix.deeplink.incoming.IncomingDeeplinkData;
import com.lanrotro.plantix.deeplink.incoming.IncomingDeeplinkFactory;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.CopyTextHelper;
import com.lanrotro.plantix.util.Toaster;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class DeeplinkCheck implements GoogleApiClient.OnConnectionFailedListener {
    private final static PLogger LOG = PLogger.forClass(DeeplinkCheck.class);
    /**
     * get() returns null once the activity has been collected, so each use has to check for null.
     */
    private final WeakReference<AppCompatActivity> weakActivity;
    private final OnDeepLinkAquiredListener listener;

    public interface OnDeepLinkAquiredListener {
        void onDeeplinkAquired(@NonNull IncomingDeeplink incomingDeeplink);
    }

    public DeeplinkCheck(AppCompatActivity activity, OnDeepLinkAquiredListener listener) {
        this.weakActivity = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Must be called while the activity is still alive; if it is already gone, the problem is
     * reported and no lookup starts.
     */
    public void checkForNewDeeplinks() {
        LOG.t("checkForNewDeeplinks()");
        final AppCompatActivity activity = weakActivity.get();
        if (activity == null) {
            FirebaseException.printAndReport(new IllegalStateException("Activity gone, while aquiring deeplink!"));
        } else {
            FirebaseAnalytics.getInstance(activity);
            // The lookup reads the activity's current intent, and the result arrives later in
            // onComplete.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(activity.getIntent())
                    .addOnCompleteListener(new OnCompleteListener<PendingDynamicLinkData>() {
                        @Override
                        public void onComplete(@NonNull Task<PendingDynamicLinkData> task) {
                            LOG.d("onComplete(), successful: " + task.isSuccessful());
                            // A successful task can still carry null data when the intent held no
                            // dynamic link; onSuccess checks for this.
                            if (task.isSuccessful()) {
                                onSuccess(task.getResult());
                            } else {
                                FirebaseException.printAndReport(task.getException(), "Aquiring deepink failed.");
                            }
                        }
                    });
        }
    }

    private void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        LOG.t("onSuccess()");
        if (pendingDynamicLinkData != null) {

            Uri dynamicLinkUri = pendingDynamicLinkData.getLink();
            if (dynamicLinkUri != null) {
                try {
                    // Converting through java.net.URL rejects strings it cannot parse, for example
                    // an unknown scheme; those are reported through the catch block.
                    URL url = new URL(dynamicLinkUri.toString());
                    String deeplink = url.toExternalForm();
                    LOG.i("Deeplink: " + deeplink);
                    // Debug builds copy the link to the clipboard and show a toast so it can be
                    // inspected.
                    if (BuildType.DEBUG.isCurrent()) {
                        CopyTextHelper.copyTextToClipboard("Deeplink Plantix", deeplink);
                        Toaster.showShortDebugText("Deeplink copied to clipboard.");
                    }
                    storeLink(deeplink);
                } catch (MalformedURLException e) {
                    LOG.e("Could not convert uri.");
                    FirebaseException.printAndReport("Could not convert uri to url. Uri: " + dynamicLinkUri);
                }
            } else {
                LOG.w("uri == null");
            }
        } else {
            LOG.e("pendingDynamicLinkData == null)");
        }
    }

    private void storeLink(String deeplink) {
        LOG.t("storeLink()", deeplink);
        if (deeplink.isEmpty()) {
            FirebaseException.printAndReport(new IllegalArgumentException("Can't store empty deeplink!"));
        }
        // The raw string is parsed first, and the factory then picks the IncomingDeeplink for that
        // data. The listener is called on the thread that ran the completion callback.
        IncomingDeeplinkData data = IncomingDeeplinkData.parse(deeplink);
        IncomingDeeplink incomingDeeplink = IncomingDeeplinkFactory.getLink(data);
        listener.onDeeplinkAquired(incomingDeeplink);
    }


    /**
     * A failed GoogleApiClient connection is only reported; no retry happens here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        FirebaseException.printAndReport(new IllegalStateException("Could not connect GoogleApiClient for Deeplink handling! "
                + "ErrMsg.: " + connectionResult.getErrorMessage()));
    }
}
