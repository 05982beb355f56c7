/*
 * Joins segment texts, in set iteration order, into one fullText and maps character spans back to
 * their owning segment. Ranges are built lazily and lie end to end, each starting where the
 * previous ended. Equality and hashing use only the segment set.
 */
package com.lanrotro.plantix.tts

class TtsSegments(
    internal val segments: Set<TtsSegment>
) {
    val fullText: String = segments.joinToString(separator = "") { it.ttsText }
    internal val segmentRanges by lazy { createSegmentRanges() }
    internal fun getSegmentRange(start: Int, end: Int): TtsSegmentRange? {
        // An empty or reversed span gives null. Otherwise it returns the first range wholly
        // containing the span. For texts "Hi " and "there", with ranges 0–3 and 3–8, (4,6) gives
        // the second, while (2,5) crosses segments and gives null.
        if (start >= end) return null
        return this.segmentRanges.firstOrNull { start >= it.start && end <= it.end }
    }

    private fun createSegmentRanges(): List<TtsSegmentRange> {
        var offset = 0
        return segments.map { segment ->
            val end = offset + segment.ttsText.length
            TtsSegmentRange(segment = segment, start = offset, end = end)
                .also { offset = end }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TtsSegments) return false

        if (segments != other.segments) return false

        return true
    }

    override fun hashCode(): Int {
        return segments.hashCode()
    }

    override fun toString(): String {
        return "TtsSegments(segments=$segments)"
    }
}
