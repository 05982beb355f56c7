/*
 * Checks DeeplinkStructure.getDeeplink, which turns a link string into a typed Deeplink or null,
 * and the path from such a Deeplink to a launch intent. The first test pairs each link with the
 * exact value it must parse to, and the comparison uses equals. The second feeds shop category
 * links through DeeplinkIntentFactoryImpl and unpacks the stacked intent it returns. The third
 * lists links that must give null.
 */
package com.lanrotro.plantix.deeplink

import android.content.Intent
import androidx.core.content.IntentCompat
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.base.DeeplinkIntentFactoryImpl
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.domain.deeplink.Deeplink.NavTab
import com.lanrotro.plantix.domain.deeplink.OpenAdvisoryEvent
import com.lanrotro.plantix.domain.deeplink.OpenCommunityPost
import com.lanrotro.plantix.domain.deeplink.OpenCustomTab
import com.lanrotro.plantix.domain.deeplink.OpenDukaanProduct
import com.lanrotro.plantix.domain.deeplink.OpenFertilizerCalculator
import com.lanrotro.plantix.domain.deeplink.OpenLibrary
import com.lanrotro.plantix.domain.deeplink.OpenMarketNavTab
import com.lanrotro.plantix.domain.deeplink.OpenOndcCategory
import com.lanrotro.plantix.domain.deeplink.OpenOndcProduct
import com.lanrotro.plantix.domain.deeplink.OpenPathogenDetails
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.partner_dukaan.DukaanArguments
import com.lanrotro.plantix.partner_dukaan.ProductCategoryArguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeeplinkStructureTest {

    @Test
    fun linksMapToTheirScreens() {
        // Each entry shows one parser rule. The nav_name and action query parameters, or screen
        // and post_id, pick the screen. A post id can also come from the last path segment.
        // Everything after web_link is kept whole as the custom tab target. The number before the
        // pathogen name slug becomes the id. An optional crop segment in the advisory event path
        // comes out upper-cased. The market product path takes an optional category before the id,
        // a bare category, or nothing for the market tab. Each link is the failure message.
        mapOf(
            "https://app.example/en/share/welcome/?nav_name=home&action=fertilizer_calculator" to OpenFertilizerCalculator(NavTab.HOME),
            "https://app.example/en/share/welcome/?nav_name=market" to OpenMarketNavTab,
            "https://app.example/en/share/welcome/?screen=3&post_id=p7" to OpenCommunityPost("p7"),
            "https://links.example/community/en/post/p42" to OpenCommunityPost("p42"),
            "https://app.example/web_link/https://news.example/a/b" to OpenCustomTab("https://news.example/a/b"),
            "https://links.example/plant-disease/en/7/blight#treat_now" to OpenPathogenDetails(7, false),
            "https://links.example/en/library/pathogen/abc" to OpenLibrary(NavTab.HOME),
            "https://links.example/en/advisory/event/rice/e1" to OpenAdvisoryEvent("RICE", "e1"),
            "https://links.example/en/advisory/event/e1" to OpenAdvisoryEvent(null, "e1"),
            "https://market.app.example/en/products/seeds/42/anuradha" to OpenOndcProduct("42", OndcProductCategory.SEED),
            "https://market.app.example/en/products/42/anuradha" to OpenOndcProduct("42", null),
            "https://market.app.example/en/products/seeds" to OpenOndcCategory(OndcProductCategory.SEED),
            "https://market.app.example/en" to OpenMarketNavTab,
            "https://share-host.example/en/products/p9/" to OpenDukaanProduct(null, "p9"),
        ).forEach { (link, deeplink) -> assertEquals(link, deeplink, DeeplinkStructure.getDeeplink(link)) }
    }

    @Test
    fun shopCategoryLinksOpenTheirCategory() {
        val app = RuntimeEnvironment.getApplication()
        // The factory is built on the test application, and the lambda hands it a new MainStack
        // builder each time it asks for one.
        val factory = DeeplinkIntentFactoryImpl(app, { MainStack.IntentBuilder(app) }, BuildInformationImpl())
        // The equipments segment maps to EQUIPMENT, so the segment is not simply the enum name in
        // upper case.
        mapOf("pesticides" to DukaanProductCategory.PESTICIDES, "seeds" to DukaanProductCategory.SEEDS,
            "fertilizers" to DukaanProductCategory.FERTILIZERS, "equipments" to DukaanProductCategory.EQUIPMENT,
        ).forEach { (web, category) ->
            val stack = factory.createIntent(DeeplinkStructure.getDeeplink("https://share-host.example/en/products/$web")!!)!!
            // The returned MainStack intent must carry exactly one next intent, the shop screen,
            // because single throws on zero or several.
            val dukaan = IntentCompat.getParcelableArrayListExtra(stack, MainStack.EXTRA_NEXT_INTENTS, Intent::class.java)!!.single()
            // The shop intent's arguments under KEY_ARGUMENTS must equal ProductCategoryArguments
            // for the category, with the web segment as the message.
            assertEquals(web, ProductCategoryArguments(category), IntentCompat.getParcelableExtra(dukaan, "KEY_ARGUMENTS", DukaanArguments::class.java))
        }
    }

    @Test
    fun unknownAndBrokenLinksGiveNothing() {
        // A store path that matches no rule gives null.
        assertNull(DeeplinkStructure.getDeeplink("https://app.example/en/stores/3/shop/"))
        // An unknown action value gives null rather than a default screen.
        assertNull(DeeplinkStructure.getDeeplink("https://app.example/en/share/welcome/?action=unknown"))
        // A post path without its id segment gives null.
        assertNull(DeeplinkStructure.getDeeplink("https://links.example/community/en/post"))
    }
}
