/*
 * Drives the QA debug ads screens under Robolectric with the real App. The tests open the
 * text-only ads activity from the ads page, lay out a text ad and a carousel ad at a fixed 1080 px
 * width, and rebind a carousel. Activities are built with Robolectric.buildActivity and laid out
 * by hand through layOut. Waits for asynchronous results poll the main looper with a 10 s cap, so
 * a result that never comes fails on the assertion instead of hanging the test.
 */
package com.lanrotro.plantix.debug

import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.debug.activities.DebugAdCarouselViewActivity
import com.lanrotro.plantix.debug.activities.DebugAdTextOnlyViewActivity
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementCarouselView
import com.lanrotro.plantix.mobile_ads_ui.model.AdvertisementCarouselItem
import com.lanrotro.plantix.tapAtItsCentre
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class DebugAdsFragmentTest {

    @Test
    fun textOnlyAdsOpenFromTheAdsPageAndLoadOnTap() {
        // Builds the intent that opens QaDebugActivity on its ADS page.
        val intent = QaDebugActivity.getStartIntent(RuntimeEnvironment.getApplication(), QaDebugFragment.ADS)
        val debugActivity = Robolectric.buildActivity(QaDebugActivity::class.java, intent).setup().get()
        // Idling lets pending main-thread work, such as the fragment showing its list, run before
        // the container is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = debugActivity.findViewById<ViewGroup>(R.id.fragment_container).getChildAt(0) as RecyclerView
        // The list is measured and laid out by hand at 1080 x 4000 px. Without a layout pass a
        // RecyclerView binds no rows, and findViewsWithText would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val buttons = ArrayList<View>().also { list.findViewsWithText(it, "Text only ads", View.FIND_VIEWS_WITH_TEXT) }
        // single() also fails the test if the label matches no view or several.
        buttons.single().performClick()

        // The click only records the intent. Robolectric then builds the target activity from it
        // by hand.
        val started = shadowOf(debugActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(DebugAdTextOnlyViewActivity::class.java, started).setup().get()
        assertEquals("Example text ad.", activity.binding.adExample.findViewById<TextView>(R.id.ad_header).text.toString())

        // No ad server answers here, so each slot gets the "no ad" placeholder once the loads end.
        activity.binding.loadButton.performClick()
        // Polls for up to 10 000 ms while the load button stays disabled. Each pass sleeps 50 ms
        // and idles the main looper so results posted there are delivered.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.binding.loadButton.isEnabled && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("No ad found here.", activity.binding.ad1.findViewById<TextView>(R.id.ad_header).text.toString())
    }

    @Test
    fun aTextAdShowsItsPartsApartWithTheSponsoredLabelAndAnArrowImage() {
        val activity = Robolectric.buildActivity(DebugAdTextOnlyViewActivity::class.java).setup().get()
        layOut(activity)
        // The static example ad has a button, a title and a text; no show_sponsored_label="false" is set.
        val parts = listOf(R.id.ad_button, R.id.ad_header, R.id.ad_text, R.id.ad_sponsored_label).map { id ->
            val part = activity.binding.adExample.findViewById<View>(id)
            // Each part must be visible with a nonzero height. Its window rectangle is then
            // collected for the overlap check.
            assertTrue(part.isShown && part.height > 0)
            IntArray(2).also(part::getLocationInWindow).let { Rect(it[0], it[1], it[0] + part.width, it[1] + part.height) }
        }
        // Each pair is compared once, part i against every later part, so four parts give six
        // checks.
        parts.forEachIndexed { i, part -> parts.drop(i + 1).forEach { assertFalse(Rect.intersects(part, it)) } }
        // The arrow icon must have a drawable set.
        assertNotNull(activity.binding.adExample.findViewById<ImageView>(R.id.ad_outward_arrow_icon).drawable)
    }

    @Test
    fun aCarouselAdsPartsLieInsideItWithItsPictureAndATapOnItsTextOpensIt() {
        val activity = Robolectric.buildActivity(DebugAdCarouselViewActivity::class.java).setup().get()
        // The carousel is the first child of the R.id.ad_carousel container.
        val carousel = activity.findViewById<ViewGroup>(R.id.ad_carousel).getChildAt(0) as AdvertisementCarouselView
        // A 600 x 300 px picture, also the sponsor logo, loaded from a file.
        val picture = Uri.fromFile(File(activity.cacheDir, "ad.png").also { ImageIO.write(BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", it) }).toString()
        val decoration = AdItem.Standard.Decoration("Rice seeds", "Certified seeds near you", "Buy", picture)
        // Binds one image ad. Its click URL is what the tap on the text must open later.
        carousel.bindAds(listOf(AdvertisementCarouselItem(AdItem.Image("ad-1", 1L, "https://ads.example/click/1", decoration, {}, picture))))
        layOut(activity)
        val pictures = listOf(R.id.ad_image_view, R.id.ad_sponsor_logo).map { carousel.findViewById<ImageView>(it) }
        // Polls until both image views have a drawable, for at most 10 s. Each pass sleeps 50 ms,
        // advances the looper 20 ms and lays out again so newly set drawables are measured.
        val end = System.currentTimeMillis() + 10_000
        while (pictures.any { it.drawable == null } && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            layOut(activity)
        }
        // With the pictures shown, each part of the page (button, title, picture, divider, sponsor logo, text) lies inside the carousel's height.
        val top = IntArray(2).also(carousel::getLocationInWindow)[1]
        val content = carousel.findViewById<ViewGroup>(R.id.ad_content)
        // Only shown parts with a height are checked, so hidden or empty views are skipped.
        val parts = (0 until content.childCount).map(content::getChildAt).filter { it.isShown && it.height > 0 }
        // Built only for the failure message: each part's resource entry name, window y and
        // height.
        val places = parts.map { it.resources.getResourceEntryName(it.id) + " " + IntArray(2).also(it::getLocationInWindow)[1] + "+" + it.height }
        assertTrue("carousel $top+${carousel.height}: $places, pictures ${pictures.map { it.drawable }}", pictures.all { it.drawable != null } && parts.all { part ->
            IntArray(2).also(part::getLocationInWindow)[1].let { it >= top && it + part.height <= top + carousel.height }
        })

        val text = carousel.findViewById<View>(R.id.ad_text)
        // Taps at the text's centre through tapAtItsCentre rather than calling performClick on it.
        tapAtItsCentre(text)
        shadowOf(Looper.getMainLooper()).idle()
        // ?. turns a missing started activity into null, which fails the comparison.
        assertEquals("https://ads.example/click/1", shadowOf(activity).nextStartedActivity?.dataString)
    }

    @Test
    fun aCarouselBoundToNoAdsAfterAnAdTakesOnlyItsPadding() {
        val activity = Robolectric.buildActivity(DebugAdCarouselViewActivity::class.java).setup().get()
        val carousel = activity.findViewById<ViewGroup>(R.id.ad_carousel).getChildAt(0) as AdvertisementCarouselView
        val decoration = AdItem.Standard.Decoration("Rice seeds", "Certified seeds near you", "Buy", null)
        // An ad is bound first, so the following rebind to an empty list has content to clear.
        carousel.bindAds(listOf(AdvertisementCarouselItem(AdItem.Image("ad-1", 1L, "https://ads.example/click/1", decoration, {}, "https://ads.example/ad.png"))))

        carousel.bindAds(emptyList())
        // After clearing, the layout height equals the padding alone. For example, 8 px top and 8
        // px bottom give 16.
        assertEquals(carousel.paddingTop + carousel.paddingBottom, carousel.layoutParams.height)
    }

    /**
     * Idles the looper, then measures and lays out the decor view at 1080 x 1920 px. The whole
     * sequence runs twice so layout changes triggered by the first pass are applied.
     */
    private fun layOut(activity: Activity) = repeat(2) {
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        activity.window.decorView.layout(0, 0, 1080, 1920)
    }
}
