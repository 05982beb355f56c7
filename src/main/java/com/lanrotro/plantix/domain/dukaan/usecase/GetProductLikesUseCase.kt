/*
 * Turns the settings' stream of user ids into a stream of like lists for the given products, so
 * the result follows whichever user is current.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanProductLike
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class GetProductLikesUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
    private val appSettings: AppSettings,
) {

    operator fun invoke(productIds: List<String>): Flow<List<DukaanProductLike>> {
        // transformLatest stops collecting the previous user's repository flow as soon as a new id
        // arrives, then emits from the flow for the new user.
        return appSettings.userIdFlow.transformLatest { userId ->
            emitAll(dukaanRepository.getProductLikes(userId, productIds))
        }
    }

}
