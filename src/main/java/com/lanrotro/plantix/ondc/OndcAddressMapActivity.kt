/*
 * Shows a Google map under a fixed pin so the user can pan the map until the pin tip rests on a
 * spot, then turns the pin tip's screen point into latitude and longitude. That point is either
 * returned to the caller as RESULT_OK or passed on to the address input screen. onCreate builds
 * the hidden UI and asks for the map; onMapReady then picks the first camera target from the view
 * model's arguments and the location permission. Later camera moves come from view model events,
 * and a RequestLocation event starts the permission, location and device-location flows, which end
 * in viewModel.onLocationUpdated. The googleMap and pinPoint fields are filled in asynchronously,
 * and picking a location only works once both are set.
 */
package com.lanrotro.plantix.ondc

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceRequest
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.ondc.OndcAddressInputContract.AddressInputResult
import com.lanrotro.plantix.ondc.OndcAddressMapArguments.EditAddressLocation
import com.lanrotro.plantix.ondc.databinding.ActivityOndcAddressMapBinding
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionAppSettingsRequest
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.endTransition
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OndcAddressMapActivity : Hilt_OndcAddressMapActivity(), OnMapReadyCallback {

    @Inject
    lateinit var buildInformation: BuildInformation
    @Inject
    lateinit var locationService: LocationService

    private val viewModel: OndcAddressMapViewModel by viewModels()
    private lateinit var binding: ActivityOndcAddressMapBinding
    /**
     * Both launchers are registered in onCreate because the Activity Result API needs registration
     * before the activity is started.
     */
    private lateinit var permissionRequestLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher
    private lateinit var newAddressInputContract: ActivityResultLauncher<OndcAddressInputArguments>

    /**
     * Stays null until onMapReady, and every use goes through a safe call, so map calls made
     * before the map is ready do nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The pin tip's position in screen pixels, set only after the pin has been laid out in
     * showMarkerLayout; until then the select button falls through to the failure bar.
     */
    private var pinPoint: Point? = null
    /**
     * Kept so that a new failure bar can dismiss the previous one and so the action callback can
     * reach the bar being shown.
     */
    private var currentSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()

        // The back gesture takes the same path as the toolbar home button and the change-address
        // button, so the caller always gets RESULT_CANCELED.
        onBackPressedDispatcher.addCallback {
            navigateBackWithCancelResult()
        }

        binding = ActivityOndcAddressMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        permissionRequestLauncher = LocationPermissionRequest.registerPermissionRequest(this)
        // navigateToAddressInput has already set RESULT_OK before this screen opens, so a saved
        // address just finishes with that result. A cancel switches the result back to
        // RESULT_CANCELED and enables the button again, so the user can pick another spot.
        newAddressInputContract = registerForActivityResult(OndcAddressInputContract) {
            when (it) {
                AddressInputResult.SUCCESS_ADDRESS_SAVED -> {
                    navigateBack()
                }

                AddressInputResult.CANCELED_INPUT -> {
                    setResult(RESULT_CANCELED)
                    showMapLoading(false)
                    binding.setAsLocationButton.isEnabled = true
                }
            }
        }

        // Initial state: the map and the select button are inactive and the control menu is
        // collapsed to scale 0 and hidden, so animateViewSize can later grow it from nothing.
        binding.mapView.isVisible = false
        binding.loadMapProgress.isVisible = true
        binding.setAsLocationButton.isEnabled = false
        binding.mapControlMenu.root.scaleX = 0f
        binding.mapControlMenu.root.scaleY = 0f
        binding.mapControlMenu.root.isVisible = false
        // Each control button goes through preventDoubleClick first, so fast repeated taps do not
        // queue up more location requests or zoom steps.
        binding.mapControlMenu.myLocationButton.setOnClickListener {
            preventDoubleClick(it)
            viewModel.centerToMyLocation()
        }
        binding.mapControlMenu.zoomInButton.setOnClickListener {
            preventDoubleClick(it)
            zoomCamera(zoomIn = true)
        }
        binding.mapControlMenu.zoomOutButton.setOnClickListener {
            preventDoubleClick(it)
            zoomCamera(zoomIn = false)
        }
        binding.setAsLocationButton.setOnClickListener {
            // Maps the pin tip through the map's current projection, so the chosen point is
            // whatever map spot sits under the tip right now. If either the pin point or the map
            // is still missing, a FATAL bar appears whose OK action only dismisses it.
            val pinLatLng = pinPoint?.let { point -> googleMap?.projection?.fromScreenLocation(point) }
            if (pinLatLng != null) {
                navigateToAddressInput(
                    OndcAddressLocationSelection(
                        latitude = pinLatLng.latitude,
                        longitude = pinLatLng.longitude,
                    )
                )
            } else {
                showAddressSelectionFailure(FailureType.FATAL) {
                    it.dismiss()
                }
            }
        }
        binding.changeAddressButton.setOnClickListener {
            navigateBackWithCancelResult()
        }

        val mapFragment: SupportMapFragment =
            supportFragmentManager.findFragmentById(com.lanrotro.plantix.ondc.R.id.map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)
        viewModel.event.observe(this) {
            // Marking each event consumed before handling it means an event delivered again to
            // this observer is ignored and not replayed.
            if (it.isConsumed) return@observe

            it.consume()
            when (it) {
                is OndcAddressMapViewModel.Event.CenterToLocation -> {
                    // Runs once the camera has arrived, or once an animation is cancelled, and
                    // reveals the pin and controls while hiding the spinner.
                    val handleActionOnCompletion = {
                        showMarkerLayout()
                        enableMapControlMenu(true)
                        showMapLoading(false)
                    }

                    // Tilt and bearing are both 0, which keeps the map flat and facing north at
                    // the event's zoom level.
                    val cameraPosition = CameraPosition(it.latLng, it.zoom, 0f, 0f)
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    if (it.animated) {
                        animateMapCameraTo(cameraUpdate, handleActionOnCompletion)
                    } else {
                        moveMapCameraTo(cameraUpdate, handleActionOnCompletion)
                    }
                }

                is OndcAddressMapViewModel.Event.RequestLocation -> {
                    requestLocationWithPermission()
                }
            }
        }
    }

    /**
     * The view stays unclickable for 400 ms and then a posted runnable turns it back on.
     */
    private fun preventDoubleClick(view: View) {
        view.isClickable = false
        view.postDelayed(
            {
                view.isClickable = true
            }, 400
        )
    }

    private fun showMapLoading(show: Boolean, animate: Boolean = true) {
        if (animate) {
            // With animate true the visibility change is animated by an AutoTransition; with
            // false, endTransition is called on the progress view before the change.
            TransitionManager.beginDelayedTransition(binding.loadMapProgress, AutoTransition())
        } else {
            binding.loadMapProgress.endTransition()
        }
        binding.loadMapProgress.isVisible = show
    }

    private fun showMarkerLayout() {
        TransitionManager.beginDelayedTransition(binding.pinContainer, AutoTransition())
        binding.pinContainer.isVisible = true
        binding.setAsLocationButton.isEnabled = true
        // Posting waits until mapPin has been laid out, so x, y, width and height hold real
        // values. For example, x=500, width=40, y=800 and height=60 give a tip point of (520,
        // 860).
        binding.mapPin.post {
            // Screen point at the tip of the pin (bottom center).
            val pinX = (binding.mapPin.x + (binding.mapPin.width / 2f)).toInt()
            val pinY = (binding.mapPin.y + binding.mapPin.height).toInt()
            pinPoint = Point(pinX, pinY)

            // Only the ALPHA build flavor shows the live coordinate readout.
            if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                debugObservePinPosition()
            }
        }
    }

    private fun navigateToAddressInput(selection: OndcAddressLocationSelection) {
        val addressInputArguments = OndcAddressInputArguments.NewAddress(selection)
        // The result holds the selection under KEY_RESULT_SELECTED_ADDRESS in both branches. In
        // edit-location mode the screen returns right away; otherwise the input screen opens and
        // its result is handled by the launcher set up in onCreate.
        setResult(RESULT_OK, Intent().putExtra("KEY_RESULT_SELECTED_ADDRESS", selection))
        if (viewModel.arguments is EditAddressLocation) {
            navigateBack()
        } else {
            newAddressInputContract.launch(addressInputArguments)
        }
    }

    private fun showAddressSelectionFailure(
        type: FailureType,
        actionCallback: (Snackbar) -> Unit,
    ) {
        // Only one failure bar is shown at a time. The bar stays until its action is used, and it
        // sits above the button container.
        currentSnackbar?.dismiss()
        currentSnackbar = Snackbar.make(
            binding.root,
            when(type) {
                // RETRY pairs the try-again message with a try-again action, and FATAL pairs the
                // location-unavailable message with an OK action.
                FailureType.RETRY -> R.string.error_unexpected_try_again
                FailureType.FATAL -> R.string.error_location_not_available
            },
            BaseTransientBottomBar.LENGTH_INDEFINITE
        )
            .asWarningBar()
            .setAnchorView(binding.buttonContainer)
            .setAction(
                when(type) {
                    FailureType.RETRY -> R.string.action_try_again
                    FailureType.FATAL -> R.string.action_ok
                }
            ) {
                // Passes the bar that was just stored in currentSnackbar, so the callback can
                // dismiss it or act on it.
                actionCallback(currentSnackbar!!)
            }
        currentSnackbar?.show()
    }

    private fun debugObservePinPosition() {
        binding.pinDebugText.isVisible = true
        val handlePinPositionChange = {
            binding.pinDebugText.text = if (pinPoint != null) {
                val latLng = pinPoint?.let { googleMap?.projection?.fromScreenLocation(it) }
                if (latLng != null) String.format(
                    Locale.US,
                    "(Debug) lat, lng= %.6f, %.6f",
                    latLng.latitude,
                    latLng.longitude,
                )
                else "Null lat/lng."
            } else {
                "Await pin point."
            }
        }
        // The text is updated on every camera move, and once right away so it is correct before
        // the first move.
        googleMap?.setOnCameraMoveListener { handlePinPositionChange() }
        handlePinPositionChange()
    }

    /**
     * isMyLocationEnabled is only set to true when the coarse permission check returns Granted,
     * which is the case the suppressed lint check warns about.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        binding.mapView.isVisible = true
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        // The built-in my-location button is turned off; the control menu's own button does that
        // job through viewModel.centerToMyLocation.
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.isTrafficEnabled = false
        googleMap.isMyLocationEnabled = checkCoarseLocationPermission() is Granted

        val arguments = viewModel.arguments
        // There are three ways to start: an address being edited is centred by the view model;
        // with permission granted the map shows India while the device location is fetched;
        // without permission it shows India with the pin and controls ready to use.
        if (arguments is EditAddressLocation) {
            showMapLoading(true)
            viewModel.centerToAddressLocation(arguments)
        } else if (checkCoarseLocationPermission() is Granted) {
            centerMapToIndia()
            showMapLoading(true)
            viewModel.centerToMyLocation()
        } else {
            centerMapToIndia()
            enableMapControlMenu(true)
            showMapLoading(false)
            showMarkerLayout()
        }
    }

    private fun requestLocationWithPermission() {
        // Granted asks for a high-accuracy fix. Denied and NotGranted ask for the permission.
        // PermanentDenied shows a dialog that leads to app settings. Every permission path ends in
        // onPermissionRequestResult, which checks the permission again.
        when (checkCoarseLocationPermission()) {
            Granted -> {
                requestLocation(useHighAccuracy = true) { viewModel.onLocationUpdated() }
            }

            Denied, NotGranted -> {
                permissionRequestLauncher.requestPermission { onPermissionRequestResult() }
            }

            PermanentDenied -> {
                val rationale = getString(R.string.request_location_permission_via_settings_text)
                PermissionAppSettingsRequest.showDialog(
                    context = this,
                    message = rationale,
                    onAppSettingsClicked = {
                        permissionRequestLauncher.requestViaAppSettings {
                            onPermissionRequestResult()
                        }
                    },
                    onCancel = {
                        onPermissionRequestResult()
                    }
                )
            }
        }
    }

    private fun requestLocation(
        useHighAccuracy: Boolean,
        onLocationUpdateFinish: () -> Unit
    ) {
        // The permission is checked here too, because this is also reached after the
        // device-location prompt. Without it, the method only hides the spinner.
        if (checkCoarseLocationPermission() is Granted) {
            showMapLoading(true)
            enableMapControlMenu(false)
            // Success and failure both call onLocationUpdateFinish. An exception restores the
            // spinner, pin and controls with a toast and does not call it. A PendingIntent means
            // the device location service must be turned on first.
            locationService.requestLocationUpdate(
                lifecycleOwner = this,
                activity = this,
                highAccuracy = useHighAccuracy,
                onException = {
                    Timber.e(it)
                    showToast(R.string.error_location_not_available)
                    showMapLoading(false)
                    showMarkerLayout()
                    enableMapControlMenu(true)
                },
                onPendingIntent = { pendingIntent ->
                    requestActivationOfDeviceLocationService(pendingIntent, onLocationUpdateFinish)
                },
                onSuccess = {
                    showMapLoading(false)
                    onLocationUpdateFinish()
                },
                onFailure = {
                    showMapLoading(false)
                    onLocationUpdateFinish()
                }
            )
        } else {
            showMapLoading(false)
        }
    }

    /**
     * When false, the three buttons are disabled but the menu stays visible. When true, it grows
     * in only the first time, because it is skipped once the menu is visible.
     */
    private fun enableMapControlMenu(enable: Boolean) {
        binding.mapControlMenu.myLocationButton.isEnabled = enable
        binding.mapControlMenu.zoomInButton.isEnabled = enable
        binding.mapControlMenu.zoomOutButton.isEnabled = enable
        if (enable) {
            if (binding.mapControlMenu.root.isVisible) return

            animateViewSize(binding.mapControlMenu.root, true)
        }
    }

    private fun requestActivationOfDeviceLocationService(statusIntent: PendingIntent, onLocationUpdateFinish: () -> Unit) {
        // If the user agrees, the location is requested again with low accuracy. If the user
        // refuses, the UI is restored without calling onLocationUpdateFinish.
        LocationServiceRequest.requestServiceActivation(this, statusIntent) { requestResult ->
            if (requestResult) {
                requestLocation(useHighAccuracy = false, onLocationUpdateFinish)
            } else {
                showMapLoading(false)
                enableMapControlMenu(true)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun onPermissionRequestResult() {
        // The permission may still be missing, so check again.
        if (checkCoarseLocationPermission() is Granted) {
            googleMap?.isMyLocationEnabled = true
            requestLocation(useHighAccuracy = true) { viewModel.onLocationUpdated() }
        }
    }

    private fun zoomCamera(zoomIn: Boolean): Boolean {
        // Returns whether the camera step could be queued on the map view; the click handlers
        // ignore this value.
        return animateMapCameraTo(
            if (zoomIn) CameraUpdateFactory.zoomIn()
            else CameraUpdateFactory.zoomOut()
        )
    }

    private fun animateMapCameraTo(cameraUpdate: CameraUpdate, onMoveAnimateDone: () -> Unit = {}): Boolean {
        return postOnMapView {
            googleMap?.animateCamera(
                cameraUpdate,
                object : GoogleMap.CancelableCallback {
                    // Both onFinish and onCancel call the done callback, so the pin and controls
                    // still appear when a user gesture interrupts the animation.
                    override fun onFinish() {
                        onMoveAnimateDone()
                    }

                    override fun onCancel() {
                        onMoveAnimateDone()
                    }
                }
            )
        }
    }

    private fun postOnMapView(block: () -> Unit): Boolean {
        // Camera calls are queued on the map view's message queue instead of running at once in
        // the caller.
        return binding.mapView.post {
            block()
        }
    }

    private fun moveMapCameraTo(
        cameraUpdate: CameraUpdate,
        afterMove: () -> Unit = {},
    ): Boolean {
        return postOnMapView {
            // moveCamera jumps without animating, so afterMove can run straight after it in the
            // same posted block.
            googleMap?.moveCamera(cameraUpdate)
            afterMove()
        }
    }

    private fun centerMapToIndia() {
        // Wide starting view at zoom 4.75, with no tilt and no rotation.
        val cameraPosition = CameraPosition(INDIA_CENTER_POINT, 4.75f, 0f, 0f)
        moveMapCameraTo(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    private fun animateViewSize(view: View, show: Boolean) {
        val scaleTarget = if (show) 1f else 0f
        val alphaTarget = if (show) 1f else 0f
        // The start action shows the view before it grows and the end action hides it after it
        // shrinks; withLayer uses a hardware layer while the animation runs.
        view
            .animate()
            .scaleX(scaleTarget)
            .scaleY(scaleTarget)
            .alpha(alphaTarget)
            .setInterpolator(FastOutSlowInInterpolator())
            .withLayer()
            .withEndAction { if (!show) view.isVisible = false }
            .withStartAction { if (show) view.isVisible = true }
            .start()
    }

    private fun navigateBackWithCancelResult() {
        setResult(RESULT_CANCELED)
        navigateBack()
    }

    private fun navigateBack() {
        // finish comes first, then the exit transition is applied to this closing activity.
        finish()
        doExitActivityTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves like back and returns RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            navigateBackWithCancelResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Fallback map centre used whenever there is no address or device location to show yet.
         */
        private val INDIA_CENTER_POINT = LatLng(20.56, 78.96)

        /**
         * Callers build the launch intent here, so the arguments travel as an extra under the key
         * OndcAddressMapArguments.
         */
        fun getStartIntent(context: Context, arguments: OndcAddressMapArguments): Intent {
            return Intent(context, OndcAddressMapActivity::class.java)
                .putExtra("OndcAddressMapArguments", arguments)
        }
    }
}
