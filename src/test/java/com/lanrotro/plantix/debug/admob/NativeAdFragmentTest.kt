/*
 * Covers two debug ad paths under AppStartRunner with App as the application. The native ad
 * fragment in video mode shows the load error text and keeps its ad card hidden. The AdMob debug
 * activity finishes during setup with a toast saying test ads are off in this build.
 */
package com.lanrotro.plantix.debug.admob

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.debug.activities.DebugAdMobActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class NativeAdFragmentTest {

    @Test
    fun loadTapReportsTheLoadError() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // SHOW_VIDEO set to true selects the video variant, which the title then names.
        val fragment = NativeAdFragment().apply { arguments = bundleOf("SHOW_VIDEO" to true) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("NativeAd (Video)", fragment.binding.exampleTitle.text.toString())
        fragment.binding.showNativeAdView.performClick()
        // The load result arrives through main-looper work, so that work runs before the data text
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in ad service finds no ad: code 3.
        assertEquals("Error: code[3],\nmsg=No fill.", fragment.binding.nativeAdData.text.toString())
        // isShown is false whenever the card or any ancestor is not visible, so a failed load
        // leaves no ad on screen.
        assertFalse(fragment.binding.nativeAdCard.isShown)
    }

    @Test
    fun adMobPageClosesInAReleaseBuild() {
        val activity = Robolectric.buildActivity(DebugAdMobActivity::class.java).setup().get()
        // The activity finishes inside setup, so isFinishing is already true when setup returns.
        assertTrue(activity.isFinishing)
        assertEquals("Test Advertisements not enabled for release builds.", ShadowToast.getTextOfLatestToast())
    }
}
