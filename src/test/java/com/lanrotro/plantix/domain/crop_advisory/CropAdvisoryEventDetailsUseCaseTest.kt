/*
 * Tests the use case that loads an advisory event and places it in the crop's time line. The
 * timeline use case shares the same fake repository, which serves a fixed event, three crop stages
 * and a sowing date held in a flow that the use case may delete. The tests cover where the event
 * falls relative to the sowing date, when it counts as missed, when an outdated sowing date is
 * dropped, and how a preventive event's pathogen is loaded.
 */
package com.lanrotro.plantix.domain.crop_advisory

import android.location.Location
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetCropAdvisoryEventDetailsUseCase
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetCropAdvisoryTimeLineUseCase
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.pathogens.PathogenTrend
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** An advisory event placed in the user's crop time line: its week, dates, stage and pathogen. */
class CropAdvisoryEventDetailsUseCaseTest {

    /**
     * A cotton event on time-line days 30 to 33; the category key and the preventive pathogen ids
     * vary per test.
     */
    private fun event(category: CropAdvisoryEventCategory, pathogens: List<Int>) = object : CropAdvisoryEvent {
        override val identifier = "event"
        override val crop = Crop.COTTON
        override val eventCategory = category.key
        override val preventPathogens = pathogens
        override val startDay = 30
        override val endDay = 33
        override val title = "Event"
        override val nutshell = null
        override val description = null
    }

