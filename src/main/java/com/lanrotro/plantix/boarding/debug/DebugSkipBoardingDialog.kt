/*
 * Shows a full-screen debug dialog that skips boarding by storing English language with country
 * India, setting one fixed focus crop, finishing boarding and opening the main activity. Tapping
 * skip first checks notification permission when permissionsViewModel.isDeviceTiramisuOrHigher()
 * returns true. If that permission is not granted, the dialog launches a request, and the result
 * callback resumes the skip through the isSkipClicked flag. Two separate buttons request location
 * or notification permission and update their own state from the result. A location grant starts
 * location updates, whose callbacks change the location button's label and enabled state.
 */
package com.lanrotro.plantix.boarding.debug

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.boarding.BoardingPermissionsViewModel
import com.lanrotro.plantix.boarding.BoardingUserSegmentationViewModel
import com.lanrotro.plantix.boarding.R
import com.lanrotro.plantix.boarding.databinding.DebugDialogSkipBoardingBinding
import com.lanrotro.plantix.domain.app.usecase.AcceptTermsAndStoreLanguageUseCase
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.usecase.UpdateUserFocusCropsUseCase
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceRequest
import com.lanrotro.plantix.navigation.BoardingNavigation
import com.lanrotro.plantix.notification.checkNotificationPermission
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects the lateinit fields below when the fragment attaches, so they are ready before
 * onViewCreated uses them.
 */
