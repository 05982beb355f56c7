/*
 * Turns a providers API response into domain providers, each carrying its own tractors, on a
 * background dispatcher. map passes each provider to mapShopResponse, which checks the required
 * fields and passes each tractor to mapTractor. A failing tractor or provider is logged and
 * skipped, so only that item is lost. A level fails as a whole only when nothing in it maps: a
 * provider with no valid tractors is rejected, and map throws when no provider survives.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.carnot.CarnotProviderResponse
import com.lanrotro.plantix.data.api.models.carnot.CarnotProvidersResponse
import com.lanrotro.plantix.data.api.models.carnot.CarnotTractorResponse
import com.lanrotro.plantix.domain.carnot.CarnotProvider
import com.lanrotro.plantix.domain.carnot.CarnotTractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.roundToInt

object CarnotProvidersResponseMapper {

    /**
     * Runs on Dispatchers.Default unless another dispatcher is passed. It throws
     * IllegalArgumentException when the provider list is empty or no provider maps, so callers
     * never receive an empty list.
     */
    internal suspend fun map(
        response: CarnotProvidersResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): List<CarnotProvider> {
        return withContext(dispatcher) {
            // Catching Throwable keeps one bad provider from failing the whole response; the error
            // is logged and that provider is dropped.
            response.providers.mapNotNull {
                try {
                    mapShopResponse(it)
                } catch (throwable: Throwable) {
                    Timber.e(throwable)
                    null
                }
            }.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("Could not map any shop from the response.")
        }
    }

    /**
     * Throws IllegalArgumentException when the id, name, location id, phone number or tractor list
     * is blank or empty, or when the distance is not positive. The image and long description may
     * be missing.
     */
    fun mapShopResponse(it: CarnotProviderResponse): CarnotProvider {
        val id = it.id.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Can not map carnot shop without id.")
        val name = it.description.name.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Can not map carnot shop without name. Id: $id")
        val image = it.description.images.firstOrNull()
        // A distance of zero or below counts as missing, so a provider reported at 0 meters is
        // rejected.
        val distance =
            it.distanceInMeters.takeIf { it > 0 } ?: throw IllegalArgumentException("Can not map carnot shop without distance. Id: $id")
        val locationId =
            it.location.locationId.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Can not map carnot shop without location. Id: $id")
        val distanceKm = roundMetersToKm(distance)
        val description = it.description.longDescription.trim()
        val phoneNumber =
            it.description.phoneNumber.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Can not map carnot shop without phone. Id: $id")
        val tractors = it.tractors.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("Can not map carnot shop without tractors. Id: $id")

        // Each failing tractor is logged wrapped with the provider id and then skipped.
        val mappedTractors = tractors.mapNotNull {
            try {
                mapTractor(id, it)
            } catch (throwable: Throwable) {
                Timber.e(IllegalArgumentException("Could not map tractor for provider: $id", throwable))
                null
            }
        }.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("No valid tractors found for provider: $id")

        return CarnotProvider(
            id = id,
            locationId = locationId,
            name = name,
            imageUrl = image?.imageUrl,
            distanceToUserInKm = distanceKm,
            description = description,
            phoneNumber = phoneNumber,
            tractors = mappedTractors,
        )
    }

    /**
     * shopId is used only to label error messages.
     */
    fun mapTractor(shopId: String, it: CarnotTractorResponse): CarnotTractor {
        val id = it.id.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Can not map carnot tractor without id. ShopId: $shopId")
        val name = it.description.name.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Can not map carnot tractor without name. ShopId: $shopId")
        val image = it.description.images.firstOrNull()
        val rating = it.rating.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Can not map carnot tractor without rating. ShopId: $shopId")
        // The price must parse as a Double: "12.5" gives 12.5, while "abc" becomes null and
        // throws.
        val pricePerHour = it.price.value.takeIf { it.isNotBlank() }?.toDoubleOrNull() ?: throw IllegalArgumentException("Can not map carnot tractor without price. ShopId: $shopId")
        val priceUnit = it.price.currency.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Can not map carnot tractor without price unit. ShopId: $shopId")

        return CarnotTractor(
            id = id,
            name = name,
            imageUrl = image?.imageUrl,
            rating = rating,
            price = pricePerHour,
            priceUnit = priceUnit,
        )
    }

    /**
     * Converts meters to kilometers, rounded to one decimal place.
     */
    fun roundMetersToKm(meters: Double): Double {
        // Dividing by 100 gives tenths of a kilometer, which are rounded and then divided by 10:
        // 1234 m becomes 12.34, rounds to 12, and gives 1.2 km.
        return (meters / 100.0).roundToInt() / 10.0
    }
}
