/*
 * Records whether the current user likes a product: on the dispatcher it reads the user id from
 * app settings, then hands product id, flag and user id to the repository.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetProductLikedUseCase(
    private val dukaanRepository: DukaanRepository,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    @Inject constructor(dukaanRepository: DukaanRepository, appSettings: AppSettings) :
        this(dukaanRepository, appSettings, Dispatchers.Default)

    suspend operator fun invoke(productId: String, isLiked: Boolean) {
        withContext(dispatcher) {
            // The user id is read on every invocation rather than captured at construction, so a
            // changed user is picked up.
            val userId = appSettings.userId
            dukaanRepository.setProductLiked(productId, isLiked, userId)
        }
    }
}
