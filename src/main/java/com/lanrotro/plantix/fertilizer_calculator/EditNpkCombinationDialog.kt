/*
 * Edits three integer values in three text fields and posts them back as a fragment result. show
 * registers the result listener on the calling fragment's child manager and adds the dialog to
 * that same manager. The dialog's arguments carry the current values, the initial values, the
 * state name and an optional focus. Values travel as int arrays in N, P, K order, and the listener
 * turns a saved array back into a combination through FertilizerNpkCombination.
 */
package com.lanrotro.plantix.fertilizer_calculator

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.lanrotro.plantix.domain.fertilizer.FertilizerNpkCombination
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.fertilizer_calculator.databinding.DialogEditNpkCombinationBinding
import com.lanrotro.plantix.fertilizer_calculator.ui.NpkCombinationState
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * Lets the user change the N, P and K values (kg per hectare) the calculator works with; reset
 * brings back the crop's own values. The saved values reach the caller as a fragment result.
 */
class EditNpkCombinationDialog : DialogFragment(R.layout.dialog_edit_npk_combination) {

    /**
     * Names the field that gets focus when the dialog first opens; it is passed by its name.
     */
    enum class NpkInputFocus { NITROGEN, PHOSPHORUS, POTASSIUM }

    private val binding by viewBinding(DialogEditNpkCombinationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Runs only on first creation. After recreation the fields keep what the user typed, and
        // binding the arguments again would overwrite it.
        if (savedInstanceState == null) {
            bindValues(arguments.getIntArray(ARG_INPUT_VALUES)!!)
            // The name comes from NpkInputFocus.name in show, so valueOf finds it; a null focus
            // requests no field.
            when (arguments.getString(ARG_FOCUS)?.let(NpkInputFocus::valueOf)) {
                NpkInputFocus.NITROGEN -> binding.nValueEd.requestFocus()
                NpkInputFocus.PHOSPHORUS -> binding.pValueEd.requestFocus()
                NpkInputFocus.POTASSIUM -> binding.kValueEd.requestFocus()
                null -> Unit
            }
        }
        // Runs on every creation, because it depends only on the arguments and not on typed
        // values.
        binding.npkValuesErrorText.isVisible = arguments.getString(ARG_STATE) == NpkCombinationState.INVALID.name
        binding.resetButton.setOnClickListener {
            // Reset writes the initial values, not the ones the dialog opened with; nothing
            // reaches the caller until Save.
            bindValues(arguments.getIntArray(ARG_INITIAL_VALUES)!!)
        }
        binding.saveButton.setOnClickListener {
            // An empty or unreadable field counts as 0.
            val values = intArrayOf(binding.nValueEd.intValue(), binding.pValueEd.intValue(), binding.kValueEd.intValue())
            // The result goes to this dialog's parent manager, which is the child manager that
            // show registered the listener on.
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_VALUES to values))
            dismiss()
        }
    }

    /**
     * Indices 0, 1 and 2 hold N, P and K, the order that toIntArray and the save button also use.
     */
    private fun bindValues(values: IntArray) {
        binding.nValueEd.setText(values[0].toString())
        binding.pValueEd.setText(values[1].toString())
        binding.kValueEd.setText(values[2].toString())
    }

    /**
     * Example: "40" reads as 40 and "-5" as -5, while "1.5", "" and "-" read as null and so become
     * 0.
     */
    private fun EditText.intValue(): Int = text.toString().toIntOrNull() ?: 0

    companion object {
        private const val TAG = "EditNpkCombinationDialog"
        private const val REQUEST_KEY = "edit_npk_combination"
        private const val RESULT_VALUES = "npk_values"
        private const val ARG_INPUT_VALUES = "input_values"
        private const val ARG_INITIAL_VALUES = "initial_values"
        private const val ARG_STATE = "npk_combination_state"
        private const val ARG_FOCUS = "focus"

        fun show(
            fragment: Fragment,
            inputNpkValues: NpkCombination,
            initialCombination: NpkCombination,
            npkCombinationState: NpkCombinationState,
            focus: NpkInputFocus?,
            onSave: (NpkCombination) -> Unit
        ) {
            // Registering again for the same key replaces the earlier listener. The listener stays
            // registered after a result and receives only while the fragment is at least started.
            fragment.childFragmentManager.setFragmentResultListener(REQUEST_KEY, fragment) { _, result ->
                val values = result.getIntArray(RESULT_VALUES)!!
                // The saved array always has three entries, in N, P, K order.
                onSave(FertilizerNpkCombination.createCombination(values[0], values[1], values[2]))
            }
            EditNpkCombinationDialog().apply {
                arguments = bundleOf(
                    ARG_INPUT_VALUES to inputNpkValues.toIntArray(),
                    ARG_INITIAL_VALUES to initialCombination.toIntArray(),
                    ARG_STATE to npkCombinationState.name,
                    ARG_FOCUS to focus?.name
                )
            }.show(fragment.childFragmentManager, TAG)
        }

        /**
         * Sets the N, P, K order used by every array in this dialog.
         */
        private fun NpkCombination.toIntArray() = intArrayOf(nitrogenValue, phosphorusValue, potassiumValue)
    }
}
