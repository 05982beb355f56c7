/*
 * Checks that the banner ad debug fragment, hosted in a bare FragmentActivity, has added at least
 * one banner view to its container once queued main-thread work has run.
 */
package com.lanrotro.plantix.debug.admob

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdFragmentTest {

    @Test
    fun addsTheBannersOnceLaidOut() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BannerAdFragment()
        // commitNow attaches the fragment and creates its view synchronously in the activity's
        // content root.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Banners are only expected after layout, which needs queued main-looper work to run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.binding.bannerAdsContainer.childCount > 0)
    }
}
