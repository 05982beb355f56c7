/*
 * Debug screen for trying speech-to-text: it gets the record-audio permission, offers a language
 * dropdown and drives a view model whose setup result enables a speak button. Permission is
 * checked in onCreate, and a grant through either the runtime prompt or the app-settings launcher
 * ends in setup(). Tapping speak observes a stream of speech events that recolor the record icon,
 * show partial and final text, and re-enable the button once NotRecognized, FinalResult or Error
 * arrives. Sound-level updates drive the sound bar and a text readout.
 */
package com.lanrotro.plantix.debug.activities

import androidx.appcompat.app.AppCompatActivity
import android.Manifest
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.chat_bot.ui.ChatBotInputButton
import com.lanrotro.plantix.databinding.ActivityDebugSttBinding
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.permissions.AppSettingsLauncher
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionAppSettingsRequest
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.permissions.PermissionStateHelper
import com.lanrotro.plantix.stt.SpeechToTextEvent
import com.lanrotro.plantix.stt.SpeechToTextSetupResult
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class DebugSpeechToTextActivity : Hilt_DebugSpeechToTextActivity() {
    val viewModel: DebugSpeechToTextViewModel by viewModels()
    lateinit var binding: ActivityDebugSttBinding
    lateinit var permissionsAppSettingsLauncher: AppSettingsLauncher

    lateinit var recordAudioPermissionContract: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are registered at the top of onCreate because activity-result launchers
        // must be registered before the activity is started.
        recordAudioPermissionContract = registerPermissionContract()
        // When the user comes back from app settings and the permission is granted, setup runs
        // just as it does after the runtime prompt.
        permissionsAppSettingsLauncher = PermissionAppSettingsRequest.registerToPermissionResult(
            activity = this,
            permissions = listOf(Manifest.permission.RECORD_AUDIO),
            permissionsResult = { granted -> if (granted) setup() }
        )

        binding = ActivityDebugSttBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The same list feeds the adapter and maps a clicked position back to a code, so both must
        // use the same order.
        val isoCodes = SupportedLanguage.isoCodes
        binding.languageMenuInput.setAdapter(
            ArrayAdapter(
                this,
                android.R.layout.simple_dropdown_item_1line,
                android.R.id.text1,
                isoCodes
            )
        )
        // Passing false stops the text change from filtering the dropdown; "en" matches the code
        // setup() uses.
        binding.languageMenuInput.setText("en", false)
        binding.languageMenuInput.setOnItemClickListener { _, _, position, _ ->
            val language = isoCodes[position]
            viewModel.changeLanguage(language)
        }

        // Check permission
        when (checkRecordAudioPermission()) {
            Granted -> setup() // Permission already granted, setup speech recognition
            // Records the request through TabsColoring, then shows the system prompt; its answer
            // arrives in onRecordAudioPermissionResult.
            NotGranted, Denied -> {
                TabsColoring.rememberRequest(Manifest.permission.RECORD_AUDIO)
                recordAudioPermissionContract.launch(Manifest.permission.RECORD_AUDIO)
            }

            // The system prompt can no longer be shown in this state, so a dialog points the user
            // to app settings instead.
            PermanentDenied -> PermissionAppSettingsRequest.showDialog(
                context = this,
                message = "We need permissions via app settings to record audio",
                onAppSettingsClicked = { permissionsAppSettingsLauncher.launch() },
            )
        }

        // The button stays disabled until setupState reports Success.
        binding.speakButton.isEnabled = false

        // The when covers both setup results, and the derived flag sets both the button state and
        // the text color.
        viewModel.setupState.observe(this) { setupResult ->
            val available = when (setupResult) {
                SpeechToTextSetupResult.NotAvailable -> {
                    binding.supportedText.text = "Speech to text not available."
                    false
                }

                SpeechToTextSetupResult.Success -> {
                    binding.supportedText.text = "Language is supported"
                    true
                }
            }

            binding.speakButton.isEnabled = available
            binding.supportedText.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (available) com.lanrotro.plantix.ui.R.color.m3_success else com.lanrotro.plantix.ui.R.color.m3_error

                )
            )
        }


        viewModel.soundLevel.observe(this) { level ->
            binding.soundBar.updateInputLevel(level.coerceAtLeast(0f) / 10f)
            binding.soundLevel.text = "Sound Level: " + level.toString()
        }

        // Speech mode plus the speaking state let the bar display the input level.
        binding.soundBar.setInputMode(ChatBotInputButton.InputMode.SEND_SPEECH)
        binding.soundBar.setSpeaking(true)

        setUpUi()
    }

    /**
     * The returned state is one of Granted, NotGranted, Denied or PermanentDenied, which the when
     * blocks branch on.
     */
    fun checkRecordAudioPermission(): PermissionState {
        return PermissionStateHelper.checkPermissionState(this, Manifest.permission.RECORD_AUDIO)
    }

    fun setUpUi() {
        // Black marks the idle icon; the listening handlers switch it to green or red and back.
        binding.recordIcon.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                com.lanrotro.plantix.ui.R.color.black
            )
        )
        binding.speakButton.setOnClickListener {
            startListening()
        }
    }

    fun startListening() {
        // Disabling blocks a second session; only NotRecognized, FinalResult and Error turn the
        // button back on.
        binding.speakButton.isEnabled = false
        // Each tap observes whatever startSpeak returns, tied to this activity's lifecycle.
        viewModel.startSpeak().observe(this) { speechState ->
            binding.supportedText.text = speechState::class.simpleName
            when (speechState) {
                SpeechToTextEvent.ReadyToListen -> {
                    // A new session starts with an empty sound bar and a green icon.
                    binding.soundBar.updateInputLevel(0f)
                    binding.recordIcon.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            com.lanrotro.plantix.ui.R.color.m3_success
                        )
                    )
                    binding.textInput.setText("We listen....")
                }

                SpeechToTextEvent.Started -> {
                    // Red marks that speech has begun.
                    binding.recordIcon.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            com.lanrotro.plantix.ui.R.color.m3_error
                        )
                    )
                }

                SpeechToTextEvent.NotRecognized -> {
                    binding.recordIcon.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            com.lanrotro.plantix.ui.R.color.black
                        )
                    )
                    binding.textInput.setText("Speech results not recognized.")
                    binding.speakButton.isEnabled = true
                }

                is SpeechToTextEvent.IntermediateResult -> {
                    // Each partial result replaces the text rather than appending to it.
                    binding.textInput.setText(speechState.speechResult)
                }

                is SpeechToTextEvent.FinalResult -> {
                    binding.textInput.setText(speechState.speechResult)
                    binding.recordIcon.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            com.lanrotro.plantix.ui.R.color.black
                        )
                    )
                    binding.speakButton.isEnabled = true
                }

                is SpeechToTextEvent.Error -> {
                    // The icon is reset to idle and the error value is shown as text.
                    binding.recordIcon.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            com.lanrotro.plantix.ui.R.color.black
                        )
                    )
                    binding.textInput.setText("Error: " + speechState.error)
                    binding.speakButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Registers the permission contract for Activity and returns the ActivityResultLauncher for the permission
     */
    fun registerPermissionContract(): ActivityResultLauncher<String> {
        // The boolean from the contract is ignored; the state is re-read so Denied and
        // PermanentDenied can be told apart.
        return registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onRecordAudioPermissionResult()
        }
    }

    fun onRecordAudioPermissionResult() {
        // Any state other than Granted only shows the state in the status text; there is no new
        // prompt.
        when (val state = checkRecordAudioPermission()) {
            Granted -> {
                setup()
            }

            Denied, NotGranted, PermanentDenied -> {
                binding.supportedText.text = "No permissions: $state"
            }
        }
    }


    fun setup() {
        // Setup always uses "en", the same code as the dropdown's initial text, whatever is
        // currently selected.
        viewModel.setupStt("en")
    }
}
