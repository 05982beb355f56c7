/*
 * Loads a shop and pairs it with its distance from a point. The internal withDistance and
 * ShopAndDistance are also used by the nearby shops use case, which maps each shop through the
 * same helper.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import javax.inject.Inject

/**
 * A shop and its distance from the given point; a shop with no coordinates has no distance.
 */
class GetShopUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
    private val getDistance: GetDistanceUseCase,
) {

    /**
     * A Failure is passed on as it is; a Loading from the repository becomes a new Loading.
     */
    suspend operator fun invoke(shopId: Int, latitude: Double, longitude: Double): Resource<DukaanShopAndDistance> =
        when (val shop = dukaanRepository.getShop(shopId)) {
            is Success -> Success(withDistance(shop.data, latitude, longitude, getDistance))
            is Failure -> shop
            is Loading -> Loading()
        }
}

internal data class ShopAndDistance(
    override val shop: DukaanShop,
    override val distanceInKm: Int?,
) : DukaanShopAndDistance

/**
 * The distance is computed only when both coordinates are set. The !! reads are needed because
 * Kotlin can't smart cast a property of an interface after a null check.
 */
internal suspend fun withDistance(shop: DukaanShop, latitude: Double, longitude: Double, getDistance: GetDistanceUseCase) =
    ShopAndDistance(
        shop,
        if (shop.latitude != null && shop.longitude != null) getDistance(latitude, longitude, shop.latitude!!, shop.longitude!!) else null
    )
