/*
 * Fetches pathogen trends near a location and groups them by crop, running on the injected
 * dispatcher (Dispatchers.Default unless another is passed). It reads the user's language first,
 * then asks the repository for trends at the location's latitude and longitude and suspends until
 * the first emission that is not Loading, passing a Failure through unchanged.
 */
package com.lanrotro.plantix.domain.pathogens.usecase

import android.location.Location
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.pathogens.PathogenTrend
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetPathogenTrendsUseCase @JvmOverloads constructor(
    private val pathogenRepository: PathogenRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    suspend operator fun invoke(location: Location, forceUpdate: Boolean): Resource<Map<Crop, List<PathogenTrend>>> =
        withContext(dispatcher) {
            val language = userSettingsRepository.getLanguage()
            // Dropping Loading emissions and taking the first remaining one makes the call return
            // on the first Failure or Success, so the Loading branch below cannot be reached; if
            // the flow ends without either, first() throws. groupBy keeps the repository's order
            // within each crop, so trends [A on X, B on Y, C on X] become {X: [A, C], Y: [B]}.
            return@withContext pathogenRepository
                .getAllPathogenTrends(
                    language = language,
                    latitude = location.latitude,
                    longitude = location.longitude,
                    forceUpdate = forceUpdate
                )
                .filter { it !is Loading }
                .first()
                .let { resource ->
                    when (resource) {
                        is Loading -> error("Loading not expected here.")
                        is Failure -> resource
                        is Success -> Success(data = resource.data.groupBy { it.crop })
                    }

                }
        }
}
