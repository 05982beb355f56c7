/*
 * Speak outcome naming the segment that failed and the reason.
 */
package com.lanrotro.plantix.tts

data class SpeakSegmentError(val idOfSegment: Int, val reason: TextToSpeechControl.SegmentErrorReason) :
    TextToSpeechSpeakResult
