package com.lanrotro.plantix.domain.pathogens

/**
 * A pathogen (disease, pest or deficiency) in the user's language; default images are keyed by crop id.
 */
interface Pathogen {
    val id: Int
    val isTranslated: Boolean
    val name: String
    val nameEn: String
    val defaultImageName: String
    val scientificName: String
    val pathogenClass: String
    val symptoms: String
    val trigger: String
    val alternativeTreatment: String
    val cropIds: List<String>
    val bulletPoints: List<String>
    val preventiveMeasures: List<String>
    val pathogenImages: List<PathogenImage>
    val cropSpecificDefaultImages: Map<String, String>
}
