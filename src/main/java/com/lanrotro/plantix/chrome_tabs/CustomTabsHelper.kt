package com.lanrotro.plantix.chrome_tabs

import android.content.ActivityNotFoundException
import android.content.Context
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
}
