package com.lanrotro.plantix.stt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's speech recognition: set up for a language, then each [startListening] is one
 * session. Call it on the main thread.
 */
class SpeechToTextControl @Inject constructor(@ApplicationContext private val context: Context) {

    private var recognizer: SpeechRecognizer? = null
    private var language: String? = null
    private val inputLevelFlow = MutableStateFlow(0f)

    /** The loudness of the input in dB while listening. */
    fun inputLevel(): Flow<Float> = inputLevelFlow

    fun setUp(language: String): SpeechToTextSetupResult {
        tearDown()
        if (!SpeechRecognizer.isRecognitionAvailable(context)) return SpeechToTextSetupResult.NotAvailable
        recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        this.language = language
        return SpeechToTextSetupResult.Success
    }

    fun startListening(): Flow<SpeechToTextEvent> = callbackFlow {
        val speechRecognizer = recognizer
        if (speechRecognizer == null) {
            trySend(SpeechToTextEvent.Error(SpeechRecognizer.ERROR_CLIENT))
            close()
        } else {
            speechRecognizer.setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {
                    trySend(SpeechToTextEvent.ReadyToListen)
                }

                override fun onBeginningOfSpeech() {
                    trySend(SpeechToTextEvent.Started)
                }

                override fun onRmsChanged(rmsdB: Float) {
                    inputLevelFlow.value = rmsdB
                }

                override fun onBufferReceived(buffer: ByteArray?) = Unit

                override fun onEndOfSpeech() = Unit

                override fun onError(error: Int) {
                    val noSpeech = error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT
                    trySend(if (noSpeech) SpeechToTextEvent.NotRecognized else SpeechToTextEvent.Error(error))
                    close()
                }

                override fun onResults(results: Bundle?) {
                    val text = firstResult(results)
                    trySend(if (text == null) SpeechToTextEvent.NotRecognized else SpeechToTextEvent.FinalResult(text))
                    close()
                }

                override fun onPartialResults(partialResults: Bundle?) {
                    firstResult(partialResults)?.let { trySend(SpeechToTextEvent.IntermediateResult(it)) }
                }

                override fun onEvent(eventType: Int, params: Bundle?) = Unit
            })
            speechRecognizer.startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
                    .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            )
        }
        awaitClose {
            speechRecognizer?.cancel()
            speechRecognizer?.setRecognitionListener(null)
        }
    }

    fun tearDown() {
        recognizer?.destroy()
        recognizer = null
    }

    private fun firstResult(results: Bundle?): String? =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.takeIf { it.isNotBlank() }
}
