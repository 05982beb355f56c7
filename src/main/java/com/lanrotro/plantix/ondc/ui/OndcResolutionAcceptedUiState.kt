package com.lanrotro.plantix.ondc.ui

/**
 * What the user did with a resolution the seller offered: not yet answered, accepted (the issue
 * was closed on it) or not accepted.
 */
enum class OndcResolutionAcceptedUiState {
    NOT_RESPONDED,
    RESOLUTION_ACCEPTED,
    RESOLUTION_NOT_ACCEPTED,
}
