/*
 * Shows one resolution entry in an issue conversation. bindResponseText fills a shared header,
 * title and body block from the title, date, message and optional resolution. bindState then
 * switches between the accept/escalate card, the accepted group or neither, and recolors the whole
 * item to match. bind runs the text step and then the state step, but either can be called alone,
 * for example bindState by itself once the user has answered. Button taps go out through the two
 * callback properties, and the binding exists only after onFinishInflate, so every bind call must
 * come after inflation.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcIssueResolutionType
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationResolutionViewBinding
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import java.util.Date

class OndcIssueConversationResolutionItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Set only in onFinishInflate; any bind method called before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OndcIssueConversationResolutionViewBinding
    private val currencyFormatter = IndiaCurrencyFormatter()

    /**
     * Each listener reads its callback when the tap happens, not when the listener is attached, so
     * the callback can be replaced at any time after inflation; the defaults do nothing.
     */
    var onAcceptResolutionClicked: () -> Unit = {}
    var onEscalateClicked: () -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OndcIssueConversationResolutionViewBinding.bind(this@OndcIssueConversationResolutionItemView)
        // Removes any line cap on the body text so that the full resolution message is shown.
        binding.responseTextContent.respondText.maxLines = Integer.MAX_VALUE
        binding.solutionAcceptButton.setOnClickListener {
            onAcceptResolutionClicked.invoke()
        }
        binding.solutionEscalateButton.setOnClickListener {
            onEscalateClicked.invoke()
        }
    }

    fun bind(
        title: String?,
        date: Date?,
        resolutionText: String,
        resolution: OndcIssue.Resolution?,
        state: OndcResolutionAcceptedUiState,
    ) {
        bindResponseText(title, date, resolutionText, resolution)
        bindState(state)
    }

    fun bindState(state: OndcResolutionAcceptedUiState) {
        // Each branch sets both visibilities and the background together, so rebinding a reused
        // view to a different state leaves nothing behind from the previous state.
        when (state) {
            OndcResolutionAcceptedUiState.NOT_RESPONDED -> {
                binding.solutionCard.isVisible = true
                binding.solutionAcceptedGroup.isVisible = false
                setBackgroundColor(ContextCompat.getColor(context, R.color.m3_tertiary_container))
            }

            OndcResolutionAcceptedUiState.RESOLUTION_ACCEPTED -> {
                binding.solutionCard.isVisible = false
                binding.solutionAcceptedGroup.isVisible = true
                setBackgroundColor(ContextCompat.getColor(context, R.color.m3_success_container))
            }

            OndcResolutionAcceptedUiState.RESOLUTION_NOT_ACCEPTED -> {
                binding.solutionCard.isVisible = false
                binding.solutionAcceptedGroup.isVisible = false
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    fun bindResponseText(
        title: String?, date: Date?, responseMessage: String?, resolution: OndcIssue.Resolution?
    ) {
        // Null when there is no resolution or it has no refund amount; otherwise the amount is
        // converted to Double and formatted.
        val formattedRefundAmount = resolution?.refundAmount
            ?.let { refundAmount -> currencyFormatter.format(refundAmount.toDouble(), false) }
            ?.formattedValue

        // The resolution label, with the amount appended only for REFUND. For example, a REFUND
        // with an amount gives "<refund label> : <amount>", while a CANCEL with an amount gives
        // only the cancel label.
        val resolutionName = resolution?.let {
            buildString {
                append(context.getString(OndcIssueResolutionTypePresentation.getName(resolution.type)))
                if (formattedRefundAmount != null) {
                    when (resolution.type) {
                        OndcIssueResolutionType.REFUND -> {
                            append(" : $formattedRefundAmount")
                        }

                        OndcIssueResolutionType.REPLACEMENT,
                        OndcIssueResolutionType.CANCEL,
                        OndcIssueResolutionType.NO_ACTION,
                        OndcIssueResolutionType.RECONCILED,
                        OndcIssueResolutionType.NOT_RECONCILED -> Unit
                    }
                }
            }
        }
        with(binding.responseTextContent) {
            head.text = title
                ?: context.getString(string.ondc_support_title)
            // Always starts with the fallback solution title. When there is a resolution, a colon
            // and a line break are added and its label goes on the second line.
            respondTitle.text = buildString {
                append(context.getString(string.ondc_order_issue_solution_title_fallback))
                if (resolutionName != null) {
                    append(":\n$resolutionName")
                }
            }
            respondText.text = responseMessage
            // A null date sets null text, which clears any date left over from an earlier bind.
            headDate.text = date?.getFormatedDate()
        }
    }

    /**
     * Gives the absolute date and time joined by one space; the DateHelper flags are passed
     * through unchanged.
     */
    private fun Date.getFormatedDate(): String {
        val date = DateHelper.getFormattedAbsoluteDate(this, false, true, false)
        val time = DateHelper.getFormattedAbsoluteTime(this)
        return String.format("%s %s", date, time)
    }

    companion object
}
