package com.lanrotro.plantix.domain.pathogens

/**
 * A pathogen as listed in the library: enough to show and sort it.
 */
interface PathogenMinimal {
    val id: Int
    val name: String
    val pathogenClass: String
    val relevance: Int
    val defaultImageName: String
    val cropStages: List<String>
}
