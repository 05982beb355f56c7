/*
 * A segment with its half-open start and end offsets in fullText.
 */
package com.lanrotro.plantix.tts

internal data class TtsSegmentRange(val segment: TtsSegment, val start: Int, val end: Int)