    /**
     * The extra hour keeps the time since that date above the whole number of days, so a day count
     * taken a moment later still gives exactly that number.
     */
    private fun daysAgo(days: Int) = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong()) - TimeUnit.HOURS.toMillis(1))

    /**
     * The sowing date lives in a MutableStateFlow, so the set and delete calls made by the use
     * case can be checked through sowingDate.value.
     */
    private class Advisory(val event: CropAdvisoryEvent, sowingDate: Date?) : CropAdvisoryRepository {
        val sowingDate = MutableStateFlow(sowingDate)
        override suspend fun getCropAdvisoryEvent(eventDatabaseId: Int, languageIso: String): Resource<CropAdvisoryEvent> = Success(event)
        override suspend fun getCropAdvisoryMinimalEvents(crop: Crop, userLangIso: String): Resource<List<CropAdvisoryEventMinimal>> = Success(emptyList())
        override suspend fun getCropAdvisoryPreventiveMinimalEvent(eventId: Int, pathogenId: Int, crop: Crop, userLangIso: String): Resource<CropAdvisoryPreventiveEventMinimal> = Failure(FailureType.FATAL)
        override suspend fun getCropAdvisoryUid(crop: Crop, languageIso: String, location: Location): Resource<String> = Success("")
        override suspend fun getCropAdvisoryNotificationEvent(languageIso: String, eventIdentifier: String): Resource<CropAdvisoryNotificationEvent> = Failure(FailureType.FATAL)
        override fun scheduleCropAdvisoryEventNotifications() = Unit
        // Pre-seedling lasts 14 days, seedling 21 and vegetative 30. Since the time line runs 14
        // days ahead of the sowing date, seedling covers time-line days 14 to 35.
        override suspend fun getCropAdvisoryStages(crop: Crop) = listOf(
            object : CropAdvisoryStage { override val name = CropStage.PRE_SEEDLING.key; override val durationInDays = 14 },
            object : CropAdvisoryStage { override val name = CropStage.SEEDLING.key; override val durationInDays = 21 },
            object : CropAdvisoryStage { override val name = CropStage.VEGETATIVE.key; override val durationInDays = 30 },
        )
        override fun getCropAdvisorySowingDate(crop: Crop): Flow<Date?> = sowingDate
        override suspend fun setCropAdvisorySowingDate(crop: Crop, date: Date) { sowingDate.value = date }
        override suspend fun deleteCropAdvisorySowingDate(crop: Crop) { sowingDate.value = null }
        override suspend fun isAdvisoryRequested(crop: Crop) = false
        override suspend fun setCropAdvisoryRequested(crop: Crop, isRequested: Boolean) = Unit
    }

    /**
     * English is the language for the event and pathogen requests.
     */
    private val settings = object : UserSettingsRepository {
        override fun getTemperatureUnit() = flowOf(TemperatureUnit.CELSIUS)
        override suspend fun setTemperatureUnit(unit: TemperatureUnit) = Unit
        override var country = "IN"
        override fun getLanguage() = "en"
        override suspend fun invalidateLocalizedUserContent() = Unit
    }

    /**
     * Its id matches the first id in the preventive event's pathogen list, so that is the pathogen
     * the use case can load.
     */
    private val bollworm = object : Pathogen {
        override val id = 600161
        override val isTranslated = true
        override val name = "Bollworm"
        override val nameEn = "Bollworm"
        override val defaultImageName = "bollworm.jpg"
        override val scientificName = ""
        override val pathogenClass = "insect"
        override val symptoms = ""
        override val trigger = ""
        override val alternativeTreatment = ""
        override val cropIds = listOf(Crop.COTTON.key)
        override val bulletPoints = emptyList<String>()
        override val preventiveMeasures = emptyList<String>()
        override val pathogenImages = emptyList<com.lanrotro.plantix.domain.pathogens.PathogenImage>()
        override val cropSpecificDefaultImages = emptyMap<String, String>()
    }

    private val pathogens = object : PathogenRepository {
        // Only bollworm's id resolves; any other id gives a FATAL failure.
        override suspend fun getPathogen(language: String, pathogenId: Int, crop: Crop?): Resource<Pathogen> =
            if (pathogenId == bollworm.id) Success(bollworm) else Failure(FailureType.FATAL)
        override suspend fun getPathogens(language: String, pathogenIds: List<Int>, crop: Crop?): Resource<List<Pathogen>> = Failure(FailureType.FATAL)
        override suspend fun getPathogensMinimals(language: String, crop: Crop): Resource<List<com.lanrotro.plantix.domain.pathogens.PathogenMinimal>> = Failure(FailureType.FATAL)
        override fun getAllPathogenTrends(language: String, latitude: Double, longitude: Double, forceUpdate: Boolean): Flow<Resource<List<PathogenTrend>>> = flowOf()
        override suspend fun setPathogenTrendsSeen() = Unit
        override suspend fun getPathogenCommunityTags(language: String): Resource<List<com.lanrotro.plantix.domain.pathogens.PathogenCommunityTag>> = Failure(FailureType.FATAL)
    }

    /**
     * Loads the details for event id 1; the fake returns the same event for any id.
     */
    private fun details(repository: Advisory) = runBlocking {
        GetCropAdvisoryEventDetailsUseCase(settings, pathogens, repository, GetCropAdvisoryTimeLineUseCase(repository))(1)
    }

    @Test
    fun eventIsPlacedInItsWeekOfTheSowingTimeLine() {
        // Sown 20 days ago after 14 pre-seedling days: today is day 34, the event (days 30-33)
        // lies in seedling week 3 (days 28-35), this week, and is not missed yet.
        val sowing = daysAgo(20)
        // No pathogen ids and a non-preventive category, so no pathogen is loaded.
        val result = details(Advisory(event(CropAdvisoryEventCategory.Irrigation, emptyList()), sowing)) as Success
        val date = result.data.eventDateConfig!!
        assertEquals(3, date.weekNumber)
        assertTrue(date.isCurrentWeek)
        assertFalse(date.isMissed)
        assertEquals(CropStage.SEEDLING, date.stage)
        // Week 3 of seedling begins at time-line day 28, which is sowing plus 14 days, and ends at
        // day 35, which is sowing plus 21 days.
        assertEquals(sowing.time + TimeUnit.DAYS.toMillis(14), date.startDate.time)
        assertEquals(sowing.time + TimeUnit.DAYS.toMillis(21), date.endDate.time)
        assertNull(result.data.pathogen)
    }

    @Test
    fun eventsAreMissedAfterFiveDaysAndOutdatedSowingDatesAreDropped() {
        // Sown 30 days ago is time-line day 44, more than ten days after the event's days 30 to
        // 33.
        val late = details(Advisory(event(CropAdvisoryEventCategory.Irrigation, emptyList()), daysAgo(30))) as Success
        assertTrue(late.data.eventDateConfig!!.isMissed)
        assertFalse(late.data.eventDateConfig!!.isCurrentWeek)
        // 51 days of stages after sowing plus 7 days: a sowing date 60 days ago is deleted.
        val repository = Advisory(event(CropAdvisoryEventCategory.Irrigation, emptyList()), daysAgo(60))
        // The date is dropped, so the event has no date placement at all.
        assertNull((details(repository) as Success).data.eventDateConfig)
        // The use case deleted the stored sowing date through the repository, which cleared the
        // flow.
        assertNull(repository.sowingDate.value)
    }

    @Test
    fun preventiveEventsLoadTheirFirstPathogenOrFail() {
        // No sowing date, so there is no date placement. Only the first pathogen id, 600161, is
        // loaded, and the unknown id 1 does not make the result fail.
        val withPathogen = details(Advisory(event(CropAdvisoryEventCategory.PreventiveMeasures, listOf(600161, 1)), null)) as Success
        assertEquals(bollworm, withPathogen.data.pathogen)
        assertNull(withPathogen.data.eventDateConfig)
        // A preventive event without any pathogen id fails as a whole instead of returning details
        // without a pathogen.
        assertEquals(Failure(FailureType.FATAL), details(Advisory(event(CropAdvisoryEventCategory.PreventiveMeasures, emptyList()), null)))
    }
}
