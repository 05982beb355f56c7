package com.lanrotro.plantix.domain.crop_advisory

/**
 * A preventive-measures event as listed, with the pathogen it prevents.
 */
interface CropAdvisoryPreventiveEventMinimal : CropAdvisoryEventMinimal {
    val pathogenId: Int
    val pathogenName: String
    val pathogenImageUrl: String
}
