/*
 * Deeplink value with a private nullable categoryKey that callers cannot read, yet it still counts
 * in equals, hashCode and toString.
 */
package com.lanrotro.plantix.domain.deeplink

data class OpenDukaanProduct(
    private val categoryKey: String?,
    val productId: String
) : Deeplink
