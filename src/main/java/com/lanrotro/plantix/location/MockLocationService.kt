package com.lanrotro.plantix.location

import android.content.Context
import com.google.android.gms.location.LocationServices
import timber.log.Timber

/**
 * Mocks the device location for debugging. Stopping turns the fused location provider's mock mode
 * off, so the next location update is a real one again.
 */
object MockLocationService {

    fun stopMockLocation(context: Context) {
        LocationServices.getFusedLocationProviderClient(context).setMockMode(false)
            .addOnFailureListener { Timber.w(it) }
    }
}
