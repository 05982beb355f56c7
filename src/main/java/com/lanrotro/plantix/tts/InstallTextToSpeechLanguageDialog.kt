/*
 * Shows a frameless, full-width dialog that sends the user to the system screen for installing a
 * text-to-speech language, then reports whether setup should be retried. Callers use a companion
 * show. It registers a one-shot fragment result listener on the given FragmentManager, then adds
 * the dialog under a fixed tag unless a fragment with that tag is already there. Cancel dismisses
 * with the flag false, and returning from the settings activity dismisses with it true. Every
 * dismissal publishes the flag as a fragment result. The listener calls back only when the flag is
 * true, and then removes itself.
 */
package com.lanrotro.plantix.tts

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.tts.databinding.DialogInstallTextToSpeechBinding
import com.lanrotro.plantix.ui.utils.viewBinding

class InstallTextToSpeechLanguageDialog : DialogFragment(R.layout.dialog_install_text_to_speech) {

    private val binding by viewBinding(DialogInstallTextToSpeechBinding::bind)
    /**
     * Read by publishResult on every dismissal. It stays false unless the settings activity has
     * returned, so a back press or an outside tap reports false.
     */
    private var restartSetup = false
    private lateinit var startPhoneSettingsContract: ActivityResultLauncher<Intent>

    init {
        setStyle(STYLE_NO_FRAME, com.lanrotro.plantix.ui.R.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maximizeWidth()
        binding.cancelButton.setOnClickListener {
            restartSetup = false
            dismissAllowingStateLoss()
        }
        // Registration happens before the fragment reaches STARTED, as the activity-result API
        // requires. The open-settings click uses this lateinit launcher, so it must be assigned
        // before that listener can fire.
        startPhoneSettingsContract = registerContract()
        binding.openSettingsButton.setOnClickListener {
            startPhoneSettingsContract.launch(TextToSpeechControl.INSTALL_TTS_LANGUAGE_INTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every kind of dismissal, so the listener always gets one result per shown
        // dialog.
        publishResult()
    }

    private fun publishResult() {
        parentFragmentManager.setFragmentResult(
            REQUEST_RESTART_SETUP_KEY, bundleOf(RESULT_RESTART_SETUP to restartSetup)
        )
    }

    /**
     * The result code and data are ignored, so any return from settings, even a back press there,
     * counts as a possible install.
     */
    private fun registerContract() = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // On return set the flag that speech language might be installed then close the dialog.
        restartSetup = true
        dismissAllowingStateLoss()
    }

    /**
     * Copies the current window attributes so that only the width changes. Does nothing if the
     * dialog or its window is null.
     */
    private fun maximizeWidth() {
        dialog?.window?.let { dialogWindow ->
            val params = WindowManager.LayoutParams()
            params.copyFrom(dialogWindow.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = params
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag skips the duplicate check and always shows.
        if (tag != null) {
            if (manager.isFragmentShownWithTag(tag)) {
                // Dialog is already shown with that tag, do not show again.
                return
            }
        }
        super.show(manager, tag)
    }

    companion object {
        private const val TAG = "InstallTextToSpeechLanguageDialog"
        private const val REQUEST_RESTART_SETUP_KEY = "REQUEST_RESTART_SETUP_KEY"
        private const val RESULT_RESTART_SETUP = "RESULT_RESTART_SETUP"

        @JvmStatic
        fun show(activity: AppCompatActivity, onRestartSetupListener: () -> Unit) {
            show(activity.supportFragmentManager, activity, onRestartSetupListener)
        }

        fun show(parentFragment: Fragment, onRestartSetupListener: () -> Unit) {
            show(
                parentFragment.childFragmentManager,
                parentFragment.viewLifecycleOwner,
                onRestartSetupListener
            )
        }

        /**
         * If a fragment with the tag exists, neither the listener nor the dialog is added. The
         * first caller's listener stays in effect and this onRestartSetupListener is dropped.
         */
        private fun show(
            supportFragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            onRestartSetupListener: () -> Unit
        ) {
            val installLanguageDialogFragment =
                supportFragmentManager.findFragmentByTag(TAG)
            if (installLanguageDialogFragment == null) {
                // The listener is bound to lifecycleOwner. The Fragment overload passes
                // viewLifecycleOwner, so the listener goes away with that view, and a result set
                // while the owner is not started waits until it starts.
                supportFragmentManager.setFragmentResultListener(
                    REQUEST_RESTART_SETUP_KEY,
                    lifecycleOwner
                ) { requestKey: String, result: Bundle ->
                    if (REQUEST_RESTART_SETUP_KEY == requestKey) {
                        if (result.getBoolean(RESULT_RESTART_SETUP)) {
                            onRestartSetupListener()
                        }
                        // Cleared after the first result so that the next show registers a fresh
                        // listener without stacking callbacks.
                        supportFragmentManager.clearFragmentResultListener(
                            REQUEST_RESTART_SETUP_KEY
                        )
                    }
                }
                InstallTextToSpeechLanguageDialog().show(supportFragmentManager, TAG)
            }
        }

        /**
         * Checks only whether the manager holds a fragment with the tag, not whether it is
         * visible.
         */
        fun FragmentManager.isFragmentShownWithTag(tag: String): Boolean =
            findFragmentByTag(tag) != null
    }
}
