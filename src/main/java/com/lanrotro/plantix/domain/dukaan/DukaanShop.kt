/*
 * Describes a shop for the domain: its id, owner contact, an optional village, optional
 * coordinates and typed images. getByKey turns an image type key into a Type and gives null for a
 * null or unknown key, so the caller decides what happens to such an image.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanShop {
    val id: Int
    val name: String
    val address: String
    val village: String?
    val isFromPartner: Boolean
    val ownerPhoneNumber: String
    val ownerName: String?
    val latitude: Double?
    val longitude: Double?
    val images: List<Image>

    interface Image {
        val imageType: Type
        val url: String

        enum class Type(val key: String) {
            SHOP_FRONT("shop_front"),
            SHOP_OWNER("shop_owner"),
            SHOP_BAG("shop_bag");

            companion object {
                /** Null for an unknown key. */
                fun getByKey(key: String?): Type? = entries.find { it.key == key }
            }
        }
    }
}
