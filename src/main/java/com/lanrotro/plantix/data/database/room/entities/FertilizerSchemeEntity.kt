package com.lanrotro.plantix.data.database.room.entities

/**
 * Only unit and cropKey must be given; id defaults to 0, selected to false.
 */
data class FertilizerSchemeEntity(
    val id: Int = 0,
    val selected: Boolean = false,
    val unit: String,
    val cropKey: String,
)
