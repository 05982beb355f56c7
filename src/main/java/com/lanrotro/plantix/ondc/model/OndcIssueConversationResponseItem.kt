/*
 * Wraps an information request in an issue conversation, with identity keyed by the request's
 * requestId.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcIssue

data class OndcIssueConversationResponseItem(val issueId: String, val infoRequest: OndcIssue.InfoRequest) : OndcIssueConversationItem {
    override fun isSameItem(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationResponseItem && otherItem.infoRequest.requestId == infoRequest.requestId
    }

    /**
     * Content checks the request's message, date, support contact and client response. The issueId
     * is not compared, so items that differ only in issueId have equal content.
     */
    override fun isSameContent(otherItem: OndcIssueConversationItem): Boolean {
        return otherItem is OndcIssueConversationResponseItem
                && otherItem.infoRequest.message == infoRequest.message
                && otherItem.infoRequest.date == infoRequest.date
                && otherItem.infoRequest.supportContact == infoRequest.supportContact
                && otherItem.infoRequest.clientResponse == infoRequest.clientResponse
    }
}
