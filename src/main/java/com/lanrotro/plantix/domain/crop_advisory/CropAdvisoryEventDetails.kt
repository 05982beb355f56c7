package com.lanrotro.plantix.domain.crop_advisory

import com.lanrotro.plantix.domain.pathogens.Pathogen

/**
 * An event with its dates (when a sowing date places it) and, for preventive measures, its pathogen.
 */
data class CropAdvisoryEventDetails(
    val event: CropAdvisoryEvent,
    val eventDateConfig: CropAdvisoryEventDateDetails? = null,
    val pathogen: Pathogen? = null,
)
