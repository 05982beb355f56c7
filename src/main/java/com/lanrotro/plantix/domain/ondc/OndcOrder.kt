/*
 * Groups an order's total, billing and sub-orders; updatedAt is nullable while createdAt is always
 * set.
 */
package com.lanrotro.plantix.domain.ondc

import java.util.Date

data class OndcOrder (
    val id: String,
    val createdAt: Date,
    val updatedAt: Date?,
    val total: OndcPrice,
    val billing: OndcBilling,
    val subOrders: List<OndcSubOrder>
)
