/*
 * Acts as a pass-through screen for incoming deeplinks. onCreate starts a DeeplinkCheck that calls
 * this activity back through OnDeepLinkAquiredListener. The callback gives the link to
 * IncomingDeeplinkHandler and then closes the activity with no animation.
 */
package com.lanrotro.plantix.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lanrotro.plantix.deeplink.DeeplinkCheck;
import com.lanrotro.plantix.deeplink.IncomingDeeplinkHandler;
import com.lanrotro.plantix.deeplink.incoming.IncomingDeeplink;
import com.lanrotro.plantix.forum.log.PLogger;

public class DeeplinkActivity extends AppCompatActivity implements DeeplinkCheck.OnDeepLinkAquiredListener {
    private static final PLogger LOG = PLogger.forClass(DeeplinkActivity.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LOG.t("onCreate()");

        // The activity serves as both the context and the listener, so onDeeplinkAquired is where
        // control returns.
        DeeplinkCheck deeplinkCheck = new DeeplinkCheck(this, this);
        LOG.d("Check for deeplink in: " + DeeplinkActivity.class);
        deeplinkCheck.checkForNewDeeplinks();
    }

    @Override
    public void onDeeplinkAquired(@NonNull IncomingDeeplink deeplink) {
        LOG.t("onDeeplinkAquired()", deeplink);

        IncomingDeeplinkHandler incomingDeeplinkHandler = new IncomingDeeplinkHandler(this, false);
        incomingDeeplinkHandler.handle(deeplink);

        // The activity closes only after a deeplink is acquired. If none arrives, it stays open
        // and shows no content.
        finish();
        // Passing zero for both animations removes the close transition, so the pass-through
        // screen is never visibly animated away.
        overridePendingTransition(0, 0);
    }
}
