/*
 * Turns a web shop category slug into an upper-case category key, ignoring case, so "Seeds"
 * becomes "SEED"; any unknown slug gives null.
 */
package com.lanrotro.plantix.deeplink.mapper

internal object DukaanWebCategoryKeyMapper {

    internal fun map(webCategory: String): String? = when (webCategory.lowercase()) {
        "pesticides" -> "PESTICIDE"
        "equipments" -> "EQUIPMENT"
        "herbicides" -> "HERBICIDE"
        "pgr" -> "PGR"
        "seeds" -> "SEED"
        "fertilizers" -> "FERTILIZER"
        "miscellaneous" -> "OTHER"
        else -> null
    }
}
