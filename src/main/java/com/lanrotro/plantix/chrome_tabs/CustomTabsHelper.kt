package com.lanrotro.plantix.chrome_tabs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabsHelper {
    /**
     * Opens the link in a custom tab, or in any app that shows it. False when no app can.
     */
    fun openCustomTab(context: Context, uri: Uri): Boolean {
        return try {
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /**
     * An intent that opens the link in a custom tab without the activity animation.
     */
    fun getCustomTabIntentNoAnimation(context: Context, uri: Uri): Intent {
        return CustomTabsIntent.Builder().build().intent
            .setData(uri)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
}
