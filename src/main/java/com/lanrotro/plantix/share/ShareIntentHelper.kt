package com.lanrotro.plantix.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts the applications that shares and contacts go to.
 */
object ShareIntentHelper {
    private const val METHOD_CHOOSER = "chooser"

    /**
     * Sends the content to [app], else to WhatsApp for South Asian users when it is installed, else
     * through the chooser. Returns the method used. Throws ActivityNotFoundException when nothing
     * takes the content.
     */
    fun startShareApplication(activity: Activity, shareContent: ShareContent, app: ShareApp?, isSouthAsianUser: Boolean): String {
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, shareContent.link)
        val directApp = app ?: ShareApp.WHATSAPP.takeIf { isSouthAsianUser }
        if (directApp != null) {
            val appIntent = Intent(sendIntent).setPackage(directApp.packageName)
            if (app != null || activity.packageManager.resolveActivity(appIntent, 0) != null) {
                activity.startActivity(appIntent)
                return directApp.method
            }
        }
        activity.startActivity(Intent.createChooser(sendIntent, null))
        return METHOD_CHOOSER
    }

    /**
     * Opens a WhatsApp chat with [phoneNumber], with [text] typed in. False when no app opens it.
     */
    fun openWhatsAppConversation(context: Context, phoneNumber: String?, text: String?): Boolean {
        val uri = Uri.parse("https://wa.me/").buildUpon()
            .appendPath(phoneNumber.orEmpty().filter { it.isDigit() })
        if (text != null) {
            uri.appendQueryParameter("text", text)
        }
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri.build()).setPackage(ShareApp.WHATSAPP.packageName))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    fun createGoogleMapsLink(latitude: Double, longitude: Double): String {
        return "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude"
    }
}
