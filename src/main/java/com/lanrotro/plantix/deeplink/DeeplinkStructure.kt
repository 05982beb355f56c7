/*
 * Turns a deeplink string into a Deeplink by testing its path segments and host against a fixed
 * sequence of patterns, where the first match wins and hands the raw string to one mapper object.
 * The object is stateless: the url is parsed once into a Uri for the routing tests, but each
 * mapper receives the original string. Products links and welcome links take an extra step of
 * routing in their helpers. A DeeplinkMappingException from any mapper is logged and turned into
 * null, the same result as an unknown link.
 */
package com.lanrotro.plantix.deeplink

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getParam
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.deeplink.mapper.DeeplinkMappingException
import com.lanrotro.plantix.deeplink.mapper.DukaanWebCategoryKeyMapper
import com.lanrotro.plantix.deeplink.mapper.OndcWebCategoryKeyMapper
import com.lanrotro.plantix.deeplink.mapper.OpenAdvisoryEventMapper
import com.lanrotro.plantix.deeplink.mapper.OpenCommunityPostMapper
import com.lanrotro.plantix.deeplink.mapper.OpenCustomTabMapper
import com.lanrotro.plantix.deeplink.mapper.OpenDukaanCategoryMapper
import com.lanrotro.plantix.deeplink.mapper.OpenDukaanProductMapper
import com.lanrotro.plantix.deeplink.mapper.OpenDukaanProductShortMapper
import com.lanrotro.plantix.deeplink.mapper.OpenLegacyAdvisoryEventMapper
import com.lanrotro.plantix.deeplink.mapper.OpenLegacyCommunityPostMapper
import com.lanrotro.plantix.deeplink.mapper.OpenLegacyPathogenDetails2Mapper
import com.lanrotro.plantix.deeplink.mapper.OpenLegacyPathogenDetailsMapper
import com.lanrotro.plantix.deeplink.mapper.OpenOndcCategoryMapper
import com.lanrotro.plantix.deeplink.mapper.OpenOndcProductMapper
import com.lanrotro.plantix.deeplink.mapper.OpenOndcProductShortMapper
import com.lanrotro.plantix.deeplink.mapper.OpenPathogenDetailsMapper
import com.lanrotro.plantix.domain.deeplink.Deeplink
import com.lanrotro.plantix.domain.deeplink.Deeplink.NavTab
import com.lanrotro.plantix.domain.deeplink.OpenAccountNavTab
import com.lanrotro.plantix.domain.deeplink.OpenAdvisory
import com.lanrotro.plantix.domain.deeplink.OpenApplication
import com.lanrotro.plantix.domain.deeplink.OpenCommunityFilter
import com.lanrotro.plantix.domain.deeplink.OpenCommunityNavTab
import com.lanrotro.plantix.domain.deeplink.OpenCommunityNotifications
import com.lanrotro.plantix.domain.deeplink.OpenDebugSettings
import com.lanrotro.plantix.domain.deeplink.OpenDiagnosis
import com.lanrotro.plantix.domain.deeplink.OpenFertilizerCalculator
import com.lanrotro.plantix.domain.deeplink.OpenFocusCropSelection
import com.lanrotro.plantix.domain.deeplink.OpenGallery
import com.lanrotro.plantix.domain.deeplink.OpenHomeNavTab
import com.lanrotro.plantix.domain.deeplink.OpenLanguageSelection
import com.lanrotro.plantix.domain.deeplink.OpenLibrary
import com.lanrotro.plantix.domain.deeplink.OpenMarketNavTab
import com.lanrotro.plantix.domain.deeplink.OpenNewCommunityPost
import com.lanrotro.plantix.domain.deeplink.OpenPathogenTrends
import com.lanrotro.plantix.domain.deeplink.OpenPlayStorePage
import com.lanrotro.plantix.domain.deeplink.OpenProfitCalculator
import com.lanrotro.plantix.domain.deeplink.OpenSettings
import com.lanrotro.plantix.domain.deeplink.OpenTSPDialog
import com.lanrotro.plantix.domain.deeplink.OpenWeather
import timber.log.Timber

/**
 * Picks the mapper for a deeplink url by its structure (path segment 0 is the language unless
 * named otherwise):
 * - `.../web_link/<url>`: a custom tab on the url
 * - `plant-disease/<lang>/<id>/...`, `<lang>/library/pathogen/<id>`: pathogen details
 * - `community/<lang>/post/<key>`: a community post
 * - `<lang>/advisory/event/[<crop>/]<id>`: an advisory event
 * - `<lang>/products/[<category>][/<id>]` on a market host: the market (ONDC); on other hosts the
 *   dukaan; any other link of a market host opens the market tab
 * - `<lang>/share/welcome/`: `screen` 2 (`peat_id`) or 3 (`post_id`) of the old links, else the
 *   `action` (the target's name, e.g. `fertilizer_calculator`) over the tab of `nav_name`
 * Gives null for a url it does not know or that its mapper rejects.
 */
object DeeplinkStructure {

    /**
     * Only DeeplinkMappingException is caught here, so any other exception thrown by Uri.parse or
     * a mapper reaches the caller.
     */
    fun getDeeplink(link: String): Deeplink? {
        return try {
            mapDeeplink(link, Uri.parse(link))
        } catch (e: DeeplinkMappingException) {
            // Logs the failure as a warning and then gives null, so a link that its mapper rejects
            // looks like an unknown link to callers.
            Timber.w(e)
            null
        }
    }

