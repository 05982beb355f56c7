package com.lanrotro.plantix.domain.crop_advisory

import com.lanrotro.plantix.domain.crop.Crop

/**
 * An advisory event of a crop; start and end day count from the start of the crop's time line.
 */
interface CropAdvisoryEvent {
    val identifier: String
    val crop: Crop
    val eventCategory: String
    val preventPathogens: List<Int>
    val startDay: Int
    val endDay: Int
    val title: String
    val nutshell: String?
    val description: String?
}
