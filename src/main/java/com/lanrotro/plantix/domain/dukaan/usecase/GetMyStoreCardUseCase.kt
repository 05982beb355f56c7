package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanMyStoreCard
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject

/**
 * The home screen's card that leads to the user's store, as the shop serves it.
 */
class GetMyStoreCardUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
) {
    suspend operator fun invoke(): Resource<DukaanMyStoreCard> = dukaanRepository.getMyStoreCard()
}
