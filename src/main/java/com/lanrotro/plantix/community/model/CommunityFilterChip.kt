/*
 * Common shape for filter chips: an identity key, display text and an optional icon resource.
 */
package com.lanrotro.plantix.community.model

interface CommunityFilterChip {
    val id: Any
    val text: CharSequence
    val iconRes: Int?
}
