/*
 * Builds a shop entity from a full shop API response and takes the owner details from its contact
 * list. The suspend map runs on a dispatcher and requires a non-blank name. It turns the image
 * entries from mapShopImages into a map from type key to URL, and it takes the owner's phone
 * number and name from mapOwnerContactInfo. Failed checks throw IllegalArgumentException, which
 * nothing here catches, so the whole shop fails. A null address becomes an empty string.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopContactInfo
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopResponse
import com.lanrotro.plantix.data.database.room.entities.DukaanShopEntity
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DukaanShopResponseMapper {

    suspend fun map(
        response: DukaanShopResponse,
        syncedAt: Long = System.currentTimeMillis(),
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): DukaanShopEntity = withContext(dispatcher) {
        if (response.shopName.isBlank()) {
            throw IllegalArgumentException("Can't map shop with empty name. shop id: ${response.id}")
        }

        // associate keeps the last URL when two images share a type. For example, two SHOP_FRONT
        // entries leave only the second URL in the map.
        val shopImages = mapShopImages(response).associate { image -> image.imageType.key to image.url }
        val ownerContactInfo = mapOwnerContactInfo(response)

        DukaanShopEntity(
            id = response.id,
            name = response.shopName,
            address = response.address ?: "",
            village = response.village,
            isFromPartner = response.level == "PARTNER",
            latitude = response.latitude,
            longitude = response.longitude,
            ownerPhoneNumber = ownerContactInfo.phoneNumber,
            ownerName = ownerContactInfo.name,
            shopImagesMap = shopImages,
            syncedAt = syncedAt,
        )
    }

    /**
     * A single unknown image type fails the whole shop, not just that image.
     */
    fun mapShopImages(response: DukaanShopResponse): List<DukaanShop.Image> =
        response.shopImages.map { image ->
            val imageType = DukaanShop.Image.Type.getByKey(image.imageType)
                ?: throw IllegalArgumentException(
                    "Can't map shop with unknown image type: ${image.imageType}, shop id: ${response.id}"
                )
            object : DukaanShop.Image {
                override val imageType = imageType
                // The URL is a getter that reads image.imageUrl on each access instead of copying
                // it into a field.
                override val url get() = image.imageUrl
            }
        }

    fun mapOwnerContactInfo(response: DukaanShopResponse): DukaanShopContactInfo {
        // Only the first contact with messaging enabled is used. If that contact has a blank
        // phone, the check below throws even when a later messaging contact has a number.
        val ownerContactInfo = response.contacts.firstOrNull { info -> info.messagingEnabled }
            ?: throw IllegalArgumentException(
                "Can't map shop without any contact info that has messaging enabled! shop id: ${response.id}"
            )
        if (ownerContactInfo.phoneNumber.isBlank()) {
            throw IllegalArgumentException(
                "Can't map shop without contact phone number! shop id: ${response.id}"
            )
        }
        return ownerContactInfo
    }
}
