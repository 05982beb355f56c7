/*
 * Speak outcome meaning speaking finished with no segment error.
 */
package com.lanrotro.plantix.tts

object SpeakDone : TextToSpeechSpeakResult
