/*
 * Turns a Deeplink value into an Intent that opens the app's main stack, optionally on a chosen
 * bottom-navigation screen, with a feature activity or external intent layered on top.
 * createIntent dispatches each Deeplink subtype to a build method. Each build method wraps its
 * target intent in a MainStack.IntentBuilder through getBottomNavBuilder, and createIntent calls
 * build() on the result. A link's NavTab is mapped to a MainScreen by getMainScreen before it
 * reaches the builder. A null builder, returned for the default start, an unknown crop or debug
 * links outside the alpha flavor, yields a null Intent.
 */
package com.lanrotro.plantix.base

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.net.toUri

import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.community.CommunityFilterActivity
import com.lanrotro.plantix.community.ComposePostActivity
import com.lanrotro.plantix.community.NewPostArguments
import com.lanrotro.plantix.community.PostDetailsActivity
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.crop_advisory.CropAdvisoryActivity
import com.lanrotro.plantix.crop_advisory.NotificationEventDetailsActivity
import com.lanrotro.plantix.debug.QaDebugActivity
import com.lanrotro.plantix.debug.QaDebugFragment
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.diagnosis_gallery.DiagnosisGalleryActivity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.deeplink.Deeplink
import com.lanrotro.plantix.domain.deeplink.Deeplink.NavTab
import com.lanrotro.plantix.domain.deeplink.OpenAccountNavTab
import com.lanrotro.plantix.domain.deeplink.OpenAdvisory
import com.lanrotro.plantix.domain.deeplink.OpenAdvisoryEvent
import com.lanrotro.plantix.domain.deeplink.OpenApplication
import com.lanrotro.plantix.domain.deeplink.OpenCommunityFilter
import com.lanrotro.plantix.domain.deeplink.OpenCommunityNavTab
import com.lanrotro.plantix.domain.deeplink.OpenCommunityNotifications
import com.lanrotro.plantix.domain.deeplink.OpenCommunityPost
import com.lanrotro.plantix.domain.deeplink.OpenCustomTab
import com.lanrotro.plantix.domain.deeplink.OpenDebugSettings
import com.lanrotro.plantix.domain.deeplink.OpenDiagnosis
import com.lanrotro.plantix.domain.deeplink.OpenDukaanCategory
import com.lanrotro.plantix.domain.deeplink.OpenDukaanProduct
import com.lanrotro.plantix.domain.deeplink.OpenFertilizerCalculator
import com.lanrotro.plantix.domain.deeplink.OpenFocusCropSelection
import com.lanrotro.plantix.domain.deeplink.OpenGallery
import com.lanrotro.plantix.domain.deeplink.OpenHomeNavTab
import com.lanrotro.plantix.domain.deeplink.OpenLanguageSelection
import com.lanrotro.plantix.domain.deeplink.OpenLibrary
import com.lanrotro.plantix.domain.deeplink.OpenMarketNavTab
import com.lanrotro.plantix.domain.deeplink.OpenNewCommunityPost
import com.lanrotro.plantix.domain.deeplink.OpenOndcCategory
import com.lanrotro.plantix.domain.deeplink.OpenOndcProduct
import com.lanrotro.plantix.domain.deeplink.OpenPathogenDetails
import com.lanrotro.plantix.domain.deeplink.OpenPathogenTrends
import com.lanrotro.plantix.domain.deeplink.OpenPlayStorePage
import com.lanrotro.plantix.domain.deeplink.OpenProfitCalculator
import com.lanrotro.plantix.domain.deeplink.OpenSettings
import com.lanrotro.plantix.domain.deeplink.OpenTSPDialog
import com.lanrotro.plantix.domain.deeplink.OpenWeather
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorActivity
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorArguments
import com.lanrotro.plantix.focus_crops.FocusCropSelectionActivity
import com.lanrotro.plantix.library.LibraryActivity
import com.lanrotro.plantix.library.StageListArguments
import com.lanrotro.plantix.notifications.NotificationActivity
import com.lanrotro.plantix.ondc.OndcHomeArguments
import com.lanrotro.plantix.ondc.OndcProductDetailsActivity
import com.lanrotro.plantix.ondc.OndcProductDetailsArguments
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import com.lanrotro.plantix.partner_dukaan.ProductCategoryArguments
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments
import com.lanrotro.plantix.pathogen_trends.PathogenTrendsActivity
import com.lanrotro.plantix.profit_calculator.ProfitCalculatorActivity
import com.lanrotro.plantix.settings.LanguageSettingsActivity
import com.lanrotro.plantix.settings.SettingsActivity
import com.lanrotro.plantix.weather.WeatherActivity

