/*
 * Exposes a product id and a Long nextRequestPossibleAt value.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanProductRequest {
    val productId: String
    val nextRequestPossibleAt: Long
}
