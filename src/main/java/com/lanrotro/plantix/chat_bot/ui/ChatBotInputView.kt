/*
 * Hosts a message field and one action button whose mode switches between sending typed text and
 * toggling voice input. The host sets the three callback properties and then drives the view
 * through its state methods: onReadyForInput enables typing, onSendingInput locks the bar while a
 * message is out, and the voice methods move through initialized, ready, started, level updates
 * and ended. The private isSpeaking flag and showMicrophoneButton together decide the button mode.
 * Both the state methods and a text watcher that runs on every edit apply that decision. A click
 * dispatches on the current mode to one of the callbacks.
 */
package com.lanrotro.plantix.chat_bot.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.chat_bot.databinding.ChatBotInputViewBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.ui.R as UiR

class ChatBotInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * This is read only on text changes and in onReadyForInput, so changing it shows no effect
     * until one of those runs.
     */
    var showMicrophoneButton = false

    private val binding = ChatBotInputViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * The bar starts disabled, and nothing accepts input until the host calls onReadyForInput.
     */
    init {
        setBackgroundColor(ContextCompat.getColor(context, UiR.color.white))
        clipToPadding = false
        elevation = 6.dpToPx
        outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.messageInputLayout.isEnabled = false
        binding.sendButton.isEnabled = false

        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // With the microphone enabled, text never disables the button and only flips its
                // mode: non-blank text gives SEND_TEXT and blank text gives SEND_SPEECH. While
                // isSpeaking is true, the mode set by the voice methods is left untouched.
                if (showMicrophoneButton) {
                    if (!isSpeaking) {
                        binding.sendButton.inputMode = if (hasMessageInput) {
                            ChatBotInputButton.InputMode.SEND_TEXT
                        } else {
                            ChatBotInputButton.InputMode.SEND_SPEECH
                        }
                    }
                } else {
                    // Without the microphone, the button is enabled only for non-blank text, so "
                    // " keeps it disabled.
                    binding.sendButton.isEnabled = hasMessageInput
                }

            }

        })
        binding.sendButton.button.setOnClickListener {
            // In SEND_SPEECH the same button starts or stops recording, depending on isSpeaking.
            // The click does not change isSpeaking; that waits for the host to call
            // onVoiceInputInitialized or onVoiceInputEnded.
            when (binding.sendButton.inputMode) {
                ChatBotInputButton.InputMode.SEND_SPEECH -> {
                    if (isSpeaking) {
                        onStopVoiceInputClicked()
                    } else {
                        onStartVoiceInputClicked()
                    }
                }

                ChatBotInputButton.InputMode.SEND_TEXT -> {
                    // The raw, untrimmed text is passed on. The field is not cleared here, because
                    // onSendingInput does that.
                    onSendInputClicked(binding.messageInput.text?.toString())
                }
            }
        }
    }

    var inputText: CharSequence? = null
        set(value) {
            field = value
            // setText is deferred to the next animation frame, so for one frame the property
            // already holds the new value while the field still shows the old text.
            binding.messageInput.postOnAnimation {
                binding.messageInput.setText(value)
            }
        }

    var onSendInputClicked: (String?) -> Unit = {}
    var onStartVoiceInputClicked: () -> Unit = {}
    var onStopVoiceInputClicked: () -> Unit = {}

    /**
     * Clears the text and hint and disables both the field and the button, which blocks another
     * send until onReadyForInput runs.
     */
    fun onSendingInput() {
        binding.sendButton.inputMode = ChatBotInputButton.InputMode.SEND_TEXT
        binding.messageInputLayout.isEnabled = false
        binding.messageInput.hint = null
        binding.messageInput.text = null
        binding.sendButton.isEnabled = false
    }

    fun onReadyForInput() {
        isSpeaking = false
        binding.sendButton.inputMode = if (showMicrophoneButton) {
            ChatBotInputButton.InputMode.SEND_SPEECH
        } else {
            ChatBotInputButton.InputMode.SEND_TEXT
        }
        binding.messageInputLayout.isEnabled = true
        binding.messageInputLayout.isActivated = false
        binding.messageInput.setHint(R.string.chat_bot_input_hint)
        binding.sendButton.isSpeaking = false
        // With the microphone, an empty field still enables the button, because empty means
        // SEND_SPEECH.
        binding.sendButton.isEnabled = showMicrophoneButton || hasMessageInput
    }

    fun onVoiceInputInitialized() {
        // isSpeaking is set first so that the text watcher, fired when the text is cleared below,
        // keeps the mode at SEND_SPEECH.
        isSpeaking = true
        binding.sendButton.isSpeaking = true
        binding.sendButton.inputMode = ChatBotInputButton.InputMode.SEND_SPEECH
        binding.messageInput.text = null
        binding.messageInput.clearFocus()
        binding.messageInput.hideKeyboard()
        binding.messageInputLayout.isEnabled = false
        binding.messageInputLayout.isActivated = true
        binding.messageInput.setHint(R.string.chat_bot_speak_your_question)
    }

    fun onReadyForVoiceInput() {
        binding.sendButton.inputMode = ChatBotInputButton.InputMode.SEND_SPEECH
        binding.messageInput.setHint(R.string.chat_bot_speak_your_question)
    }

    fun onVoiceInputStarted() {
        binding.sendButton.inputMode = ChatBotInputButton.InputMode.SEND_SPEECH
        binding.messageInput.setHint(R.string.chat_bot_listening)
    }

    fun updateVoiceInputLevel(rmsdB: Float) {
        // Negative readings clamp to 0 and the rest are scaled by a tenth. For example, 5 dB gives
        // 0.5 and -2 dB gives 0. There is no upper clamp, so 12 dB gives 1.2.
        binding.sendButton.updateInputLevel((rmsdB.coerceAtLeast(0f)) / 10f)
    }

    fun onVoiceInputEnded(success: Boolean) {
        binding.sendButton.isSpeaking = false
        binding.sendButton.inputMode = when {
            // SEND_TEXT is chosen only when recognition succeeded and left non-blank text in the
            // field.
            success && hasMessageInput -> ChatBotInputButton.InputMode.SEND_TEXT
            else -> ChatBotInputButton.InputMode.SEND_SPEECH
        }
        binding.messageInputLayout.isEnabled = true
        binding.messageInputLayout.isActivated = false
        binding.sendButton.updateInputLevel(0f)

        if (success) {
            if (hasMessageInput) {
                binding.messageInput.hint = null
            } else {
                binding.messageInput.setHint(R.string.chat_bot_input_hint)
            }
        } else {
            // isSpeaking is still true at this point, so the watcher fired by clearing the text
            // leaves the mode chosen above.
            binding.messageInput.setText("")
            binding.messageInput.setHint(R.string.chat_bot_error_we_could_not_understand_you)
        }
        binding.messageInput.requestLayout()
        // This reset comes after all text edits above for the same reason.
        isSpeaking = false
    }

    private val hasMessageInput: Boolean get() = !binding.messageInput.text?.toString().isNullOrBlank()

    private var isSpeaking = false
}
