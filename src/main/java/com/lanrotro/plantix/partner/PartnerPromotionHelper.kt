/*
 * Sends the user to the partner app's store listing, or shares that listing as plain text. The
 * partner package is always the running app's package plus ".partner", so "a.b" gives
 * "a.b.partner", and storeUrl builds the https listing from it. openPartnerInPlayStore tries the
 * market scheme first and the https listing second. Both public methods call onNoApplication when
 * no activity takes their intent.
 */
package com.lanrotro.plantix.partner

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the partner app's store page and shares it. The tree names no package for the partner
 * app: it is the app's own package with ".partner".
 */
object PartnerPromotionHelper {

    private fun partnerPackageName(context: Context) = context.packageName + ".partner"

    private fun storeUrl(context: Context) =
        "https://play.google.com/store/apps/details?id=" + partnerPackageName(context)

    /**
     * onNoApplication runs at most once, and only after neither the market URI nor the https URL
     * found an activity.
     */
    fun openPartnerInPlayStore(context: Context, onNoApplication: () -> Unit) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + partnerPackageName(context))))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(context))))
            } catch (e: ActivityNotFoundException) {
                onNoApplication()
            }
        }
    }

    fun startPartnerAppShare(context: Context, onNoApplication: () -> Unit) {
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, storeUrl(context))
        // The chooser has no title; only a chooser that cannot start reaches onNoApplication.
        try {
            context.startActivity(Intent.createChooser(sendIntent, null))
        } catch (e: ActivityNotFoundException) {
            onNoApplication()
        }
    }
}
