/*
 * Messages a host passes to MediaPlayerOverlay.bindUiState: visibility changes, a media error,
 * title updates, or a wrapped player event.
 */
package com.lanrotro.plantix.tts_media_player.ui

import com.lanrotro.plantix.media_player.MediaPlayerEvent

sealed interface MediaPlayerOverlayUiState {
    data object Show : MediaPlayerOverlayUiState
    data object Hide : MediaPlayerOverlayUiState
    data object InitMediaError : MediaPlayerOverlayUiState
    data class MediaInfoUpdate(val mediaInfo: MediaPlayerOverlay.MediaInfo) : MediaPlayerOverlayUiState
    data class Event(val event: MediaPlayerEvent) : MediaPlayerOverlayUiState
}
