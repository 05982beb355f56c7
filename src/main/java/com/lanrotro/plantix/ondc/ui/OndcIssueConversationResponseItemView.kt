/*
 * Shows one support response in an issue conversation, either as new, with the reply button
 * visible, or as already replied to, with the replied date and the show-reply button visible. Both
 * bindAs methods first recolor the background, then fill the shared text block, then set the
 * visibilities for their mode. Taps on the item itself, its reply button or its show-reply button
 * all fire the same onOpenResponseThreadClicked callback. The binding exists only after
 * onFinishInflate, so bind calls must come after inflation.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.ondc.R.id
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationRespondViewBinding
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.R.color
import java.util.Date

class OndcIssueConversationResponseItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private lateinit var binding: OndcIssueConversationRespondViewBinding

    /**
     * Captured during construction, so the view's background must already be a RippleDrawable at
     * that point or the cast throws ClassCastException. bindBackground mutates this same drawable
     * on every call.
     */
    private val itemBackground = background as RippleDrawable

    var onOpenResponseThreadClicked: () -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OndcIssueConversationRespondViewBinding.bind(this@OndcIssueConversationResponseItemView)
        binding.replyButton.setOnClickListener {
            onOpenResponseThreadClicked.invoke()
        }
        binding.showUserReplyButton.setOnClickListener {
            onOpenResponseThreadClicked.invoke()
        }
        this.setOnClickListener {
            onOpenResponseThreadClicked.invoke()
        }
    }

    fun bindAsNewResponse(
        title: String?,
        date: Date?,
        responseTitle: String?,
        responseText: String
    ) {
        bindBackground(isReplied = false)
        bindResponseText(
            title = title,
            date = date,
            responseTitle = responseTitle,
            responseText = responseText
        )

        // Both modes set all three visibilities, so a reused view never keeps controls from the
        // other mode.
        binding.repliedDate.isVisible = false
        binding.showUserReplyButton.isVisible = false
        binding.replyButton.isVisible = true
    }

    fun bindAsRepliedResponse(
        title: String?,
        date: Date?,
        repliedDate: Date?,
        responseTitle: String?,
        responseText: String
    ) {
        bindBackground(isReplied = true)
        bindResponseText(
            title = title,
            date = date,
            responseTitle = responseTitle,
            responseText = responseText
        )
        // When there is no replied date, the field is hidden rather than shown blank.
        binding.repliedDate.isVisible = repliedDate != null
        binding.repliedDate.text = repliedDate?.getFormatedDate()
        binding.showUserReplyButton.isVisible = true
        binding.replyButton.isVisible = false
    }

    fun bindResponseText(
        title: String?,
        date: Date?,
        responseTitle: String?,
        responseText: String?
    ) {
        with(binding.responseTextContent) {
            head.text = title
                ?: context.getString(string.ondc_support_title)
            // Falls back to generic strings when the title or the response title is null; a null
            // date clears the header date.
            respondTitle.text = responseTitle
                ?: context.getString(string.ondc_order_issue_response_title_fallback)
            respondText.text = responseText
            headDate.text = date?.getFormatedDate()
        }
    }

    private fun Date.getFormatedDate(): String {
        val date = DateHelper.getFormattedAbsoluteDate(this, false, true, false)
        val time = DateHelper.getFormattedAbsoluteTime(this)
        return String.format("%s %s", date, time)
    }

    /**
     * Replied items get a white fill with a translucent primary-container ripple, and new items
     * get a primary-container fill with a white ripple.
     */
    fun bindBackground(isReplied: Boolean) {
        itemBackground.setColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (isReplied) color.m3_primary_container_alpha
                    else color.ripple_white
                )
            )
        )
        // findDrawableByLayerId returns null when the ripple has no layer with this id; in that
        // case only the ripple color changes.
        val backgroundDrawable = itemBackground.findDrawableByLayerId(com.lanrotro.plantix.ondc.R.id.background)
        backgroundDrawable?.setTint(
            ContextCompat.getColor(
                context,
                if (isReplied) color.white
                else color.m3_primary_container
            )
        )
    }

    companion object
}
