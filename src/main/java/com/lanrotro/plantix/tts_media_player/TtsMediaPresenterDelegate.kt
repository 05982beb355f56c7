/*
 * Lets a presenter drive TTS playback: the implementer supplies the controller, language, UI items
 * and item-specific steps, and the default members forward state, setup and playback calls to that
 * controller. As a lifecycle observer it releases TTS media on each pause.
 */
package com.lanrotro.plantix.tts_media_player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.tts.TextToSpeechSetupResult
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayListener
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import kotlinx.coroutines.flow.Flow

interface TtsMediaPresenterDelegate : DefaultLifecycleObserver {

    /**
     * Read from the controller on each access rather than stored, so it always reflects the
     * controller's current flow and listener.
     */
    val mediaPlayerUiStateFlow: Flow<MediaPlayerOverlayUiState>
        get() {
            return ttsMediaPlayerController.mediaPlayerUiStateFlow
        }

    val mediaOverlayListener: MediaPlayerOverlayListener
        get() {
            return ttsMediaPlayerController.mediaOverlayListener
        }

    val ttsMediaPlayerController: TtsMediaPlayerController
    val ttsLanguageIso: String

    val allTtsMediaUiItems: List<TtsMediaUiItem>
    suspend fun updateTtsMediaUiItems(updates: Map<String, TtsMediaUiItem.State?>)

    /**
     * Like the other read-only defaults here, this getter delegates on each read, so implementers
     * only need to supply ttsMediaPlayerController.
     */
    val ttsSetupFinished: Boolean
        get() {
            return ttsMediaPlayerController.ttsSetupFinished;
        }

    fun getOrCreateTtsMediaUiItemState(ttsMediaItemId: String): TtsMediaUiItem.State? {
        return ttsMediaPlayerController.getOrCreateTtsMediaUiItemState(
            ttsMediaItemId = ttsMediaItemId
        )
    }

    suspend fun getNextTtsMediaUiItemToPlay(ttsMediaUiItem: TtsMediaUiItem): TtsMediaUiItem?

    suspend fun awaitTtsSetup(): TextToSpeechSetupResult {
        return ttsMediaPlayerController.awaitTtsSetup()
    }

    fun restartTtsSetup() {
        ttsMediaPlayerController.restartTtsSetup()
    }

    val isAudioMuted: Boolean
        get() {
            return ttsMediaPlayerController.isAudioMuted
        }
    val isTtsLanguageInstallRequired: Boolean
        get() {
            return ttsMediaPlayerController.isTtsLanguageInstallRequired
        }

    fun playTts(ttsItem: TtsMediaUiItem) {
        ttsMediaPlayerController.playTts(ttsItem)
    }

    suspend fun onPlayTtsMediaUiItem(ttsMediaUiItem: TtsMediaUiItem)

    /**
     * This callback fires only once the implementer is added as an observer to a lifecycle.
     * Releasing media here means playback stops whenever the owner pauses.
     */
    override fun onPause(owner: LifecycleOwner) {
        ttsMediaPlayerController.releaseTtsMedia()
    }
}
