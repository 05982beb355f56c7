/*
 * Sealed base for issue attachment entries, compared by identity and content.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface OndcIssueDetailsAttachmentItem :
    SimpleDiffCallback.DiffComparable<OndcIssueDetailsAttachmentItem>
