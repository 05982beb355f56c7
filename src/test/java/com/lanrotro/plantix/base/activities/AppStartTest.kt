package com.lanrotro.plantix.base.activities

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.boarding.BoardingLanguageActivity
import com.lanrotro.plantix.data.settings.CommunitySettingsImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class AppStartTest {

    @Test
    fun firstStartFromTheLauncherOpensTheLanguageBoarding() {
        val launcher = StartProgram.launcherIntent()
        assertEquals(LaunchActivity::class.java.name, launcher.component?.className)

        assertTrue(StartProgram.follow(launcher) is BoardingLanguageActivity)
    }

    @Test
    fun startAfterBoardingOpensTheMainScreenWithItsTabs() {
        StartProgram.appSettings().isBoardingDone = true

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity

        val bottomNavigation = listOf(R.id.bottom_navigation_bar, R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }
        val tabs = (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it) }
            .filter { it.isVisible }.map { it.itemId }
        assertEquals(MainScreen.values().map { it.id }.toSet(), tabs.toSet())
        assertEquals(MainScreen.HOME.id, bottomNavigation.selectedItemId)
    }

    @Test
    fun deeplinkGoesThroughTheTrampolineToTheMainScreen() {
        StartProgram.appSettings().isBoardingDone = true
        val link = "https://app.example/community"
        val intent = StartProgram.deeplinkIntent(link)

        val trampoline = Robolectric.buildActivity(DeeplinkTrampolineActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeeplinkTrampolineActivity::class.java.name, intent.component?.className)
        assertTrue(trampoline.isFinishing)

        val launch = shadowOf(trampoline).nextStartedActivity
        assertTrue(launch.getBooleanExtra(LaunchActivity.EXTRA_STARTED_BY_TRAMPOLINE, false))
        assertEquals(link, launch.dataString)
        val main = StartProgram.follow(launch) as MainActivity

        // The main screen asks for the link: Firebase has no dynamic link for it (no Play services),
        // AppsFlyer none, so the launch link comes back.
        var deeplink: String? = null
        ViewModelProvider(main)[MainViewModel::class.java].apply {
            deepLinkLiveData.observe(main) { deeplink = it }
            loadDeepLink()
        }
        repeat(100) {
            if (deeplink == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        assertEquals(link, deeplink)
    }

    @Test
    fun mainScreenShowsTheAccountBadgeAndSchedulesPopularPostNotifications() {
        StartProgram.appSettings().isBoardingDone = true
        CommunitySettingsImpl(StartProgram.app()).isAccountPageBadgeActive = true

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity

        val bottomNavigation = listOf(R.id.bottom_navigation_bar, R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }
        assertTrue(bottomNavigation.getBadge(MainScreen.ACCOUNT.id)!!.isVisible)
        val work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("popular_post_send_worker").get()
        assertEquals(1, work.size)
    }
}
