package com.lanrotro.plantix.home.ui

/**
 * The features that the home feature buttons open.
 */
enum class HomeFeature {
    FERTILIZER_CALCULATOR,
    PATHOGENS,
    ADVISORY,
    PATHOGEN_TRENDS
}
