/*
 * Pairs an advisory event with its optional week dates and pathogen, both mutable and null by
 * default.
 */
package com.lanrotro.plantix.crop_calendar

import com.lanrotro.plantix.domain.CropAdvisoryEvent
import com.lanrotro.plantix.domain.pathogens.Pathogen

data class EventDetails(
    val event: CropAdvisoryEvent,
    var eventDateHolder: EventDateHolder? = null,
    var pathogen: Pathogen? = null
)
