package com.lanrotro.plantix.location

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status

/**
 * The older screens' location request, over the built LocationService: it asks for the current
 * location, which is stored and announced with ACTION_LOCATION_UPDATED. Location settings that are
 * off come back as a ResolvableApiException, whose system dialog showLocationServicesDialog opens.
 */
class LocationProvider(activity: Activity) {

    interface OnStartUpdateListener {
        fun onLocationServiceNotAvailable(context: Activity, exception: ApiException)
        fun onStartLocationUpdateWithAvailableLocationService(context: Activity)
    }

    private val locationService: LocationService =
        LocationServiceImpl(activity.applicationContext, LocationStorage(activity.applicationContext))
    private var isRequesting = false

    fun requestLocationUpdates(activity: Activity, listener: OnStartUpdateListener) {
        isRequesting = true
        listener.onStartLocationUpdateWithAvailableLocationService(activity)
        locationService.requestLocationUpdate(
            activity,
            activity as LifecycleOwner,
            false,
            onException = { e ->
                if (isRequesting) listener.onLocationServiceNotAvailable(activity, e as? ApiException ?: ApiException(Status(CommonStatusCodes.ERROR, e.message)))
            },
            onPendingIntent = { pendingIntent ->
                if (isRequesting) listener.onLocationServiceNotAvailable(
                    activity, ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, pendingIntent))
                )
            },
            onSuccess = {},
            onFailure = {
                if (isRequesting) listener.onLocationServiceNotAvailable(activity, ApiException(Status(CommonStatusCodes.ERROR, "No location.")))
            },
        )
    }

    /** Results of a request still running are ignored from now on. */
    fun stopRequestingLocationUpdates() {
        isRequesting = false
    }

    fun showLocationServicesDialog(activity: Activity, exception: ResolvableApiException, requestCode: Int) {
        exception.startResolutionForResult(activity, requestCode)
    }
}
