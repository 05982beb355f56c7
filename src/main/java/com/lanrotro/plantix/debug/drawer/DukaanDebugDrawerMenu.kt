/*
 * Builds a debug drawer overlay that shows the stored device location and lets a developer refresh
 * it, delete it, mock it from typed coordinates, stop a mock, or mock one of a fixed set of
 * example locations. bindToActivity must run first: it stores the view model, storage and
 * preferences, then, inside the overlay's build callback, builds the menu and subscribes to the
 * view model's location results. Each result rewrites the location text and the enabled state of
 * the location buttons through the shared buttonsEnabled flag, and a LocationUpdated result also
 * refreshes the "(Active)" markers on the example sections. Mocking runs in the activity's
 * lifecycle scope through MockLocationService and ends with a fresh location request whose result
 * drives the next UI update.
 */
package com.lanrotro.plantix.debug.drawer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.debug_drawer.DebugDrawerMenuOverlay
import com.lanrotro.plantix.debug_drawer.DrawerMenu
import com.lanrotro.plantix.debug_drawer.DrawerMenuBuilder
import com.lanrotro.plantix.debug_drawer.dialog.LocationInputDialog
import com.lanrotro.plantix.debug_drawer.model.DebugButtonItem
import com.lanrotro.plantix.debug_drawer.model.DebugSectionItem
import com.lanrotro.plantix.debug_drawer.model.DebugTextItem
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.location.MockLocationService
import com.lanrotro.plantix.location.MockLocationService.StartFailure
import com.lanrotro.plantix.location.MockLocationService.StartSuccess
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.mainscreen_ui.LocationServiceRequired
import com.lanrotro.plantix.mainscreen_ui.LocationUpdated
import com.lanrotro.plantix.mainscreen_ui.MainScreenLocationViewModel
import com.lanrotro.plantix.mainscreen_ui.NoLocationPermission
import com.lanrotro.plantix.mainscreen_ui.RequestingLocation
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds every menu item it must change later, so results can mutate an item and push it back with
 * updateItem. The lateinit fields are set in two stages: the three dependencies in bindToActivity,
 * the items in buildMenu. Reading any of them before that stage throws
 * UninitializedPropertyAccessException.
 */
class DukaanDebugDrawerMenu {

    private lateinit var locationViewModel: MainScreenLocationViewModel
    private lateinit var locationStorage: LocationStorage
    private lateinit var preferences: SharedPreferences
    private lateinit var locationTextItem: DebugTextItem
    private lateinit var updateLocationButton: DebugButtonItem
    private lateinit var deleteLocationButton: DebugButtonItem
    private lateinit var setLocationButton: DebugButtonItem
    private lateinit var stopMockLocationButton: DebugButtonItem
    /**
     * One section per example location. Their heads are recomputed by updateDukaanSectionTexts
     * after each location update.
     */
    private lateinit var dukaanSectionMp: DebugSectionItem
    private lateinit var dukaanSectionUp: DebugSectionItem
    private lateinit var dukaanSectionTg: DebugSectionItem
    private lateinit var dukaanSectionMh: DebugSectionItem
    private lateinit var dukaanSectionKa: DebugSectionItem
    private lateinit var dukaanSectionIn: DebugSectionItem
    private lateinit var dukaanSectionInDepalpur: DebugSectionItem
    private lateinit var dukaanSectionPe: DebugSectionItem
    private lateinit var dukaanSectionMhNorthEast: DebugSectionItem

    /**
     * Shared enable flag for the location buttons. It is false while a location request is pending
     * or right after a mock has started, and every other view model result sets it back to true.
     */
    private var buttonsEnabled = true

