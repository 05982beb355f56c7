/*
 * Checks that picking one crop from a detected crop group stores that crop on the image and moves
 * navigation to the crop result. The test stores an image that has a tomato and potato group and
 * no crop, then opens DiagnosisActivity on the crop group page. It finds the potato row by its
 * display name, clicks it, waits for the navigation controller, and reads the stored row back
 * through the same DAO.
 */
package com.lanrotro.plantix.diagnosis

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class CropGroupDetectedFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPickedCropOfTheGroupIsStoredAndOpensTheCropResult() {
        // The diagnosis found a crop group of tomato and potato.
        val image = DiagnosisImageEntity(
            imageId = "group-leaf", imageUri = Uri.parse("file:///group-leaf.jpg"), diagnosisState = 1, isSelectedByUser = false,
            detectedPathogenId = null, detectedCrop = null, cropGroupCrops = listOf(Crop.TOMATO, Crop.POTATO), showBookingReminder = false,
            bookingReminderRetailerId = null, userId = "user", userCountry = "DE", userLanguage = "en", deviceCountry = "DE",
            imageSessionId = "session", fileName = "group-leaf.jpg", isFromGallery = false, appVersionName = "1", appVersion = 1,
            latitude = 0.0, longitude = 0.0, altitude = 0.0, accuracy = 0f, provider = "", createdAt = System.currentTimeMillis(),
            serverId = "server-group-leaf", locationTime = 0L, adminArea = null, subAdminArea = null,
        )
        val dao = DatabaseProvider.getInstance(app).diagnosisImageDao()
        runBlocking { dao.insert(image) }
        val diagnosis = Robolectric.buildActivity(
            DiagnosisActivity::class.java, DiagnosisActivity.getIntent(app, CropGroupDetectedArguments("group-leaf"))
        ).setup().get()
        // The nav host's controller reports the current destination, which is how the move to the
        // crop result is observed.
        val navController = (diagnosis.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The row is matched by the crop's display string from CropPresentation, so the test
        // follows whatever text the current resources give.
        val potato = app.getString(CropPresentation.get(Crop.POTATO).nameRes)
        val list = diagnosis.findViewById<RecyclerView>(R.id.content)
        // findViewsWithText fills the list with views whose text matches, ignoring case, and the
        // first one is taken. Null means the row is not bound yet.
        val potatoName = { ArrayList<View>().also { list.findViewsWithText(it, potato, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() as TextView? }
        waitFor { potatoName() != null }
        // findContainingItemView climbs from the name view to its list row, and the click goes to
        // that row.
        list.findContainingItemView(potatoName()!!)!!.performClick()

        waitFor { navController.currentDestination?.id == R.id.cropDetectedFragment }
        assertEquals(R.id.cropDetectedFragment, navController.currentDestination?.id)
        val stored = runBlocking { dao.getImage("group-leaf")!! }
        // The stored row now carries the picked crop, and its state has changed from the 1 it was
        // inserted with to 2.
        assertEquals(Crop.POTATO, stored.detectedCrop)
        assertEquals(2, stored.diagnosisState)
    }

    /**
     * Checks the condition, then runs main-looper work and sleeps 20 ms, until it holds or ten
     * seconds pass. It does not fail on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
