/*
 * Contract that ConnectivityAction calls with each new connectivity state.
 */
package com.lanrotro.plantix.service.connectivity.action;

import com.lanrotro.plantix.service.connectivity.ConnectivityInfo;

public interface IConnectivityAction {

    void onConnectivityChanged(ConnectivityInfo info);
}
