package com.lanrotro.plantix.ab_test.impl

import android.content.Context
import com.lanrotro.plantix.ab_test.AbTest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether boarding asks a second time, with a dialog, after the location permission was denied.
 */
class BoardingLocationPermissionDeniedAbTest @Inject constructor(
    @ApplicationContext context: Context,
) : AbTest(context, "boarding_location_permission_denied", listOf("control", "dialog")) {
    fun showDialogOnDenied(): Boolean = variant == "dialog"
}
