/*
 * Drives app starts through StartProgram under AppStartRunner: from the launcher before and after
 * boarding, and from a deep link that passes through the main activity to its target. Each test
 * sets the settings it needs first. It then follows the started activities to the one that stays
 * and inspects its bottom navigation or the intent it starts next.
 */
package com.lanrotro.plantix.base.activities

import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.boarding.BoardingLanguageActivity
import com.lanrotro.plantix.data.settings.CommunitySettingsImpl
import com.lanrotro.plantix.library.LibraryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class AppStartTest {

    @Test
    fun firstStartFromTheLauncherOpensTheLanguageBoarding() {
        val launcher = StartProgram.launcherIntent()
        // The manifest must resolve the launcher intent to LaunchActivity; follow goes on from
        // there to the language boarding.
        assertEquals(LaunchActivity::class.java.name, launcher.component?.className)

        assertTrue(StartProgram.follow(launcher) is BoardingLanguageActivity)
    }

    @Test
    fun startAfterBoardingOpensTheMainScreenWithItsTabs() {
        StartProgram.appSettings().isBoardingDone = true

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity

        // The layout holds two bottom navigation bars. single picks the shown one and fails if
        // both or neither are shown.
        val bottomNavigation = listOf(R.id.bottom_navigation_bar, R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }
        val tabs = (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it) }
            .filter { it.isVisible }.map { it.itemId }
        assertEquals(MainScreen.values().map { it.id }.toSet(), tabs.toSet())
        assertEquals(MainScreen.HOME.id, bottomNavigation.selectedItemId)
    }

    @Test
    fun deeplinkGoesThroughTheTrampolineAndTheMainScreenToItsTarget() {
        StartProgram.appSettings().isBoardingDone = true
        val link = "https://app.example/en/share/welcome/?nav_name=home&action=library"

        val main = StartProgram.follow(StartProgram.deeplinkIntent(link)) as MainActivity

        // The main screen resolves the launch link (Firebase has no dynamic link for it without Play
        // services, AppsFlyer none) and opens its target over the Home tab.
        val stack = checkNotNull(StartProgram.awaitStart(main))
        // The next intent names the tab to open under, here Home, and following it must reach the
        // library.
        assertEquals(MainScreen.HOME.name, stack.getStringExtra(MainStack.EXTRA_MAIN_SCREEN))
        assertTrue(StartProgram.follow(stack) is LibraryActivity)
    }

    @Test
    fun mainScreenShowsTheAccountBadgeAndSchedulesPopularPostNotifications() {
        StartProgram.appSettings().isBoardingDone = true
        // The badge flag is written before the main screen starts, so the screen finds it set.
        CommunitySettingsImpl(StartProgram.app()).isAccountPageBadgeActive = true

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity

        val bottomNavigation = listOf(R.id.bottom_navigation_bar, R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }
        assertTrue(bottomNavigation.getBadge(MainScreen.ACCOUNT.id)!!.isVisible)
        // Exactly one work entry under this unique name means the start enqueued the notification
        // work once.
        val work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("popular_post_send_worker").get()
        assertEquals(1, work.size)
    }
}
