/*
 * Carries one product's like state for the user and its total like count.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanProductLike {
    val productId: String
    val likedByUser: Boolean
    val likesCount: Int
}
