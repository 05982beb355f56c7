package com.lanrotro.plantix.tts_media_player

import com.lanrotro.plantix.tts.TtsSegmentSpeakPart
import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton

/**
 * A list item that can be read aloud: its segments, the overlay's media info and its read-aloud
 * state (null when text-to-speech is not available).
 */
interface TtsMediaUiItem {
    val ttsMediaItemId: String
    val ttsUiState: State?
    val ttsSegments: TtsSegments
    val mediaInfo: MediaPlayerOverlay.MediaInfo

    /**
     * The parts of the state that changed between two states, as the delegates rebind them.
     */
    fun createUiStateChangePayload(oldState: State?, newState: State?): Set<StateChange> = buildSet {
        if (oldState?.state != newState?.state) add(StateChange.BUTTON_STATE)
        if (oldState?.transcribedSegments != newState?.transcribedSegments) add(StateChange.SPEAK_PARTS)
        if (oldState?.segments != newState?.segments) add(StateChange.SPOKEN_PARTS)
    }

    /**
     * The button state, the spoken text's parts by segment id and the parts spoken so far.
     */
    data class State(
        val state: TtsMediaButton.State? = null,
        val transcribedSegments: Map<String, List<TtsSegmentSpeakPart>> = emptyMap(),
        val segments: Map<String, List<TtsSegmentSpeakPart>> = emptyMap(),
    )

    enum class StateChange { BUTTON_STATE, SPEAK_PARTS, SPOKEN_PARTS }
}
