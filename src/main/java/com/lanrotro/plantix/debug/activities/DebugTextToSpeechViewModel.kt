/*
 * Gives a debug screen a lifecycle-bound wrapper around TextToSpeechControl. Setup and language
 * changes run in viewModelScope, and their results go into one nullable StateFlow. That flow is
 * exposed as setupState LiveData with nulls filtered out. Each speak request gets its own
 * short-lived flow. The control is torn down when the ViewModel is cleared.
 */
package com.lanrotro.plantix.debug.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.tts.TextToSpeechControl
import com.lanrotro.plantix.tts.TextToSpeechSetupResult
import com.lanrotro.plantix.tts.TextToSpeechSpeakResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DebugTextToSpeechViewModel @Inject constructor(
    private val textToSpeechControl: TextToSpeechControl
) : ViewModel() {

    /**
     * Starts as null so setupState delivers nothing until the first setup or language change
     * finishes. Because it is a StateFlow, a result equal to the previous one is not delivered
     * again.
     */
    private val setupStateFlow = MutableStateFlow<TextToSpeechSetupResult?>(null)
    internal val setupState: LiveData<TextToSpeechSetupResult> =
        setupStateFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    /**
     * Ties the control's release to the ViewModel's end rather than to a single activity instance,
     * so the control survives configuration changes.
     */
    override fun onCleared() {
        super.onCleared()
        textToSpeechControl.tearDown()
    }

    fun setupTts(language: String) {
        viewModelScope.launch {
            setupStateFlow.emit(textToSpeechControl.setupTts(language))
        }
    }

    fun changeLanguage(language: String) {
        viewModelScope.launch {
            setupStateFlow.emit(textToSpeechControl.changeLanguage(language))
        }
    }

    fun stopSpeak() {
        textToSpeechControl.stopSpeak()
    }

    fun isAudioMuted(): Boolean {
        return textToSpeechControl.isAudioMuted
    }

    /**
     * Each call builds a separate flow and LiveData, so results of different speak requests never
     * overwrite each other. The LiveData emits once, after the suspending startSpeak returns.
     */
    fun startSpeak(textSegments: List<String>): LiveData<TextToSpeechSpeakResult> {
        val speakResult = MutableStateFlow<TextToSpeechSpeakResult?>(null)
        viewModelScope.launch {
            speakResult.emit(textToSpeechControl.startSpeak(textSegments))
        }
        return speakResult.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    fun setTtsSpeechRate(rate: Float) {
        textToSpeechControl.speechRate = rate
    }

    fun setTtsPitch(pitch: Float) {
        textToSpeechControl.pitch = pitch
    }
}