import javax.inject.Provider

/**
 * The builder comes from a Provider rather than being held as a field, so get() is called again
 * for every intent built. buildInformation is only read to gate the debug settings link.
 */
class DeeplinkIntentFactoryImpl(
    val appContext: Context,
    val mainStackBuilder: Provider<MainStack.IntentBuilder>,
    val buildInformation: BuildInformation,
) {

    /**
     * Returns null when there is nothing to open, so callers must handle a missing Intent.
     * Otherwise it returns the stack built by the chosen builder, with the main screen first and
     * the feature intent queued after it.
     */
    fun createIntent(deeplink: Deeplink): Intent? {
        // The when is an expression with no else branch, so every Deeplink subtype needs its own
        // branch here. A null from any branch skips build() through the safe call.
        return when (deeplink) {
            is OpenDukaanProduct -> {
                buildDukaanProductIntent(deeplink)
            }
            is OpenDukaanCategory -> {
               // Category links never pass a tab, so the main screen stays unset and only the shop
               // activity is queued.
               buildDukaanCategoryIntent(deeplink)
            }
            is OpenApplication -> {
                // Default application start -> Nothing to do
                null
            }
            is OpenAdvisory -> {
                buildAdvisoryIntent(deeplink)
            }
            is OpenCommunityPost -> {
               buildCommunityPostIntent(deeplink)
            }
            is OpenLanguageSelection -> {
                buildLanguageSelectionIntent(deeplink)
            }
            is OpenFocusCropSelection -> {
                buildFocusCropSelectionIntent(deeplink)
            }
            is OpenFertilizerCalculator -> {
                buildFertilizerCalculatorIntent(deeplink)
            }
            is OpenProfitCalculator -> {
                buildProfitCalculatorIntent(deeplink)
            }
            is OpenDiagnosis -> {
                buildDiagnosisIntent(deeplink)
            }
            is OpenGallery -> {
                buildGalleryIntent(deeplink)
            }
            is OpenPathogenDetails -> {
                buildPathogenIntent(deeplink)
            }
            is OpenLibrary -> {
               buildLibraryIntent(deeplink)
            }
            is OpenWeather -> {
                buildWeatherIntent(deeplink)
            }
            is OpenCustomTab -> {
              buildCustomTabIntent(deeplink)
            }
            is OpenPlayStorePage -> {
               buildPlayStoreIntent(deeplink)
            }
            is OpenAdvisoryEvent -> {
                buildAdvisoryEventIntent(deeplink)
            }
            is OpenPathogenTrends -> {
                buildPathogenTrendsIntent(deeplink)
            }
            is OpenCommunityNotifications -> {
                buildCommunityNotificationsIntent(deeplink)
            }
            is OpenNewCommunityPost -> {
                buildNewCommunityPostIntent(deeplink)
            }
            is OpenTSPDialog -> {
                // The TSP link carries no data, so nothing from the deeplink is passed on and only
                // a flag bundle reaches the main screen.
                buildTspDialogIntent()
            }
            is OpenCommunityFilter -> {
                buildCommunityFilterIntent(deeplink)
            }
            is OpenDebugSettings -> {
                buildDebugSettingsIntent(deeplink)
            }
            is OpenHomeNavTab -> {
                // The four nav-tab links queue no activity and only choose which main screen is
                // shown. The NavTab argument selects the overload that maps the tab through
                // getMainScreen.
                getBottomNavBuilder(null, NavTab.HOME)
            }
            is OpenCommunityNavTab -> {
                getBottomNavBuilder(null, NavTab.COMMUNITY)
            }
            is OpenAccountNavTab -> {
                getBottomNavBuilder(null, NavTab.ACCOUNT)
            }
            is OpenMarketNavTab -> {
                getBottomNavBuilder(null, NavTab.MARKET)
            }
            is OpenSettings -> {
                buildSettingsIntent(deeplink)
            }
            is OpenOndcProduct -> {
                buildOndcProductIntent(deeplink)
            }
            is OpenOndcCategory -> {
                buildOndcCategoryIntent(deeplink)
            }
        }?.build()
    }

    /**
     * Pathogen links always set no main screen. showPreventiveMeasures picks the treatment tab:
     * true opens PREVENTIVE, false opens TREAT_NOW. The origin is fixed to "deep_link", spelled
     * with an underscore unlike the "deeplink" origin used by most other builders.
     */
    fun buildPathogenIntent(deeplink: OpenPathogenDetails): MainStack.IntentBuilder {
        return getBottomNavBuilder(
            intent = PathogenDetailsActivity.getIntent(
                context = appContext,
                arguments = PathogenDetailsArguments(
                    pathogenId = deeplink.pathogenId,
                    origin = "deep_link",
                    treatmentType = if (deeplink.showPreventiveMeasures) PathogenTreatmentType.PREVENTIVE else PathogenTreatmentType.TREAT_NOW,
                    null,
                    null
                )
            )
        )
    }

    /**
     * The screen is fixed to COMMUNITY rather than taken from the link, so the post opens over the
     * community tab.
     */
    fun buildCommunityPostIntent(deeplink: OpenCommunityPost): MainStack.IntentBuilder {
        return getBottomNavBuilder(
            intent = PostDetailsActivity.getStartIntent(appContext, deeplink.postKey),
            screen = MainScreen.COMMUNITY
        )
    }

    /**
     * Returns null, and so makes createIntent return null, when the link names a crop that Crop
     * does not know.
     */
    fun buildAdvisoryEventIntent(
        deeplink: OpenAdvisoryEvent
    ): MainStack.IntentBuilder? {
        val cropKey = deeplink.cropKey
        // A missing crop key is accepted and passed on as null. A present key must pass
        // Crop.contains. For example, a key that Crop does not contain returns null, so no event
        // details open.
        return if (cropKey == null || Crop.contains(cropKey)) {
            getBottomNavBuilder(
                NotificationEventDetailsActivity.getStartIntent(
                    appContext,
                    deeplink.eventId,
                    cropKey,
                    "deep_link"
                )
            )
        } else {
            null
        }
    }

    /**
     * The link's URL string is parsed with toUri, and the resulting custom tab intent is queued on
     * top of the main stack with no screen selected.
     */
    fun buildCustomTabIntent(deeplink: OpenCustomTab): MainStack.IntentBuilder {
        val customTabsIntent: Intent = CustomTabsHelper.getCustomTabIntentNoAnimation(
            appContext,
            deeplink.url.toUri()
        )
        return getBottomNavBuilder(customTabsIntent)
    }

    fun buildDebugSettingsIntent(deeplink: OpenDebugSettings): MainStack.IntentBuilder? {
        // Outside the ALPHA flavor this returns null, so createIntent returns null and the debug
        // screen cannot be reached by link.
        if (buildInformation.flavor != BuildInformation.Flavor.ALPHA) return null

        // Opens the QA debug activity on its DEVELOP page, over the screen mapped from the link's
        // tab.
        return getBottomNavBuilder(
            QaDebugActivity.getStartIntent(appContext, QaDebugFragment.DEVELOP),
            deeplink.tab
        )
    }

    fun buildWeatherIntent(deeplink: OpenWeather): MainStack.IntentBuilder {
        return getBottomNavBuilder(Intent(appContext, WeatherActivity::class.java), deeplink.tab)
    }

    fun buildSettingsIntent(deeplink: OpenSettings): MainStack.IntentBuilder {
        return getBottomNavBuilder(Intent(appContext, SettingsActivity::class.java), deeplink.tab)
    }

    fun buildNewCommunityPostIntent(
        deeplink: OpenNewCommunityPost
    ): MainStack.IntentBuilder {
        val intent = ComposePostActivity.getStartIntent(
            appContext,
            NewPostArguments(
                source = "deeplink",
            )
        )
        return getBottomNavBuilder(intent, deeplink.tab)
    }

    fun buildLanguageSelectionIntent(
        deeplink: OpenLanguageSelection
    ): MainStack.IntentBuilder {
        return getBottomNavBuilder(LanguageSettingsActivity.getStartIntent(appContext), deeplink.tab)
    }

    fun buildGalleryIntent(deeplink: OpenGallery): MainStack.IntentBuilder {
        return getBottomNavBuilder(DiagnosisGalleryActivity.getStartIntent(appContext), deeplink.tab)
    }

    fun buildFocusCropSelectionIntent(
        deeplink: OpenFocusCropSelection
    ): MainStack.IntentBuilder {
        val intent = FocusCropSelectionActivity.getSettingsStartIntent(appContext)
        return getBottomNavBuilder(intent, deeplink.tab)
    }

    fun buildPlayStoreIntent(deeplink: OpenPlayStorePage): MainStack.IntentBuilder {
        val uri = "market://details?id=${appContext.packageName}".toUri()
        return getBottomNavBuilder(Intent(Intent.ACTION_VIEW, uri), deeplink.tab)
    }

    fun buildDiagnosisIntent(deeplink: OpenDiagnosis): MainStack.IntentBuilder {
        val intent = CameraActivity.getStartIntent(appContext, "deeplink")
        return getBottomNavBuilder(intent, deeplink.tab)
    }

    fun buildCommunityFilterIntent(
        deeplink: OpenCommunityFilter
    ): MainStack.IntentBuilder {
        return getBottomNavBuilder(Intent(appContext, CommunityFilterActivity::class.java), deeplink.tab)
    }

    fun buildCommunityNotificationsIntent(
        deeplink: OpenCommunityNotifications
    ): MainStack.IntentBuilder {
        val intent = NotificationActivity.getStartIntent(appContext)
        return getBottomNavBuilder(intent, deeplink.tab)
    }


    /**
     * The product opens in the shop activity with source "deeplink" and no main screen selected.
     */
    fun buildDukaanProductIntent(deeplink: OpenDukaanProduct): MainStack.IntentBuilder {
        return getBottomNavBuilder(
            DukaanActivity.getStartIntent(
                appContext,
                DukaanProductDetailsArguments(deeplink.productId, "deeplink")
            )
        )
    }

    fun buildDukaanCategoryIntent(deeplink: OpenDukaanCategory): MainStack.IntentBuilder {
        // An unrecognised or missing category key falls back to MISCELLANEOUS instead of failing,
        // so the link still opens a category list.
        val category = DukaanProductCategory.fromKey(
            key = deeplink.categoryKey,
            defaultValue = DukaanProductCategory.MISCELLANEOUS
        )
        return getBottomNavBuilder(
            intent = DukaanActivity.getStartIntent(appContext, ProductCategoryArguments(category)),
        )
    }

    fun buildProfitCalculatorIntent(
        deeplink: OpenProfitCalculator
    ): MainStack.IntentBuilder {
        return getBottomNavBuilder(ProfitCalculatorActivity.getStartIntent(appContext), deeplink.tab)
    }

    fun buildFertilizerCalculatorIntent(
        deeplink: OpenFertilizerCalculator
    ): MainStack.IntentBuilder {
        return getBottomNavBuilder(
            FertilizerCalculatorActivity.getIntent(
                appContext,
                FertilizerCalculatorArguments(origin = "deeplink")
            ),
            deeplink.tab
        )
    }

    fun buildLibraryIntent(deeplink: OpenLibrary): MainStack.IntentBuilder {
        return getBottomNavBuilder(
            LibraryActivity.getStartIntent(
                appContext,
                StageListArguments(
                    origin = "deeplink"
                )
            ),
            deeplink.tab
        )
    }

    fun buildAdvisoryIntent(deeplink: OpenAdvisory): MainStack.IntentBuilder {
        return getBottomNavBuilder(
            CropAdvisoryActivity.getStartIntent(appContext),
            deeplink.tab
        )
    }

    fun buildPathogenTrendsIntent(deeplink: OpenPathogenTrends): MainStack.IntentBuilder {
        return getBottomNavBuilder(PathogenTrendsActivity.getStartIntent(appContext, "deeplink"), deeplink.tab)
    }

    /**
     * Queues no activity and selects no screen. The main stack is expected to read this boolean
     * key from the bundle to show the TSP promotion dialog, so the key must match what the main
     * screen reads.
     */
    fun buildTspDialogIntent(): MainStack.IntentBuilder {
        return getBottomNavBuilder(
            bundle = Bundle().apply {
                putBoolean("ARG_SHOW_TSP_PROMOTION_DIALOG", true)
            }
        )
    }

    /**
     * The product details activity sits on top of the ONDC screen, which is selected whether or
     * not a category is given.
     */
    fun buildOndcProductIntent(deeplink: OpenOndcProduct): MainStack.IntentBuilder {
        val intent = OndcProductDetailsActivity.getStartIntent(
            context = appContext,
            arguments = OndcProductDetailsArguments(
                productId = deeplink.productId,
                source = "deeplink"
            ),
        )
        // Category is optional. When it is null the bundle is null and the ONDC screen opens
        // without a category argument. When it is present, the screen receives OpenForCategory
        // arguments, so going back from the product lands on that category.
        val arguments = deeplink.category?.let { OndcHomeArguments.OpenForCategory(it).toBundle() }
        return getBottomNavBuilder(intent, MainScreen.ONDC, arguments)
    }

    fun buildOndcCategoryIntent(deeplink: OpenOndcCategory): MainStack.IntentBuilder {
        // Only the ONDC screen is opened with its category bundle, and no activity is queued on
        // top.
        val arguments = OndcHomeArguments.OpenForCategory( deeplink.category).toBundle()
        return getBottomNavBuilder(null, MainScreen.ONDC, arguments)
    }

    /**
     * Overload for links that carry a NavTab. It converts the tab with getMainScreen and passes no
     * bundle. Calls passing a NavTab resolve here, while calls passing a MainScreen or named
     * arguments resolve to the overload below.
     */
    fun getBottomNavBuilder(
        intent: Intent?,
        tab: NavTab?
    ): MainStack.IntentBuilder {
        return getBottomNavBuilder(intent, getMainScreen(tab))
    }

    /**
     * All parameters default to null, so callers pass only the parts they need. A fresh builder
     * from the provider gets the main screen and bundle set first. The feature intent is then
     * queued as the next intent only when present, so screen-only links produce just the main
     * stack.
     */
    fun getBottomNavBuilder(
        intent: Intent? = null,
        screen: MainScreen? = null,
        bundle: Bundle? = null
    ): MainStack.IntentBuilder {
        return mainStackBuilder.get().setMainScreen(screen, bundle).apply {
            if (intent != null) {
                nextIntent(intent)
            }
        }
    }

    /**
     * A null tab stays null, so the builder receives no screen. MARKET maps to the ONDC screen,
     * while the other tabs map to screens of the same name.
     */
    fun getMainScreen(tab: NavTab?): MainScreen? {
        return when (tab) {
            null -> null
            NavTab.HOME -> MainScreen.HOME
            NavTab.COMMUNITY -> MainScreen.COMMUNITY
            NavTab.ACCOUNT -> MainScreen.ACCOUNT
            NavTab.MARKET -> MainScreen.ONDC
        }
    }

}
