/*
 * A debug screen that shows the stored device location and lets the user refresh it, delete it or
 * stop mock location. The fragment builds a flat list of DebugItem rows and hands the whole list
 * to the adapter, and every state change rebuilds that list rather than one row. The status row's
 * text comes from LocationStatusTextProvider, whose state field picks a fixed coloured message or,
 * in STATE_NONE, a formatted dump of LocationStorage. updateLocation drives the changes:
 * permission check, then STATE_IN_PROGRESS, then one end state chosen by the location service
 * callbacks.
 */
package com.lanrotro.plantix.debug.fragments

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceRequest
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.location.MockLocationService
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.getDpToPx
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DebugLocationFragment : Hilt_DebugLocationFragment() {

    @Inject
    lateinit var locationService: LocationService
    @Inject
    lateinit var locationStorage: LocationStorage
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * hierarchy once its view is gone.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Created once per fragment instance, so callbacks that arrive later still have an adapter to
     * update.
     */
    private val itemsAdapter = DebugItemsAdapter()
    /**
     * The state it holds lives as long as the fragment instance, not just one view.
     */
    private val locationStatusTextProvider = LocationStatusTextProvider()
    /**
     * Lazy because requireContext throws before the fragment is attached; the first read happens
     * from button handlers or status text building, after attach.
     */
    private val preferences: SharedPreferences by lazy {
        requireContext().getSharedPreferences(
            "GartenBank",
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The first build runs with state STATE_NONE, so the screen opens with the stored
        // location, or the red null message if none is stored.
        itemsAdapter.updateList(createContentList())
        return RecyclerView(requireContext()).apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // With clipping off, rows scroll through the bottom padding instead of being cut off
            // at it.
            clipToPadding = false
            // Top padding keeps its default.
            applyPadding(start = 16.dpToPx.toInt(), end = 16.dpToPx.toInt(), bottom = 32.dpToPx.toInt())
            recyclerView = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    /**
     * The builder appends rows in call order, so the screen order matches this block; callers run
     * this again after each state change.
     */
    private fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("Location")
            addText("Here you can find the latest location information.")
            addDivider()
            // The provider is invoked here, at build time, so setting state alone changes nothing
            // on screen until updateList gets a new list.
            addText(locationStatusTextProvider())
            addButton("Update location") {
                updateLocation(true)
            }
            addButton("Delete location") {
                clearLocationInformation()
                // After the keys are removed the screen shows a request to update instead of
                // reading LocationStorage again.
                locationStatusTextProvider.state = STATE_NEED_UPDATE
                itemsAdapter.updateList(createContentList())
            }
            addSpace()
            addButton("Stop mock location") {
                MockLocationService.stopMockLocation(requireContext())
                // Starts a fresh request once mocking is stopped, so the status row moves to
                // STATE_IN_PROGRESS and then to a result state.
                updateLocation(true)
            }
        }.build()
    }


    /**
     * Without a Granted permission result it shows an explanation and asks; with one, it marks the
     * request in progress and hands it to LocationService. Each callback ends by setting one state
     * and rebuilding the list.
     */
    private fun updateLocation(requestLocationEnabled: Boolean) {
        if (checkCoarseLocationPermission() !is Granted) {
            LocationPermissionRequest.showWithExplanation(
                fragment = this,
                explanationText = "Please grand location permission.",
                onGrantResult = { permissionGranted ->
                    if (permissionGranted) {
                        // The retry checks permission again, so if it is still not Granted the
                        // user is asked again.
                        updateLocation(requestLocationEnabled)
                    } else {
                        locationStatusTextProvider.state = STATE_NO_PERMISSION
                        itemsAdapter.updateList(createContentList())
                    }
                }
            )
        } else {
            locationStatusTextProvider.state = STATE_IN_PROGRESS
            itemsAdapter.updateList(createContentList())
            // Passing viewLifecycleOwner ties the request to this fragment's view lifecycle rather
            // than to the fragment itself.
            locationService.requestLocationUpdate(
                activity = requireActivity(),
                lifecycleOwner = viewLifecycleOwner,
                highAccuracy = true,
                onException = { _ ->
                    locationStatusTextProvider.state = STATE_ERROR
                    itemsAdapter.updateList(createContentList())
                },
                onPendingIntent = { resolution ->
                    LocationServiceRequest.requestServiceActivation(
                        activity = requireActivity(),
                        pendingIntent = resolution,
                        onResult = { resolutionSolved: Boolean ->
                            if (resolutionSolved) {
                                // A solved resolution retries the whole path, permission check
                                // included, with false passed instead of true.
                                updateLocation(false)
                            } else {
                                // A declined activation ends in the same message as onFailure.
                                locationStatusTextProvider.state = STATE_NO_SERVICE
                                itemsAdapter.updateList(createContentList())
                            }
                        }
                    )
                },
                onFailure = {
                    locationStatusTextProvider.state = STATE_NO_SERVICE
                    itemsAdapter.updateList(createContentList())
                },
                onSuccess = {
                    locationStatusTextProvider.state = STATE_NONE
                    itemsAdapter.updateList(createContentList())
                }
            )
        }
    }


    /**
     * Returns false when the key is absent from the preferences file.
     */
    private fun isMockingLocation(): Boolean {
        return preferences.getBoolean("mock_location_active", false)
    }

    /**
     * Removes six stored location and address keys in one edit; apply writes them asynchronously,
     * and the mock flag read by isMockingLocation is left in place.
     */
    private fun clearLocationInformation() {
        preferences.edit()
            .remove("last_known_location")
            .remove("up_s_last_user_address_name")
            .remove("last_user_admin_area")
            .remove("up_s_last_user_admin_area_localized")
            .remove("up_s_last_user_sub_admin_area")
            .remove("up_s_last_user_sub_admin_area_localized")
            .apply()
    }

    /**
     * Implementing a function type lets callers write locationStatusTextProvider(); being inner
     * gives it access to locationStorage and isMockingLocation.
     */
    private inner class LocationStatusTextProvider : () -> CharSequence {
        var state: Int = STATE_NONE

        /**
         * Any state value outside the six constants throws, so new states must get a branch here.
         */
        override operator fun invoke(): CharSequence {
            return when (state) {
                STATE_ERROR -> {
                    // Appending with a span and flags 0 colours only the text added by this call.
                    SpannableStringBuilder().append("An Error occurred!", ForegroundColorSpan(Color.RED), 0)
                }
                STATE_NONE -> {
                    createLocationText()
                }
                STATE_IN_PROGRESS -> {
                    SpannableStringBuilder()
                        .append("Update Location...", ForegroundColorSpan(Color.BLUE), 0)
                }
                STATE_NO_SERVICE -> {
                    SpannableStringBuilder()
                        .append("No location service available.", ForegroundColorSpan(Color.RED), 0)
                }
                STATE_NEED_UPDATE -> {
                    SpannableStringBuilder()
                        .append("Please update your location!", ForegroundColorSpan(Color.RED), 0)
                }
                STATE_NO_PERMISSION -> {
                    SpannableStringBuilder()
                        .append("No Permission!", ForegroundColorSpan(Color.RED), 0)
                }else -> {
                    throw IllegalStateException("Unknown state: $state")
                }
            }
        }

        /**
         * A null location stops early with one red line; otherwise each numeric field is formatted
         * and each address field is coloured by presence.
         */
        fun createLocationText(): CharSequence {
            val location = locationStorage.location
            if (location == null) {
                return SpannableStringBuilder()
                    .append("Received location is null!", ForegroundColorSpan(Color.RED), 0)
            }
            val adminArea = locationStorage.adminArea
            val adminAreaLocalized = locationStorage.adminAreaLocalized
            val subAdminArea = locationStorage.subAdminArea
            val subAdminAreaLocalized = locationStorage.subAdminAreaLocalized
            // String.format uses the default locale, so a latitude of 52.516 shows as 52.52, or
            // 52,52 under a locale with a decimal comma.
            val latitude: String = String.format("%.2f", location.latitude)
            val longitude: String = String.format("%.2f", location.longitude)
            val altitude: String = String.format("%.2f", location.altitude)
            val accuracy: String = String.format("%.2f", location.accuracy)
            val provider = location.provider
            // Read from the preferences flag, not from the Location object.
            val isMocked = isMockingLocation()

            return SpannableStringBuilder()
                .append("Current location information of your device:", ForegroundColorSpan(Color.BLACK), 0)
                .append("\nLatitude : ").append(latitude, ForegroundColorSpan(Color.BLACK), 0)
                .append("\nLongitude: ").append(longitude, ForegroundColorSpan(Color.BLACK), 0)
                .append("\nAltitude : ").append(altitude, ForegroundColorSpan(Color.BLACK), 0)
                .append("\nAccuracy : ").append(accuracy, ForegroundColorSpan(Color.BLACK), 0)
                .append("\nProvider : ").append(
                    provider,
                    ForegroundColorSpan(if ("cached" == provider) Color.MAGENTA else Color.BLUE),
                    0
                )
                .append("\nIs mocked: ")
                .append(
                    isMocked.toString(),
                    ForegroundColorSpan(if (isMocked) Color.MAGENTA else Color.BLACK),
                    0
                )
                .append("\n")
                .append("\nAdmin area: ", ForegroundColorSpan(Color.BLACK), 0)
                .append(
                    adminArea ?: "N/A",
                    ForegroundColorSpan(if (adminArea == null) Color.RED else Color.GREEN),
                    0
                )
                .append("\nAdmin area (localized): ", ForegroundColorSpan(Color.BLACK), 0)
                .append(
                    adminAreaLocalized ?: "N/A",
                    ForegroundColorSpan(if (adminAreaLocalized == null) Color.RED else Color.GREEN),
                    0
                )
                .append("\n")
                .append("\nDistrict: ", ForegroundColorSpan(Color.BLACK), 0)
                .append(
                    subAdminArea ?: "N/A",
                    ForegroundColorSpan(if (subAdminArea == null) Color.RED else Color.GREEN),
                    0
                )
                .append("\nDistrict (localized): ", ForegroundColorSpan(Color.BLACK), 0)
                .append(
                    subAdminAreaLocalized ?: "N/A",
                    ForegroundColorSpan(if (subAdminAreaLocalized == null) Color.RED else Color.GREEN),
                    0
                )
        }
    }

    companion object {
        // States shown by LocationStatusTextProvider.
        private const val STATE_ERROR = -1
        /**
         * Zero is the initial value of state, so a new provider shows the stored location.
         */
        private const val STATE_NONE = 0
        private const val STATE_IN_PROGRESS = 1
        private const val STATE_NO_SERVICE = 2
        private const val STATE_NEED_UPDATE = 3
        private const val STATE_NO_PERMISSION = 4
    }
}
