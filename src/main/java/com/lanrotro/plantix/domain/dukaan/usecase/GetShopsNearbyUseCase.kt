package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

/**
 * The shops near the given point with their distances; given a product, only the shops that have it in stock.
 */
class GetShopsNearbyUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
    private val appSettings: AppSettings,
    private val getDistance: GetDistanceUseCase,
) {

    suspend operator fun invoke(latitude: Double, longitude: Double, productId: String? = null): Resource<List<DukaanShopAndDistance>> =
        // The tree keeps no phone number of the user; the shops are asked for by the user's id.
        when (val shops = dukaanRepository.getNearbyShops(appSettings.userId, "", latitude, longitude, productId)) {
            is Success -> Success(shops.data.map { shop -> withDistance(shop, latitude, longitude, getDistance) })
            is Failure -> shops
            is Loading -> Loading()
        }
}
