package com.lanrotro.plantix.domain.diagnosis

/**
 * Pathogen with images of optical matching and whether it's matching.
 */
interface DiagnosisPathogen {
    val pathogenId: Int
    /**
     * Plain strings, not parsed URIs; the list type allows it to be empty.
     */
    val opticalMatchingImageUrls: List<String>
    val isMatching: Boolean
}
