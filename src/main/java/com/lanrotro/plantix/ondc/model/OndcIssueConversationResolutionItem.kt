/*
 * Carries a resolution entry of an issue conversation, pairing an optional resolution with its
 * timeline event and an acceptance UI state.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.ondc.ui.OndcResolutionAcceptedUiState

data class OndcIssueConversationResolutionItem(
    val id: Int,
    val issueId: String,
    val resolution: OndcIssue.Resolution?,
    val event: OndcIssue.TimelineEvent,
    val state: OndcResolutionAcceptedUiState
) : OndcIssueConversationItem {
    /**
     * Identity is the numeric id only.
     */
    override fun isSameItem(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationResolutionItem && otherItem.id == id
    }

    /**
     * Two null resolutions compare equal. The state field is not compared, so a change in state
     * alone still yields equal content.
     */
    override fun isSameContent(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationResolutionItem
                && otherItem.issueId == issueId
                && otherItem.resolution == resolution
                && otherItem.event.description == event.description
                && otherItem.event.date == event.date
                && otherItem.event.supportContact == event.supportContact
    }
}
