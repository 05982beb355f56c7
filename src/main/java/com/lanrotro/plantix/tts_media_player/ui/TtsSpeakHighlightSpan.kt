package com.lanrotro.plantix.tts_media_player.ui

import android.content.Context
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.tts.TtsSegmentSpeakPart
import com.lanrotro.plantix.ui.R

/**
 * Marks one spoken part of a text: the part being spoken is highlighted, spoken parts keep the
 * text colour, parts not yet spoken are dimmed.
 */
internal class TtsSpeakHighlightSpan(context: Context, val part: TtsSegmentSpeakPart) : CharacterStyle() {

    enum class State { NOT_YET_SPOKEN, CURRENTLY_SPEAKING, SPOKEN }

    private val highlightColor = ContextCompat.getColor(context, R.color.m3_primary_container)
    private var speakState = State.NOT_YET_SPOKEN

    fun updateSpeakState(state: State) {
        speakState = state
    }

    override fun updateDrawState(textPaint: TextPaint) {
        when (speakState) {
            State.CURRENTLY_SPEAKING -> textPaint.bgColor = highlightColor
            State.SPOKEN -> Unit
            State.NOT_YET_SPOKEN -> textPaint.alpha = 160
        }
    }
}
