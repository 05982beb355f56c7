/*
 * Ties each market web link's category key to an OndcProductCategory. fromKey reads a link
 * segment, and fromProductCategory maps back from the domain category to a web key.
 */
package com.lanrotro.plantix.deeplink.mapper

import com.lanrotro.plantix.domain.ondc.OndcProductCategory

/**
 * The category segment of the market's web links, one per product category.
 */
enum class OndcWebCategory(val key: String, val category: OndcProductCategory) {
    SEED("seeds", OndcProductCategory.SEED),
    PESTICIDE("pesticides", OndcProductCategory.PESTICIDE),
    FERTILIZER("fertilizers", OndcProductCategory.FERTILIZER),
    ORGANIC_CROP_PROTECTION("organic-crop-protection", OndcProductCategory.ORGANIC_CROP_PROTECTION),
    ORGANIC_CROP_NUTRITION("organic-crop-nutrition", OndcProductCategory.ORGANIC_CROP_NUTRITION),
    TOOLS_AND_MACHINERY("tools-and-machinery", OndcProductCategory.TOOLS_AND_MACHINERY),
    CATTLE_FEED("cattle-feed", OndcProductCategory.CATTLE_FEED);

    companion object {
        /**
         * The key must match exactly and with the same case; an unknown key gives null.
         */
        fun fromKey(key: String): OndcWebCategory? = entries.find { it.key == key }

        /**
         * This uses first, which throws NoSuchElementException when no entry carries the category.
         * So each OndcProductCategory passed here needs an entry above.
         */
        fun fromProductCategory(category: OndcProductCategory): OndcWebCategory =
            entries.first { it.category == category }
    }
}
