/*
 * Setup outcome meaning text-to-speech is ready to speak text.
 */
package com.lanrotro.plantix.tts

object SetupDone : TextToSpeechSetupResult()
