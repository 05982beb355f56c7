package com.lanrotro.plantix.home

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.home.adapter.HomeFocusCropsAdapter
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class HomeFragmentTest {

    @Test
    fun mainScreenOpensOnTheHomeTabWithItsCards() {
        StartProgram.appSettings().isBoardingDone = true
        val focusCropDao = (DatabaseProvider.getInstance(StartProgram.app()) as AppDatabase).focusCropDao()
        thread { focusCropDao.insertFocusCropSync(FocusCropEntity(Crop.RICE, true)) }.join()

        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        shadowOf(Looper.getMainLooper()).idle()

        val home = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        assertTrue(home is HomeFragment)
        val homeItems = home!!.requireView().findViewById<RecyclerView>(R.id.home_items)
        val focusCrops = waitFor(homeItems) { homeItems.findViewById<RecyclerView>(R.id.focus_crops_list) }
        assertNotNull(homeItems.findViewWithTag<View>("HEALTH_CHECK_CARD"))
        assertTrue(Crop.RICE in (focusCrops.adapter as HomeFocusCropsAdapter.CropsAdapter).crops)
    }

    /** Lays the list out until [find] gives a view, letting the app's background work run between tries. */
    private fun <T : View> waitFor(homeItems: RecyclerView, find: () -> T?): T {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            homeItems.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            homeItems.layout(0, 0, 1080, 1920)
            find()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("not shown")
    }
}
