/*
 * Exposes speech-to-text setup results, input sound level and listening events to a debug screen
 * as LiveData. setupStt awaits setUp in viewModelScope and pushes the result into a state flow
 * whose initial null is filtered out, so observers see only finished setups. changeLanguage tears
 * down before setting up again, and onCleared tears down when the ViewModel is cleared.
 */
package com.lanrotro.plantix.debug.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.stt.SpeechToTextControl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.lanrotro.plantix.stt.SpeechToTextEvent
import com.lanrotro.plantix.stt.SpeechToTextSetupResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class DebugSpeechToTextViewModel @Inject constructor(
    private val speechToText: SpeechToTextControl
) : ViewModel() {

    private val setupStateFlow = MutableStateFlow<SpeechToTextSetupResult?>(null)

    internal val setupState: LiveData<SpeechToTextSetupResult> = setupStateFlow
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    internal val soundLevel: LiveData<Float> = speechToText.inputLevel()
        .asLiveData(viewModelScope.coroutineContext)

    override fun onCleared() {
        super.onCleared()
        speechToText.tearDown()
    }

    fun setupStt(language: String) {
        viewModelScope.launch {
            setupStateFlow.emit(
                speechToText.setUp(language)
            )
        }
    }

    fun changeLanguage(language: String) {
        // Teardown runs first, and the new setup result then replaces the previous one in
        // setupStateFlow.
        speechToText.tearDown()
        setupStt(language)
    }

    /**
     * Each call starts a new listening flow, which is collected only while the returned LiveData
     * has active observers.
     */
    fun startSpeak(): LiveData<SpeechToTextEvent> {
        return speechToText.startListening().asLiveData(viewModelScope.coroutineContext)
    }
}
