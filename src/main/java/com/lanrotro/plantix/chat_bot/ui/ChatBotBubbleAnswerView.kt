/*
 * Shows a bot answer bubble with a text-to-speech button and a progress indicator. The view
 * binding is created in onFinishInflate, so bind, bindTtsState and the onPlayTts setter must run
 * only after inflation. bind sets the text and a left-side bubble shape for the given position,
 * while bindTtsState toggles the speech controls.
 */
package com.lanrotro.plantix.chat_bot.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanrotro.plantix.chat_bot.databinding.ChatBotBubbleAnswerItemBinding
import com.lanrotro.plantix.tts.SetupError
import com.lanrotro.plantix.tts.TextToSpeechSetupResult
import com.lanrotro.plantix.ui.R

class ChatBotBubbleAnswerView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Set in onFinishInflate; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatBotBubbleAnswerItemBinding
    private val isRtl = resources.getBoolean(R.bool.is_rtl)

    /**
     * Each assignment replaces the button's click listener, and null removes it.
     */
    var onPlayTts: (() -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                binding.ttsButton.setOnClickListener {
                    value()
                }
            } else {
                binding.ttsButton.setOnClickListener(null)
                // Clearing the listener alone does not make the button non-clickable, so this is
                // set explicitly.
                binding.ttsButton.isClickable = false
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ChatBotBubbleAnswerItemBinding.bind(this)
    }

    fun bind(text: CharSequence, position: ChatBubblePosition) {
        binding.text.text = text
        with(ChatBubbleBackgroundHelper) {
            binding.text.updateBackground(
                colorRes = R.color.m3_surface_container,
                chatBubbleShape = ChatBubbleShapePresentation.getBubbleShape(position, isUserChat = false),
                isRtl
            )
        }
    }

    fun bindTtsState(isSpeaking: Boolean, result: TextToSpeechSetupResult?) {
        // TTS counts as available only when a setup result exists and is not a SetupError; for
        // example, a null result hides the button and the progress.
        val isTtsAvailable = result != null && result !is SetupError

        binding.ttsButton.isGone = !isTtsAvailable
        binding.ttsProgress.isVisible = isTtsAvailable && isSpeaking
        // The selected state follows isSpeaking even while the button is hidden.
        binding.ttsButton.isSelected = isSpeaking
        if (isSpeaking) {
            binding.ttsProgress.startProgress()
        } else {
            binding.ttsProgress.stopProgress()
        }
    }

}
