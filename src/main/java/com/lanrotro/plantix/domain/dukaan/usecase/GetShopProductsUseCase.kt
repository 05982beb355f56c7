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
 * A shop's products with their prices, grouped by category in the order the shop lists them, at most
 * productsPerCategory of each.
 */
class GetShopProductsUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
) {

    suspend operator fun invoke(shopId: Int, productsPerCategory: Int): Resource<Map<DukaanProductCategory, List<DukaanProductOffers>>> =
        when (val offers = dukaanRepository.getShopProducts(shopId)) {
            is Success -> Success(
                offers.data.groupBy { it.product.category }.mapValues { (_, products) -> products.take(productsPerCategory) }
            )
            is Failure -> offers
            is Loading -> Loading()
        }
}
