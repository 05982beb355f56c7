/*
 * Summarises one issue in a history list with its order, type, status, latest timeline event type
 * and whether more information is required.
 */
package com.lanrotro.plantix.ondc.model

import com.lanrotro.plantix.domain.ondc.OndcIssueStatus
import com.lanrotro.plantix.domain.ondc.OndcIssueTimelineEventType
import com.lanrotro.plantix.domain.ondc.OndcIssueType

data class OndcIssueHistoryIssueItem(
    val issueId: String,
    val orderId: String,
    val issueType: OndcIssueType,
    val issueStatus: OndcIssueStatus,
    val latestTimelineEventType: OndcIssueTimelineEventType,
    val requiresMoreInfo: Boolean
) : OndcIssueHistoryItem {
    /**
     * Identity is the issueId string.
     */
    override fun isSameItem(otherItem: OndcIssueHistoryItem): Boolean {
        return otherItem is OndcIssueHistoryIssueItem && otherItem.issueId == issueId
    }

    /**
     * Content compares every field except issueId, which isSameItem already matched. A change in
     * requiresMoreInfo alone makes the content differ.
     */
    override fun isSameContent(otherItem: OndcIssueHistoryItem): Boolean {
        return otherItem is OndcIssueHistoryIssueItem
                && otherItem.orderId == orderId
                && otherItem.issueType == issueType
                && otherItem.issueStatus == issueStatus
                && otherItem.latestTimelineEventType == latestTimelineEventType
                && otherItem.requiresMoreInfo == requiresMoreInfo
    }
}
