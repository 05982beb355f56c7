/*
 * Pairs a banner image URL with the URL it targets.
 */
package com.lanrotro.plantix.domain.community

data class CommunityBanner(
    val imageUrl: String,
    val targetUrl: String,
)
