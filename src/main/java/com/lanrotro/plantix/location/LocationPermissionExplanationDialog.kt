/*
 * Shows a dialog explaining why location access is needed and lets the user grant coarse location.
 * The grant goes through the permission prompt or, once permission is permanently denied, through
 * app settings. The companion show functions register a fragment-result listener on the given
 * FragmentManager and then add the dialog. Every dismissal posts a result under the same key,
 * carrying whether coarse location is granted at that moment, and the listener passes it to the
 * callback once.
 */
package com.lanrotro.plantix.location

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.location.databinding.DialogLocationAccessBinding
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.R as UiR

@AndroidEntryPoint(DialogFragment::class)
class LocationPermissionExplanationDialog :
    Hilt_LocationPermissionExplanationDialog(R.layout.dialog_location_access) {

    private val binding by viewBinding(DialogLocationAccessBinding::bind)
    /**
     * Assigned in onViewCreated before the button listeners are set, and those listeners are its
     * only users.
     */
    private lateinit var locationPermissionRequestLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher

    init {
        // Called from init so the no-title style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, UiR.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationPermissionRequestLauncher = LocationPermissionRequest.registerPermissionRequest(this)
        maximizeWidth()
        val args = requireArguments()
        // Throws IllegalStateException when the dialog was created without ARG_TEXT; the companion
        // show functions always supply it.
        binding.text.text = checkNotNull(args.getString(ARG_TEXT)) { "No text set." }
        bindPermissionStateUi()

        binding.allowButton.setOnClickListener {
            requestLocationPermission()
        }
        binding.noButton.setOnClickListener {
            dismiss()
        }
    }

    private fun bindPermissionStateUi() {
        // Only PermanentDenied switches the label, matching requestLocationPermission, which sends
        // that state to app settings.
        when (checkCoarseLocationPermission()) {
            Granted, Denied, NotGranted -> {
                binding.allowButton.setText(ResR.string.action_allow_location)
            }

            PermanentDenied -> {
                binding.allowButton.setText(ResR.string.action_open_settings)
            }
        }
    }

    private fun requestLocationPermission() {
        when (checkCoarseLocationPermission()) {
            // Already granted: dismissing publishes true through onDismiss.
            Granted -> dismiss()
            Denied, NotGranted -> {
                locationPermissionRequestLauncher.requestPermission {
                    if (it is Granted) {
                        dismiss()
                    } else {
                        // After a denial the label is rebound, for example to open settings if the
                        // state became PermanentDenied. It is posted to the root view, and the
                        // isAdded check skips it once the fragment is detached.
                        binding.root.post {
                            if (isAdded) {
                                bindPermissionStateUi()
                            }
                        }
                    }
                }
            }

            PermanentDenied -> {
                locationPermissionRequestLauncher.requestViaAppSettings {
                    // true dismisses the dialog; false leaves it open.
                    if (it) {
                        dismiss()
                    }
                }
            }
        }
    }

    private fun publishGrandResult() {
        if (isAdded) {
            parentFragmentManager.setFragmentResult(
                REQUEST_LOCATION_ACCESS,
                Bundle().apply {
                    // The permission is read again at dismissal, so the No button also reports
                    // true if access is already granted.
                    putBoolean(EXTRA_LOCATION_ACCESS_GRANTED, checkCoarseLocationPermission() is Granted)
                }
            )
        }
    }

    private fun maximizeWidth() {
        // Copies the current window attributes and changes only the width; nothing happens if the
        // dialog or window is null.
        dialog?.window?.apply {
            val params = WindowManager.LayoutParams()
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Publishing here covers every way the dialog is dismissed, with one result per dismissal.
        publishGrandResult()
    }

    companion object {
        /**
         * Uses the child FragmentManager and the view lifecycle, so the listener ends when the
         * fragment's view is destroyed.
         */
        fun show(
            parentFragment: Fragment,
            explanationText: String,
            callback: (granted: Boolean) -> Unit
        ) {
            show(
                manager = parentFragment.childFragmentManager,
                owner = parentFragment.viewLifecycleOwner,
                explanationText = explanationText,
                callback
            )
        }

        fun show(
            activity: FragmentActivity,
            explanationText: String,
            callback: (granted: Boolean) -> Unit
        ) {
            show(
                manager = activity.supportFragmentManager,
                owner = activity,
                explanationText = explanationText,
                callback
            )
        }

        fun show(
            manager: FragmentManager,
            owner: LifecycleOwner,
            explanationText: String,
            callback: (granted: Boolean) -> Unit
        ) {
            // If a dialog with this tag is already present, the call does nothing and this
            // callback is never invoked.
            if (manager.findFragmentByTag(ARG_FRAGMENT_TAG) == null) {
                manager.setFragmentResultListener(
                    REQUEST_LOCATION_ACCESS,
                    owner
                ) { requestKey, result ->
                    if (REQUEST_LOCATION_ACCESS == requestKey) {
                        callback.invoke(result.getBoolean(EXTRA_LOCATION_ACCESS_GRANTED))
                        // Clearing after the first result makes the listener fire only once.
                        manager.clearFragmentResultListener(REQUEST_LOCATION_ACCESS)
                    }
                }
                // showNow commits synchronously, so the tag check above sees this dialog on an
                // immediately following call.
                LocationPermissionExplanationDialog().apply {
                    arguments = bundleOf(ARG_TEXT to explanationText)
                }.showNow(manager, ARG_FRAGMENT_TAG)
            }
        }

        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_FRAGMENT_TAG = "LocationRequest"
        private const val REQUEST_LOCATION_ACCESS = "request_location_access"
        private const val EXTRA_LOCATION_ACCESS_GRANTED = "location_access_granted"
    }
}
