/*
 * Shows a free-text feedback screen. The toolbar becomes the action bar and the input's hint hides
 * while the field has focus. After each text change the screen recomputes whether Send is enabled
 * and how the length counter, helper text and error look. The enable check and the counter UI both
 * measure text with the layout's own length counter, so they agree. The click handler checks raw
 * character length instead, then hands text of 1 to 2500 characters to the view model and
 * navigates to the sent screen, or refocuses the input.
 */
package com.lanrotro.plantix.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lanrotro.plantix.feedback.databinding.FragmentNegativeNeutralFeedbackBinding
import com.lanrotro.plantix.navigation.FeedbackNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.utils.setErrorIconGravity
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class FeedbackNegativeNeutralFragment : Hilt_FeedbackNegativeNeutralFragment(R.layout.fragment_negative_neutral_feedback) {

    @Inject
    lateinit var feedbackNavigation: FeedbackNavigation

    val binding by viewBinding(FragmentNegativeNeutralFeedbackBinding::bind)
    val viewModel by viewModels<FeedbackNegativeNeutralViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        // Clears the hint while focused so it doesn't sit over typed text, and reloads it from
        // resources when focus leaves.
        binding.inputText.setOnFocusChangeListener { _, hasFocus ->
            binding.inputText.hint = if (hasFocus) {
                null
            } else {
                getString(ResR.string.feedback_input_hint)
            }
        }
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(editableText: Editable?) {
                if (editableText == null) return
                // Uses the same counter the layout displays, so Send turns off exactly when the
                // counter passes MAX_CHARACTERS; text that is only whitespace also disables it.
                val textLength = binding.inputTextLayout.lengthCounter.countLength(binding.inputText.text)
                binding.sendButton.isEnabled = editableText.isNotBlank() && textLength <= MAX_CHARACTERS
                updateCharactersCount()
            }
        })
        binding.sendButton.setOnClickListener {
            // This check uses raw length, not the layout counter, and accepts whitespace-only
            // text; the disabled button is what blocks blank input.
            val text = binding.inputText.text ?: return@setOnClickListener
            if (text.length in 1..MAX_CHARACTERS) {
                viewModel.sendFeedback(text.toString())
                feedbackNavigation.navigateToFeedbackSent(findMainNavController())
            } else {
                binding.inputText.requestFocus()
            }
        }
        binding.inputTextLayout.counterMaxLength = MAX_CHARACTERS
        binding.inputTextLayout.setErrorIconGravity(Gravity.TOP)
        // Sets the counter, helper and error state for any text already in the field before typing
        // starts.
        updateCharactersCount()
    }

    /**
     * Below WARNING_CHARACTERS everything is hidden. From 2250 to 2500 the counter shows with a
     * length hint. Above 2500 an error replaces the hint. For example, 2400 characters gives
     * counter plus hint, and 2600 gives the error.
     */
    private fun updateCharactersCount() {
        val textLength = binding.inputTextLayout.lengthCounter.countLength(binding.inputText.text)
        if (textLength >= WARNING_CHARACTERS) {
            // Animates only when counter visibility actually flips, excluding the input layout
            // itself; if scrollContent is null, the counter toggles without animation.
            if (!binding.inputTextLayout.isCounterEnabled) {
                binding.scrollContent?.run {
                    val autoTransition = AutoTransition().apply {
                        excludeTarget(binding.inputTextLayout, true)
                    }
                    TransitionManager.beginDelayedTransition(this, autoTransition)
                }
                binding.inputTextLayout.isCounterEnabled = true
            }
            if (textLength > MAX_CHARACTERS) {
                // Helper text is cleared before the error is set, so only one message shows under
                // the field.
                binding.inputTextLayout.helperText = null
                binding.inputTextLayout.error = getString(ResR.string.community_error_too_many_characters)
            } else {
                binding.inputTextLayout.error = null
                binding.inputTextLayout.helperText = getString(ResR.string.feedback_input_text_length_hint)
            }
        } else {
            if (binding.inputTextLayout.isCounterEnabled) {
                binding.scrollContent?.run {
                    val autoTransition = AutoTransition().apply {
                        excludeTarget(binding.inputTextLayout, true)
                    }
                    TransitionManager.beginDelayedTransition(this, autoTransition)
                }
                binding.inputTextLayout.isCounterEnabled = false
            }
            binding.inputTextLayout.helperText = null
            binding.inputTextLayout.error = null
        }
    }

    companion object {
        private const val MAX_CHARACTERS = 2500
        private const val WARNING_CHARACTERS = 2250
    }
}
