/*
 * Tests the pathogen trend DAO on a fresh in-memory database. Trends are upserted twice, with the
 * seen flag set in between. The test then checks which rows survive the second batch, and with
 * what values.
 */
package com.lanrotro.plantix.data.database.room.daos

import android.app.Application
import androidx.room.Room
import com.lanrotro.plantix.data.database.room.AppDatabase
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendUpsert
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.PathogenTrend.EventType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PathogenTrendDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.pathogenTrendDao()

    @After
    fun close() = db.close()

    /**
     * All trends share the same pathogen 7 and event type; only crop and creation time vary.
     */
    private fun trend(crop: Crop, createdAt: Long) =
        PathogenTrendUpsert("img", EventType.HIGH_OCCURRENCE, crop, 7, "Blight", PathogenClass.FUNGI, createdAt)

    @Test
    fun upsertKeepsOneTrendPerCropDropsAbsentOnesAndKeepsTheSeenFlag() = runBlocking {
        dao.upsertPathogenTrends(listOf(trend(Crop.APPLE, 1), trend(Crop.ALMOND, 1)))
        // A count of 1 for almond and pathogen 7 confirms that the first batch stored one row per
        // crop.
        assertEquals(1, dao.countPathogenTrends(Crop.ALMOND.key, 7))
        dao.setPathogenTrendsSeen()

        // The second batch lists only apple. Almond is therefore dropped, and apple takes the new
        // time 2 but keeps the seen flag set before the upsert.
        dao.upsertPathogenTrends(listOf(trend(Crop.APPLE, 2)))

        assertEquals(listOf(Triple(Crop.APPLE, 2L, true)), dao.getAllPathogenTrends().map { Triple(it.crop, it.createdAt, it.isSeen) })
    }
}
