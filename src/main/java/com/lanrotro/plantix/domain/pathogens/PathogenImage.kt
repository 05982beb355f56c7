package com.lanrotro.plantix.domain.pathogens

/**
 * The image names of a pathogen for one crop.
 */
interface PathogenImage {
    val cropId: String
    val imageNames: List<String>
}
