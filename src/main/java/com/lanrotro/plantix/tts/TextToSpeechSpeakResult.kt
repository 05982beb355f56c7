/*
 * Closed set of speak outcomes: done, or a segment error.
 */
package com.lanrotro.plantix.tts

sealed interface TextToSpeechSpeakResult
