/*
 * Builds a debug drawer menu for inspecting, clearing and mocking the device location, and keeps
 * that menu in step with the location view model. bindToActivity stores the storage, view model
 * and preferences, builds the menu through the overlay callback, and then observes location
 * results. Each result sets the shared buttonsEnabled flag and rewrites the status text and the
 * button states. The buttons request a fresh location, clear stored location keys, or start and
 * stop a mocked location through MockLocationService. A ten-entry table of example coordinates
 * feeds one section per place, and each section heading is marked active when the stored location
 * matches it. buildMenu must run before any refresh method, because those methods touch the
 * lateinit items it assigns.
 */
package com.lanrotro.plantix.debug.drawer

import android.app.Activity
import android.content.Context.MODE_PRIVATE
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
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.mainscreen_ui.LocationServiceRequired
import com.lanrotro.plantix.mainscreen_ui.LocationUpdated
import com.lanrotro.plantix.mainscreen_ui.MainScreenLocationViewModel
import com.lanrotro.plantix.mainscreen_ui.NoLocationPermission
import com.lanrotro.plantix.mainscreen_ui.RequestingLocation
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lanrotro.plantix.res.R as ResR

/**
 * Keeps the drawer items it creates so that later updates can change them in place; one instance
 * serves the menu of one bound activity.
 */
class HomeDebugDrawerMenu {

    /**
     * These item references are assigned in buildMenu, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var setLocationButton: DebugButtonItem
    lateinit var updateLocationButton: DebugButtonItem
    lateinit var deleteLocationButton: DebugButtonItem
    lateinit var stopMockLocationButton: DebugButtonItem
    lateinit var locationTextItem: DebugTextItem
    /**
     * Shared flag that is false while a location request or a freshly started mock is pending, and
     * true after any other location result; updateButtonStates copies it onto the four location
     * buttons.
     */
    var buttonsEnabled: Boolean = true
    lateinit var locationViewModel: MainScreenLocationViewModel
    lateinit var locationStorage: LocationStorage
    /**
     * Opened in bindToActivity, then read for the mock flag and edited by
     * clearLocationInformation.
     */
    lateinit var preferences: SharedPreferences

    /**
     * One section per entry of EXAMPLE_LOCATIONS; each is assigned in buildMenu and renamed by
     * updateDukaanSectionTexts.
     */
    lateinit var dukaanSectionMhNashik: DebugSectionItem
    lateinit var dukaanSectionMp: DebugSectionItem
    lateinit var dukaanSectionTg: DebugSectionItem
    lateinit var dukaanSectionMh: DebugSectionItem
    lateinit var dukaanSectionMhNorthEast: DebugSectionItem
    lateinit var dukaanSectionIn: DebugSectionItem
    lateinit var dukaanSectionInDepalpur: DebugSectionItem
    lateinit var dukaanSectionPe: DebugSectionItem
    lateinit var dukaanSectionKa: DebugSectionItem
    lateinit var dukaanSectionUp: DebugSectionItem

    fun bindToActivity(
        activity: FragmentActivity,
        locationStorage: LocationStorage,
        locationViewModel: MainScreenLocationViewModel
    ) {
        // The fields are set before the overlay callback, so buildMenu and createActiveHead can
        // already read locationStorage.
        this.locationViewModel = locationViewModel
        this.locationStorage = locationStorage
        preferences = activity.getSharedPreferences("GartenBank", MODE_PRIVATE)

        // The callback builds the menu first and registers the observer after it, so every
        // lateinit item exists before the first result arrives.
        DebugDrawerMenuOverlay().bindToActivity(activity) { drawerBuilder, drawerMenu ->
            buildMenu(drawerBuilder, drawerMenu, activity)

            // The observer is tied to the activity lifecycle. The when is used as a value, so each
            // result type needs a branch that yields the status text.
            locationViewModel.locationResult.observe(activity) { locationResult ->
                val locationText = when (locationResult) {
                    is LocationUpdated -> {
                        buttonsEnabled = true
                        // Only a fresh location refreshes the example headings, since that is the
                        // only branch where the stored location can have changed.
                        updateDukaanSectionTexts(drawerMenu)
                        createLocationText(activity)
                    }

                    is LocationServiceRequired -> {
                        buttonsEnabled = true
                        SpannableStringBuilder()
                            .append("LocationService not active.", ForegroundColorSpan(Color.RED), 0)
                    }

                    is NoLocationPermission -> {
                        buttonsEnabled = true
                        // createLocationText adds the red permission warning by itself in this
                        // case.
                        createLocationText(activity)
                    }

                    is RequestingLocation -> {
                        // Disabling here keeps the buttons unusable until the next result that is
                        // not a pending request turns them back on.
                        buttonsEnabled = false
                        SpannableStringBuilder()
                            .append("Requesting Location...", ForegroundColorSpan(Color.BLUE), 0)
                    }
                }
                updateLocationText(locationText, drawerMenu)
                updateButtonStates(drawerMenu)
            }
        }
    }

