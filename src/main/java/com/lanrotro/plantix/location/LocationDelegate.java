/*
 * Contract for a component that publishes location updates as LiveData and can be asked for a
 * fresh update.
 */
package com.lanrotro.plantix.location;

import android.location.Location;

import androidx.lifecycle.LiveData;

public interface LocationDelegate {

    LiveData<Location> getLocationLiveData();
    void setLocationServiceStateListener(LocationServiceStateListener listener);
    void setAskUserForLocationService(boolean askUserForLocationService);
    void requestLocationUpdate();

    interface LocationServiceStateListener {}
}
