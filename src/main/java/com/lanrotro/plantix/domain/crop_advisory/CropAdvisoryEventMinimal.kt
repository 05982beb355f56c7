package com.lanrotro.plantix.domain.crop_advisory

/**
 * An advisory event as listed in the time line.
 */
interface CropAdvisoryEventMinimal {
    val id: Int
    val identifier: String
    val title: String
    val startDay: Int
    val preventPathogens: List<Int>
    val eventCategory: String
    val imageNames: List<String>
}
