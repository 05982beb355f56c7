/*
 * Issue input without id, status or timestamps: order, sub-order, type, text and images.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcIssueData(
    val orderId: String,
    val subOrderId: String,
    val type: OndcIssueType,
    val description: String,
    val images: List<String>,
)
