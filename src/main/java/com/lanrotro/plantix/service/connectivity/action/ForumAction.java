/*
 * Loads forum settings and forum version when connectivity changes. On wifi both are loaded every
 * time; on mobile each is loaded only if its preference-backed copy is not loaded yet; in any
 * other state nothing happens.
 */
package com.lanrotro.plantix.service.connectivity.action;

import com.lanrotro.plantix.forum.backend.ForumSettings;
import com.lanrotro.plantix.forum.backend.ForumVersion;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;

public class ForumAction implements IConnectivityAction {
    private static final PLogger LOG = PLogger.forClass(ForumAction.class);

    @Override
    public void onConnectivityChanged(ConnectivityInfo info) {
        LOG.t("onConnectivityChanged()");
        if (info.isInWifi()) {
            /**
             * on wifi - refresh forum settings
             * on mobile - load forum settings (when needed)
             */
            ForumSettings.load(null);
            ForumVersion.load(null);
        } else if (info.isInMobile()) {
            // The two checks are independent, so already-loaded settings do not stop a missing
            // version from loading.
            if (!ForumSettings.fromPreference().isLoaded()) {
                ForumSettings.load(null);
            }
            if (!ForumVersion.fromPreference().isLoaded()) {
                ForumVersion.load(null);
            }
        }
    }
}
