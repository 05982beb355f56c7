/*
 * Builds a debug screen that shows build version info, buttons that open two playground
 * activities, and one section per AB test. All of it is rendered as DebugItem rows in a
 * RecyclerView created in code. createContentList produces the rows through DebugItemListBuilder,
 * and they are pushed into a single adapter that the fragment holds. Each AB test section receives
 * updateList as a callback, so a section can trigger a full rebuild that replaces every row at
 * once.
 */
package com.lanrotro.plantix.debug.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.ab_test.impl.WeatherDailyNotificationAbTest
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.debug.activities.DebugMaterial3ThemeActivity
import com.lanrotro.plantix.debug.activities.DebugYoutubeAspectRatioActivity
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter
import com.lanrotro.plantix.debug.fragments.ab_tests_content.DebugBoardingLocationPermissionDeniedABTest
import com.lanrotro.plantix.debug.fragments.ab_tests_content.DebugChatBotTextToSpeechAbTest
import com.lanrotro.plantix.debug.fragments.ab_tests_content.DebugHomeBottomNavAbTest
import com.lanrotro.plantix.debug.fragments.ab_tests_content.DebugHomeVideoYoutubePlayButtonAbTest
import com.lanrotro.plantix.debug.fragments.ab_tests_content.DebugWeatherNotificationAbTest
import com.lanrotro.plantix.debug.model.DebugItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.topics.TopicMessageHandler
import com.lanrotro.plantix.ui.utils.applyPadding
import com.lanrotro.plantix.ui.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(Fragment::class)
class DebugAbTestsFragment : Hilt_DebugAbTestsFragment() {

    /**
     * Hilt sets these fields before onCreateView runs. onCreateView reads them through
     * createContentList, and several are passed on into the AB test sections.
     */
    @Inject
    lateinit var buildInformation: BuildInformation

    @Inject
    lateinit var mainStackBuilder: Provider<MainStack.IntentBuilder>

    @Inject
    lateinit var weatherDailyNotificationAbTest: WeatherDailyNotificationAbTest

    @Inject
    lateinit var topicMessageHandler: TopicMessageHandler

    @Inject
    lateinit var locationStorage: LocationStorage

    private var recyclerView: RecyclerView? = null
    /**
     * This adapter belongs to the fragment rather than to the view, so updateList can refill it
     * whenever a section calls back, even between view recreations.
     */
    private val itemsAdapter = DebugItemsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The rows are filled before the view is returned, so the first layout already shows every
        // section.
        itemsAdapter.updateList(createContentList())
        return RecyclerView(requireContext()).apply {
            adapter = itemsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // With clipping off, rows scroll into the padded area, so the 32dp bottom padding
            // appears as space after the last row.
            clipToPadding = false
            applyPadding(start = 16.dpToPx.toInt(), end = 16.dpToPx.toInt(), bottom = 32.dpToPx.toInt())
            recyclerView = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, so the fragment does not keep the destroyed RecyclerView alive
        // while the fragment itself outlives its view.
        recyclerView = null
    }

    /**
     * Rebuilds every row from the current injected state on each call, and nothing is cached
     * between calls. Each call therefore creates fresh section objects with fresh click lambdas.
     */
    private fun createContentList(): List<DebugItem> {
        return DebugItemListBuilder().apply {
            addHead1("Plantix version: ${buildInformation.versionName}")
            // Joins the version name, the version code, the first letter of the build type enum
            // name and the flavor prefix. For example, versionName 2.5, versionCode 300, build
            // type DEBUG and flavor production give "Version: 2.5, 300-D PRO".
            val version =
                "Version: ${buildInformation.versionName}, " + "${buildInformation.versionCode}-${
                    buildInformation.buildType.name.get(
                        0
                    )
                } ${versionShortName}"
            addText(version)
            addDivider()
            addHead1("Material 3 Theming")
            addButton("Open Theme Examples") {
                startActivity(Intent(requireContext(), DebugMaterial3ThemeActivity::class.java))
            }
            addDivider()
            addHead1("Youtube playground")
            addButton("Open youtube playground") {
                startActivity(Intent(requireContext(), DebugYoutubeAspectRatioActivity::class.java))
            }
            addDivider()
            addHead1("AB Tests")
            addText(
                "Here you can find active AB tests for Plantix.\n\n" +
                        "You can set your wished AB-Test variant on demand to check behaviors, look and feel and so on."
            )
            addDivider()
            // Each section gets this fragment and a reference to updateList so that it can ask for
            // a rebuild. The bottom navigation section also takes the MainStack intent builder
            // provider.
            addListContent(DebugHomeBottomNavAbTest(this@DebugAbTestsFragment, mainStackBuilder, ::updateList))
            addDivider()
            addListContent(DebugHomeVideoYoutubePlayButtonAbTest(this@DebugAbTestsFragment, ::updateList))
            addDivider()
            addListContent(DebugChatBotTextToSpeechAbTest(this@DebugAbTestsFragment, ::updateList))
            addDivider()
            addListContent(DebugBoardingLocationPermissionDeniedABTest(this@DebugAbTestsFragment, ::updateList))
            addDivider()
            addListContent(DebugWeatherNotificationAbTest(
                fragment = this@DebugAbTestsFragment,
                locationStorage = locationStorage,
                topicMessageHandler = topicMessageHandler,
                weatherDailyNotificationAbTest = weatherDailyNotificationAbTest,
                buildInformation = buildInformation,
                mainStackBuilderProvider = mainStackBuilder,
                updateList = ::updateList,
            ))
        }.build()
    }

    /**
     * Replaces the adapter contents with a newly built list instead of updating single rows. It
     * only touches the adapter, so it does not depend on the view existing.
     */
    fun updateList() {
        itemsAdapter.updateList(createContentList())
    }

    /**
     * Takes the first three characters of the flavor name, upper-cased in the default locale, so
     * "production" gives "PRO". A flavor name shorter than three characters makes substring throw.
     */
    val versionShortName: String get() {
        return buildInformation.flavor.flavorName.substring(0, 3).uppercase(Locale.getDefault())
    }
}
