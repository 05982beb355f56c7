/*
 * A debug screen for text-to-speech: it picks a language, speaks the typed text through the view
 * model, and adjusts speech rate and pitch. The view model's setup state turns the speak button on
 * or off. A result stream from each speak request resets the button when speaking ends or fails.
 * Each slider and its text field are kept in step, with the slider's progress holding the value in
 * hundredths. Every change goes to the view model at once.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.databinding.ActivityDebugTtsBinding
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.tts.LanguageInstallRequired
import com.lanrotro.plantix.tts.SetupDone
import com.lanrotro.plantix.tts.SetupError
import com.lanrotro.plantix.tts.SpeakDone
import com.lanrotro.plantix.tts.SpeakSegmentError
import com.lanrotro.plantix.ui.R.color
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint(AppCompatActivity::class)
class DebugTextToSpeechActivity : Hilt_DebugTextToSpeechActivity() {

    private val viewModel by viewModels<DebugTextToSpeechViewModel>()
    /**
     * Set when speaking starts and cleared only by a SpeakDone or SpeakSegmentError result. While
     * it is set, a press of the speak button stops speech instead of starting new speech.
     */
    private var isSpeaking = false

    private lateinit var binding: ActivityDebugTtsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugTtsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val languages = SupportedLanguage.isoCodes
        binding.languageMenuInput.setAdapter(
            ArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1,
                languages
            )
        )
        // Matches the default language passed to setupTts below. Passing false stops the dropdown
        // from filtering its list by this text, so every code is still offered.
        binding.languageMenuInput.setText("en", false)
        binding.languageMenuInput.setOnItemClickListener { _, _, i, _ ->
            val selectedLanguage = languages[i]
            viewModel.changeLanguage(selectedLanguage)
        }
        binding.clearButton.setOnClickListener {
            binding.textInput.setText("")
        }
        // Stays off until setupState reports SetupDone, so nothing can be spoken before setup
        // succeeds.
        binding.speakButton.isEnabled = false
        viewModel.setupState.observe(this) {
            val successful = when (it) {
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
            // Only SetupDone gives true, so a required install or a setup error keeps the button
            // off and colours the message as an error.
            binding.speakButton.isEnabled = successful
            binding.supportedText.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (successful) color.m3_success else color.m3_error
                )
            )
        }
        setUpUi()
        viewModel.setupTts("en")
    }

    private fun setUpUi() {
        binding.installButton.setOnClickListener {
            startActivity(Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA))
        }

        binding.speakButton.setOnClickListener {
            if (isSpeaking) {
                viewModel.stopSpeak()
                return@setOnClickListener
            }
            isSpeaking = true
            binding.speakButton.text = "Stop"

            // This only warns the user, and speech still starts while muted.
            if (viewModel.isAudioMuted()) {
                showToast(string.tts_turn_up_volume, Toast.LENGTH_LONG)
            }

            // The whole text goes as a single segment. Each press gets and observes a new status
            // stream for that request.
            val status = viewModel.startSpeak(listOf(binding.textInput.text.toString()))
            status.observe(this) {
                when (it) {
                    is SpeakDone -> {
                        isSpeaking = false
                        binding.speakButton.text = "Speak text"
                    }

                    is SpeakSegmentError -> {
                        isSpeaking = false
                        // The button keeps this label until a later SpeakDone. Because isSpeaking
                        // is cleared, the next press starts speaking again rather than stopping.
                        binding.speakButton.text = "ERROR!"
                        showToast("ERROR: " + it.reason)
                    }
                }
            }
        }
        // Progress holds the value times 100. Max 250 means 2.5, and progress 100 means the
        // default 1.0.
        binding.speechRateSeeker.max = 250
        binding.speechRateSeeker.progress = 100
        binding.speechRateValue.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    val value = binding.speechRateValue.text.toString()
                        .toFloatOrNull() ?: 1f
                    // Rounds to two decimals, e.g. "1.237" gives 123.7, then 124, then 1.24. Text
                    // that does not parse falls back to 1.
                    val newValue = (value * 100).roundToInt() / 100f
                    // Clamps to the slider's range, e.g. 3 becomes 2.5, which is progress 250.
                    val speechRate = newValue.coerceIn(0f, 2.5f)
                    changeSpeechRate(speechRate)
                    // Setting progress in code calls onProgressChanged with fromUser false, so the
                    // rate is not sent a second time.
                    binding.speechRateSeeker.progress = (speechRate * 100).toInt()
                    binding.speechRateValue.hideKeyboard()
                }
            }
            // Returns true for every editor action, not only Done, so the field handles all of
            // them itself.
            true
        }
        binding.speechRateSeeker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    // Only drags by the user are applied, e.g. progress 175 gives a rate of 1.75.
                    changeSpeechRate(progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.pitchSeeker.max = 250
        binding.pitchSeeker.progress = 100
        binding.pitchValue.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    val value = binding.pitchValue.text.toString().toFloatOrNull() ?: 1f
                    val newValue = (value * 100).roundToInt() / 100f
                    // Same rounding and clamping as the speech rate, e.g. "0.004" rounds to 0.0
                    // and gives pitch 0.
                    val pitch = newValue.coerceIn(0f, 2.5f)
                    changePitch(pitch)
                    binding.pitchSeeker.progress = (pitch * 100).toInt()
                    binding.pitchValue.hideKeyboard()
                }
            }
            true
        }

        binding.pitchSeeker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    // A user drag to progress 50 gives pitch 0.5.
                    changePitch(progress / 100f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun changeSpeechRate(speechRate: Float) {
        // Writes the value back with two decimals, e.g. 1.5 is shown as "1.50", so the field shows
        // what was applied.
        binding.speechRateValue.setText("%.2f".format(speechRate))
        viewModel.setTtsSpeechRate(speechRate)
    }

    private fun changePitch(pitch: Float) {
        binding.pitchValue.setText("%.2f".format(pitch))
        // Pitch goes to the view model on every call, whether it came from the slider or the text
        // field.
        viewModel.setTtsPitch(pitch)
    }
}
