/*
 * Handles the user's reaction to a product request's timeout notification. A plain click or
 * dismiss does nothing. Either action button removes the notification and then either schedules
 * DukaanProductRequestWorker to try again or schedules DukaanDeleteProductRequestWorker to delete
 * the request. The companion builders write product_id and, for the buttons, extra.button into
 * bundles that onReaction reads back, so keys and values must stay the same on both sides.
 */
package com.lanrotro.plantix.partner_dukaan.product_request.receiver

import android.content.Context
import android.os.Bundle
import com.lanrotro.plantix.notification.NotificationReceiverBase
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.partner_dukaan.product_request.notification.DukaanProductRequestTimeoutNotification
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanDeleteProductRequestWorker
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestWorker
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@AndroidEntryPoint(NotificationReceiverBase::class)
class DukaanProductRequestTimeoutNotificationReceiver : Hilt_DukaanProductRequestTimeoutNotificationReceiver() {

    /**
     * The application context is used both to cancel the notification and to enqueue the workers.
     */
    @Inject
    @ApplicationContext
    lateinit var context: Context

    override fun onReaction(
        reaction: NotificationUserReaction,
        identifier: String,
        bundle: Bundle?
    ) {
        require(identifier.startsWith("dukaan_product_request_")) {
            "Received notification reaction for wrong receiver: $identifier"
        }
        requireNotNull(bundle) { "Missing extra bundle." }

        // The id is required even for click and dismiss, so a bundle without it throws although
        // those branches do nothing.
        val productId = requireNotNull(bundle.getString("product_id")) { "Missing product id." }

        when (reaction) {
            NotificationUserReaction.DISMISS,
            NotificationUserReaction.CLICK -> {
                // do nothing
            }

            NotificationUserReaction.ACTION -> {
                // The notification is cancelled before the button value is checked, so an unknown
                // value still removes it before the exception below.
                DukaanProductRequestTimeoutNotification.cancel(context, productId)

                // For example, a bundle from buildExtrasTryAgain("p1") holds "try_again" and
                // schedules DukaanProductRequestWorker for "p1".
                when (bundle.getString("extra.button")) {
                    "try_again" -> {
                        DukaanProductRequestWorker.schedule(context, productId)
                    }

                    "cancel" -> {
                        DukaanDeleteProductRequestWorker.schedule(context, productId)
                    }

                    else -> {
                        throw IllegalArgumentException("Unsupported action in product request timeout notification: $reaction")
                    }
                }
            }

            else -> {
                // Any reaction other than dismiss, click or action is rejected.
                throw IllegalArgumentException("Unsupported reaction in product request timeout notification: $reaction")
            }
        }
    }

    companion object {
        /**
         * Holds no button value, so if it arrives with an ACTION reaction, onReaction throws in
         * the button branch.
         */
        internal fun buildExtras(
            productId: String
        ): Bundle = Bundle().apply {
            putString("product_id", productId)
        }

        internal fun buildExtrasTryAgain(
            productId: String
        ): Bundle = Bundle().apply {
            putString("extra.button", "try_again")
            putString("product_id", productId)
        }

        internal fun buildExtrasCancel(
            productId: String
        ): Bundle = Bundle().apply {
            putString("extra.button", "cancel")
            putString("product_id", productId)
        }
    }
}
