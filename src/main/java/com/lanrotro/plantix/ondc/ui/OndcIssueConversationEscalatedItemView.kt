/*
 * Shows the escalation entry of an issue conversation: a fixed user label and title, the
 * escalation reason, and the escalation date and time. The binding is created in onFinishInflate,
 * so bind works only after the view has been inflated.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationEscalateViewBinding
import com.lanrotro.plantix.res.R
import java.util.Date

internal class OndcIssueConversationEscalatedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: OndcIssueConversationEscalateViewBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OndcIssueConversationEscalateViewBinding.bind(this)
        // Removes the line limit so the whole escalation reason is shown.
        binding.responseTextContent.respondText.maxLines = Int.MAX_VALUE
    }

    fun bind(
        escalatedDate: Date?,
        escalateReasonText: String
    ) {
        binding.responseTextContent.head.text = context.getString(R.string.ondc_issue_escalated_user_name)
        binding.responseTextContent.respondTitle.text =
            context.getString(R.string.ondc_issue_escalate_my_issue_title)
        binding.responseTextContent.respondText.text = escalateReasonText
        // A null date sets the text to null, which leaves the date field empty.
        binding.responseTextContent.headDate.text = escalatedDate?.formatedDate
    }

    /**
     * Joins the date with its year and the time, separated by one space.
     */
    private val Date.formatedDate: String
        get() {
            return String.format(
                "%s %s",
                DateHelper.getFormattedAbsoluteDate(this, withYear = true),
                DateHelper.getFormattedAbsoluteTime(this)
            )
        }

    companion object
}
