/*
 * Carries one product's like state: its product id, the user's like flag and the total count.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.dukaan.DukaanProductLike

data class DukaanProductLikeData(
    override val productId: String,
    override val likedByUser: Boolean,
    override val likesCount: Int
) : DukaanProductLike
