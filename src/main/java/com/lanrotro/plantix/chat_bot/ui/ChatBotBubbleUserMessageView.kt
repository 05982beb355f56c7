/*
 * Shows the user's own message bubble with an optional error icon. The binding is created in
 * onFinishInflate, so bind and showErrorIcon must be used only after inflation. bind sets the text
 * and a user-side bubble background for the given position, taking RTL layout into account.
 */
package com.lanrotro.plantix.chat_bot.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.chat_bot.databinding.ChatBotBubbleUserMessageItemBinding
import com.lanrotro.plantix.ui.R

class ChatBotBubbleUserMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ChatBotBubbleUserMessageItemBinding
    private val isRtl = resources.getBoolean(R.bool.is_rtl)

    /**
     * Each assignment updates the error icon's visibility at once, so setting it before inflation
     * throws.
     */
    internal var showErrorIcon = false
        set(value) {
            field = value
            binding.errorIcon.isVisible = field
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        
        binding = ChatBotBubbleUserMessageItemBinding.bind(this)
    }

    fun bind(text: CharSequence, position: ChatBubblePosition) {
        binding.text.text = text

        // isUserChat = true, together with a different color, sets this bubble apart from the
        // answer bubble.
        with(ChatBubbleBackgroundHelper) {
            binding.text.updateBackground(
                colorRes = R.color.m3_secondary_container,
                chatBubbleShape = ChatBubbleShapePresentation.getBubbleShape(position, isUserChat = true),
                isRtl = isRtl
            )
        }
    }
}
