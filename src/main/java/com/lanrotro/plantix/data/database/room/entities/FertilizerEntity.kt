package com.lanrotro.plantix.data.database.room.entities

/**
 * Holds a fertilizer's id and name; neither may be null.
 */
data class FertilizerEntity(
    val fertilizerId: String,
    val name: String,
)
