/*
 * A closed family of issue-attachment rows that can be compared pairwise and asked for change
 * payloads.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface OndcIssueAttachmentItem : SimpleDiffCallback.DiffComparable<OndcIssueAttachmentItem>,
    PayloadDiffCallback.PayloadGenerator<OndcIssueAttachmentItem, Any> {
    override fun generatePayloadFor(differentItem: OndcIssueAttachmentItem): Collection<Any> {
        // By default, a changed row gives an empty payload set instead of null.
        return emptySet()
    }
}
