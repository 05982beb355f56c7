/*
 * Setup outcome saying a speech language must be installed first.
 */
package com.lanrotro.plantix.tts

object LanguageInstallRequired : TextToSpeechSetupResult()
