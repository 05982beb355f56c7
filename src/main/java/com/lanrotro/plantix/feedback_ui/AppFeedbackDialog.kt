/*
 * Builds a bottom sheet around one inflated layout. A smiley selection comes first; after Submit,
 * one of two contents is inflated from view stubs, chosen by the rating. Each button that ends the
 * flow calls onRated before it dismisses the sheet. Cancel dismisses without calling it.
 */
package com.lanrotro.plantix.feedback_ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback_ui.databinding.DialogAppFeedbackBinding
import com.lanrotro.plantix.feedback_ui.databinding.DialogFeedbackDoBetterContentBinding
import com.lanrotro.plantix.feedback_ui.databinding.DialogFeedbackPositiveContentBinding

/**
 * Asks the user to rate the app with a smiley. A positive rating then offers the app's store page,
 * another rating offers to give feedback; [onRated] gets the rating and whether the user chose to
 * give feedback (extended). Cancelling before a rating is submitted reports nothing.
 */
object AppFeedbackDialog {

    fun show(fragment: Fragment, onRated: (rating: FeedbackUserRating, isExtended: Boolean) -> Unit) {
        val context = fragment.requireContext()
        val dialog = BottomSheetDialog(context)
        val binding = DialogAppFeedbackBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_app_feedback, null))
        val selection = binding.selectionContent
        // Submit stays disabled until a smiley is tapped; the null check in its listener still
        // guards the rating.
        selection.submitButton.isEnabled = false
        selection.smileyRow.onFeedbackSelected = { selection.submitButton.isEnabled = true }
        selection.cancelButton.setOnClickListener { dialog.dismiss() }
        selection.submitButton.setOnClickListener {
            val rating = selection.smileyRow.selectedRating ?: return@setOnClickListener
            // Hiding the selection also hides its Submit button, so the stub below cannot be asked
            // to inflate a second time, which a view stub does not allow.
            selection.root.isVisible = false
            // Only Give feedback passes true here; Rate app and both Not now buttons pass false.
            val finish = { isExtended: Boolean ->
                onRated(rating, isExtended)
                dialog.dismiss()
            }
            if (rating == FeedbackUserRating.POSITIVE) {
                val content = DialogFeedbackPositiveContentBinding.bind(binding.positiveSelectionContentStub.inflate())
                content.rateAppButton.setOnClickListener {
                    openStorePage(context)
                    // The store page opens first and the sheet closes after it, with the rating
                    // still reported as not extended.
                    finish(false)
                }
                content.notNowButton.setOnClickListener { finish(false) }
            } else {
                val content = DialogFeedbackDoBetterContentBinding.bind(binding.doBetterContentStub.inflate())
                content.giveFeedbackButton.setOnClickListener { finish(true) }
                content.notNowButton.setOnClickListener { finish(false) }
            }
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun openStorePage(context: Context) {
        try {
            // Tries the market scheme first. If no app handles it, the catch opens the store's web
            // page for the same package name.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            )
        }
    }
}