    /**
     * Stop mock is enabled only when buttonsEnabled is true and the stored mock flag is also true.
     * For example, buttonsEnabled true with the flag false leaves it disabled while the other
     * three buttons are enabled.
     */
    fun updateButtonStates(drawerMenu: DrawerMenu) {
        setLocationButton.setEnabled(buttonsEnabled)
        stopMockLocationButton.setEnabled(buttonsEnabled && isMockingLocation())
        deleteLocationButton.setEnabled(buttonsEnabled)
        updateLocationButton.setEnabled(buttonsEnabled)

        // The setters only change the item objects, so each item is then passed to
        // drawerMenu.updateItem to reach the shown menu.
        drawerMenu.updateItem(setLocationButton)
        drawerMenu.updateItem(deleteLocationButton)
        drawerMenu.updateItem(stopMockLocationButton)
        drawerMenu.updateItem(updateLocationButton)
    }

    /**
     * Creates both categories and assigns every lateinit item; the initial enabled states come
     * from buttonsEnabled at build time.
     */
    fun buildMenu(drawerBuilder: DrawerMenuBuilder, drawerMenu: DrawerMenu, activity: FragmentActivity) {
        drawerBuilder.category("Current Location") {
            locationTextItem = text(createLocationText(activity))
            space()
            updateLocationButton = button("Update Location", buttonsEnabled) {
                // With coarse permission granted, the request goes out at once. Otherwise the
                // explanation prompt is shown and the request is sent only if the user grants
                // permission, so a denial leaves the menu unchanged.
                if (activity.checkCoarseLocationPermission() is Granted) {
                    locationViewModel.requestLocationUpdate()
                } else {
                    LocationPermissionRequest.showWithExplanation(activity, "Please grand location permission.") { granted ->
                        if (granted) {
                            locationViewModel.requestLocationUpdate()
                        }
                    }
                }
            }
            deleteLocationButton = button("Delete Location", buttonsEnabled) {
                // Removes the stored location keys, then rebuilds the status text and the headings
                // from locationStorage. The observer is not involved on this path, so both
                // refreshes are done here directly.
                clearLocationInformation()
                updateLocationText(createLocationText(activity), drawerMenu)
                updateDukaanSectionTexts(drawerMenu)
            }
            setLocationButton = button("Set mock location", buttonsEnabled) {
                // The dialog's latitude and longitude are packed into the same two-element array
                // form that EXAMPLE_LOCATIONS uses.
                LocationInputDialog.show(activity) { latitude, longitude ->
                    mockDukaanLocation(activity, doubleArrayOf(latitude, longitude), drawerMenu)
                }
            }
            space()
            stopMockLocationButton = button("Stop mock location", buttonsEnabled && isMockingLocation()) {
                // After the mock stops, a new location request lets the observer show the real
                // location and check the mock flag again.
                MockLocationService.stopMockLocation(activity)
                locationViewModel.requestLocationUpdate()
            }
        }
        drawerBuilder.category("Example Locations") {
            section("Dukaan") {
                dukaanSectionMhNashik = addExampleLocationSection("Nashik (Maharashtra)", activity, drawerMenu)
                dukaanSectionMp = addExampleLocationSection("Madhya Pradesh", activity, drawerMenu)
                dukaanSectionTg = addExampleLocationSection("Telangana", activity, drawerMenu)
                dukaanSectionMh = addExampleLocationSection("Maharashtra (Center)", activity, drawerMenu)
                dukaanSectionIn = addExampleLocationSection("Indore", activity, drawerMenu)
                dukaanSectionInDepalpur = addExampleLocationSection("Depalpur", activity, drawerMenu)
                dukaanSectionPe = addExampleLocationSection("Pebbair", activity, drawerMenu)
                dukaanSectionMhNorthEast = addExampleLocationSection("Maharashtra (North east)", activity, drawerMenu)
                dukaanSectionKa = addExampleLocationSection("Karnataka", activity, drawerMenu)
                dukaanSectionUp = addExampleLocationSection("Uttar Pradesh", activity, drawerMenu)
            }
            // Runs after all ten sections are assigned, because it sets the name of every one of
            // them.
            updateDukaanSectionTexts(drawerMenu)
        }
        drawerBuilder.gridOverlayButton()

    }

