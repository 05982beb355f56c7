/*
 * A frameless, full-width dialog that asks the user to allow location after a denial and reports
 * the choice back to whoever opened it. The companion `show` skips opening when a fragment tagged
 * with the class's simple name is already present. Otherwise it registers a one-shot result
 * listener on the given manager, scoped to the lifecycle owner, then adds a new instance under
 * that tag. Each button publishes a Boolean under `REQUEST_ACTION` to the dialog's parent manager,
 * which is the manager it was shown in, and dismisses at once. The listener maps that Boolean to
 * `onAllow` or `onCancel`.
 */
package com.lanrotro.plantix.boarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.boarding.databinding.DialogBoardingLocationPermissionDeniedBinding
import com.lanrotro.plantix.ui.R.style
import com.lanrotro.plantix.ui.utils.viewBinding

class BoardingLocationPermissionDeniedDialog : DialogFragment(
    R.layout.dialog_boarding_location_permission_denied
) {
    val binding: DialogBoardingLocationPermissionDeniedBinding by viewBinding(
        DialogBoardingLocationPermissionDeniedBinding::bind
    )

    init {
        // The style is set in the constructor so it is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog and its window already exist by the time the view is created, so the width
        // can be changed here.
        maximizeWidth()

        binding.allowButton.setOnClickListener { publishAction(allow = true) }
        binding.cancelButton.setOnClickListener { publishAction(allow = false) }
    }

    fun publishAction(allow: Boolean) {
        // `parentFragmentManager` throws once the dialog is detached, so a click arriving after
        // dismissal is dropped.
        if (isAdded) {
            parentFragmentManager.setFragmentResult(
                REQUEST_ACTION,
                Bundle().apply {
                    putBoolean(KEY_RESULT_ALLOW, allow)
                }
            )
            // Removes the dialog synchronously, so a quick second tap finds `isAdded` false and
            // publishes nothing.
            dismissNow()
        }
    }


    private fun maximizeWidth() {
        dialog?.window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            // Copying the current attributes first keeps everything except the width.
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }
    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag always shows; a non-null tag shows only if no fragment with that tag is in
        // the manager.
        if (tag == null || isFragmentShownWithTag(manager, tag).not()) {
            super.show(manager, tag)
        }
    }

    companion object {

        private const val REQUEST_ACTION = "REQUEST_ACTION"
        private const val KEY_RESULT_ALLOW = "KEY_RESULT_ALLOW"

        /**
         * `viewLifecycleOwner` throws before the parent's view exists, so call this only while
         * that view is alive.
         */
        fun show(parentFragment: Fragment, onAllow: () -> Unit, onCancel: () -> Unit) {
            show(parentFragment.childFragmentManager, parentFragment.viewLifecycleOwner, onAllow, onCancel)
        }

        fun show(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            onAllow: () -> Unit,
            onCancel: () -> Unit
        ) {
            // Returning before registering keeps the listener of the dialog already showing in
            // place.
            if (manager.findFragmentByTag(BoardingLocationPermissionDeniedDialog::class.java.simpleName) != null) {
                return
            }
            manager.setFragmentResultListener(REQUEST_ACTION, lifecycleOwner) { requestKey, result ->
                if (requestKey == REQUEST_ACTION) {
                    // A missing key reads as false and is treated as cancel.
                    if (result.getBoolean(KEY_RESULT_ALLOW)) onAllow() else onCancel()
                    // Clearing after the first result makes each registration fire only once.
                    manager.clearFragmentResultListener(REQUEST_ACTION)
                }
            }

            BoardingLocationPermissionDeniedDialog()
                .show(manager, BoardingLocationPermissionDeniedDialog::class.java.simpleName)
        }

        fun isFragmentShownWithTag(manager: FragmentManager, tag: String): Boolean {
            return manager.findFragmentByTag(tag) != null
        }
    }
}
