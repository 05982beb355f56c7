package com.lanrotro.plantix.stt

/**
 * Outcome of setting up speech recognition; sealed, so a when covers every case.
 */
sealed interface SpeechToTextSetupResult {
    /** The device has no speech recognition service. */
    object NotAvailable : SpeechToTextSetupResult

    object Success : SpeechToTextSetupResult
}