    /**
     * Adds one section for a place: a heading from createActiveHead, its coordinates as text, and
     * a Mock button with the same permission flow as Update Location. The !! throws if
     * locationName is not a key of EXAMPLE_LOCATIONS, so callers must pass the exact map keys.
     */
    fun DrawerMenuBuilder.addExampleLocationSection(
        locationName: String,
        activity: FragmentActivity,
        drawerMenu: DrawerMenu
    ): DebugSectionItem {
        val location = EXAMPLE_LOCATIONS[locationName]!!
        return section(createActiveHead(locationName)) {
            text("Lat: ${location[0]} Lon: ${location[1]}")
            button("Mock") {
                if (activity.checkCoarseLocationPermission() is Granted) {
                    mockDukaanLocation(activity, location, drawerMenu)
                } else {
                    LocationPermissionRequest.showWithExplanation(
                        activity,
                        "Please grand location permission to mock your location."
                    ) { granted ->
                        if (granted) {
                            mockDukaanLocation(activity, location, drawerMenu)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the place name as the heading, followed by a green active marker when the stored
     * location matches; with no stored location, the name alone is returned.
     */
    fun createActiveHead(locationName: String): CharSequence {
        val dukaanLocation = EXAMPLE_LOCATIONS[locationName]!!
        val ssb = SpannableStringBuilder().append(locationName, ForegroundColorSpan(Color.BLACK), 0)

        // Marked active when the stored location matches to three decimal places.
        locationStorage.location?.let { currentLocation ->
            val latitude = (currentLocation.latitude * 1000).toInt()
            val longitude = (currentLocation.longitude * 1000).toInt()
            // toInt truncates toward zero rather than rounding. A stored latitude of 19.99759
            // gives 19997, and the Nashik entry 19.9975 also gives 19997, so they match; 19.9981
            // gives 19998 and does not. Latitude and longitude must both match.
            val lat = (dukaanLocation[0] * 1000).toInt()
            val lon = (dukaanLocation[1] * 1000).toInt()
            if (latitude == lat && longitude == lon) {
                ssb.append(" (Active)", ForegroundColorSpan(Color.GREEN), 0)
            }
        }
        return ssb
    }

    /**
     * Recomputes every heading and then pushes each section to the menu. The order here differs
     * from the creation order, but each field is paired with its own key.
     */
    fun updateDukaanSectionTexts(drawerMenu: DrawerMenu) {
        dukaanSectionMhNashik.setName(createActiveHead("Nashik (Maharashtra)"))
        dukaanSectionMp.setName(createActiveHead("Madhya Pradesh"))
        dukaanSectionTg.setName(createActiveHead("Telangana"))
        dukaanSectionMh.setName(createActiveHead("Maharashtra (Center)"))
        dukaanSectionMhNorthEast.setName(createActiveHead("Maharashtra (North east)"))
        dukaanSectionIn.setName(createActiveHead("Indore"))
        dukaanSectionInDepalpur.setName(createActiveHead("Depalpur"))
        dukaanSectionPe.setName(createActiveHead("Pebbair"))
        dukaanSectionKa.setName(createActiveHead("Karnataka"))
        dukaanSectionUp.setName(createActiveHead("Uttar Pradesh"))

        drawerMenu.updateItem(dukaanSectionMhNashik)
        drawerMenu.updateItem(dukaanSectionMp)
        drawerMenu.updateItem(dukaanSectionTg)
        drawerMenu.updateItem(dukaanSectionMh)
        drawerMenu.updateItem(dukaanSectionMhNorthEast)
        drawerMenu.updateItem(dukaanSectionIn)
        drawerMenu.updateItem(dukaanSectionInDepalpur)
        drawerMenu.updateItem(dukaanSectionPe)
        drawerMenu.updateItem(dukaanSectionKa)
        drawerMenu.updateItem(dukaanSectionUp)
    }

    /**
     * Runs in the activity's lifecycleScope, so the coroutine, including its delay, is cancelled
     * when the activity is destroyed.
     */
    fun mockDukaanLocation(
        activity: FragmentActivity,
        location: DoubleArray,
        drawerMenu: DrawerMenu
    ) {
        val latitude = location[0]
        val longitude = location[1]
        activity.lifecycleScope.launch {
            when (val result = MockLocationService.startMockLocation(activity, latitude, longitude)) {
                // On success the buttons are disabled and a waiting toast is shown. After 1500 ms
                // a location update is requested, and the LocationUpdated result that follows
                // re-enables the buttons through the observer.
                MockLocationService.StartSuccess -> {
                    buttonsEnabled = false
                    updateButtonStates(drawerMenu)
                    activity.showToast(ResR.string.error_generic_waiting_prompt)
                    delay(1500)
                    locationViewModel.requestLocationUpdate()
                }

                is MockLocationService.StartFailure -> {
                    // A failure that does not need the developer permission shows nothing.
                    if (result.devPermissionRequired) {
                        showAllowMockLocationDialog(activity)
                    }
                }
            }
        }
    }

    /**
     * Replaces the status text and pushes the item to the menu; both the observer and the delete
     * button use it.
     */
    fun updateLocationText(
        locationStatusText: CharSequence,
        drawerMenu: DrawerMenu
    ) {
        locationTextItem.setText(locationStatusText)
        drawerMenu.updateItem(locationTextItem)
    }

    /**
     * Builds the multi-line status text. A missing permission adds a red warning at the start.
     * With no stored location, the text ends with a red notice right after that warning; otherwise
     * it lists coordinates, altitude, accuracy, provider, the mock flag and the four area names.
     */
    fun createLocationText(activity: Activity): CharSequence {
        val ssb = SpannableStringBuilder()

        if (activity.checkCoarseLocationPermission() !is Granted) {
            ssb.append("No Location Permissions!\n\n", ForegroundColorSpan(Color.RED), 0)
        }

        val location = locationStorage.location
            ?: return ssb.append("No location present.", ForegroundColorSpan(Color.RED), 0)

        val adminArea = locationStorage.adminArea
        val adminAreaLocalized = locationStorage.adminAreaLocalized
        val subAdminAreaName = locationStorage.subAdminArea
        val subAdminAreaNameLocalized = locationStorage.subAdminAreaLocalized

        // Formats with two decimals in the default locale. For example, 19.99759 becomes "20.00",
        // and a locale that uses a comma separator prints "20,00".
        val latitude = "%.2f".format(location.latitude)
        val longitude = "%.2f".format(location.longitude)
        val altitude = "%.2f".format(location.altitude)
        val accuracy = "%.2f".format(location.accuracy)
        val provider = location.provider
        val isMocked = isMockingLocation()

        ssb.append("Last Location:", ForegroundColorSpan(Color.DKGRAY), 0)

        ssb.append("\nLatitude : ").append(latitude, ForegroundColorSpan(Color.BLACK), 0)
        ssb.append("\nLongitude: ").append(longitude, ForegroundColorSpan(Color.BLACK), 0)
        ssb.append("\nAltitude : ").append(altitude, ForegroundColorSpan(Color.BLACK), 0)
        ssb.append("\nAccuracy : ").append(accuracy, ForegroundColorSpan(Color.BLACK), 0)
        // A provider of "cached" is shown in magenta, and any other value in blue.
        ssb.append("\nProvider : ").append(
            provider,
            ForegroundColorSpan(
                when (provider) {
                    "cached" -> Color.MAGENTA
                    else -> Color.BLUE
                }
            ),
            0
        )
        ssb.append("\nIs mocked : ").append(
            isMocked.toString(),
            ForegroundColorSpan(
                when (isMocked) {
                    true -> Color.MAGENTA
                    false -> Color.BLACK
                }
            ),
            0
        )
        ssb.append("\n")

        // Each area value falls back to "N/A" in red when it is null, and is shown in green
        // otherwise.
        ssb.append("\nAdmin area: ", ForegroundColorSpan(Color.BLACK), 0)
        ssb.append(
            adminArea ?: "N/A",
            ForegroundColorSpan(
                when (adminArea) {
                    null -> Color.RED
                    else -> Color.GREEN
                }
            ),
            0
        )

        ssb.append("\nAdmin area (localized): ", ForegroundColorSpan(Color.BLACK), 0)
        ssb.append(
            adminAreaLocalized ?: "N/A",
            ForegroundColorSpan(
                when (adminAreaLocalized) {
                    null -> Color.RED
                    else -> Color.GREEN
                }
            ),
            0
        )

        ssb.append("\n")

        ssb.append("\nDistrict: ", ForegroundColorSpan(Color.BLACK), 0)
        ssb.append(
            subAdminAreaName ?: "N/A",
            ForegroundColorSpan(
                when (subAdminAreaName) {
                    null -> Color.RED
                    else -> Color.GREEN
                }
            ),
            0
        )

        ssb.append("\nDistrict (localized): ", ForegroundColorSpan(Color.BLACK), 0)
        ssb.append(
            subAdminAreaNameLocalized ?: "N/A",
            ForegroundColorSpan(
                when (subAdminAreaNameLocalized) {
                    null -> Color.RED
                    else -> Color.GREEN
                }
            ),
            0
        )
        return ssb
    }

    /**
     * Reads the mock flag from the preferences opened in bindToActivity; it is false when the key
     * is absent.
     */
    fun isMockingLocation(): Boolean {
        return preferences.getBoolean("mock_location_active", false)
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * isMockingLocation and later reads see the removal immediately.
     */
    fun clearLocationInformation() {
        preferences
            .edit()
            .remove("last_known_location")
            .remove("up_s_last_user_address_name")
            .remove("last_user_admin_area")
            .remove("up_s_last_user_admin_area_localized")
            .remove("up_s_last_user_sub_admin_area")
            .remove("up_s_last_user_sub_admin_area_localized")
            .apply()
    }

    /**
     * Shown when starting a mock needs the developer mock-location permission. The positive button
     * opens the system developer settings, and Cancel, with its null listener, only dismisses the
     * dialog.
     */
    fun showAllowMockLocationDialog(activity: FragmentActivity) {
        val message = SpannableString(
            "In order to mock the location, Plantix needs to be allowed to mock locations.\n" +
                    "Allow this in developer Settings."
        )
        // Each span covers the whole string, from 0 to its length, so style and colour apply to
        // all of the text.
        message.setSpan(TextAppearanceSpan(activity, R.style.M3_TextAppearance_BodyLarge), 0, message.length, 0)
        message.setSpan(ForegroundColorSpan(Color.BLACK), 0, message.length, 0)

        val note = SpannableString(
            "Note:\n" +
                    "This will fake the location for the device!\n" +
                    "Also other applications (like Google Maps) will receive the mocked location."
        )
        note.setSpan(TextAppearanceSpan(activity, R.style.M3_TextAppearance_BodyMedium), 0, note.length, 0)
        note.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, note.length, 0)

        // The two line separators leave one blank line between the message and the note.
        val body = SpannableStringBuilder()
            .append(message)
            .append(System.lineSeparator())
            .append(System.lineSeparator())
            .append(note)

        MaterialAlertDialogBuilder(activity, R.style.M3_MaterialAlertDialog)
            .setTitle(
                SpannableString("Allow mock Location").also {
                    it.setSpan(
                        TextAppearanceSpan(activity, R.style.M3_TextAppearance_TitleMedium_Semibold),
                        0,
                        it.length,
                        0
                    )
                }
            )
            .setMessage(body)
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Open Developer Settings") { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                        .addCategory(Intent.CATEGORY_DEFAULT)
                )
            }
            .show()
    }

    companion object {
        /**
         * Each value holds latitude first, then longitude. The keys are the exact names looked up
         * with !! elsewhere, so renaming a key means updating every matching string in buildMenu
         * and updateDukaanSectionTexts.
         */
        val EXAMPLE_LOCATIONS = mapOf(
            "Nashik (Maharashtra)" to doubleArrayOf(19.9975, 73.7898),
            "Madhya Pradesh" to doubleArrayOf(22.9734, 78.6569),
            "Telangana" to doubleArrayOf(18.1124, 79.0193),
            "Maharashtra (Center)" to doubleArrayOf(19.8292, 75.8821),
            "Maharashtra (North east)" to doubleArrayOf(21.02, 79.19),
            "Indore" to doubleArrayOf(22.0873105, 75.94),
            "Depalpur" to doubleArrayOf(22.85, 75.54),
            "Pebbair" to doubleArrayOf(16.207285, 77.993699),
            "Uttar Pradesh" to doubleArrayOf(25.7, 79.64),
            "Karnataka" to doubleArrayOf(14.32, 74.69),
        )
    }
}
