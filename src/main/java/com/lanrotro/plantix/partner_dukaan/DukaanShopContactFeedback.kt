/*
 * Shows a single-choice feedback bottom sheet with a fixed title and four options. Each option
 * pairs a stable key with a localized label, and the caller's callback receives the sheet's
 * result.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.fragment.app.Fragment
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetArguments
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetDialog
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import com.lanrotro.plantix.feedback_ui.FeedbackOption
import com.lanrotro.plantix.res.R

/**
 * Asks, back from the dialer or WhatsApp, how contacting the shop went.
 */
object DukaanShopContactFeedback {

    /**
     * The keys stay the same in every language, and the labels are string resources resolved when
     * the sheet is shown. The list order is the order the options appear in. The "other" label
     * reuses the chat bot feedback string.
     */
    private val options = listOf(
        "shop_reached" to R.string.dukaan_shop_contact_feedback_reached,
        "shop_not_reached" to R.string.dukaan_shop_contact_feedback_not_reached,
        "product_not_available" to R.string.dukaan_shop_contact_feedback_product_not_available,
        "other" to R.string.chat_bot_feedback_option_other,
    )

    fun showBottomSheet(fragment: Fragment, onFeedbackDone: (FeedbackBottomSheetResult) -> Unit) {
        // Labels are resolved through the fragment each time the sheet is shown, so they follow
        // the current locale. The options are copied into an ArrayList for the arguments.
        FeedbackBottomSheetDialog.show(
            fragment = fragment,
            arguments = FeedbackBottomSheetArguments(
                headText = fragment.getString(R.string.dukaan_shop_contact_feedback_title),
                options = ArrayList(options.map { (key, text) -> FeedbackOption(key, fragment.getString(text)) }),
                isMultiChoice = false,
            ),
            onFeedbackDone = onFeedbackDone,
        )
    }
}
