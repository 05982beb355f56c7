/*
 * One identified piece of text, joined in order into TtsSegments.
 */
package com.lanrotro.plantix.tts

data class TtsSegment(val id: String, val ttsText: String)
