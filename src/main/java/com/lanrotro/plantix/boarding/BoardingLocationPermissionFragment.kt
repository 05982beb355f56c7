/*
 * Onboarding step that asks for location permission and then for one location fix; every path ends
 * by navigating to crop selection. The next button's label tracks the current permission state and
 * is refreshed on view creation and on each resume. Tapping next requests permission through a
 * multi-permission launcher. Its result is re-checked and either leads on to a location request
 * or, depending on the A/B test, to the denied dialog. The launcher is registered in
 * `onViewCreated`, and click listeners are attached only after a 400 ms delay, so
 * `requestLocation` never runs before the launcher exists.
 */
package com.lanrotro.plantix.boarding

import android.Manifest
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.ab_test.impl.BoardingLocationPermissionDeniedAbTest
import com.lanrotro.plantix.boarding.databinding.FragmentLocationPermissionBinding
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceRequest
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.navigation.BoardingNavigation
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring
import com.lanrotro.plantix.ui.utils.viewBinding
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class BoardingLocationPermissionFragment : Hilt_BoardingLocationPermissionFragment(R.layout.fragment_location_permission) {

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var boardingLocationPermissionDeniedAbTest: BoardingLocationPermissionDeniedAbTest

    @Inject
    lateinit var navigation: BoardingNavigation

    @Inject
    lateinit var uxCam: UXCamTracking

    val binding: FragmentLocationPermissionBinding by viewBinding(
        FragmentLocationPermissionBinding::bind
    )

    /**
     * Assigned in `onViewCreated`, and must be set before `requestLocation` can launch it.
     */
    lateinit var locationPermissionContract: ActivityResultLauncher<Array<String>>

    companion object {
        // Order matters: index 0 (coarse) is the entry checked for a rationale in
        // `showDeniedDialogIfNeeded`.
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity result launchers must be registered before the fragment is started, which holds
        // at this point.
        locationPermissionContract = registerPermissionContract()
        updateNextButtonTextState()

        // Taps in the first 400 ms do nothing, and nothing is attached if the fragment was removed
        // while waiting.
        binding.root.postDelayed({
            if (isAdded) {
                binding.nextButton.setOnClickListener {
                    analyticsService.onBoardingGrantLocationPermission()
                    requestLocation()
                }
                binding.skipButton.setOnClickListener {
                    analyticsService.onBoardingSkipLocationPermission()
                    startCropSelection()
                }
            }
        }, 400)
    }

    override fun onResume() {
        super.onResume()
        // Picks up permission changes made while the screen was paused.
        updateNextButtonTextState()
    }

    private fun registerPermissionContract() = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onLocationPermissionResult() }

    private fun onLocationPermissionResult() {
        val phoneState = checkCoarseLocationPermission()
        if (phoneState == Granted) {
            analyticsService.onBoardingAllowLocationPermission()
            // With permission now granted, this reaches `startRequestingLocation` unless airplane
            // mode is on.
            requestLocation()
        } else {
            when (phoneState) {
                Denied,
                NotGranted,
                PermanentDenied -> {
                    analyticsService.onBoardingDeniedLocationPermission()
                    // The test group is assigned on the first denial and reported through the
                    // analytics callback.
                    boardingLocationPermissionDeniedAbTest.assignAbTestIfNeeded(
                        analyticsService::onTestingAssignGroup
                    )
                    if (boardingLocationPermissionDeniedAbTest.showDialogOnDenied()) {
                        showDeniedDialogIfNeeded()
                    } else {
                        startCropSelection()
                    }
                }

                // Already handled by the `if` above.
                Granted -> {}
            }
        }
    }

    fun updateNextButtonTextState() {
        val phoneState = checkCoarseLocationPermission()
        when (phoneState) {
            // Already granted or can't be asked for anymore
            Granted,
            PermanentDenied -> {
                showNextButtonText()
            }
            // Maybe possible to get permission
            Denied,
            NotGranted -> showAllowPermissionButtonText()
        }
    }

    fun showNextButtonText() {
        binding.nextButton.setText(string.action_next)
        binding.nextButton.isEnabled = true
    }

    fun showAllowPermissionButtonText() {
        binding.nextButton.setText(string.action_allow)
        binding.nextButton.isEnabled = true
    }

    /**
     * Airplane mode skips both the permission request and the location fix and goes straight to
     * crop selection.
     */
    fun requestLocation() {
        if (isInAirplaneMode()) {
            startCropSelection()
            return
        }
        when (checkCoarseLocationPermission()) {
            Granted -> startRequestingLocation()
            PermanentDenied -> {
                // User permanently denied the permission
                startCropSelection()
            }

            Denied,
            NotGranted -> {
                // Stage 1: Start permission request
                TabsColoring.rememberRequest(*LOCATION_PERMISSIONS)
                // The outcome returns through `onLocationPermissionResult`.
                locationPermissionContract.launch(LOCATION_PERMISSIONS)
            }
        }
    }

    fun showDeniedDialogIfNeeded() {
        // True means the user denied once but can still be asked. Choosing allow calls
        // `requestLocation` again, which launches the system request again. A further denial comes
        // back here, and the dialog appears again while the rationale stays true.
        if (shouldShowRequestPermissionRationale(LOCATION_PERMISSIONS[0])) {
            // Stage 2: Ask user for allowing permission for the second time (we are allowed to ask)
            BoardingLocationPermissionDeniedDialog.show(
                parentFragment = this,
                onAllow = { requestLocation() },
                onCancel = { startCropSelection() }
            )
        } else {
            // Stage 3: We can't gain location access from here, navigate to crop selection
            startCropSelection()
        }
    }

    private fun startRequestingLocation() {
        val activity = requireActivity()
        // A fix, a location exception, or a finished service-activation prompt each lead to crop
        // selection. `onFailure` does nothing, so the screen stays where it is.
        locationService.requestLocationUpdate(
            activity = activity,
            lifecycleOwner = viewLifecycleOwner,
            highAccuracy = true,
            onException = {
                Timber.e(IllegalStateException("Can't receive location.", it))
                startCropSelection()
            },
            onPendingIntent = {
                analyticsService.onLocationRequestLocationService()
                LocationServiceRequest.requestServiceActivation(
                    activity = requireActivity(),
                    pendingIntent = it
                ) { activated ->
                    if (activated) {
                        analyticsService.onLocationGrantLocationService()
                    } else {
                        analyticsService.onLocationDeniedLocationService()
                    }
                    // Navigation happens whether or not the location service was activated.
                    startCropSelection()
                }
            },
            onSuccess = { startCropSelection() },
            onFailure = {}
        )
    }

    fun startCropSelection() {
        navigation.navigateToFocusCropSelection(requireActivity())
    }

    fun isInAirplaneMode(): Boolean {
        // Missing setting reads as 0, so the result is false; any non-zero value counts as
        // airplane mode on.
        return Settings.Global.getInt(
            requireContext().contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
            0
        ) != 0
    }
}
