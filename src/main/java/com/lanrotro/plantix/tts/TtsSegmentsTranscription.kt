/*
 * Trims each segment's speak parts to how far playback has reached in the full text.
 */
package com.lanrotro.plantix.tts

data class TtsSegmentsTranscription(
    val inputSegments: Map<String, TtsSegment>,
    val transcribedSegments: Map<String, List<TtsSegmentSpeakPart>>,
    val fullTextLength: Int
) {

    // get transcription for progress from 0f to 1f
    fun getSegments(progress: Float): Map<String, List<TtsSegmentSpeakPart>> {
        val fullTextProgress = (fullTextLength * progress).toInt()
        val toMap = mutableMapOf<String, List<TtsSegmentSpeakPart>>()
        // Length 200 and progress 0.5 give mark 100: a segment ending at 80 stays whole, one
        // ending at 150 keeps only parts starting by 100, and iteration stops there.
        for ((id, segments) in transcribedSegments) {
            if (segments.last().endInFullText > fullTextProgress) {
                toMap[id] = segments.filter { it.startInFullText <= fullTextProgress }
                break
            } else {
                toMap[id] = segments
            }
        }

        return toMap
    }
}
