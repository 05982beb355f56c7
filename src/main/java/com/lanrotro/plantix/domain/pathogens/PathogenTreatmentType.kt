package com.lanrotro.plantix.domain.pathogens

/**
 * Which treatment part of a pathogen's details is opened: treating it now or preventing it.
 */
enum class PathogenTreatmentType(val typeId: Int) {
    TREAT_NOW(1),
    PREVENTIVE(2),
}
