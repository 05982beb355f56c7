/*
 * Synthesis outcome. Done carries the output Uri and an optional transcription, and Error carries
 * the failure reason.
 */
package com.lanrotro.plantix.tts

import android.net.Uri

sealed interface TextToSpeechSynthResult {
    data class Done(val uri: Uri, val transcription: TtsSegmentsTranscription?) :
        TextToSpeechSynthResult

    data class Error(val reason: TextToSpeechControl.SegmentErrorReason) : TextToSpeechSynthResult
}
