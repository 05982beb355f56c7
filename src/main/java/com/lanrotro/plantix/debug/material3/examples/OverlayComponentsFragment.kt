/*
 * Debug page with one button per overlay, where each tap builds and shows a new overlay. The
 * snackbars go through snackbar, and the asInfoBar-style helpers restyle one before it is shown.
 * onCreateView only adds a transition name, taken from the arguments, to the root inflated from
 * the layout given to the Fragment constructor.
 */
package com.lanrotro.plantix.debug.material3.examples

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugM3OverlayComponentsBinding
import com.lanrotro.plantix.ui.R as ui_res
import com.lanrotro.plantix.ui.utils.asInfoBar
import com.lanrotro.plantix.ui.utils.asNeutralInfoBar
import com.lanrotro.plantix.ui.utils.asSuccessBar
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * The overlays of the theme: the sample bottom sheet, a dialog, the snackbar in its plain, info,
 * neutral info, success and warning forms, and a toast.
 */
class OverlayComponentsFragment : Fragment(R.layout.fragment_debug_m3_overlay_components) {
    private val binding: FragmentDebugM3OverlayComponentsBinding by viewBinding(FragmentDebugM3OverlayComponentsBinding::bind)

    /**
     * Names the root after the tapped tile so the container transform ends on it. Without
     * arguments the root stays unnamed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When arguments exist but lack ARG_TRANSITION_NAME, getString gives null and the root
        // gets no transition name.
        return super.onCreateView(inflater, container, savedInstanceState)?.also { fragmentRoot ->
            arguments?.let { arguments ->
                ViewCompat.setTransitionName(fragmentRoot, arguments.getString("ARG_TRANSITION_NAME"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is added to the child fragment manager without a tag.
        binding.debugBottomsheetButton.setOnClickListener { DebugM3BottomSheet().show(childFragmentManager, null) }
        binding.debugDialogButton.setOnClickListener {
            // The dialog uses the M3_MaterialAlertDialog style from the UI module's resources.
            // Both buttons have no listener, so they only close it.
            MaterialAlertDialogBuilder(requireContext(), ui_res.style.M3_MaterialAlertDialog)
                .setTitle("Dialog")
                .setMessage("A dialog of the theme.")
                .setPositiveButton("OK", null)
                .setNegativeButton("Cancel", null)
                .show()
        }
        binding.debugSnackbarButton.setOnClickListener { snackbar("Snackbar").show() }
        // Each styled snackbar starts from the same plain one and is restyled before show.
        binding.debugInfoSnackbarButton.setOnClickListener { snackbar("Info snackbar").asInfoBar().show() }
        binding.debugNeutralInfoSnackbarButton.setOnClickListener { snackbar("Neutral info snackbar").asNeutralInfoBar().show() }
        binding.debugSuccessSnackbarButton.setOnClickListener { snackbar("Success snackbar").asSuccessBar().show() }
        binding.debugWarnSnackbarButton.setOnClickListener { snackbar("Warning snackbar").asWarningBar().show() }
        binding.debugToastButton.setOnClickListener { showToast("Toast") }
    }

    /**
     * Snackbars are anchored to this page's root view and last LENGTH_SHORT.
     */
    private fun snackbar(text: String) = Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT)
}
