/*
 * Pairs an Android location with an optional direction value.
 */
package com.lanrotro.plantix.image_ui

import android.location.Location

data class ImageLocationData(val location: Location, val direction: Double?)
