/*
 * Sealed base for issue conversation entries, compared by identity and content.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface OndcIssueConversationItem : SimpleDiffCallback.DiffComparable<OndcIssueConversationItem>
