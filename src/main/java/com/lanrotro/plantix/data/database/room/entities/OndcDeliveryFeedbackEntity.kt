package com.lanrotro.plantix.data.database.room.entities

/**
 * Holds only the sub-order id; it carries no feedback content itself.
 */
data class OndcDeliveryFeedbackEntity(
    val subOrderId: String
)
