/*
 * Wraps the shared FirebaseRemoteConfig instance, serving typed lookups by key and handling setup
 * and fetching. init applies fetch settings and then defaults. fetch downloads values and
 * activates them before calling the caller back.
 */
package com.lanrotro.plantix.firebase_remote_config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

class RemoteConfigImpl : RemoteConfigValue, RemoteConfig {
    private val firebaseRemoteConfig: FirebaseRemoteConfig

    init {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    }

    override fun getBoolean(key: String): Boolean {
        return firebaseRemoteConfig.getBoolean(key)
    }

    override fun getLong(key: String): Long {
        return firebaseRemoteConfig.getLong(key)
    }

    override fun getString(key: String): String {
        return firebaseRemoteConfig.getString(key)
    }


    /**
     * Sets a 30-second fetch timeout and a minimum fetch interval of 3 hours, which TimeUnit
     * converts to 10800 seconds.
     */
    override fun init() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(30)
            .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(3))
            .build()
        // Defaults are applied once the settings have been set.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            .addOnCompleteListener {
                firebaseRemoteConfig.setDefaultsAsync(R.xml.remoteconfig_defaults)
            }
    }

    /**
     * The callback runs only after a successful fetch and a completed activation, so a failed
     * fetch never calls it.
     */
    override fun fetch(onFetchDone: (() -> Unit)) {
        firebaseRemoteConfig.fetch()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The completion listener fires whether or not activation succeeded.
                    firebaseRemoteConfig.activate()
                        .addOnCompleteListener {
                            onFetchDone()
                        }
                }
            }
    }
}
