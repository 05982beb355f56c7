/*
 * Provides a debug screen where typed text is synthesized to speech and played back through a
 * media player overlay. A language dropdown and an initial setup for "en" feed the view model, and
 * its setupState decides whether the synth button is enabled. Tapping synth disables the button
 * and asks the view model to prepare the text. mediaPlayerUiState then shows the overlay with the
 * media info and re-enables the button, while mediaPlayerState events are passed to the overlay.
 * Controls on the overlay are sent back to the view model through its listener.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.databinding.ActivityDebugTtsMediaPlayerBinding
import com.lanrotro.plantix.debug.activities.DebugTextToSpeechMediaPlayerViewModel.HideMediaPlayer
import com.lanrotro.plantix.debug.activities.DebugTextToSpeechMediaPlayerViewModel.ShowMediaPlayer
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.tts.LanguageInstallRequired
import com.lanrotro.plantix.tts.SetupDone
import com.lanrotro.plantix.tts.SetupError
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayListener
import com.lanrotro.plantix.ui.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class DebugTextToSpeechMediaPlayerActivity : Hilt_DebugTextToSpeechMediaPlayerActivity() {

    /**
     * Scoped to this activity through the viewModels() delegate, so the view model survives
     * configuration changes that recreate the activity.
     */
    private val viewModel: DebugTextToSpeechMediaPlayerViewModel by viewModels()

    /**
     * Assigned in onCreate before any listener or observer reads it.
     */
    private lateinit var binding: ActivityDebugTtsMediaPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugTtsMediaPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val isoCodes = SupportedLanguage.isoCodes
        binding.languageMenuInput.setAdapter(
            ArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1,
                isoCodes
            )
        )
        // Passing false leaves the dropdown list unfiltered, so all codes stay selectable. The
        // shown "en" matches the setupTts("en") call further down.
        binding.languageMenuInput.setText("en", false)
        // The position indexes isoCodes because the adapter was built from that same list.
        binding.languageMenuInput.setOnItemClickListener { _, _, position, _ ->
            viewModel.changeLanguage(isoCodes[position])
        }
        binding.clearButton.setOnClickListener { binding.textInput.setText("") }

        // The button stays disabled until a setup state arrives, so synthesis can't start before
        // the language is known to be ready.
        binding.synthButton.isEnabled = false
        viewModel.setupState.observe(this) { setupState ->
            val isSupported = when (setupState) {
                is SetupDone -> {
                    binding.supportedText.text = "Language is supported"
                    true
                }

                is LanguageInstallRequired -> {
                    binding.supportedText.text = "Language install required."
                    false
                }

                is SetupError -> {
                    binding.supportedText.text = "Setup failed."
                    false
                }
            }
            // Only SetupDone enables synthesis. LanguageInstallRequired and SetupError both leave
            // the button disabled and colour the status text with the error colour.
            binding.synthButton.isEnabled = isSupported
            binding.supportedText.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (isSupported) R.color.m3_success else R.color.m3_error
                )
            )
        }
        setUpUi()

        viewModel.setupTts("en")
        viewModel.mediaPlayerState.observe(this) { state ->
            Timber.tag("###").d(state.toString())
            binding.synthResult.text = state.toString()
            // The overlay receives every player event, and the raw state is also shown as text for
            // debugging.
            binding.mediaPlayerOverlay.bindEvent(state)
        }

        viewModel.mediaPlayerUiState.observe(this) { state ->
            when (state) {
                is ShowMediaPlayer -> {
                    // This undoes the disable done in the synth click handler once prepared media
                    // is ready to show.
                    binding.synthButton.isEnabled = true
                    binding.mediaPlayerOverlay.bindMedia(state.mediaInfo)
                    binding.mediaPlayerOverlay.show()
                }

                is HideMediaPlayer -> {
                    binding.mediaPlayerOverlay.dismiss()
                }
            }
        }
    }

    private fun setUpUi() {
        binding.mediaPlayerOverlay.setOverlayListener(object : MediaPlayerOverlayListener {
            override fun playPause() {
                viewModel.playPauseTts()
            }

            override fun stepForward() {
                // Forward and backward steps pass +10 and -10 to the same stepBy call.
                viewModel.stepBy(10)
            }

            override fun stepBackward() {
                viewModel.stepBy(-10)
            }

            override fun seekTo(positionSeconds: Long) {
                viewModel.seekTo(positionSeconds)
            }

            override fun changeSpeed(newSpeed: Float) {
                viewModel.setTtsSpeed(newSpeed)
            }

            override fun onDismissOverlay(overlay: MediaPlayerOverlay) {
                // The TTS media is released before the overlay is dismissed, so closing the
                // overlay also frees the playback resources held by the view model.
                viewModel.releaseTtsMedia()
                overlay.dismiss()
            }
        })
        binding.synthButton.setOnClickListener {
            // Disabling the button here blocks a second tap from starting another preparation
            // while one is pending.
            binding.synthButton.isEnabled = false
            viewModel.prepareTextToPlay(binding.textInput.text.toString())
        }
    }
}
