/*
 * Updates weather data when connectivity changes. On wifi it asks WeatherService for an immediate
 * update, but only if background sync is enabled; on mobile it starts the service without checking
 * that setting; otherwise it does nothing.
 */
package com.lanrotro.plantix.service.connectivity.action;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;
import com.lanrotro.plantix.weather.backend.WeatherService;
import com.lanrotro.plantix.weather.backend.WeatherSettings;

public class WeatherAction implements IConnectivityAction {
    private static final PLogger LOG = PLogger.forClass(WeatherAction.class);

    @Override
    public void onConnectivityChanged(ConnectivityInfo info) {
        LOG.t("onConnectivityChanged()");
        if (info.isInWifi()) {
            if (WeatherSettings.isBackgroundSyncEnabled()) {
                WeatherService.updateNow();
            } else {
                LOG.i("Weather background sync disabled. Won't update on wifi.");
            }
        } else if (info.isInMobile()) {
            WeatherService.start();
        }
    }

}
