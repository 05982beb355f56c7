/*
 * Read-only view of one pathogen in a diagnosis, with a matching flag and image URLs.
 */
package com.lanrotro.plantix.domain

interface DiagnosisPathogen {
    val pathogenId: Int
    val isMatching: Boolean
    val opticalMatchingImageUrls: List<String>
}
