/*
 * Shows a frameless, full-width dialog that invites the user to a feedback survey, using the view
 * model's teaser title and text or bundled strings when either is blank. "Give feedback" opens the
 * survey address in a custom tab and closes the dialog only if a tab opened; otherwise it shows an
 * error toast. "Not now" just closes it. Both show paths look up an existing fragment under the
 * tag first, so a second copy is not added.
 */
package com.lanrotro.plantix.partner_dukaan

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.partner_dukaan.databinding.DialogDukaanFeedbackBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class DukaanFeedbackDialog : Hilt_DukaanFeedbackDialog(com.lanrotro.plantix.partner_dukaan.R.layout.dialog_dukaan_feedback) {

    val binding by viewBinding(DialogDukaanFeedbackBinding::bind)
    private val viewModel by viewModels<DukaanFeedbackViewModel>()

    init {
        // Calling setStyle in init applies the style before the dialog is created, and
        // STYLE_NO_FRAME drops the default frame so the layout draws its own.
        setStyle(STYLE_NO_FRAME, com.lanrotro.plantix.ui.R.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stretch the dialog window to full width
        maximizeWidth()

        // Populate UI components with the survey teaser, falling back to default texts
        // Survey title
        if (viewModel.feedbackSurvey.teaserTitle.isNotBlank()) {
            binding.title.setText(viewModel.feedbackSurvey.teaserTitle)
        } else {
            binding.title.setText(R.string.dukaan_feedback_title)
        }
        // Survey text
        if (viewModel.feedbackSurvey.teaserText.isNotBlank()) {
            binding.text.setText(viewModel.feedbackSurvey.teaserText)
        } else {
            binding.text.setText(R.string.dukaan_feedback_text)
        }

        // Set button listeners
        binding.notNowButton.setOnClickListener {
            dismiss()
        }
        binding.giveFeedbackButton.setOnClickListener {
            val context = requireContext()
            val surveyUri = Uri.parse(viewModel.feedbackSurvey.surveyUrl)
            // openCustomTab returns false when nothing could open the link; the dialog then stays
            // open behind the toast so the user can retry or pick "Not now".
            if (!CustomTabsHelper.openCustomTab(context, surveyUri)) {
                showToast(getString(R.string.error_generic_no_application))
            } else {
                dismiss()
            }
        }
    }

    private fun maximizeWidth() {
        // When there is no dialog window, the null-safe chain skips resizing. Copying the current
        // attributes first keeps every other window setting and changes only the width.
        dialog?.window?.let { window ->
            val windowLayoutParams = WindowManager.LayoutParams()
            windowLayoutParams.copyFrom(window.attributes)
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = windowLayoutParams
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Do not open twice
        if (tag != null && isFragmentShownWithTag(manager, tag)) return
        super.show(manager, tag)
    }

    companion object {
        private const val TAG = "DukaanFeedbackDialog"

        fun show(activity: FragmentActivity) = show(activity.supportFragmentManager)

        fun show(fragmentManager: FragmentManager) {
            // Repeated calls while the dialog is present under TAG add nothing.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                DukaanFeedbackDialog().show(fragmentManager, TAG)
            }
        }

        fun isFragmentShownWithTag(fragmentManager: FragmentManager, tag: String?) =
            fragmentManager.findFragmentByTag(tag) != null
    }
}
