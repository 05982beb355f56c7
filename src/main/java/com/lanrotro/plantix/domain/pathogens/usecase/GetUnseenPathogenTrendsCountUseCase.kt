/*
 * Turns the repository's stream of pathogen trends near a location into a stream counting the
 * trends whose isSeen is false, keeping the Loading, Failure or Success state of each emission.
 */
package com.lanrotro.plantix.domain.pathogens.usecase

import android.location.Location
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class GetUnseenPathogenTrendsCountUseCase @Inject constructor(
    private val pathogenRepository: PathogenRepository,
    private val userSettingsRepository: UserSettingsRepository,
) {

    /**
     * Loading is rebuilt as a new Loading(), and a Failure is emitted unchanged. For example, a
     * Success of three trends with one seen becomes Success(2).
     */
    operator fun invoke(location: Location): Flow<Resource<Int>> {
        // The language is read once, when invoke is called, so it is not read again for later
        // emissions.
        return pathogenRepository.getAllPathogenTrends(
            language = userSettingsRepository.getLanguage(),
            latitude = location.latitude,
            longitude = location.longitude,
        ).map { trendsResource ->
            when (trendsResource) {
                is Loading -> Loading()
                is Failure -> trendsResource
                is Success -> Success(
                    data = trendsResource.data.count { !it.isSeen }
                )
            }
        }
    }

}
