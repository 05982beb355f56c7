/*
 * Checks the two pathogen-trend use cases against a fake repository whose trend flow emits a fixed
 * sequence of resources. GetPathogenTrendsUseCase is expected to return the Success that follows
 * Loading, with trends grouped by crop, or pass a Failure through.
 * GetUnseenPathogenTrendsCountUseCase is expected to re-emit Loading and then count the trends not
 * yet seen. The fake settings supply the language, which the fake repository records so the test
 * can check that it reached the trend request. The trends are anonymous objects, so list and map
 * equality here rests on the very same instances coming back out.
 */
package com.lanrotro.plantix.domain.pathogens

import android.location.Location
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenTrendsUseCase
import com.lanrotro.plantix.domain.pathogens.usecase.GetUnseenPathogenTrendsCountUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pathogen trends around the user: grouped by crop, and the count of unseen ones. */
@RunWith(RobolectricTestRunner::class)
class PathogenTrendsUseCasesTest {

    /**
     * Builds a trend whose crop and seen flag each test chooses; id fills the image and the name,
     * and the event type and class are fixed.
     */
    private fun trend(id: Int, crop: Crop, seen: Boolean) = object : PathogenTrend {
        override val defaultImage = "image_$id"
        override val eventType = PathogenTrend.EventType.HIGH_OCCURRENCE
        override val crop = crop
        override val pathogenId = id
        override val pathogenName = "pathogen $id"
        override val pathogenClass = PathogenClass.FUNGI
        override val isSeen = seen
    }

    /**
     * getLanguage returns "hi", the value the first test expects the repository to have been asked
     * with. The other members return fixed values or do nothing.
     */
    private val settings = object : UserSettingsRepository {
        override fun getTemperatureUnit(): Flow<TemperatureUnit> = flowOf(TemperatureUnit.CELSIUS)
        override suspend fun setTemperatureUnit(unit: TemperatureUnit) = Unit
        override var country = "IN"
        override fun getLanguage() = "hi"
        override suspend fun invalidateLocalizedUserContent() = Unit
    }

    /**
     * Each getAllPathogenTrends call returns a new flow emitting the given resources in order.
     * Every other lookup answers Failure(FATAL).
     */
    private class Trends(private vararg val emissions: Resource<List<PathogenTrend>>) : PathogenRepository {
        var askedLanguage: String? = null
        override suspend fun getPathogen(language: String, pathogenId: Int, crop: Crop?): Resource<Pathogen> = Failure(FailureType.FATAL)
        override suspend fun getPathogens(language: String, pathogenIds: List<Int>, crop: Crop?): Resource<List<Pathogen>> = Failure(FailureType.FATAL)
        override suspend fun getPathogensMinimals(language: String, crop: Crop): Resource<List<com.lanrotro.plantix.domain.pathogens.PathogenMinimal>> = Failure(FailureType.FATAL)
        override fun getAllPathogenTrends(language: String, latitude: Double, longitude: Double, forceUpdate: Boolean): Flow<Resource<List<PathogenTrend>>> {
            // Recorded when the call is made, before the flow is collected, so it is set even if
            // nothing is collected.
            askedLanguage = language
            return flowOf(*emissions)
        }
        override suspend fun setPathogenTrendsSeen() = Unit
        override suspend fun getPathogenCommunityTags(language: String): Resource<List<com.lanrotro.plantix.domain.pathogens.PathogenCommunityTag>> = Failure(FailureType.FATAL)
    }

    /**
     * Location is an Android framework class; the Robolectric runner supplies a working
     * implementation, so its coordinates can be set.
     */
    private val location = Location("test").apply { latitude = 21.1; longitude = 79.0 }

    @Test
    fun trendsAreGroupedByCropAfterLoading() = runBlocking {
        val a = trend(1, Crop.COTTON, seen = false)
        val b = trend(2, Crop.RICE, seen = true)
        val c = trend(3, Crop.COTTON, seen = false)
        // Loading comes first, yet the awaited result must be the Success, so Loading does not end
        // the call.
        val repository = Trends(Loading(), Success(listOf(a, b, c)))
        val result = GetPathogenTrendsUseCase(repository, settings)(location, forceUpdate = true)
        // Grouping keeps list order within each crop: cotton gets a then c around rice's b, and
        // the seen flag filters nothing out.
        assertEquals(Success(mapOf(Crop.COTTON to listOf(a, c), Crop.RICE to listOf(b))), result)
        assertEquals("hi", repository.askedLanguage)
        // A failure is passed on as it is.
        assertEquals(Failure(FailureType.RETRY), GetPathogenTrendsUseCase(Trends(Failure(FailureType.RETRY)), settings)(location, false))
    }

    @Test
    fun unseenTrendsAreCounted() = runBlocking {
        // Trends 1 and 3 are unseen and trend 2 is seen, giving Success(2). Unlike the first use
        // case, this one is a flow and passes Loading on before the count.
        val repository = Trends(Loading(), Success(listOf(trend(1, Crop.COTTON, false), trend(2, Crop.RICE, true), trend(3, Crop.RICE, false))))
        assertEquals(listOf(Loading(), Success(2)), GetUnseenPathogenTrendsCountUseCase(repository, settings)(location).toList())
    }
}
