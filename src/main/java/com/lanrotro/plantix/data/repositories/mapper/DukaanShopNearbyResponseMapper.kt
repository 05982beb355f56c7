/*
 * Turns nearby-shop API responses into database shop entities stamped with a sync time. The list
 * overload switches to the given coroutine context and maps each item. It logs and drops any item
 * that throws, so the result can be shorter than the input. The single-item map requires a
 * non-negative id and a non-blank name, address and phone number. It keeps at most one shop-front
 * image and always stores a null owner name.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopNearbyResponse
import com.lanrotro.plantix.data.database.room.entities.DukaanShopEntity
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object DukaanShopNearbyResponseMapper {

    suspend fun map(
        list: List<DukaanShopNearbyResponse>,
        syncedAt: Long,
        context: CoroutineContext = Dispatchers.Default
    ): List<DukaanShopEntity> = withContext(context) {
        // Every entity produced by one call gets the same syncedAt value.
        list.mapNotNull {
            try {
                map(it, syncedAt)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }

    fun map(response: DukaanShopNearbyResponse, syncedAt: Long): DukaanShopEntity {
        // Only negative ids are rejected, so an id of 0 passes.
        if (response.id < 0) {
            throw IllegalArgumentException("Can't map shop with invalid id: ${response.id}.")
        }
        if (response.shopName.isBlank()) {
            throw IllegalArgumentException("Can't map shop with empty name. shop id: ${response.id}")
        }

        if (response.address.isBlank()) {
            throw IllegalArgumentException("Can't map shop with empty address. shop id: ${response.id}")
        }

        if (response.phoneNumber.isBlank()) {
            throw IllegalArgumentException("Can't map shop with empty phone number. shop id: ${response.id}")
        }

        // Only the first listed image is checked, so a blank first entry leaves the map empty even
        // if later entries hold URLs. For example, "" followed by "b.jpg" gives an empty map.
        val shopImages = LinkedHashMap<String, String>()
        response.shopFrontImages.firstOrNull()?.takeIf { it.isNotBlank() }?.let { imageUrl ->
            shopImages[DukaanShop.Image.Type.SHOP_FRONT.key] = imageUrl
        }

        return DukaanShopEntity(
            id = response.id,
            name = response.shopName,
            address = response.address,
            village = response.village,
            isFromPartner = response.level == "PARTNER",
            latitude = response.latitude,
            longitude = response.longitude,
            ownerPhoneNumber = response.phoneNumber,
            shopImagesMap = shopImages,
            ownerName = null,
            syncedAt = syncedAt,
        )
    }
}
