/*
 * Room table with one column that records sub-order ids.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The property is subOrderId but its column is named orderId, and each id can appear only once.
 */
@Entity(tableName = "ondc_delivery_feedback")
data class OndcDeliveryFeedbackEntity(
    @PrimaryKey
    @ColumnInfo(name = "orderId")
    val subOrderId: String
)
