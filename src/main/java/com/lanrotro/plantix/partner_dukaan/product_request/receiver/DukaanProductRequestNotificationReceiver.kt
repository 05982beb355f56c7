/*
 * Turns taps and dismissals on a product-request notification into analytics events for the
 * product id that buildExtras stores in the notification's extras bundle. onReaction first checks
 * the identifier prefix, the bundle and the product id, and only then dispatches on the reaction.
 */
package com.lanrotro.plantix.partner_dukaan.product_request.receiver

import android.os.Bundle
import com.lanrotro.plantix.notification.NotificationReceiverBase
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NotificationReceiverBase::class)
class DukaanProductRequestNotificationReceiver : Hilt_DukaanProductRequestNotificationReceiver() {
    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onReaction(
        reaction: NotificationUserReaction,
        identifier: String,
        bundle: Bundle?
    ) {
        // The prefix check rejects reactions meant for other notification types; like the two null
        // checks below, it throws IllegalArgumentException.
        require(identifier.startsWith("dukaan_product_request_")) {
            "Received notification reaction for wrong receiver: $identifier"
        }
        requireNotNull(bundle) { "Missing extra bundle." }

        // The key must match the one written by buildExtras, or every reaction fails here.
        val productId = requireNotNull(bundle.getString("product_id")) { "Missing product id." }

        when (reaction) {
            NotificationUserReaction.DISMISS -> {
                analyticsService.onProductRequestDismissNotification(productId)
            }

            NotificationUserReaction.CLICK -> {
                analyticsService.onProductRequestOpenNotification(productId)
            }

            else -> {
                // There are no actions or sub actions in this notification type
                throw IllegalArgumentException("Unsupported reaction in product request notification: $reaction")
            }
        }
    }

    companion object {
        /**
         * Builds the bundle that onReaction reads back, holding only the product id.
         */
        internal fun buildExtras(
            productId: String
        ): Bundle = Bundle().apply {
            putString("product_id", productId)
        }
    }
}
