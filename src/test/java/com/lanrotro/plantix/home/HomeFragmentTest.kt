package com.lanrotro.plantix.home

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class HomeFragmentTest {

    @Test
    fun mainScreenOpensOnTheHomeTabWithItsCards() {
        StartProgram.appSettings().isBoardingDone = true

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        shadowOf(Looper.getMainLooper()).idle()

        val home = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        assertTrue(home is HomeFragment)
        val homeItems = home!!.requireView().findViewById<RecyclerView>(R.id.home_items)
        homeItems.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        homeItems.layout(0, 0, 1080, 1920)
        assertNotNull(homeItems.findViewWithTag<View>("HEALTH_CHECK_CARD"))
    }
}
