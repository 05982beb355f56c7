/*
 * Pairs a banner's image URL with a target URL, both plain strings.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcMarketingBanner(
    val imageUrl: String,
    val targetUrl: String
)
