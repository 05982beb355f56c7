package com.lanrotro.plantix.base.activities

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrotro.plantix.R
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@Ignore("needs the Hilt application: App is not built yet, so the manifest names none")
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun mainActivityShowsFourTabsAndTheHomeTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
        val tabIds = (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it) }
            .filter { it.isVisible }.map { it.itemId }
        assertEquals(MainScreen.values().map { it.id }.toSet(), tabIds.toSet())
        assertEquals(4, tabIds.size)
        assertEquals("MainScreen:Account:Tab", bottomNavigation.findViewById<View>(R.id.navigation_account).tag)

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.navigation_home, bottomNavigation.selectedItemId)
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is HomeFragment)
    }

    @Test
    fun mainStackStartsItsNextIntentsOverTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        val next = Intent(Intent.ACTION_VIEW).setClassName(context, "com.lanrotro.plantix.next")
        val intent = MainStack.IntentBuilder(context).setMainScreen(MainScreen.HOME).nextIntent(next).build()

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        assertEquals("com.lanrotro.plantix.next", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
