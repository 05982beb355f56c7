/*
 * Sets up Firebase Remote Config once per process. initConfig installs the XML defaults, activates
 * whatever an earlier fetch stored, then starts a new fetch whose success callback is this object.
 * onSuccess activates the new values unless disableActivate was called first; in that case they
 * wait for activateLastFetchedConfig or the next process's initConfig. Because of the static flag,
 * repeated initConfig calls only log a warning.
 */
package com.lanrotro.plantix.remote_config;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildType;

public final class RemoteConfigInit implements OnSuccessListener<Void> {

    private static final PLogger LOG = PLogger.forClass(RemoteConfigInit.class);
    private static RemoteConfigInit instance;
    /**
     * Static, so it guards initConfig for the whole process regardless of instance.
     */
    private static boolean isFetchedDataApplied = false;

    private final FirebaseRemoteConfig remoteConfig;
    private boolean stopActivate;

    private RemoteConfigInit() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public static RemoteConfigInit getInstance() {
        LOG.t("getInstance()");
        if (instance == null) {
            instance = new RemoteConfigInit();
        }
        return instance;
    }

    public void initConfig() {
        LOG.t("initConfig()");
        if (!isFetchedDataApplied) {
            isFetchedDataApplied = true;
            remoteConfig.setDefaults(R.xml.remoteconfig_defaults);
            // Activating the previous fetch before fetching again lets this launch use values from
            // the last run without waiting for the network.
            remoteConfig.activateFetched();
            LOG.i("Last fetch of remote remoteConfig activated on init.");

            this.fetch();
        } else {
            LOG.w("initConfig called twice.");
        }
    }

    private void fetch() {
        LOG.t("fetch()");
        boolean isDebug = BuildType.DEBUG.isCurrent();
        // Developer mode is enabled only in debug builds.
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(isDebug)
                .build());
        Task<Void> task = remoteConfig.fetch(Constants.RemoteConfig.CACHE_EXPIRATION_SECONDS);
        task.addOnSuccessListener(this);
    }

    public void activateLastFetchedConfig() {
        LOG.t("activateLastFetchedConfig()");
        remoteConfig.activateFetched();
    }

    /**
     * Activation of new config means that all experiments get new settings. After fetching config
     * we activate it, unless activation was disabled here.
     */
    public synchronized void disableActivate() {
        LOG.i("disableActivate()");
        stopActivate = true;
    }

    @Override
    public void onSuccess(Void aVoid) {
        LOG.i("fetch: onSuccess()");
        // stopActivate is never reset in this class, so once set it holds for the rest of the
        // process.
        if (!stopActivate) {
            LOG.d("fetched config will be activated.");
            remoteConfig.activateFetched();
        } else {
            LOG.w("Currently fetched new onfig, but activate is disabled. Will activate next app init!");
        }
    }

}
