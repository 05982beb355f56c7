/*
 * Loads a shop product row together with its videos and likes as one Room result. Videos are found
 * through the video map table, which links a product_id to each video_id.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Likes are joined through the like map table, which uses product_id on both sides of the join.
 */
data class DukaanProductData(

    @Embedded
    var product: DukaanProductEntity,

    @Relation(
        parentColumn = "product_id",
        entityColumn = "product_id",
        associateBy = Junction(
            value = DukaanProductVideoMapEntity::class,
            parentColumn = "product_id",
            entityColumn = "video_id"
        )
    )
    val videos: List<DukaanProductVideoEntity>,

    @Relation(
        parentColumn = "product_id",
        entityColumn = "product_id",
        associateBy = Junction(
            value = DukaanProductLikeMapEntity::class,
            parentColumn = "product_id",
            entityColumn = "product_id"
        )
    )
    val likes: List<DukaanProductLikeEntity>,
)
