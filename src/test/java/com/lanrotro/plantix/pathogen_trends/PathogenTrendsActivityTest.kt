package com.lanrotro.plantix.pathogen_trends

import android.Manifest
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendUpsert
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.PathogenTrend
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PathogenTrendsActivityTest {

    @Test
    fun showsTheStoredTrendsByCropMarksThemSeenAndOpensAPathogen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        LocationStorage(app).storeLocation(Location("test").apply { latitude = 20.0; longitude = 78.0 }, null, null)
        val dao = DatabaseProvider.getInstance(app).pathogenTrendDao()
        onDisk {
            runBlocking {
                dao.upsert(listOf(PathogenTrendUpsert("img", PathogenTrend.EventType.HIGH_OCCURRENCE, Crop.TOMATO, 42, "Early blight", PathogenClass.FUNGI, 1)))
            }
        }

        val activity = Robolectric.buildActivity(PathogenTrendsActivity::class.java, PathogenTrendsActivity.getStartIntent(app, "home"))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.content)
        waitFor { list.findViewById<TextView>(R.id.pathogen_name) != null }
        assertEquals("Early blight", list.findViewById<TextView>(R.id.pathogen_name).text.toString())
        waitFor { onDisk { runBlocking { dao.getAllPathogenTrends() } }.all { it.isSeen } }
        assertTrue(onDisk { runBlocking { dao.getAllPathogenTrends() } }.single().isSeen)

        (list.findViewById<TextView>(R.id.pathogen_name).parent as View).performClick()
        assertEquals(PathogenDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun <T> onDisk(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