    fun bindToActivity(
        activity: FragmentActivity,
        locationStorage: LocationStorage,
        locationViewModel: MainScreenLocationViewModel,
    ) {
        this.locationViewModel = locationViewModel
        this.locationStorage = locationStorage
        // The same preferences object serves isMockingLocation, which reads the mock flag, and
        // clearLocationInformation, which removes the stored location keys.
        this.preferences = activity.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)
        val debugDrawerMenuOverlay = DebugDrawerMenuOverlay()
        debugDrawerMenuOverlay.bindToActivity(activity) { menuBuilder: DrawerMenuBuilder, overlayMenu: DrawerMenu ->
            buildMenu(menuBuilder, overlayMenu, activity)
            // Registered after buildMenu, so the lateinit items exist when LiveData delivers its
            // current value. Observing with the activity as owner stops delivery once the activity
            // is destroyed.
            locationViewModel.locationResult.observe(activity) { locationResult ->
                val locationText = when (locationResult) {
                    is LocationUpdated -> {
                        // Only this branch refreshes the example section heads, because only an
                        // updated location can change which example matches the stored one.
                        buttonsEnabled = true
                        updateDukaanSectionTexts(overlayMenu)
                        createLocationText(activity)
                    }

                    is LocationServiceRequired -> {
                        // The buttons are re-enabled so the developer can retry once the location
                        // service is on.
                        buttonsEnabled = true
                        SpannableStringBuilder()
                            .append("LocationService not active.", ForegroundColorSpan(Color.RED), 0)
                    }

                    is NoLocationPermission -> {
                        buttonsEnabled = true
                        createLocationText(activity)
                    }

                    is RequestingLocation -> {
                        // Disabling the buttons while a request is pending prevents a second
                        // request or a mock from starting on top of it.
                        buttonsEnabled = false
                        SpannableStringBuilder()
                            .append("Requesting Location...", ForegroundColorSpan(Color.BLUE), 0)
                    }
                }
                // Runs for every result, whichever branch built the text, so the text and the
                // button states always reflect the latest result.
                updateLocationText(locationText, overlayMenu)
                updateButtonStates(overlayMenu)
            }
        }
    }

    /**
     * The stop button also needs the persisted mock flag. For example, with buttonsEnabled true
     * and no active mock, it stays disabled while the other three are enabled.
     */
    private fun updateButtonStates(overlayMenu: DrawerMenu) {
        setLocationButton.isEnabled = buttonsEnabled
        stopMockLocationButton.isEnabled = buttonsEnabled && isMockingLocation()
        deleteLocationButton.isEnabled = buttonsEnabled
        updateLocationButton.isEnabled = buttonsEnabled
        overlayMenu.updateItem(setLocationButton)
        overlayMenu.updateItem(deleteLocationButton)
        overlayMenu.updateItem(stopMockLocationButton)
        overlayMenu.updateItem(updateLocationButton)
    }

    /**
     * The builder returns each item, and the item is kept in a field for later updates. The
     * category blocks run with the builder as receiver.
     */
    private fun buildMenu(builder: DrawerMenuBuilder, menu: DrawerMenu, activity: FragmentActivity) {
        builder.category("Current Location") {
            locationTextItem = text(createLocationText(activity))
            space()
            updateLocationButton = button("Update Location", buttonsEnabled) {
                // Without the coarse permission, an explanation dialog is shown first and the
                // update is requested only on grant. A denial leaves the state unchanged.
                if (checkCoarseLocationPermission(activity) is Granted) {
                    locationViewModel.requestLocationUpdate()
                } else {
                    LocationPermissionRequest.showWithExplanation(
                        activity = activity,
                        expandedInfoText = "Please grand location permission."
                    ) { isGranted ->
                        if (isGranted) {
                            locationViewModel.requestLocationUpdate()
                        }
                    }
                }
            }
            // Clears the stored location keys and re-renders only the location text directly,
            // without going through the view model.
            deleteLocationButton = button("Delete Location", buttonsEnabled) {
                clearLocationInformation()
                updateLocationText(createLocationText(activity), menu)
            }
            // The dialog passes the typed latitude and longitude in that order, matching the [lat,
            // lon] layout mockDukaanLocation expects.
            setLocationButton = button("Set mock location", buttonsEnabled) {
                LocationInputDialog.show(activity) { lat, lon ->
                    mockDukaanLocation(activity, doubleArrayOf(lat, lon), menu)
                }
            }
            space()
            // The explicit outer receiver makes the assignment target this class's field while the
            // builder is the implicit receiver.
            this@DukaanDebugDrawerMenu.stopMockLocationButton =
                button("Stop mock location", buttonsEnabled && isMockingLocation()) { _ ->
                    MockLocationService.stopMockLocation(activity)
                    // Requesting a fresh location after stopping the mock replaces the mocked
                    // reading in the displayed text.
                    locationViewModel.requestLocationUpdate()
                }
        }

        builder.category("Example Locations") {
            // Every name passed here must be a key of EXAMPLE_LOCATIONS, otherwise the !! in
            // addExampleLocationSection throws.
            section("Dukaan") {
                dukaanSectionMp = addExampleLocationSection(this, "Madhya Pradesh", activity, menu)
                dukaanSectionTg = addExampleLocationSection(this, "Telangana", activity, menu)
                dukaanSectionMh = addExampleLocationSection(this, "Maharashtra (Center)", activity, menu)
                dukaanSectionIn = addExampleLocationSection(this, "Indore", activity, menu)
                dukaanSectionInDepalpur = addExampleLocationSection(this, "Depalpur", activity, menu)
                dukaanSectionPe = addExampleLocationSection(this, "Pebbair", activity, menu)
                dukaanSectionMhNorthEast = addExampleLocationSection(this, "Maharashtra (North east)", activity, menu)
                dukaanSectionKa = addExampleLocationSection(this, "Karnataka", activity, menu)
                dukaanSectionUp = addExampleLocationSection(this, "Uttar Pradesh", activity, menu)
            }
            // Called only after all nine section fields are assigned above. Calling it earlier
            // would read an uninitialized lateinit field.
            updateDukaanSectionTexts(menu)
        }
    }

    private fun addExampleLocationSection(
        builder: DrawerMenuBuilder,
        name: String,
        activity: FragmentActivity,
        menu: DrawerMenu
    ): DebugSectionItem {
        // Throws NullPointerException for a name missing from EXAMPLE_LOCATIONS. The array holds
        // [latitude, longitude].
        val location = EXAMPLE_LOCATIONS[name]!!
        return builder.section(createActiveHead(name)) {
            // Shows the raw doubles unformatted, e.g. "Lat: 22.9734 Lon: 78.6569" for Madhya
            // Pradesh.
            text("Lat: ${location[0]} Lon: ${location[1]}")
            // Same permission flow as the Update Location button, but the mock starts only once
            // permission is granted.
            button("Mock") {
                if (checkCoarseLocationPermission(activity) is Granted) {
                    mockDukaanLocation(activity, location, menu)
                } else {
                    LocationPermissionRequest.showWithExplanation(
                        activity = activity,
                        expandedInfoText = "Please grand location permission to mock your location."
                    ) { isGranted ->
                        if (isGranted) {
                            mockDukaanLocation(activity, location, menu)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a section head: the name in black, plus a green " (Active)" suffix when the stored
     * location matches this example. With no stored location there is no suffix.
     */
    private fun createActiveHead(name: String): CharSequence {
        val location = EXAMPLE_LOCATIONS[name]!!
        val spannable = SpannableStringBuilder()
            .append(name, ForegroundColorSpan(Color.BLACK), 0)

        // The stored location counts as active when it matches to three decimal places.
        locationStorage.location?.let {
            // toInt truncates toward zero, so the comparison is on truncated thousandths. For
            // example, a stored 22.97349 gives 22973 and the example 22.9734 gives 22973, a match,
            // while a stored 22.9741 gives 22974, no match.
            if ((it.latitude * 1_000).toInt() == (location[0] * 1_000).toInt()
                && (it.longitude * 1_000).toInt() == (location[1] * 1_000).toInt()
            ) {
                spannable.append(" (Active)", ForegroundColorSpan(Color.GREEN), 0)
            }
        }
        return spannable
    }

    /**
     * Recomputes all nine heads against the current stored location and pushes each item to the
     * menu. The order of the updates does not matter.
     */
    private fun updateDukaanSectionTexts(menu: DrawerMenu) {
        dukaanSectionMp.name = createActiveHead("Madhya Pradesh")
        dukaanSectionTg.name = createActiveHead("Telangana")
        dukaanSectionMh.name = createActiveHead("Maharashtra (Center)")
        dukaanSectionMhNorthEast.name = createActiveHead("Maharashtra (North east)")
        dukaanSectionIn.name = createActiveHead("Indore")
        dukaanSectionInDepalpur.name = createActiveHead("Depalpur")
        dukaanSectionPe.name = createActiveHead("Pebbair")
        dukaanSectionKa.name = createActiveHead("Karnataka")
        dukaanSectionUp.name = createActiveHead("Uttar Pradesh")
        menu.updateItem(dukaanSectionMp)
        menu.updateItem(dukaanSectionTg)
        menu.updateItem(dukaanSectionMh)
        menu.updateItem(dukaanSectionMhNorthEast)
        menu.updateItem(dukaanSectionIn)
        menu.updateItem(dukaanSectionInDepalpur)
        menu.updateItem(dukaanSectionPe)
        menu.updateItem(dukaanSectionKa)
        menu.updateItem(dukaanSectionUp)
    }

    /**
     * Expects location as [latitude, longitude]. The work runs in activity.lifecycleScope, so it
     * is cancelled if the activity is destroyed mid-way.
     */
    private fun mockDukaanLocation(
        activity: FragmentActivity,
        location: DoubleArray,
        menu: DrawerMenu,
    ) {
        val latitude = location[0]
        val longitude = location[1]
        activity.lifecycleScope.launch {
            when (val startResult = MockLocationService.startMockLocation(activity, latitude, longitude)) {
                StartSuccess -> {
                    // The buttons stay disabled until the next view model result re-enables them.
                    buttonsEnabled = false
                    updateButtonStates(menu)
                    activity.showToast(ResR.string.error_generic_waiting_prompt)
                    // The request is issued 1500 ms after a successful start. If the scope is
                    // cancelled during the wait, no request follows.
                    delay(1500L)
                    locationViewModel.requestLocationUpdate()
                }

                is StartFailure -> {
                    // Only a failure that needs the developer mock-location setting gets a dialog.
                    // Any other failure ends silently.
                    if (startResult.devPermissionRequired) {
                        showAllowMockLocationDialog(activity)
                    }
                }
            }
        }
    }

    /**
     * Sets the new text on the stored item and pushes it. The caller supplies the text, built
     * either by createLocationText or by a fixed message.
     */
    private fun updateLocationText(
        locationText: CharSequence,
        menu: DrawerMenu,
    ) {
        locationTextItem.text = locationText
        menu.updateItem(locationTextItem)
    }

    /**
     * Starts with a red permission warning when coarse permission is missing, then adds either a
     * "no location" line or the full location details. It reads locationStorage on each call
     * rather than caching anything.
     */
    private fun createLocationText(activity: Activity): CharSequence {
        val spannable = SpannableStringBuilder()
        if (checkCoarseLocationPermission(activity) !is Granted) {
            spannable.append("No Location Permissions!\n\n", ForegroundColorSpan(Color.RED), 0)
        }

        // The early return keeps any permission warning already appended above.
        val location = locationStorage.location ?: run {
            spannable.append("No location present.", ForegroundColorSpan(Color.RED), 0)
            return spannable
        }
        val adminArea = locationStorage.adminArea
        val adminAreaLocalized = locationStorage.adminAreaLocalized
        val subAdminArea = locationStorage.subAdminArea
        val subAdminAreaLocalized = locationStorage.subAdminAreaLocalized
        // String.format with no locale uses the default locale, so 22.97349 becomes "22.97" and
        // the decimal separator follows the device setting.
        val lat = String.format("%.2f", location.latitude)
        val lon = String.format("%.2f", location.longitude)
        val alt = String.format("%.2f", location.altitude)
        val acc = String.format("%.2f", location.accuracy)
        val provider = location.provider
        // The mocked flag comes from the persisted preference, not from the Location object
        // itself.
        val isMockLocation = isMockingLocation()

        spannable.append("Last Location:", ForegroundColorSpan(Color.DKGRAY), 0)
        spannable.append("\nLatitude : ").append(lat, ForegroundColorSpan(Color.BLACK), 0)
        spannable.append("\nLongitude: ").append(lon, ForegroundColorSpan(Color.BLACK), 0)
        spannable.append("\nAltitude : ").append(alt, ForegroundColorSpan(Color.BLACK), 0)
        spannable.append("\nAccuracy : ").append(acc, ForegroundColorSpan(Color.BLACK), 0)
        spannable.append("\nProvider : ").append(
            provider,
            ForegroundColorSpan(
                if ("cached" == provider) Color.MAGENTA else Color.BLUE
            ),
            0
        )
        spannable.append("\nIs mocked : ").append(
            isMockLocation.toString(),
            ForegroundColorSpan(
                if (!isMockLocation) Color.BLACK else Color.MAGENTA
            ),
            0
        )
        spannable.append("\n")
        spannable.append("\nAdmin area: ", ForegroundColorSpan(Color.BLACK), 0)
        // A null value prints "N/A" in red, a present value prints it in green. The three lines
        // below follow the same rule.
        spannable.append(if (adminArea == null) "N/A" else adminArea, ForegroundColorSpan(if (adminArea == null) Color.RED else Color.GREEN), 0)
        spannable.append("\nAdmin area (localized): ", ForegroundColorSpan(Color.BLACK), 0)
        spannable.append(if (adminAreaLocalized == null) "N/A" else adminAreaLocalized, ForegroundColorSpan(if (adminAreaLocalized == null) Color.RED else Color.GREEN), 0)
        spannable.append("\n")
        spannable.append("\nDistrict: ", ForegroundColorSpan(Color.BLACK), 0)
        spannable.append(if (subAdminArea == null) "N/A" else subAdminArea, ForegroundColorSpan(if (subAdminArea == null) Color.RED else Color.GREEN), 0)
        spannable.append("\nDistrict (localized): ", ForegroundColorSpan(Color.BLACK), 0)
        spannable.append(if (subAdminAreaLocalized == null) "N/A" else subAdminAreaLocalized, ForegroundColorSpan(if (subAdminAreaLocalized == null) Color.RED else Color.GREEN), 0)

        return spannable
    }

    /**
     * Reads false when the key was never written.
     */
    private fun isMockingLocation() = preferences.getBoolean("mock_location_active", false)

    private fun clearLocationInformation() {
        // The core-ktx edit applies its changes asynchronously by default, and all six removals go
        // into that one edit.
        preferences.edit {
            remove("last_known_location")
                .remove("up_s_last_user_address_name")
                .remove("last_user_admin_area")
                .remove("up_s_last_user_admin_area_localized")
                .remove("up_s_last_user_sub_admin_area")
                .remove("up_s_last_user_sub_admin_area_localized")
        }
    }

    private fun showAllowMockLocationDialog(activity: FragmentActivity) {
        val information = SpannableString("In order to mock the location, Plantix needs to be allowed to mock locations.\n" +
            "Allow this in developer Settings.")
        // Both spans cover the whole string. The text appearance sets the size and the colour span
        // forces black.
        information.setSpan(TextAppearanceSpan(activity, R.style.TextAppearance_Body1), 0, information.length, 0)
        information.setSpan(ForegroundColorSpan(Color.BLACK), 0, information.length, 0)

        val note = SpannableString("Note:\n" +
            "This will fake the location for the device!\n" +
            "Also other applications (like Google Maps) will receive the mocked location.")
        note.setSpan(TextAppearanceSpan(activity, R.style.TextAppearance_Body2), 0, note.length, 0)
        note.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, note.length, 0)
        // The two line separators leave one blank line between the explanation and the note.
        val message = SpannableStringBuilder()
            .append(information)
            .append(System.lineSeparator())
            .append(System.lineSeparator())
            .append(note)

        val title = SpannableString("Allow mock Location")
        title.setSpan(TextAppearanceSpan(activity, R.style.TextAppearance_Subtitle1_Semibold), 0, title.length, 0)
        // Cancel just dismisses the dialog. The positive button opens the system developer
        // settings, where the user must allow the mock first.
        MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogStyle)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Open Developer Settings") { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).addCategory(Intent.CATEGORY_DEFAULT))
            }
            .show()
    }

    companion object {
        /**
         * The keys must match exactly the names used in buildMenu and updateDukaanSectionTexts.
         * Each array is [latitude, longitude].
         */
        private val EXAMPLE_LOCATIONS = mapOf(
            "Madhya Pradesh" to doubleArrayOf(22.9734, 78.6569),
            "Telangana" to doubleArrayOf(18.1124, 79.0193),
            "Maharashtra (Center)" to doubleArrayOf(19.8292, 75.8821),
            "Maharashtra (North east)" to doubleArrayOf(21.02, 79.19),
            "Indore" to doubleArrayOf(22.0873105, 75.94),
            "Depalpur" to doubleArrayOf(22.85000000, 75.54000000),
            "Pebbair" to doubleArrayOf(16.207285, 77.993699),
            "Uttar Pradesh" to doubleArrayOf(25.7, 79.64),
            "Karnataka" to doubleArrayOf(14.32, 74.69)
        )

        /**
         * Forwards the top window inset to the overlay, so callers need no instance of this class.
         */
        fun applyWindowTopInset(topInset: Int, activity: FragmentActivity) {
            DebugDrawerMenuOverlay.applyWindowTopInset(topInset, activity)
        }
    }
}
