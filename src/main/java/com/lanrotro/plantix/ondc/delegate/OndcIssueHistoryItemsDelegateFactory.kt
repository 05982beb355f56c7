/*
 * Builds the two adapter delegates for a list of issue history entries, one per subtype of
 * OndcIssueHistoryItem. Each delegate inflates its own view binding and handles only items of its
 * own subtype. The empty-state row sends its OK button taps to a callback. Issue rows show the
 * order id, type name, status badge and icon for the bound item, and send row taps to a callback
 * with that item.
 */
package com.lanrotro.plantix.ondc.delegate

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.ondc.databinding.OndcIssueHistoryEmptyItemBinding
import com.lanrotro.plantix.ondc.databinding.OndcIssueHistoryItemBinding
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryEmptyItem
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryIssueItem
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryItem
import com.lanrotro.plantix.ondc.ui.OndcIssueTimelineEventPresentation
import com.lanrotro.plantix.ondc.ui.OndcIssueTypePresentation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.getStringFromHtml

object OndcIssueHistoryItemsDelegateFactory {
    internal fun createEmptyHistoryItemDelegate(onOkClicked: () -> Unit): AdapterDelegate<List<OndcIssueHistoryItem>> {
        return adapterDelegateViewBinding<OndcIssueHistoryEmptyItem, OndcIssueHistoryItem, OndcIssueHistoryEmptyItemBinding>(
            viewBinding = { layoutInflater, parent ->
                OndcIssueHistoryEmptyItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // The listener is set once when the view holder is created, and there is no bind block
            // because the empty item carries no data to show.
            binding.okButton.setOnClickListener {
                onOkClicked()
            }
        }
    }

    internal fun createIssueItemDelegate(onOpenIssueDetailsClicked: (OndcIssueHistoryIssueItem) -> Unit): AdapterDelegate<List<OndcIssueHistoryItem>> {
        return adapterDelegateViewBinding<OndcIssueHistoryIssueItem, OndcIssueHistoryItem, OndcIssueHistoryItemBinding>(
            viewBinding = { layoutInflater, parent ->
                OndcIssueHistoryItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Set once per view holder, but `item` is read at click time, so the tap reports
            // whichever issue was last bound to this row.
            binding.root.setOnClickListener { onOpenIssueDetailsClicked(item) }
            bind {
                binding.issueOrderId.text = context.getStringFromHtml(
                    R.string.ondc_order_id_wildcard,
                    item.orderId
                )
                binding.issueTypeName.text = getString(
                    OndcIssueTypePresentation.getName(
                        item.issueType
                    )
                )
                // One lookup from status and latest timeline event feeds both the badge and the
                // icon tint, so the two always match.
                val timelineEvent =
                    OndcIssueTimelineEventPresentation.getForBadge(
                        item.issueStatus,
                        item.latestTimelineEventType
                    )
                binding.issueStatusBadge.bind(
                    timelineEvent.labelType,
                    timelineEvent.labelTextRes,
                    timelineEvent.labelIconRes ?: 0
                )

                // This is set on every bind so a recycled row never keeps a dot from an earlier
                // item.
                binding.issueIconDot.isVisible = item.requiresMoreInfo
                binding.issueIcon.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    timelineEvent.issueIconBackgroundTint
                )
            }
        }
    }
}
