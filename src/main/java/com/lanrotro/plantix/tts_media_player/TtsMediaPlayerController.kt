/*
 * Drives text-to-speech playback for the TTS items a presenter ViewModel holds, keeping each
 * item's button state and a player overlay in step. setUpWithViewModel must run before anything
 * else: it binds the presenter and its viewModelScope, ties teardown to the ViewModel's clearing,
 * and starts TTS setup, whose result is kept in a state flow. playTts cancels any earlier playback
 * job, releases the player and synthesizes the item's segments to a file. It then collects player
 * events, mirroring each one into the overlay flow and, through updateTtsItemStates, into every
 * item's state. On completion it chains to the next item the presenter returns.
 */
package com.lanrotro.plantix.tts_media_player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.media_player.MediaPlayerControl
import com.lanrotro.plantix.media_player.MediaPlayerEvent
import com.lanrotro.plantix.tts.LanguageInstallRequired
import com.lanrotro.plantix.tts.SetupError
import com.lanrotro.plantix.tts.TextToSpeechControl
import com.lanrotro.plantix.tts.TextToSpeechSetupResult
import com.lanrotro.plantix.tts.TextToSpeechSynthResult
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayListener
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class TtsMediaPlayerController(
    private val textToSpeechControl: TextToSpeechControl,
    private val mediaPlayerControl: MediaPlayerControl
) {

    /**
     * Both lateinit fields are assigned only in setUpWithViewModel, so any method that reaches
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: TtsMediaPresenterDelegate
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Holds the single current playback coroutine, which playTts cancels before it launches a
     * replacement.
     */
    private var playTtsMediaJob: Job? = null

    /**
     * Becomes true once setupTts returns, whatever the result, SetupError included.
     */
    internal var ttsSetupFinished: Boolean = false
        private set
    /**
     * Null means setup has not finished yet. awaitTtsSetup and getOrCreateTtsMediaUiItemState both
     * rely on this.
     */
    private val ttsSetupState = MutableStateFlow<TextToSpeechSetupResult?>(null)

    val isAudioMuted: Boolean
        get() = textToSpeechControl.isAudioMuted
    val isTtsLanguageInstallRequired: Boolean
        get() = ttsSetupState.value is LanguageInstallRequired

    /**
     * Being a StateFlow, it conflates values: a slow collector sees only the latest state, and an
     * emit equal to the current value does nothing.
     */
    private val mutableMediaPlayerUiStateFlow = MutableStateFlow<MediaPlayerOverlayUiState>(
        MediaPlayerOverlayUiState.Hide
    )
    val mediaPlayerUiStateFlow: Flow<MediaPlayerOverlayUiState> = mutableMediaPlayerUiStateFlow
    val mediaOverlayListener: MediaPlayerOverlayListener =
        MediaPlayerOverlayListener.Default(mediaPlayerControl) { releaseTtsMedia() }

    fun <T> setUpWithViewModel(presenterViewModel: T)
            where T : ViewModel,
                  T : TtsMediaPresenterDelegate {
        presenter = presenterViewModel
        coroutineScope = presenterViewModel.viewModelScope

        // The closeable runs when the ViewModel is cleared, tearing down both TTS and the media
        // player.
        presenterViewModel.addCloseable(TtsControllerClosable(this))
        coroutineScope.launch(Dispatchers.IO) {
            ttsSetupState.emit(setupTts())
        }
    }

    fun playTts(ttsItem: TtsMediaUiItem) {
        // Cancelling the old job stops its event collection, so two items never drive the item
        // states at once.
        playTtsMediaJob?.cancel()
        playTtsMediaJob = coroutineScope.launch {
            mediaPlayerControl.release()
            mutableMediaPlayerUiStateFlow.emit(
                value = MediaPlayerOverlayUiState.Event(
                    event = MediaPlayerEvent.MediaReleased
                )
            )
            // Let pending work run after releasing the player.
            yield()
            mutableMediaPlayerUiStateFlow.emit(
                value = MediaPlayerOverlayUiState.MediaInfoUpdate(
                    mediaInfo = ttsItem.mediaInfo
                )
            )
            // Example: with items A, B and C and ttsItem B, B shows LOADING while A and C reset to
            // IDLE.
            updateTtsItemStates {
                TtsMediaUiItem.State(
                    state = if (it.ttsMediaItemId == ttsItem.ttsMediaItemId) {
                        TtsMediaButton.State.LOADING
                    } else {
                        TtsMediaButton.State.IDLE
                    }
                )
            }
            when (val result = textToSpeechControl.synthesizeToFile(ttsItem.ttsSegments)) {
                is TextToSpeechSynthResult.Done -> {
                    mediaPlayerControl.prepare(result.uri).collect { event ->
                        mutableMediaPlayerUiStateFlow.emit(
                            value = MediaPlayerOverlayUiState.Event(
                                event = event
                            )
                        )
                        updateTtsMediaPlayerUi(event, ttsItem, result)
                        // Error and MediaReleased end playback. updateTtsMediaPlayerUi has already
                        // reset the states to IDLE, and cancel() then ends this launched coroutine
                        // and its collect.
                        if (event is MediaPlayerEvent.Error
                            || event is MediaPlayerEvent.MediaReleased
                        ) {
                            cancel()
                        }
                    }
                }

                is TextToSpeechSynthResult.Error -> {
                    // Synthesis failed, so the overlay reports the error and no item is left in
                    // LOADING.
                    mutableMediaPlayerUiStateFlow.emit(MediaPlayerOverlayUiState.InitMediaError)
                    updateTtsItemStates {
                        TtsMediaUiItem.State(
                            state = TtsMediaButton.State.IDLE
                        )
                    }
                }
            }
        }
    }

    fun tearDown() {
        textToSpeechControl.tearDown()
        mediaPlayerControl.tearDown()
    }

    /**
     * Suspends until setup has emitted a result, then returns the first non-null one.
     */
    suspend fun awaitTtsSetup(): TextToSpeechSetupResult {
        return ttsSetupState.filterNotNull().first()
    }

    fun getOrCreateTtsMediaUiItemState(ttsMediaItemId: String): TtsMediaUiItem.State? {
        // Returns null while setup is still pending or after a SetupError. Otherwise it returns a
        // copy of the item's stored state, or a fresh IDLE state if the item or its state is
        // missing.
        return if (ttsSetupState.value?.takeIf { it !is SetupError } != null) {
            presenter.allTtsMediaUiItems
                .firstOrNull { it.ttsMediaItemId == ttsMediaItemId }
                ?.ttsUiState
                ?.copy()
                ?: TtsMediaUiItem.State(state = TtsMediaButton.State.IDLE)
        } else {
            null
        }
    }

    fun restartTtsSetup() {
        coroutineScope.launch {
            val result = setupTts()
            ttsSetupState.emit(result)
            // On failure the factory yields null for every item instead of an IDLE state.
            updateTtsItemStates {
                if (result !is SetupError) {
                    TtsMediaUiItem.State(
                        state = TtsMediaButton.State.IDLE
                    )
                } else {
                    null
                }
            }
        }
    }

    internal fun releaseTtsMedia() = mediaPlayerControl.release()

    private suspend fun updateTtsMediaPlayerUi(
        event: MediaPlayerEvent,
        item: TtsMediaUiItem,
        done: TextToSpeechSynthResult.Done
    ) {
        when (event) {
            is MediaPlayerEvent.Prepared -> {
                mutableMediaPlayerUiStateFlow.emit(MediaPlayerOverlayUiState.Show)
                updateTtsItemStates {
                    if (it.ttsMediaItemId == item.ttsMediaItemId) {
                        // Prepared replaces the item's state with one carrying only the
                        // transcribed segments, an empty list when there is no transcription.
                        TtsMediaUiItem.State(transcribedSegments = done.transcription?.transcribedSegments.orEmpty())
                    } else {
                        TtsMediaUiItem.State(state = TtsMediaButton.State.IDLE)
                    }
                }
                // Short pause before playback starts.
                delay(200)
                // delay is cancellable, so if playTts is called again within those 200 ms, play()
                // is never reached for this item.
                mediaPlayerControl.play()
            }

            MediaPlayerEvent.Play -> {
                // The presenter is told on each Play event, which includes resuming after a pause
                // as well as the first start.
                presenter.onPlayTtsMediaUiItem(item)
                updateTtsItemStates {
                    if (it.ttsMediaItemId == item.ttsMediaItemId) {
                        // The existing state is copied to keep its other fields; an item with no
                        // state gets null.
                        it.ttsUiState?.copy(
                            state = TtsMediaButton.State.PLAYING,
                            transcribedSegments = done.transcription?.transcribedSegments.orEmpty()
                        )
                    } else {
                        TtsMediaUiItem.State(state = TtsMediaButton.State.IDLE)
                    }
                }
            }

            is MediaPlayerEvent.Error -> {
                updateTtsItemStates {
                    TtsMediaUiItem.State(TtsMediaButton.State.IDLE)
                }
            }

            is MediaPlayerEvent.Playing -> {
                updateTtsItemStates {
                    if (it.ttsMediaItemId == item.ttsMediaItemId) {
                        it.ttsUiState?.copy(
                            segments = done.transcription?.getSegments(event.fraction).orEmpty()
                        )
                    } else {
                        TtsMediaUiItem.State(state = TtsMediaButton.State.IDLE)
                    }
                }
            }

            is MediaPlayerEvent.Pause ->
                updateTtsItemStates {
                    if (it.ttsMediaItemId == item.ttsMediaItemId) {
                        it.ttsUiState?.copy(state = TtsMediaButton.State.PAUSED)
                    } else {
                        TtsMediaUiItem.State(state = TtsMediaButton.State.IDLE)
                    }
                }

            MediaPlayerEvent.Complete -> {
                // Calling playTts here cancels the job running this very collect and starts a new
                // one. Only when the presenter has no next item are all items reset to IDLE.
                presenter.getNextTtsMediaUiItemToPlay(item)?.let { nextItem ->
                    playTts(nextItem)
                } ?: updateTtsItemStates {
                    TtsMediaUiItem.State(state = TtsMediaButton.State.IDLE)
                }
            }

            is MediaPlayerEvent.MediaReleased -> {
                updateTtsItemStates {
                    TtsMediaUiItem.State(state = TtsMediaButton.State.IDLE)
                }
                // The overlay is hidden only after a release, not on completion or error.
                mutableMediaPlayerUiStateFlow.emit(MediaPlayerOverlayUiState.Hide)
            }
        }
    }

    private suspend fun updateTtsItemStates(
        factory: (item: TtsMediaUiItem) -> TtsMediaUiItem.State?
    ) {
        // Calls the factory once per item and builds a map from item id to result. If two items
        // share an id, the later one's result wins.
        presenter.updateTtsMediaUiItems(
            updates = presenter.allTtsMediaUiItems.associate { item ->
                item.ttsMediaItemId to factory(item)
            }
        )
    }

    private suspend fun setupTts(): TextToSpeechSetupResult {
        // The flag is set even when the result is an error or requires a language install.
        return presenter.ttsLanguageIso
            .let { languageIso -> textToSpeechControl.setupTts(languageIso) }
            .also { ttsSetupFinished = true }
    }

    /**
     * Wraps the controller so that ViewModel.addCloseable can trigger tearDown.
     */
    private class TtsControllerClosable(
        private val controller: TtsMediaPlayerController
    ) : Closeable {
        override fun close() {
            controller.tearDown()
        }
    }
}
