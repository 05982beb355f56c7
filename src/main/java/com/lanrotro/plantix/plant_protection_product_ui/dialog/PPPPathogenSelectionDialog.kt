/*
 * Shows a full-screen dialog that lists pathogens supplied by a view model. The OK button stays
 * disabled until the view model reports a selected id. OK then publishes that id as a fragment
 * result and dismisses the dialog. The companion show functions register a one-shot result
 * listener on the host's fragment manager, tied to a lifecycle owner, and then add the dialog
 * under a fixed tag. They do neither when a fragment with that tag already exists.
 */
package com.lanrotro.plantix.plant_protection_product_ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.plant_protection_product_ui.R
import com.lanrotro.plantix.plant_protection_product_ui.adapter.PPPPathogenSelectionItemsAdapter
import com.lanrotro.plantix.plant_protection_product_ui.databinding.DialogPppPathogenSelectionBinding
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class PPPPathogenSelectionDialog : Hilt_PPPPathogenSelectionDialog(R.layout.dialog_ppp_pathogen_selection) {
    private val binding by viewBinding(DialogPppPathogenSelectionBinding::bind)
    private val viewModel: PPPPathogenSelectionViewModel by viewModels()
    /**
     * Taps only update the view model, and the OK button reacts through selectedPathogenId rather
     * than through the adapter.
     */
    private val adapter = PPPPathogenSelectionItemsAdapter { pathogenId ->
        viewModel.onSelectPathogen(pathogenId)
    }

    init {
        setStyle(STYLE_NORMAL, com.lanrotro.plantix.ui.R.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stretches the dialog window so it fills the screen instead of wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.pathogenNamesList.adapter = adapter
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Starts disabled so nothing can be confirmed before the first selection arrives.
        binding.okButton.isEnabled = false
        viewModel.pathogenSelectionItems.observe(viewLifecycleOwner) { items ->
            adapter.updateItems(items)
        }
        viewModel.selectedPathogenId.observe(viewLifecycleOwner) { pathogenId ->
            binding.okButton.isEnabled = pathogenId != null
            // Each non-null id installs a new click listener, so OK publishes the latest
            // selection.
            if (pathogenId != null) {
                binding.okButton.setOnClickListener {
                    publishSelectedPathogenId(pathogenId)
                }
            } else {
                // When the selection clears, the button stops taking clicks as well as being
                // disabled.
                binding.okButton.isClickable = false
            }
        }
    }

    private fun publishSelectedPathogenId(pathogenId: Int) {
        // The result goes to the manager that holds this dialog, which is the one the companion
        // show registered its listener on.
        parentFragmentManager.setFragmentResult(
            REQUEST_SELECT_PATHOGEN,
            bundleOf(
                KEY_SELECTED_PATHOGEN_ID to pathogenId
            )
        )
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Returns early when the manager already holds a fragment with this tag, so a second call
        // does not stack another dialog.
        if (tag != null && manager.isFragmentShownWithTag(tag)) return

        super.show(manager, tag)
    }

    companion object {
        /**
         * Fixed tag used by the companion show both to add the dialog and to detect one already
         * present.
         */
        private const val TAG = "ProductPathogenSelectionDialog"
        private const val REQUEST_SELECT_PATHOGEN = "REQUEST_SELECT_PATHOGEN"
        private const val KEY_SELECTED_PATHOGEN_ID =
            "KEY_SELECTED_PATHOGEN_ID"
        /**
         * Key under which the companion stores the arguments in the dialog's bundle.
         */
        private const val KEY_ARGUMENTS = "ProductPathogenSelectionArguments"
        /**
         * For a fragment host, the listener is bound to the parent's view lifecycle and lives in
         * its child manager.
         */
        fun show(
            parentFragment: Fragment,
            arguments: PPPPathogenSelectionDialogArguments,
            onPathogenSelected: (pathogenId: Int) -> Unit
        ) {
            show(
                manager = parentFragment.childFragmentManager,
                owner = parentFragment.viewLifecycleOwner,
                arguments = arguments,
                onPathogenSelected = onPathogenSelected
            )
        }

        /**
         * For an activity host, the listener is bound to the activity's lifecycle and its support
         * manager.
         */
        fun show(
            activity: FragmentActivity,
            arguments: PPPPathogenSelectionDialogArguments,
            onPathogenSelected: (pathogenId: Int) -> Unit
        ) {
            show(
                manager = activity.supportFragmentManager,
                owner = activity,
                arguments = arguments,
                onPathogenSelected = onPathogenSelected
            )
        }

        private fun show(
            manager: FragmentManager,
            owner: LifecycleOwner,
            arguments: PPPPathogenSelectionDialogArguments,
            onPathogenSelected: (pathogenId: Int) -> Unit
        ) {
            // Registering only when no dialog is present keeps an open dialog's pending callback
            // from being replaced.
            if (manager.findFragmentByTag(TAG) == null) {
                manager.setFragmentResultListener(
                    REQUEST_SELECT_PATHOGEN,
                    owner,
                    { requestKey: String, result: Bundle ->
                        if (requestKey == REQUEST_SELECT_PATHOGEN) {
                            // A stored id of 7 yields 7, while a stored 0 becomes null, which the
                            // next line rejects with IllegalArgumentException.
                            val selectedPathogenId = result.getInt(
                                KEY_SELECTED_PATHOGEN_ID,
                                -1
                            ).takeIf { it != 0 }

                            requireNotNull(selectedPathogenId) { "No pathogen id set on selection." }

                            onPathogenSelected(selectedPathogenId)
                            // Clearing the listener after the first result means each show call
                            // delivers at most one selection.
                            manager.clearFragmentResultListener(REQUEST_SELECT_PATHOGEN)
                        }

                    }
                )
                PPPPathogenSelectionDialog().apply {
                    this.arguments = bundleOf(KEY_ARGUMENTS to arguments)
                }.show(manager, TAG)
            }
        }

        /**
         * True when any fragment with this tag is registered in the manager, whether or not it is
         * visible.
         */
        private fun FragmentManager.isFragmentShownWithTag(tag: String) =
            findFragmentByTag(tag) != null
    }
}
