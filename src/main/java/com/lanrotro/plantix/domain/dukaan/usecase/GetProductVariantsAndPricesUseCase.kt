package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProductOffers
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject

/**
 * The given products as the given shops offer them, each with its quantities and their prices there; the
 * first shop whose products fail to load fails the whole.
 */
class GetProductVariantsAndPricesUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
) {

    suspend operator fun invoke(shopIds: Set<Int>, productIds: Set<String>): Resource<List<DukaanProductOffers>> {
        val offers = mutableListOf<DukaanProductOffers>()
        for (shopId in shopIds) {
            when (val shopOffers = dukaanRepository.getShopProducts(shopId)) {
                is Success -> offers += shopOffers.data.filter { it.product.id in productIds }
                is Failure -> return shopOffers
                is Loading -> return Loading()
            }
        }
        return Success(offers)
    }
}