@AndroidEntryPoint(DialogFragment::class)
internal class DebugSkipBoardingDialog :
    Hilt_DebugSkipBoardingDialog(R.layout.debug_dialog_skip_boarding) {

    private val binding: DebugDialogSkipBoardingBinding by viewBinding(DebugDialogSkipBoardingBinding::bind)
    private val userSegmentationViewModel: BoardingUserSegmentationViewModel by viewModels()
    private val permissionsViewModel: BoardingPermissionsViewModel by viewModels()

    /**
     * Set only by the skip button and never cleared, so after a skip tap every later notification
     * permission result also runs skipBoarding.
     */
    private var isSkipClicked: Boolean = false

    /**
     * Both launchers are registered in onViewCreated, which runs before the fragment is started,
     * as registerForActivityResult requires.
     */
    private lateinit var locationPermissionContract: ActivityResultLauncher<Array<String>>
    private lateinit var notificationPermissionContract: ActivityResultLauncher<String>

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var updateFocusCrops: UpdateUserFocusCropsUseCase

    @Inject
    lateinit var termsAndStoreLanguage: AcceptTermsAndStoreLanguageUseCase

    @Inject
    lateinit var navigation: BoardingNavigation

    init {
        // Called in init so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, UiR.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by the time the view is created, so its window can be stretched to
        // full screen here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        locationPermissionContract = registerLocationPermissionContract()
        notificationPermissionContract = registerNotificationPermissionContract()

        // Lists the same values that skipBoarding stores. The names come from the device's default
        // locale, so an English device shows "English" and "India".
        binding.text.text = "Skip Boarding in debug mode.\nIt will be preset the following values:\n\n" +
                "Language = ${Locale("en").displayName}\n" +
                "Country == ${Locale("en", "IN").displayCountry}\n" +
                "Focus Crop = ${SKIP_FOCUS_CROP.key}"

        binding.skipButton.setOnClickListener {
            isSkipClicked = true

            // A coroutine is needed because skipBoarding suspends. It runs in the fragment's
            // lifecycleScope, so it is cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                if (permissionsViewModel.isDeviceTiramisuOrHigher()) {
                    // Any state other than NotGranted skips at once. NotGranted defers the skip to
                    // onNotificationPermissionResult.
                    when (checkNotificationPermission()) {
                        NotGranted -> {
                            TabsColoring.rememberRequest(Manifest.permission.POST_NOTIFICATIONS)
                            notificationPermissionContract.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        }
                        else -> skipBoarding()
                    }
                } else {
                    // On this branch no notification request is made, and channels are set up
                    // before the skip.
                    permissionsViewModel.setupNotificationChannels()
                    skipBoarding()
                }
            }
        }

        binding.requestLocationPermission.setOnClickListener {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
            TabsColoring.rememberRequest(*permissions)
            locationPermissionContract.launch(permissions)
        }
        // On devices where the check is false, the button stays hidden and gets no listener.
        binding.requestNotificationPermission.isVisible =
            permissionsViewModel.isDeviceTiramisuOrHigher()
        if (permissionsViewModel.isDeviceTiramisuOrHigher()) {
            binding.requestNotificationPermission.setOnClickListener {
                TabsColoring.rememberRequest(Manifest.permission.POST_NOTIFICATIONS)
                notificationPermissionContract.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Set the selected language and country for the user. Set the default focus crop for the user.
     * Finish the boarding and navigate to the main activity.
     */
    private suspend fun skipBoarding() {
        // The calls run in order, and navigation comes only after the other three have returned.
        termsAndStoreLanguage.invoke("en", "IN")
        val focusCrops = listOf(SKIP_FOCUS_CROP)
        updateFocusCrops.invoke(focusCrops)
        userSegmentationViewModel.finishBoarding()
        navigation.navigateToMainActivity()
    }

    private fun registerLocationPermissionContract(): ActivityResultLauncher<Array<String>> {
        return registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onLocationPermissionResult()
        }
    }

    private fun registerNotificationPermissionContract(): ActivityResultLauncher<String> {
        return registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onNotificationPermissionResult()
        }
    }

    /**
     * Ignores the launcher's boolean and re-reads the permission state. A grant disables the
     * button and sets up channels. Any other state re-enables the button so the request can be
     * retried.
     */
    private fun onNotificationPermissionResult() {
        val permissionState = checkNotificationPermission()
        if (permissionState is Granted) {
            binding.requestNotificationPermission.isEnabled = false
            permissionsViewModel.setupNotificationChannels()
        } else {
            binding.requestNotificationPermission.isEnabled = true
        }
        // The label shows the state object's string form.
        binding.requestNotificationPermission.text =
            "Notification permission is ${permissionState}."

        // If the skip button was clicked before, resume the skip boarding process
        // whatever the permission result is
        if (isSkipClicked) {
            // Skip resumes whether or not the permission was granted.
            lifecycleScope.launch {
                skipBoarding()
            }
        }
    }

    /**
     * Only coarse location is checked, so the result counts as granted even if fine location was
     * denied.
     */
    private fun onLocationPermissionResult() {
        val permissionState = checkCoarseLocationPermission()
        if (permissionState is Granted) {
            startRequestingLocation()
            binding.requestLocationPermission.isEnabled = false
        } else {
            binding.requestLocationPermission.isEnabled = true
        }
        showToast("Location permission is: $permissionState")
    }

    /**
     * Asks for high-accuracy updates tied to viewLifecycleOwner. Failures are only logged.
     */
    private fun startRequestingLocation() {
        locationService.requestLocationUpdate(
            activity = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            highAccuracy = true,
            onException = {
                Timber.e(IllegalStateException("Can't receive location.", it))
            },
            onPendingIntent = { observeStatus ->
                binding.requestLocationPermission.isEnabled = true
                binding.requestLocationPermission.text = "Location GPS service not active."
                LocationServiceRequest.requestServiceActivation(requireActivity(), observeStatus) {
                    // When the location service is inactive, the button is re-enabled and
                    // activation is requested. The outcome is only shown as a toast.
                    activated ->
                    showToast("Activated?: $activated")

                }
            },
            onSuccess = {
                binding.requestLocationPermission.isEnabled = false
                binding.requestLocationPermission.text = "Location permission is granted."
            },
            {},
        )
    }

    /**
     * Returns without showing when the manager already holds a fragment with the same non-null
     * tag. A null tag always shows.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (tag != null && manager.isFragmentShownWithTag(tag)) return
        super.show(manager, tag)
    }

    companion object {
        private const val DIALOG_TAG = "DebugSkipBoardingDialog"
        /**
         * Also read by the dialog text, so the label and the stored crop stay the same.
         */
        private val SKIP_FOCUS_CROP = Crop.COTTON

        private fun FragmentManager.isFragmentShownWithTag(tag: String?): Boolean {
            return findFragmentByTag(tag) != null
        }

        /**
         * Public entry point that uses the activity's supportFragmentManager under DIALOG_TAG.
         */
        fun show(activity: FragmentActivity) {
            show(activity.supportFragmentManager)
        }

        /**
         * Checks DIALOG_TAG here and again in the show override, so repeated calls add at most one
         * dialog while it is still in the manager.
         */
        private fun show(manager: FragmentManager) {
            if (manager.findFragmentByTag(DIALOG_TAG) == null) {
                DebugSkipBoardingDialog().show(manager, DIALOG_TAG)
            }
        }
    }
}
