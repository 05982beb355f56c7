/*
 * Base for schedules that adds a network check through ConnectivityUtils, using the application
 * context from App.get().
 */
package com.lanrotro.plantix.util.schedule;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.core.util.ConnectivityUtils;

public abstract class AbstractSchedule implements ISchedule {

    protected boolean isConnectedToNetwork() {
        return ConnectivityUtils.isNetworkConnected(App.get());
    }
}
