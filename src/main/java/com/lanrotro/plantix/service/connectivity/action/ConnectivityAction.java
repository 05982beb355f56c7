/*
 * Sends one connectivity change to a fixed set of handlers. executeAll walks the constants in
 * declaration order (CONFIG, WEATHER, then FORUM) and passes the same info to each handler's
 * onConnectivityChanged.
 */
package com.lanrotro.plantix.service.connectivity.action;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;

public enum ConnectivityAction {

    CONFIG(new AppConfigAction()),
    WEATHER(new WeatherAction()),
    FORUM(new ForumAction());

    private static final PLogger LOG = PLogger.forClass(ConnectivityAction.class);
    private final IConnectivityAction action;

    ConnectivityAction(IConnectivityAction action) {
        this.action = action;
    }

    public static void executeAll(ConnectivityInfo info) {
        LOG.t("executeAll()", info);
        for (final ConnectivityAction action : ConnectivityAction.values()) {
            action.action.onConnectivityChanged(info);
        }
    }
}
