/*
 * Serves as the entry screen that decides where the app starts. Each time it is created, it
 * increments the app start count and then opens BoardingActivity or MainActivity, depending on
 * whether boarding is done, before finishing itself.
 */
package com.lanrotro.plantix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;

public class LaunchActivity extends AppCompatActivity {
    private static final PLogger LOG = PLogger.forClass(LaunchActivity.class);

    /**
     * Starts this activity from the application context with NEW_TASK and CLEAR_TASK, so the
     * existing back stack is replaced and the start routing runs again.
     */
    static void startClean() {
        LOG.t("startClean()");
        Intent startCleanIntent = new Intent(App.get(), LaunchActivity.class);
        startCleanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.get().startActivity(startCleanIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.t("onCreate()");
        LOG.i("isFirstStart: " + App.get().isFirstStart());
        startLaunch();
    }

    private void startLaunch() {
        App.get().incAppStartCount();

        // The routing target is started before finish() in both branches, so Back does not return
        // to this screen.
        if (!BoardingActivity.isBoardingDone()) {
            Intent intent = new Intent(this, BoardingActivity.class);
            startActivity(intent);
            finish();
        } else {
            MainActivity.start(this);
            finish();
        }
    }
}
