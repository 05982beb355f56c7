/*
 * Shows a full-width dialog with a title, an optional message and one text field, and passes the
 * entered text to a callback when the button is pressed. The companion show fills the fragment's
 * fields, then adds the fragment under a fixed tag unless one with that tag is already present.
 * The callback receives the fragment so it can dismiss it, and its return value becomes the
 * field's error text.
 */
package com.lanrotro.plantix.debug_drawer.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.debug_drawer.R
import com.lanrotro.plantix.debug_drawer.databinding.DebugTextInputBinding
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.viewBinding

class TextInputDialog : DialogFragment(R.layout.debug_text_input) {

    val binding: DebugTextInputBinding by viewBinding(DebugTextInputBinding::bind)

    /**
     * Set by show() before the fragment is shown; onViewCreated reads them. A dialog the system
     * recreates (after a rotation, say) has none of them, so it closes itself.
     */
    internal lateinit var title: String
    internal var message: String? = null
    internal lateinit var inputHint: String
    internal var presetText: String? = null

    internal lateinit var callback: (DialogFragment, String) -> String?

    init {
        // Set in init so the theme is in place before the dialog is created.
        setStyle(STYLE_NORMAL, UiR.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only callback is checked, because show assigns title and inputHint in the same step, so
        // they are set exactly when callback is.
        if (!::callback.isInitialized) {
            dismiss()
            return
        }
        maximizeWidth()
        binding.debugTitle.text = title
        binding.debugMessage.text = message
        // Hides the message view entirely when there is no message, so it leaves no gap.
        binding.debugMessage.isGone = message == null

        binding.debugTextInput.setText(presetText)
        binding.debugTextLayout.hint = inputHint

        binding.button.setOnClickListener {
            // A null return clears any earlier error, and a non-null string is shown under the
            // field.
            binding.debugTextLayout.error = callback(this, binding.debugTextInput.text.toString())
        }
    }

    private fun maximizeWidth() {
        dialog?.window?.let { window ->
            val params = WindowManager.LayoutParams()
            // Copies the current attributes first so that only the width and height change.
            params.copyFrom(window.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    companion object {

        fun show(
            activity: FragmentActivity,
            title: String,
            message: String? = null,
            inputHint: String,
            presetText: String? = null,
            callback: (DialogFragment, String) -> String?
        ) {
            TextInputDialog().apply {
                this.title = title
                this.message = message
                this.inputHint = inputHint
                this.presetText = presetText
                this.callback = callback
            }.apply {
                val tag = "TextInputDialog"
                // If a dialog with this tag is already present, the instance built above is
                // dropped, so repeated calls do not stack dialogs.
                if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                    show(activity.supportFragmentManager, tag)
                }
            }
        }
    }
}
