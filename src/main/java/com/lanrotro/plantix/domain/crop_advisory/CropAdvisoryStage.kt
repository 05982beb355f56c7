package com.lanrotro.plantix.domain.crop_advisory

/**
 * One stage of a crop's advisory time line: its name (a CropStage key) and length in days.
 */
interface CropAdvisoryStage {
    val name: String
    val durationInDays: Int
}
