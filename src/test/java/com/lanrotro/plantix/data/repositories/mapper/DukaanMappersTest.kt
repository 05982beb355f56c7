/*
 * Tests the shop mappers' handling of incomplete data and stored likes. List mappers skip entries
 * that cannot be mapped, while single-item mappers and an all-failing list throw
 * IllegalArgumentException. Suspending mappers run with Dispatchers.Unconfined inside runBlocking.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.DiseaseAdviceDukaanProductResponse
import com.lanrotro.plantix.data.api.models.ape.PlantProtectionProductResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopContactInfo
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopImage
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopNearbyResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopResponse
import com.lanrotro.plantix.data.database.room.entities.DukaanProductData
import com.lanrotro.plantix.data.database.room.entities.DukaanProductEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductLikeEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductData
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.plant_protection.Toxicity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DukaanMappersTest {

    /**
     * A nearby shop with two image URLs and a partner type. Only the phone number varies between
     * calls.
     */
    private fun nearby(id: Int, phone: String) =
        DukaanShopNearbyResponse(id, "Shop $id", "Main road", listOf("front.png", "second.png"), "Town", "PARTNER", 1.0, 2.0, phone, 3.0)

    @Test
    fun shopsLackingRequiredDataAreSkippedInListsAndRefusedSingly() = runBlocking<Unit> {
        // Shop 2's phone is blank, so it is skipped and only shop 1 remains.
        val shops = DukaanShopNearbyResponseMapper.map(listOf(nearby(1, "98765"), nearby(2, " ")), syncedAt = 5L)
        assertEquals(listOf(1), shops.map { it.id })
        // Of the two image URLs, only the first is kept, as the shop front.
        assertEquals(mapOf(DukaanShop.Image.Type.SHOP_FRONT.key to "front.png"), shops[0].shopImagesMap)
        assertTrue(shops[0].isFromPartner)

        val contacts = listOf(DukaanShopContactInfo(false, "Clerk", "111"), DukaanShopContactInfo(true, "Owner", "222"))
        // The image type "shop_bag" and the type "BASIC" are what the mapped entity is checked
        // against.
        val shop = DukaanShopResponse(7, null, "Shop", null, listOf(DukaanShopImage("shop_bag", "bag.png")), null, "BASIC", contacts = contacts)
        val entity = DukaanShopResponseMapper.map(shop, syncedAt = 1L, dispatcher = Dispatchers.Unconfined)
        // The owner is taken from the contact flagged true, not the first one, and "BASIC" does
        // not count as partner.
        assertEquals(listOf<Any?>("222", "Owner", false, DukaanShop.Image.Type.SHOP_BAG), listOf(entity.ownerPhoneNumber, entity.ownerName, entity.isFromPartner, entity.images.single().imageType))
        // A shop whose only contact is not flagged as owner cannot be mapped singly.
        assertThrows(IllegalArgumentException::class.java) { DukaanShopResponseMapper.mapOwnerContactInfo(shop.copy(contacts = contacts.take(1))) }
        // An image type with no matching enum value makes the single-shop mapping throw.
        assertThrows(IllegalArgumentException::class.java) { DukaanShopResponseMapper.mapShopImages(shop.copy(shopImages = listOf(DukaanShopImage("roof", "r.png")))) }
    }

    /**
     * Every fixture has a blank description, the category "fungicides", toxicity 2 by default, and
     * target crops TOMATO and the unrecognised MARS_PLANT.
     */
    private fun advice(id: String, name: String, toxicity: Int = 2) = DiseaseAdviceDukaanProductResponse(
        id, name, "Company", " ", "fungicides", "image.png",
        PlantProtectionProductResponse("ppp-$id", "Compound", listOf("curative"), "fungicide", toxicity, false, null,
            mapOf("TOMATO" to listOf(4, 5), "MARS_PLANT" to listOf(6))),
        isQualityChecked = true, likesCount = 3, likedByMe = true,
    )

    @Test
    fun diseaseAdviceKeepsTheProductsThatMapAndFailsWhenNoneDoes() = runBlocking<Unit> {
        // Product 2 has a blank name and product 3 has toxicity 9, so only product 1 maps.
        val products = DiseaseAdviceDukaanProductResponseMapper.map(
            listOf(advice("1", "Good"), advice("2", " "), advice("3", "Bad toxicity", toxicity = 9)), "hi", "user", 10L, Dispatchers.Unconfined,
        ).products
        val advice = products.single()
        // The category "fungicides" maps to MISCELLANEOUS, and likedByMe true makes the product
        // liked.
        assertEquals(listOf<Any?>("1", DukaanProductCategory.MISCELLANEOUS, null, true), listOf(advice.product.id, advice.product.category, advice.product.companyNameAlternative, advice.product.isLiked))
        val ppp = advice.plantProtectionProduct as PlantProtectionProductData
        // Toxicity level 2 maps to HIGH.
        assertEquals(Toxicity.HIGH, ppp.toxicity)
        // MARS_PLANT is not a known crop, so only TOMATO's pathogen ids remain.
        assertEquals(mapOf(Crop.TOMATO to listOf(4, 5)), ppp.targetCropPathogens)

        // When no product maps, the whole call throws. The inner runBlocking is needed because the
        // assertThrows block cannot suspend.
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { DiseaseAdviceDukaanProductResponseMapper.map(listOf(advice("2", " ")), "hi", "user", 10L, Dispatchers.Unconfined) }
        }
    }

    @Test
    fun aStoredProductIsLikedOnlyByItsUserAndKeepsKnownProperties() {
        val entity = DukaanProductEntity("p", "Urea", null, "en", mapOf("dosage" to "1 kg", "colour" to "white"), DukaanProductCategory.FERTILIZERS,
            null, null, "Company", null, 1L, emptyList(), false, 2, isLeadProduct = false)
        // A single like, held by the user someone.
        val data = DukaanProductData(entity, emptyList(), listOf(DukaanProductLikeEntity("p", "someone", true)))

        val product = runBlocking { DukaanDomainProductMapper.map(data, "me", Dispatchers.Unconfined) }
        // The like belongs to another user, so for me the product is not liked.
        assertEquals(false, product.isLiked)
        // Of the two stored properties, only one survives mapping.
        assertEquals(1, product.properties.size)
        // Mapping the same data for the user who liked it gives a liked product.
        assertTrue(DukaanDomainProductMapper.mapDukaanProductData("someone", data).isLiked)
    }
}
