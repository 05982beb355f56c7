/*
 * Closed set of text-to-speech setup outcomes for exhaustive when checks.
 */
package com.lanrotro.plantix.tts

sealed class TextToSpeechSetupResult
