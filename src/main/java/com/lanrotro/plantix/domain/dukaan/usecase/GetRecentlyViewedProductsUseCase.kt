/*
 * Provides the user's recently viewed products as a Flow of Resource lists, requested in the
 * user's configured language. flowOn moves the repository's upstream work onto the dispatcher, and
 * collectors keep running in their own context.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetRecentlyViewedProductsUseCase(
    private val dukaanRepository: DukaanRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    @Inject constructor(
        dukaanRepository: DukaanRepository,
        userSettingsRepository: UserSettingsRepository,
    ) : this(
        dukaanRepository,
        userSettingsRepository,
        dispatcher = Dispatchers.Default
    )

    operator fun invoke(): Flow<Resource<List<DukaanProduct>>> {
        // The language is read once, when invoke is called, so the returned flow does not see a
        // language change made after that.
        val languageCode = userSettingsRepository.getLanguage()
        return dukaanRepository.getRecentlyViewedProducts(languageCode).flowOn(dispatcher)
    }
}
