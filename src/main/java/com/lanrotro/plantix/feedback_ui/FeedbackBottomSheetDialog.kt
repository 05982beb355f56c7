/*
 * Shows a bottom sheet of option chips with a text field and returns the user's picks as a
 * fragment result. Each public show overload picks a fragment manager: a fragment's child manager
 * or an activity's support manager. It registers a one-shot result listener there and then adds
 * the dialog to that same manager, so the dialog's parentFragmentManager is where Send posts.
 * Options travel in the fragment arguments as the FeedbackBottomSheetArguments parcelable, and
 * each chip carries its option key as its tag.
 */
package com.lanrotro.plantix.feedback_ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.lanrotro.plantix.feedback_ui.databinding.FeedbackOptionViewBinding

/**
 * Asks which of the given options apply and for an optional text; Send hands both back to the
 * caller of [show].
 */
class FeedbackBottomSheetDialog : BottomSheetDialogFragment(R.layout.fragment_bottomsheet_feedback) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalArgumentException if the parcelable is absent; only the private show puts
        // it into the arguments.
        val arguments = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), KEY_ARGUMENTS, FeedbackBottomSheetArguments::class.java)
        )
        view.findViewById<TextView>(R.id.title).text = arguments.headText
        val selectionGroup = view.findViewById<ChipGroup>(R.id.selection_group)
        // With single selection at most one chip stays checked at a time; with multi choice any
        // number can be checked.
        selectionGroup.isSingleSelection = !arguments.isMultiChoice
        arguments.options.forEach { option ->
            val chip = FeedbackOptionViewBinding.inflate(layoutInflater, selectionGroup, false).root
            chip.text = option.text
            // The key is kept on the view tag and read back on Send, because the chip has no other
            // link to its option.
            chip.tag = option.key
            chip.isCheckable = true
            chip.isChecked = option.isSelected
            selectionGroup.addView(chip)
        }
        view.findViewById<View>(R.id.send_button).setOnClickListener {
            // checkedChipIds holds view ids, so each is looked up in the group to read its key
            // tag. Example: for options a, b and c with a and c checked, the list is a, c.
            val selectedKeys = selectionGroup.checkedChipIds.map { selectionGroup.findViewById<View>(it).tag as String }
            // Empty or whitespace-only text becomes null, so the caller gets either real text or
            // none.
            val inputText = view.findViewById<TextInputEditText>(R.id.input_text).text?.toString()?.ifBlank { null }
            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply {
                putStringArrayList(KEY_SELECTED_OPTION_KEYS, ArrayList(selectedKeys))
                putString(KEY_INPUT_TEXT, inputText)
            })
            // The result is posted before the dialog dismisses itself.
            dismiss()
        }
    }

    companion object {
        private const val TAG = "FeedbackBottomSheetDialog"
        private const val REQUEST_KEY = "feedback_bottom_sheet_result"
        private const val KEY_ARGUMENTS = "arguments"
        private const val KEY_SELECTED_OPTION_KEYS = "selected_option_keys"
        private const val KEY_INPUT_TEXT = "input_text"

        fun show(
            fragment: Fragment,
            arguments: FeedbackBottomSheetArguments,
            onFeedbackDone: (FeedbackBottomSheetResult) -> Unit,
        ) = show(fragment.childFragmentManager, fragment, arguments, onFeedbackDone)

        /** Over an activity's screen, as over a fragment's. */
        fun show(
            activity: FragmentActivity,
            arguments: FeedbackBottomSheetArguments,
            onFeedbackDone: (FeedbackBottomSheetResult) -> Unit,
        ) = show(activity.supportFragmentManager, activity, arguments, onFeedbackDone)

        private fun show(
            manager: FragmentManager,
            owner: LifecycleOwner,
            arguments: FeedbackBottomSheetArguments,
            onFeedbackDone: (FeedbackBottomSheetResult) -> Unit,
        ) {
            // The listener removes itself on the first result, so each show delivers at most one
            // callback. It runs only while the owner is at least started.
            manager.setFragmentResultListener(REQUEST_KEY, owner) { _, result ->
                manager.clearFragmentResultListener(REQUEST_KEY)
                onFeedbackDone(
                    FeedbackBottomSheetResult(
                        selectedOptionKeys = result.getStringArrayList(KEY_SELECTED_OPTION_KEYS).orEmpty(),
                        inputText = result.getString(KEY_INPUT_TEXT),
                    )
                )
            }
            // The listener is registered before the dialog is added, so it is in place when Send
            // posts.
            FeedbackBottomSheetDialog().apply {
                this.arguments = Bundle().apply { putParcelable(KEY_ARGUMENTS, arguments) }
            }.show(manager, TAG)
        }
    }
}
