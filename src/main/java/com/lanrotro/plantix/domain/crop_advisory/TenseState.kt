package com.lanrotro.plantix.domain.crop_advisory

/**
 * Where a stage or event lies from today's point of view.
 */
enum class TenseState {
    PAST,
    ONGOING,
    UPCOMING,
}
