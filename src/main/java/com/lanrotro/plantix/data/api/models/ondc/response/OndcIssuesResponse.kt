/*
 * Maps a JSON body holding an "issues" array onto nested Kotlin data classes, each with a Moshi
 * code-generated adapter. Each issue carries its information requests, timeline events and an
 * optional resolution. An information request pairs a seller request with an optional user reply.
 * Several wire keys are renamed through @Json, so property names do not always match the JSON.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "issues" key is required; a missing or null array makes the generated adapter throw rather
 * than yield an empty list.
 */
@JsonClass(generateAdapter = true)
data class OndcIssuesResponse(
    @Json(name = "issues")
    val issues: List<IssueResponse>
) {
    /**
     * The wire key "cause" is read into type. Properties with a null default may be absent; every
     * other property, including both non-null lists, must be present and non-null or parsing
     * fails.
     */
    @JsonClass(generateAdapter = true)
    data class IssueResponse(
        @Json(name = "id")
        val id: String,
        @Json(name = "order_id")
        val orderId: String,
        @Json(name = "sub_order_id")
        val subOrderId: String,
        @Json(name = "cause")
        val type: String,
        @Json(name = "status")
        val status: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "rating")
        val rating: String? = null,
        @Json(name = "created_at")
        val createdAt: String,
        @Json(name = "updated_at")
        val updatedAt: String,
        @Json(name = "images")
        val issueImages: List<String>? = null,
        @Json(name = "information_requests")
        val informationRequests: List<InformationRequest>,
        @Json(name = "timeline")
        val timelineEvents: List<TimelineEvent>,
        @Json(name = "resolution")
        val resolution: Resolution? = null
    ) {
        /**
         * "action" maps to type and "updated_at" to date.
         */
        @JsonClass(generateAdapter = true)
        data class TimelineEvent(
            @Json(name = "action")
            val type: String,
            @Json(name = "description")
            val description: String,
            @Json(name = "updated_at")
            val date: String,
            @Json(name = "contact")
            val contact: OndcContactResponse
        )

        /**
         * clientResponse is null when the JSON omits "response" or sends null for it.
         */
        @JsonClass(generateAdapter = true)
        data class InformationRequest(
            @Json(name = "id")
            val requestId: String,
            @Json(name = "request")
            val request: SellerRequest,
            @Json(name = "response")
            val clientResponse: UserResponse? = null
        ) {
            /**
             * All three keys are required, and "description" is read into message.
             */
            @JsonClass(generateAdapter = true)
            data class SellerRequest(
                @Json(name = "description")
                val message: String,
                @Json(name = "summary")
                val summary: String,
                @Json(name = "updated_at")
                val date: String
            )
            /**
             * Only "updated_at" is required, so a reply may carry text, images, both or neither.
             */
            @JsonClass(generateAdapter = true)
            data class UserResponse(
                @Json(name = "description")
                val message: String? = null,
                @Json(name = "images")
                val images: List<String>? = null,
                @Json(name = "updated_at")
                val date: String,
            )
        }

        /**
         * refund_amount stays a String, so any arithmetic needs explicit parsing; it is null when
         * omitted.
         */
        @JsonClass(generateAdapter = true)
        data class Resolution(
            @Json(name = "action")
            val type: String,
            @Json(name = "refund_amount")
            val refundAmount: String? = null
        )
    }
}
