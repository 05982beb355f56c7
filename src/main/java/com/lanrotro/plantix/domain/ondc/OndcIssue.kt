/*
 * Immutable data holders for a support issue raised against an order and sub-order, nesting its
 * timeline events, information requests with optional client replies, and an optional resolution
 * that may carry a refund amount.
 */
package com.lanrotro.plantix.domain.ondc

import java.util.Date

data class OndcIssue (
    val id: String,
    val orderId: String,
    val subOrderId: String,
    val type: OndcIssueType,
    val status: OndcIssueStatus,
    val description: String,
    val rating: OndcIssueSupportRating?,
    val createdAt: Date,
    val updatedAt: Date,
    val issueImages: List<String>,
    val infoRequest: List<InfoRequest>,
    val hasOpenInformationRequest: Boolean,
    val events: List<TimelineEvent>,
    val resolution: Resolution?,
) {

    data class TimelineEvent(
        val type: OndcIssueTimelineEventType,
        val description: String,
        val date: Date,
        val supportContact: OndcContact?,
    )

    /**
     * The refund amount is nullable, so a resolution can exist without any amount.
     */
    data class Resolution(
        val type: OndcIssueResolutionType,
        val refundAmount: Double?,
    )

    /**
     * A null clientResponse means no reply is recorded for this request.
     */
    data class InfoRequest(
        val requestId: String,
        val summary: String,
        val message: String,
        val clientResponse: ClientResponse?,
        val date: Date,
        val supportContact: OndcContact?,
    ) {
        /**
         * The message may be null, while images are a non-null list that may be empty.
         */
        data class ClientResponse(
            val message: String?,
            val images: List<String>,
            val date: Date
        )
    }
}
