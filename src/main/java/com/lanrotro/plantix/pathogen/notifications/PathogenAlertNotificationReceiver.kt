/*
 * Reports user reactions on pathogen alert notifications to analytics, and builds the click extras
 * those notifications carry. onReaction picks a path by notification identifier. A group
 * notification goes straight to group tracking and needs no bundle. A single notification needs a
 * non-null click bundle, which is checked for a positive pathogen id and a non-blank crop key
 * before tracking. buildExtras writes the same two keys that trackSingleNotificationReaction
 * reads, so the key strings in both places must stay in sync. Only CLICK reactions lead to
 * analytics calls.
 */
package com.lanrotro.plantix.pathogen.notifications

import android.os.Bundle
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.notification.NotificationReceiverBase
import com.lanrotro.plantix.notification.NotificationUserReaction
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NotificationReceiverBase::class)
class PathogenAlertNotificationReceiver : Hilt_PathogenAlertNotificationReceiver() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onReaction(
        reaction: NotificationUserReaction,
        identifier: String,
        clickBundle: Bundle?
    ) {
        // The group identifier is checked first and returns early, so its bundle is never
        // inspected.
        if (identifier == "pathogen_alert_group_notification") {
            trackGroupNotificationReaction(reaction)
            return
        }
        // A single notification with a null bundle, or any other identifier, is ignored.
        if (clickBundle != null && identifier == "pathogen_alert_notification") {
            trackSingleNotificationReaction(reaction, clickBundle)
        }
    }

    fun trackSingleNotificationReaction(
        reaction: NotificationUserReaction,
        clickBundle: Bundle
    ) {
        // The bundle is validated before the reaction is checked, so a malformed bundle throws
        // IllegalArgumentException even for non-click reactions.
        require(clickBundle.containsKey("pathogen_id")) {
            "No pathogen id set."
        }
        require(clickBundle.containsKey("crop_key")) {
            "No crop key set."
        }
        // getInt falls back to 0 when the stored value is not an int, so a value of 0 or less
        // fails this check with IllegalStateException.
        val pathogenId: Int = clickBundle.getInt("pathogen_id")
        check(pathogenId > 0) {
            "Invalid pathogen id set."
        }
        // getString yields null when the value is not a String, and error then throws; a value
        // like "  " passes this line but fails the blank check below.
        val cropKey: String = clickBundle.getString("crop_key")
            ?: error("Empty crop key set.")
        check(cropKey.isNotBlank()) {
            "Empty crop key set."
        }
        if (reaction == NotificationUserReaction.CLICK) {
            analyticsService.onPathogenAlertOpenNotification(cropKey, pathogenId)
        }
    }

    fun trackGroupNotificationReaction(reaction: NotificationUserReaction) {
        if (reaction == NotificationUserReaction.CLICK) {
            analyticsService.onPathogenAlertOpenGroupNotification()
        }
    }

    companion object {

        /**
         * The keys written here must match the ones read in trackSingleNotificationReaction.
         */
        internal fun buildExtras(pathogenId: Int, crop: Crop): Bundle {
            return Bundle().apply {
                putInt("pathogen_id", pathogenId)
                putString("crop_key", crop.key)
            }
        }
    }
}
