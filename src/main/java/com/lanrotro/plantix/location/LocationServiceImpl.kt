/*
 * Both entry points end in requestLocationUpdate. observeLocation calls it with balanced accuracy
 * and turns a needed settings dialog into onFailure, while direct callers get the dialog's
 * PendingIntent. The flow runs in two asynchronous steps, a settings check followed by a single
 * current-location fetch. A location that is found is written and broadcast before onSuccess is
 * called.
 */
package com.lanrotro.plantix.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fused location: checks the device's location settings (a resolvable failure hands out the
 * system dialog's PendingIntent), asks for the current location, stores it with its address in
 * LocationStorage and announces it with ACTION_LOCATION_UPDATED. Results reach the callbacks only
 * while the lifecycle owner is not destroyed.
 */
class LocationServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val locationStorage: LocationStorage
) : LocationService {

    override fun observeLocation(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        onException: (Exception) -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        requestLocationUpdate(activity, lifecycleOwner, false, onException, { onFailure() }, onSuccess, onFailure)
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdate(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        highAccuracy: Boolean,
        onException: (Exception) -> Unit,
        onPendingIntent: (android.app.PendingIntent) -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        val priority = if (highAccuracy) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        // The interval is 10 000 ms with at most one update; this request only feeds the settings
        // check, since the location itself comes from getCurrentLocation.
        val request = LocationRequest.Builder(priority, 10_000L).setMaxUpdates(1).build()
        // A local function, so the lifecycle state is read when each callback fires rather than
        // when the request starts.
        fun alive() = lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED
        LocationServices.getSettingsClient(activity)
            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
            .addOnSuccessListener {
                try {
                    // A null cancellation token means the fetch cannot be cancelled from here.
                    LocationServices.getFusedLocationProviderClient(activity)
                        .getCurrentLocation(priority, null)
                        .addOnSuccessListener { location: Location? ->
                            if (!alive()) return@addOnSuccessListener
                            // When no fix is available the location comes back null, and the
                            // request ends in onFailure.
                            if (location == null) {
                                onFailure()
                            } else {
                                // Runs in the owner's lifecycleScope, so destroying the owner
                                // cancels the coroutine, and onSuccess may then not be called.
                                lifecycleOwner.lifecycleScope.launch {
                                    storeAndAnnounce(location)
                                    onSuccess()
                                }
                            }
                        }
                        .addOnFailureListener { if (alive()) onException(it) }
                } catch (e: SecurityException) {
                    // Without location permission the fetch throws SecurityException, which is
                    // passed to onException.
                    onException(e)
                }
            }
            .addOnFailureListener { exception ->
                if (!alive()) return@addOnFailureListener
                // A ResolvableApiException means the user can switch the settings on, so its
                // resolution PendingIntent is handed out; any other failure goes to onException.
                if (exception is ResolvableApiException) onPendingIntent(exception.resolution) else onException(exception)
            }
    }

    private suspend fun storeAndAnnounce(location: Location) {
        val (address, localizedAddress) =
            AddressResolver.resolveAddress(context, Locale.getDefault(), location.latitude, location.longitude)
        locationStorage.storeLocation(location, address, localizedAddress)
        // setPackage keeps the broadcast inside this app.
        context.sendBroadcast(Intent(LocationUpdateReceiver.ACTION_LOCATION_UPDATED).setPackage(context.packageName))
    }
}
