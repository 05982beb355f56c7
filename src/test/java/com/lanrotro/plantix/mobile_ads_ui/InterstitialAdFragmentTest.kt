/*
 * Robolectric tests for the interstitial ad fragment. Showing it reports eligibility and view
 * events through the ad item's callback. The fragment then refuses both its close button and back
 * navigation until a timed countdown has passed on the main looper. A fragment recreated without
 * its ad item removes itself.
 */
package com.lanrotro.plantix.mobile_ads_ui

import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialAdFragmentTest {

    @Test
    fun theAdIsTrackedAndClosesOnlyAfterItsCountdown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<AdItemEvent>()
        // The event callback appends to events, so the list records the order of reports; the
        // Decoration text becomes the ad button's label.
        val ad = AdItem.InterstitialImage("ad-1", 1L, null, AdItem.Interstitial.Decoration("Buy now"), { events += it }, "https://img.example/ad.png")
        InterstitialAdFragment.show(activity, ad)
        // The ad is shown, its countdown started, and no frame of it has run yet.
        activity.supportFragmentManager.executePendingTransactions()
        // Found by the tag string the tests expect show to use; the cast fails on any other
        // fragment.
        val fragment = activity.supportFragmentManager.findFragmentByTag("InterstitialAdFragment") as InterstitialAdFragment
        // Exactly these two events, in this order, are reported at show time, before the clock
        // moves.
        assertEquals(listOf(AdItemEvent.IS_ELIGIBLE, AdItemEvent.IS_VIEWED), events)
        assertEquals("Buy now", fragment.binding.adButton.text.toString())

        // While the countdown runs, neither close nor back leaves the ad.
        assertFalse(fragment.binding.closeAdButton.isVisible)
        // The hidden close button is still clicked, to prove its handler does nothing during the
        // countdown.
        fragment.binding.closeAdButton.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        // Neither attempt removed the fragment.
        assertTrue(fragment.isAdded)

        // Advancing the looper clock by eight seconds is taken to exceed the countdown, which
        // makes the close button appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertTrue(fragment.binding.closeAdButton.isVisible)
        fragment.binding.closeAdButton.performClick()
        assertNull(activity.supportFragmentManager.findFragmentByTag("InterstitialAdFragment"))
    }

    @Test
    fun anAdRecreatedWithoutItsItemRemovesItself() {
        // The controller is kept so the activity can be recreated.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val ad = AdItem.InterstitialImage("ad-1", 1L, null, AdItem.Interstitial.Decoration("Buy now"), {}, "https://img.example/ad.png")
        InterstitialAdFragment.show(controller.get(), ad)
        controller.get().supportFragmentManager.executePendingTransactions()

        // The framework restores the fragment without its ad item, as after process death.
        controller.recreate()
        // Recreation restores fragments from saved state without the ad item; idling lets the
        // fragment remove itself.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("InterstitialAdFragment"))
    }
}
