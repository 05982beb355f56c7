package com.lanrotro.plantix.domain.pathogens

/**
 * A pathogen as it can be tagged in a community post.
 */
interface PathogenCommunityTag {
    val pathogenId: Int
    val name: String
    val nameEn: String
    val pathogenClass: String
    val defaultImageName: String
}
