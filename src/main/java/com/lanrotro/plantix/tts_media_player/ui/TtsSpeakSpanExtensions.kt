/*
 * TextView extensions that give each TTS part of the text a TtsSpeakHighlightSpan, update those
 * spans' speak states as playback advances, and remove them. setupSpeakSpans has to run first,
 * because the other two act only on text that is already Spannable and holds such spans.
 */
package com.lanrotro.plantix.tts_media_player.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import com.lanrotro.plantix.tts.TtsSegmentSpeakPart
import timber.log.Timber

@Suppress("unused")
internal fun TextView.setupSpeakSpans(speakSegmentParts: List<TtsSegmentSpeakPart>) {
    val spannableText = SpannableString(text)

    speakSegmentParts.forEachIndexed { index, part ->
        val nextPart = speakSegmentParts.getOrNull(index + 1)
        val start = part.startInSegment
        // Each part runs from its own start to the next part's start, and the last one runs to the
        // text end. Starts 0, 5 and 12 over 20 chars give 0–5, 5–12 and 12–20, so parts must be in
        // ascending order.
        val end = nextPart?.startInSegment ?: spannableText.length
        if (start >= end) {
            Timber.e(IllegalArgumentException("Part start >= end. [start=$start, end=$end, maxLength=${spannableText.length}]"))
            // This returns from the whole function, so spans set so far are dropped and the text
            // is left unchanged.
            return
        }
        if (start > spannableText.length || end > spannableText.length) {
            Timber.e(IllegalArgumentException("Part start or end value exceeds text length. [start=$start, end=$end, maxLength=${spannableText.length}]"))
            return
        }

        val highlightSpan = TtsSpeakHighlightSpan(context, part)
        spannableText.setSpan(
            /* what = */ highlightSpan,
            /* start = */ start,
            /* end = */ end,
            /* flags = */ Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    // The SPANNABLE buffer keeps the stored text Spannable, which the later casts rely on.
    this.setText(spannableText, TextView.BufferType.SPANNABLE)
}

@Suppress("unused")
internal fun TextView.updateSpans(list: List<TtsSegmentSpeakPart>?, part: TtsSegmentSpeakPart? = null) {
    val spannableText = (text as? Spannable)

    spannableText?.getAllHighlightSpans()?.let { highlightSpans ->
        highlightSpans.forEach { span ->
            val newSpeakState = when {
                span.part == part -> TtsSpeakHighlightSpan.State.CURRENTLY_SPEAKING
                // Matching is by equality. A null list marks every span other than the current one
                // as not yet spoken.
                list?.contains(span.part) == true -> TtsSpeakHighlightSpan.State.SPOKEN
                else -> TtsSpeakHighlightSpan.State.NOT_YET_SPOKEN
            }
            span.updateSpeakState(newSpeakState)
        }
        if (highlightSpans.isNotEmpty()) {
            // Redraws so the new span states appear, and is skipped when there are no spans.
            invalidate()
        }
    }
}

@Suppress("unused")
internal fun TextView.clearSpeakSpans() {
    val spannableText = (text as? Spannable)

    spannableText?.getAllHighlightSpans()?.let { highlightSpans ->
        highlightSpans.forEach { span ->
            spannableText.removeSpan(span)
        }
        if (highlightSpans.isNotEmpty()) {
            invalidate()
        }
    }
}

private fun Spannable.getAllHighlightSpans(): Array<TtsSpeakHighlightSpan> {
    return getSpans(0, length, TtsSpeakHighlightSpan::class.java)
}
