/*
 * Read-only contract for a crop's agronomic profile, as returned by
 * CropInformationRepository.getCropDetails.
 */
package com.lanrotro.plantix.domain.crop

interface CropDetails {
    val cultivationType: CropCultivationType
    val wateringIntensity: CropWateringIntensity
    val laborIntensity: CropLaborIntensity
    val description: String
    val soilDescription: String
    /**
     * Ranges come as separate lower and upper values; nothing here enforces their order.
     */
    val phRangeFrom: Double
    val phRangeTo: Double
    val cycleLengthMin: Int
    val cycleLengthMax: Int
    val tempGrowthMin: Int
    val tempGrowthMax: Int
}
