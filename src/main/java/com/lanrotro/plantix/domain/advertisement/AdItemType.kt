package com.lanrotro.plantix.domain.advertisement

/**
 * The kind of an ad item; the key is the type the ad server's custom payload names.
 */
enum class AdItemType(val key: String) {
    IMAGE("image"),
    VIDEO("video"),
    INTERSTITIAL_IMAGE("interstitial_image");

    companion object {
        /** Null for an unknown or missing type. */
        fun find(key: String?): AdItemType? = entries.find { it.key == key }
    }
}
