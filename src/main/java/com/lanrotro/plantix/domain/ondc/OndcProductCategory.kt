package com.lanrotro.plantix.domain.ondc

/**
 * The product categories of the ONDC shop; the key is the category the backend sends.
 */
enum class OndcProductCategory(val key: String) {
    SEED("seed"),
    PESTICIDE("pesticide"),
    FERTILIZER("fertilizer"),
    ORGANIC_CROP_PROTECTION("organic_crop_protection"),
    ORGANIC_CROP_NUTRITION("organic_crop_nutrition"),
    TOOLS_AND_MACHINERY("tools_and_machinery"),
    CATTLE_FEED("cattle_feed");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): OndcProductCategory? = entries.find { it.key == key }
    }
}
