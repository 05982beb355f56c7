package com.lanrotro.plantix.stt

/**
 * The steps of one listening session, in the order they come; it ends with [NotRecognized],
 * [FinalResult] or [Error].
 */
sealed interface SpeechToTextEvent {
    object ReadyToListen : SpeechToTextEvent

    /** The user began to speak. */
    object Started : SpeechToTextEvent

    object NotRecognized : SpeechToTextEvent

    data class IntermediateResult(val speechResult: String) : SpeechToTextEvent

    data class FinalResult(val speechResult: String) : SpeechToTextEvent

    /** [error] is one of SpeechRecognizer's ERROR_ codes. */
    data class Error(val error: Int) : SpeechToTextEvent
}
