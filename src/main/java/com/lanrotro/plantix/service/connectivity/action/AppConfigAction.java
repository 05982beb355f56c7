/*
 * Triggers a version-checked data refresh when the network is connected or connecting, but only
 * after the first app start and once boarding is marked done. In every other case it just logs why
 * nothing was refreshed.
 */
package com.lanrotro.plantix.service.connectivity.action;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;

public class AppConfigAction implements IConnectivityAction {
    private static final PLogger LOG = PLogger.forClass(AppConfigAction.class);

    @Override
    public void onConnectivityChanged(ConnectivityInfo info) {
        LOG.t("onConnectivityChanged()");
        if (info.isConnectedOrConnecting()) {
            boolean isFirstAppStart = App.get().isFirstStart();
            // A missing PREF_BOARDING_DONE preference counts as not done, so a fresh install skips
            // the refresh until boarding sets it.
            boolean hasBoardingDone = App.get().getPreferences().getBoolean("PREF_BOARDING_DONE", false);
            if (!isFirstAppStart && hasBoardingDone) {
                App.get().getDataController().refreshWithVersionCheck();
            } else {
                LOG.i("Skip possible contentRefresh, app is in First Start or boarding is not finished." +
                        "\nAPP_FIRST_START[" + isFirstAppStart + "]" +
                        "\nBOARDING_DONE[" + hasBoardingDone + "]");
            }
        } else {
            LOG.w("Won't try to download any config, not connected.");
        }
    }

}
