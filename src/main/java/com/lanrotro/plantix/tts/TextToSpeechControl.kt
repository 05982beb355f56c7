/*
 * Wraps one TextToSpeech engine held in textToSpeech. setupTts creates it and waits for its init
 * callback, applies the stored rate and pitch, then sets the language through changeLanguage.
 * synthesizeToFile and startSpeak each install a fresh utterance progress listener and suspend
 * until that listener or a rejected request resumes them; since the engine has one listener, a
 * later call replaces the listener of an earlier one. errorReason maps engine error codes to
 * SegmentErrorReason. After tearDown, synthesis and speaking report NOT_INSTALLED_YET until an
 * engine is set up again.
 */
package com.lanrotro.plantix.tts

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The device's text-to-speech engine: sets it up for a language and synthesizes segments to an
 * audio file, with the spoken ranges mapped back to their segments.
 */
class TextToSpeechControl @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Each value but UNKNOWN matches one TextToSpeech.ERROR_* code in errorReason; UNKNOWN covers
     * any other code, including the generic ERROR passed by the one-argument onError.
     */
    enum class SegmentErrorReason { SYNTHESIS, SERVICE, OUTPUT, NETWORK, NETWORK_TIMEOUT, INVALID_REQUEST, NOT_INSTALLED_YET, UNKNOWN }

    private var textToSpeech: TextToSpeech? = null

    /**
     * Reads the media stream volume on each access and is true only when it is exactly 0, so a low
     * but nonzero volume counts as not muted.
     */
    val isAudioMuted: Boolean
        get() {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
        }

    /** 1.0 is the normal rate; kept across language changes. */
    var speechRate: Float = 1f
        set(value) {
            field = value
            // Applied at once if an engine exists; otherwise setupTts applies the stored value to
            // the next engine.
            textToSpeech?.setSpeechRate(value)
        }

    /** 1.0 is the normal pitch; kept across language changes. */
    var pitch: Float = 1f
        set(value) {
            field = value
            textToSpeech?.setPitch(value)
        }

    suspend fun setupTts(languageIso: String): TextToSpeechSetupResult {
        // Any previous engine is shut down first, so a repeated setup does not leave two engines
        // running.
        tearDown()
        // The TextToSpeech constructor reports readiness through its init listener, and the
        // coroutine suspends until that listener delivers the status.
        val status = suspendCancellableCoroutine { continuation ->
            textToSpeech = TextToSpeech(context) { continuation.resume(it) }
        }
        val tts = textToSpeech
        // A failed init still leaves an engine object in the field, so it is torn down before
        // SetupError is returned.
        if (status != TextToSpeech.SUCCESS || tts == null) {
            tearDown()
            return SetupError
        }
        tts.setSpeechRate(speechRate)
        tts.setPitch(pitch)
        // textToSpeech is set at this point, so changeLanguage uses it rather than calling back
        // into setupTts.
        return changeLanguage(languageIso)
    }

    /**
     * Sets the language of the engine that is set up; sets one up where there is none.
     */
    suspend fun changeLanguage(languageIso: String): TextToSpeechSetupResult {
        val tts = textToSpeech ?: return setupTts(languageIso)
        // Only missing data or an unsupported language asks for an install; every other result,
        // including LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE, counts as SetupDone.
        return when (tts.setLanguage(Locale(languageIso))) {
            TextToSpeech.LANG_MISSING_DATA, TextToSpeech.LANG_NOT_SUPPORTED -> LanguageInstallRequired
            else -> SetupDone
        }
    }

    suspend fun synthesizeToFile(segments: TtsSegments): TextToSpeechSynthResult {
        val tts = textToSpeech ?: return TextToSpeechSynthResult.Error(SegmentErrorReason.NOT_INSTALLED_YET)
        // A random name in the cache directory gives each call its own output file.
        val file = File(context.cacheDir, "tts_${UUID.randomUUID()}.wav")
        // The file name doubles as the utterance id, so callbacks for other utterances are
        // ignored.
        val utteranceId = file.name
        val spokenRanges = mutableListOf<Pair<Int, Int>>()
        return suspendCancellableCoroutine { continuation ->
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(id: String?) = Unit

                override fun onRangeStart(id: String?, start: Int, end: Int, frame: Int) {
                    // Collects the character ranges of fullText as the engine reports them, for
                    // example (0, 5) for a first word; transcribe maps them to segments once
                    // synthesis is done.
                    spokenRanges.add(start to end)
                }

                override fun onDone(id: String?) {
                    // isActive keeps the continuation from being resumed twice, for example after
                    // a rejected request already resumed it or the caller was cancelled.
                    if (id == utteranceId && continuation.isActive) {
                        continuation.resume(TextToSpeechSynthResult.Done(Uri.fromFile(file), transcribe(segments, spokenRanges)))
                    }
                }

                @Deprecated("Deprecated in Java")
                override fun onError(id: String?) = onError(id, TextToSpeech.ERROR)

                override fun onError(id: String?, errorCode: Int) {
                    if (id == utteranceId && continuation.isActive) {
                        // The partial output is deleted so a failed synthesis leaves no file in
                        // the cache.
                        file.delete()
                        continuation.resume(TextToSpeechSynthResult.Error(errorReason(errorCode)))
                    }
                }
            })
            // A request the engine rejects up front is resolved here with SYNTHESIS instead of
            // waiting for the listener.
            if (tts.synthesizeToFile(segments.fullText, Bundle(), file, utteranceId) != TextToSpeech.SUCCESS) {
                file.delete()
                continuation.resume(TextToSpeechSynthResult.Error(SegmentErrorReason.SYNTHESIS))
            }
        }
    }

    /**
     * Speaks the segments one after another (the segment id is its index); ends with [SpeakDone]
     * once the last is spoken or speaking is stopped, or with the first segment's error.
     */
    suspend fun startSpeak(textSegments: List<String>): TextToSpeechSpeakResult {
        val tts = textToSpeech ?: return SpeakSegmentError(0, SegmentErrorReason.NOT_INSTALLED_YET)
        if (textSegments.isEmpty()) return SpeakDone
        // Segments are queued with their index as utterance id, so only onDone for the last index
        // ends the call; with three segments that id is "2".
        val lastId = textSegments.lastIndex.toString()
        return suspendCancellableCoroutine { continuation ->
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(id: String?) = Unit

                override fun onDone(id: String?) {
                    if (id == lastId && continuation.isActive) continuation.resume(SpeakDone)
                }

                override fun onStop(id: String?, interrupted: Boolean) {
                    // Any stop, such as one from stopSpeak, ends the call as done rather than as
                    // an error.
                    if (continuation.isActive) continuation.resume(SpeakDone)
                }

                @Deprecated("Deprecated in Java")
                override fun onError(id: String?) = onError(id, TextToSpeech.ERROR)

                override fun onError(id: String?, errorCode: Int) {
                    if (continuation.isActive) {
                        // The failing utterance id is parsed back to its segment index; a null or
                        // non-numeric id falls back to 0.
                        continuation.resume(SpeakSegmentError(id?.toIntOrNull() ?: 0, errorReason(errorCode)))
                    }
                }
            })
            // QUEUE_ADD plays the segments in order after anything already queued; the first
            // rejected segment resumes with its index, and the isActive check drops later ones.
            textSegments.forEachIndexed { index, segment ->
                if (tts.speak(segment, TextToSpeech.QUEUE_ADD, Bundle(), index.toString()) != TextToSpeech.SUCCESS &&
                    continuation.isActive
                ) {
                    continuation.resume(SpeakSegmentError(index, SegmentErrorReason.SYNTHESIS))
                }
            }
        }
    }

    fun stopSpeak() {
        textToSpeech?.stop()
    }

    fun tearDown() {
        // After shutdown the field is cleared, so the other methods report NOT_INSTALLED_YET and
        // changeLanguage sets up a new engine.
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    private fun transcribe(segments: TtsSegments, ranges: List<Pair<Int, Int>>): TtsSegmentsTranscription? {
        // Each spoken range is matched through getSegmentRange to the segment containing it and
        // rebased to that segment's start, so range (12, 17) in a segment beginning at 10 gives
        // local offsets 2 to 7, with the global offsets kept as well; ranges matching no segment
        // are dropped.
        val parts = ranges.mapNotNull { (start, end) ->
            segments.getSegmentRange(start, end)?.let { range ->
                TtsSegmentSpeakPart(range.segment.id, start - range.start, end - range.start, start, end)
            }
        }
        // Returns null when no range was reported or none matched a segment, so Done can carry no
        // transcription.
        if (parts.isEmpty()) return null
        return TtsSegmentsTranscription(
            inputSegments = segments.segments.associateBy { it.id },
            transcribedSegments = parts.groupBy { it.segmentId },
            fullTextLength = segments.fullText.length,
        )
    }

    private fun errorReason(errorCode: Int) = when (errorCode) {
        TextToSpeech.ERROR_SYNTHESIS -> SegmentErrorReason.SYNTHESIS
        TextToSpeech.ERROR_SERVICE -> SegmentErrorReason.SERVICE
        TextToSpeech.ERROR_OUTPUT -> SegmentErrorReason.OUTPUT
        TextToSpeech.ERROR_NETWORK -> SegmentErrorReason.NETWORK
        TextToSpeech.ERROR_NETWORK_TIMEOUT -> SegmentErrorReason.NETWORK_TIMEOUT
        TextToSpeech.ERROR_INVALID_REQUEST -> SegmentErrorReason.INVALID_REQUEST
        TextToSpeech.ERROR_NOT_INSTALLED_YET -> SegmentErrorReason.NOT_INSTALLED_YET
        else -> SegmentErrorReason.UNKNOWN
    }

    companion object {
        /**
         * Intent for the engine's install-voice-data action, shared as a single instance.
         */
        val INSTALL_TTS_LANGUAGE_INTENT = Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
    }
}
