/*
 * A spoken part's offsets inside its segment and inside fullText.
 */
package com.lanrotro.plantix.tts

data class TtsSegmentSpeakPart(
    val segmentId: String,
    val startInSegment: Int,
    val endInSegment: Int,
    val startInFullText: Int,
    val endInFullText: Int
)
