/*
 * A Robolectric test runs ShareTask.share with a fixed product share and records every
 * ShareListener callback in order. It then opens the chooser intent that was started and checks
 * that the shared link carries the task's deep link, minimum app version, preview title and
 * campaign as query parameters.
 */
package com.lanrotro.plantix.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.lanrotro.plantix.dynamic_links.SocialMediaPreview
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTaskTest {

    /**
     * Fixed share values; each one is checked again in the link or the analytics event below.
     */
    private class ProductShareTask : ShareTask(
        deepLink = "https://market.example/en/products/seeds/42/",
        campaign = "share-ondc-product",
        socialMediaPreview = SocialMediaPreview("Tomato seeds", "Show more", "https://market.example/42.png"),
        minAppVersion = 373,
        analyticsParams = AnalyticsParams("product_id_42", "product"),
    )

    @Test
    fun sharesTheDynamicLinkThroughTheChooserAndReportsTheMethod() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // What FirebaseInitProvider does when the app starts.
        FirebaseApp.initializeApp(activity)
        /**
         * Callbacks are recorded as strings in call order, so the assertion checks both which
         * callbacks ran and their sequence.
         */
        val events = mutableListOf<String>()
        ProductShareTask().share(activity, isSouthAsianUser = true, shareListener = object : ShareListener {
            override fun onShareInProgress() {
                events.add("in progress")
            }

            override fun onShareApplicationStarted(itemId: String, contentType: String, method: String, campaign: String) {
                events.add("started $itemId $contentType $method $campaign")
            }

            override fun onLinkCreationFailed() {
                events.add("link failed")
            }

            override fun onNoApplicationFound() {
                events.add("no application")
            }
        })
        /**
         * Runs the queued main-thread work so that link creation and the chooser start finish
         * before the checks.
         */
        shadowOf(Looper.getMainLooper()).idle()

        // WhatsApp is not installed, so the chooser opens even for a South Asian user.
        assertEquals(listOf("in progress", "started product_id_42 product chooser share-ondc-product"), events)
        /**
         * The chooser wraps a send intent whose EXTRA_TEXT is the generated link.
         */
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("links.example", link.host)
        assertEquals("https://market.example/en/products/seeds/42/", link.getQueryParameter("link"))
        /**
         * "amv" carries minAppVersion 373 and "st" the preview title.
         */
        assertEquals("373", link.getQueryParameter("amv"))
        assertEquals("Tomato seeds", link.getQueryParameter("st"))
        assertEquals("share-ondc-product", link.getQueryParameter("utm_campaign"))
    }
}
