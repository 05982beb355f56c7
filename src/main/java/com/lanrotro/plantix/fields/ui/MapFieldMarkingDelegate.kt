/*
 * Routes a GoogleMap's camera, polygon and map-click listeners to either a preset-field selector
 * or a field drawer, depending on the marking mode. Each real change of markingMode clears both
 * helpers and rewires the listeners, so one helper receives map events, or none when the mode is
 * null.
 */
package com.lanrotro.plantix.fields.ui

import com.google.android.gms.maps.GoogleMap

class MapFieldMarkingDelegate(
    private val googleMap: GoogleMap,
    private val fieldDrawer: MapFieldDrawer,
    private val fieldSelector: MapFieldPresetSelector
) {

    var markingMode: MapFieldMarkingMode? = null
        set(value) {
            // Assigning the current mode again does nothing, so drawn shapes and attached
            // listeners survive a repeated set.
            val modeChanged = field != value
            field = value
            if (modeChanged) {
                updateDelegation()
            }
        }

    private fun updateDelegation() {
        fieldDrawer.clear()
        fieldSelector.clear()

        when (markingMode) {
            MapFieldMarkingMode.SELECT_FIELD -> {
                googleMap.setOnMapClickListener(null)

                googleMap.setOnCameraMoveStartedListener(fieldSelector)
                googleMap.setOnCameraIdleListener(fieldSelector)
                googleMap.setOnPolygonClickListener(fieldSelector)
                googleMap.setOnCameraMoveListener(fieldSelector)
                // Loading is requested only after the listeners are attached, because the selector
                // may just mark the load pending until the next camera idle.
                fieldSelector.loadFieldsOnMap()
            }

            MapFieldMarkingMode.DRAW_FIELD -> {
                googleMap.setOnCameraIdleListener(null)
                googleMap.setOnPolygonClickListener(null)
                googleMap.setOnCameraMoveStartedListener(null)

                googleMap.setOnCameraMoveListener(fieldDrawer)
                googleMap.setOnMapClickListener(fieldDrawer)
            }

            null -> {
                googleMap.setOnMapClickListener(null)
                googleMap.setOnCameraMoveStartedListener(null)
                googleMap.setOnCameraIdleListener(null)
                googleMap.setOnPolygonClickListener(null)
                googleMap.setOnCameraMoveListener(null)
            }
        }
    }
}
