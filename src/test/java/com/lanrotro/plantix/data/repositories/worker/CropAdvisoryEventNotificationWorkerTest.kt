/*
 * Checks which crop advisory events CropAdvisoryEventNotificationWorker posts as notifications.
 * The test fills an in-memory Room database through the advisory DAO in a fixed order: upsert the
 * advisory, set its sowing date, then replace its events and stages. It then runs the worker once
 * and reads the titles of the posted notifications from Robolectric's NotificationManager shadow.
 * Of the two events, only the one whose start day equals the "pre-seedling" stage day (10) is
 * expected to be notified. The one at day 0 is not.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEventEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisorySowingUpdate
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryStageEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryUpsert
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.worker.testWorkerParameters
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropAdvisoryEventNotificationWorkerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each test gets its own instance and so its own in-memory database, which is closed after the
     * test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * The identifier fills two fields, one of which the worker shows as the notification title.
     * Each event ends five days after it starts, so "today" spans days 10 to 15.
     */
    private fun event(identifier: String, startDay: Int) = CropAdvisoryEventEntity(
        1, Crop.TOMATO, identifier, identifier, null, null, startDay, startDay + 5, emptyList(), "procedure", "cultivation",
        emptyList(), emptyList(), 0L
    )

    @Test
    fun onlyTheEventsStartingTodayCountedFromBeforeThePreSeedlingStageAreNotified() = runBlocking {
        val dao = db.cropAdvisoryDao()
        // Setting the sowing date one hour in the past keeps it on the current day, unless that
        // hour crosses midnight.
        val sowingDate = Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1))
        dao.upsertAdvisory(CropAdvisoryUpsert(Crop.TOMATO, "uid"))
        dao.updateSowingDate(CropAdvisorySowingUpdate(Crop.TOMATO, sowingDate))
        // The advisory row and its sowing date must exist before the events and the stage are
        // inserted for the same crop key.
        dao.pruneAndInsertEvents(
            Crop.TOMATO.key,
            listOf(event("today", 10), event("sowing", 0)),
            listOf(CropAdvisoryStageEntity(Crop.TOMATO, 10, "pre-seedling"))
        )

        val result = CropAdvisoryEventNotificationWorker(app, testWorkerParameters(workDataOf()), dao, AppSettingsImpl(app)).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // "android.title" is the key under which a notification's extras hold its title. The list
        // must contain only "today", so the event at day 0 must produce no notification.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("today"), notifications.map { it.extras.getString("android.title") })
    }
}
