package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductOffers
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject

/**
 * All the products with their prices that a shop offers in one category, in the order the shop lists them.
 */
class GetShopProductsInCategoryUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
) {

    suspend operator fun invoke(shopId: Int, category: DukaanProductCategory): Resource<List<DukaanProductOffers>> =
        when (val offers = dukaanRepository.getShopProducts(shopId)) {
            is Success -> Success(offers.data.filter { it.product.category == category })
            is Failure -> offers
            is Loading -> Loading()
        }
}
