/*
 * Shows the head of an issue conversation: the issue type, the report date, the issue id, the
 * description and any attached images, in a collapsible form. bind fills the views, then posts a
 * check that runs once the text is laid out. That check decides whether the button and the click
 * area are shown and applies the expanded state. Setting isExpanded calls expand or collapse,
 * which change the text's line limit and show or hide the images. Clicks only call
 * onExpandClicked, so the owner must set isExpanded itself.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.ondc.OndcIssueType
import com.lanrotro.plantix.ondc.adapter.OndcIssueDetailsAttachmentItemsAdapter
import com.lanrotro.plantix.ondc.databinding.OndcIssueConversationHeadViewBinding
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentImageItem
import com.lanrotro.plantix.res.R
import java.util.Date
import java.util.UUID

class OndcIssueConversationHeadItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The lambda reads the adapter's items when a tap happens, so it always reflects the latest
     * list passed to updateItems.
     */
    private val issueAttachmentsAdapter = OndcIssueDetailsAttachmentItemsAdapter { imageItem ->
        onIssueImageClicked(imageItem, getAllImages())
    }
    private lateinit var binding: OndcIssueConversationHeadViewBinding
    /**
     * Only set inside the block posted by bind; while it is false, expand and collapse leave the
     * text's line limit alone.
     */
    private var isTextExpandable = false

    /**
     * Setting this runs expand or collapse even when the value does not change; both use binding,
     * so set it only after onFinishInflate.
     */
    var isExpanded: Boolean = true
        set(value) {
            field = value
            if (value) {
                expand()
            } else {
                collapse()
            }
        }

    /**
     * Neither the button nor the view click changes isExpanded; the receiver has to set it.
     */
    var onExpandClicked: (views: OndcIssueConversationHeadItemView) -> Unit = { }
    var onIssueImageClicked: (
        imageItem: OndcIssueDetailsAttachmentImageItem, allImages: List<OndcIssueDetailsAttachmentImageItem>
    ) -> Unit =
        { _, _ ->
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OndcIssueConversationHeadViewBinding.bind(this)

        // Fills the layout preview with sample data.
        if (isInEditMode) {
            bind(
                issueType = OndcIssueType.ITEM_MISMATCH,
                text = "Low to moderate numbers are usually not harmful to crops. Severe infestation can cause leaves and shoorts to curl, wilt or yellow and stunt plant growth." +
                    "A general decline in plant vigor will be noticed. Aphids produce honeydew that can cause an additional infection by opportunistic fungi, indicated by the development of mold on the leaves." +
                    "The honeydew also attracts ants. Even small numbers of aphids can transmit viruses from plant to plant in a persistent way.",
                images = emptyList(),
                issueId = UUID.randomUUID().toString(),
                reportDate = Date(),
            )
        }

        binding.attachedImagesList.adapter = issueAttachmentsAdapter
        binding.seeMoreButton.setOnClickListener {
            onExpandClicked(this)
        }
        setOnClickListener {
            onExpandClicked(this)
        }
    }

    fun bind(
        issueType: OndcIssueType,
        text: String,
        images: List<OndcIssueDetailsAttachmentImageItem>,
        issueId: String,
        reportDate: Date,
        expanded: Boolean = false,
    ) {
        binding.head.setText(OndcIssueTypePresentation.getName(issueType))
        binding.issueDate.text = DateHelper.getFormattedAbsoluteDate(reportDate, withYear = true)
        binding.issueId.text = context.getString(R.string.ondc_issue_details_title, issueId)
        // Resets the button and the ellipsis before layout, so a reused view does not keep the
        // state from an earlier bind.
        binding.seeMoreButton.isGone = true
        binding.issueText.ellipsize = null
        binding.issueText.text = text

        issueAttachmentsAdapter.updateItems(images)
        // The line count is only known once the text has been laid out.
        binding.issueText.post {
            // Text laid out as five lines makes the view expandable, and three lines does not;
            // with no images as well, the button is hidden and the view cannot be clicked.
            isTextExpandable = (binding.issueText.lineCount) > 3
            binding.seeMoreButton.isEnabled = isTextExpandable || images.isNotEmpty()
            binding.seeMoreButton.isVisible = isTextExpandable || images.isNotEmpty()
            isClickable = isTextExpandable || images.isNotEmpty()

            if (isTextExpandable) {
                binding.issueText.ellipsize = TextUtils.TruncateAt.END
            }
            // Applied last so that expand and collapse see the freshly computed isTextExpandable.
            isExpanded = expanded
        }
    }

    private fun expand() {
        binding.seeMoreButton.setText(R.string.action_show_less)
        if (isTextExpandable) {
            binding.issueText.maxLines = Int.MAX_VALUE
        }
        // Expanding with no images keeps the list hidden.
        binding.attachedImagesList.isVisible = issueAttachmentsAdapter.itemCount > 0
    }

    private fun collapse() {
        binding.seeMoreButton.setText(R.string.action_show_more)
        if (isTextExpandable) {
            binding.issueText.maxLines = 3
        }
        binding.attachedImagesList.isGone = true
    }

    private fun getAllImages(): List<OndcIssueDetailsAttachmentImageItem> {
        // A null items list gives an empty list, and non-image items are dropped.
        return issueAttachmentsAdapter.items?.filterIsInstance<OndcIssueDetailsAttachmentImageItem>() ?: emptyList()
    }

    companion object
}