    /**
     * The order of the branches is the rule. web_link is tested first and at any depth, so a link
     * such as `/en/advisory/event/web_link/x` opens a custom tab.
     */
    private fun mapDeeplink(link: String, uri: Uri): Deeplink? {
        val segments = uri.pathSegments
        // The host is split on dots and one label must equal "market" exactly. So
        // "market.example.com" matches, while "supermarket.example.com" and a null host do not.
        val isMarketHost = uri.host?.split('.')?.contains("market") == true
        return when {
            segments.contains("web_link") -> OpenCustomTabMapper.map(link)
            segments.firstOrNull() == "plant-disease" -> OpenLegacyPathogenDetails2Mapper.map(link)
            // The community pattern checks segment 0 and segment 2 and skips segment 1, which is
            // the language in `community/<lang>/post/<key>`.
            segments.firstOrNull() == "community" && uri.getPathSegmentAt(2) == "post" -> OpenCommunityPostMapper.map(link)
            uri.getPathSegmentAt(1) == "library" && uri.getPathSegmentAt(2) == "pathogen" -> OpenPathogenDetailsMapper.map(link)
            uri.getPathSegmentAt(1) == "advisory" && uri.getPathSegmentAt(2) == "event" -> {
                // There are 5 or more segments when the crop is present, as in
                // `en/advisory/event/rice/42`, and that goes to the new mapper. Exactly 4
                // segments, as in `en/advisory/event/42`, goes to the legacy mapper.
                if (segments.size > 4) OpenAdvisoryEventMapper.map(link) else OpenLegacyAdvisoryEventMapper.map(link)
            }
            // This branch must stay above the plain products check. Otherwise market hosts would
            // fall into the dukaan branch on the next line.
            uri.getPathSegmentAt(1) == "products" && isMarketHost -> mapOndcProducts(link, uri)
            uri.getPathSegmentAt(1) == "products" -> mapDukaanProducts(link, uri)
            uri.getPathSegmentAt(1) == "share" && uri.getPathSegmentAt(2) == "welcome" -> mapWelcome(link, uri)
            // A market host reaches this line only when none of the path patterns matched, so any
            // other path on that host opens the market tab.
            isMarketHost -> OpenMarketNavTab
            else -> null
        }
    }

    /**
     * Segment 2 is given to OndcWebCategoryKeyMapper. A null result, either because the segment is
     * missing or because the mapper gives null for it, sends the link to the short mapper.
     */
    private fun mapOndcProducts(link: String, uri: Uri): Deeplink {
        val category = uri.getPathSegmentAt(2)?.let(OndcWebCategoryKeyMapper::map)
        return when {
            category == null -> OpenOndcProductShortMapper.map(link)
            // A known category with no segment 3, such as `en/products/seeds`, opens the category.
            // `en/products/seeds/123` falls through to the product mapper.
            uri.getPathSegmentAt(3) == null -> OpenOndcCategoryMapper.map(link)
            else -> OpenOndcProductMapper.map(link)
        }
    }

    /**
     * This mirrors mapOndcProducts, but uses the dukaan category key mapper and the dukaan
     * mappers.
     */
    private fun mapDukaanProducts(link: String, uri: Uri): Deeplink {
        val category = uri.getPathSegmentAt(2)?.let(DukaanWebCategoryKeyMapper::map)
        return when {
            category == null -> OpenDukaanProductShortMapper.map(link)
            uri.getPathSegmentAt(3) == null -> OpenDukaanCategoryMapper.map(link)
            else -> OpenDukaanProductMapper.map(link)
        }
    }

    /**
     * The `screen` parameter is tested first, so screen=2 or screen=3 wins over any nav_name or
     * action. Any other screen value falls through to the code below.
     */
    private fun mapWelcome(link: String, uri: Uri): Deeplink? {
        when (uri.getParam("screen")) {
            "2" -> return OpenLegacyPathogenDetailsMapper.map(link)
            "3" -> return OpenLegacyCommunityPostMapper.map(link)
        }
        // "market" and "dukaan" both select the market tab. A missing or unknown nav_name gives a
        // null tab, which is still valid input below.
        val tab = when (uri.getParam("nav_name")) {
            "home" -> NavTab.HOME
            "community" -> NavTab.COMMUNITY
            "market", "dukaan" -> NavTab.MARKET
            "account" -> NavTab.ACCOUNT
            else -> null
        }
        // An unknown action gives null even when the tab is known. For example,
        // `?nav_name=community&action=weather` gives OpenWeather(COMMUNITY), while
        // `?nav_name=community&action=foo` gives null.
        return when (uri.getParam("action")) {
            null -> when (tab) {
                NavTab.HOME -> OpenHomeNavTab
                NavTab.COMMUNITY -> OpenCommunityNavTab
                NavTab.MARKET -> OpenMarketNavTab
                NavTab.ACCOUNT -> OpenAccountNavTab
                // With neither action nor a known nav_name, the link still resolves and opens the
                // app rather than being rejected.
                null -> OpenApplication
            }
            "library" -> OpenLibrary(tab)
            "advisory" -> OpenAdvisory(tab)
            "fertilizer_calculator" -> OpenFertilizerCalculator(tab)
            "pathogen_trends" -> OpenPathogenTrends(tab)
            "profit_calculator" -> OpenProfitCalculator(tab)
            "diagnosis" -> OpenDiagnosis(tab)
            "gallery" -> OpenGallery(tab)
            "weather" -> OpenWeather(tab)
            "settings" -> OpenSettings(tab)
            "language_selection" -> OpenLanguageSelection(tab)
            "focus_crop_selection" -> OpenFocusCropSelection(tab)
            "community_notifications" -> OpenCommunityNotifications(tab)
            "new_community_post" -> OpenNewCommunityPost(tab)
            "community_filter" -> OpenCommunityFilter(tab)
            "debug_settings" -> OpenDebugSettings(tab)
            "play_store_page" -> OpenPlayStorePage(tab)
            "tsp_dialog" -> OpenTSPDialog
            else -> null
        }
    }
}
