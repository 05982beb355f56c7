/*
 * Setup outcome meaning text-to-speech setup failed without further detail.
 */
package com.lanrotro.plantix.tts

object SetupError : TextToSpeechSetupResult()
