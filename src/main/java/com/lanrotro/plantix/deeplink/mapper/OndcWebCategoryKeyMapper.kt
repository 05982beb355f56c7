package com.lanrotro.plantix.deeplink.mapper

import com.lanrotro.plantix.domain.ondc.OndcProductCategory

internal object OndcWebCategoryKeyMapper {

    /**
     * A web category key wins. The result is null only when neither lookup knows the key.
     */
    internal fun map(key: String): OndcProductCategory? {
        return OndcWebCategory.fromKey(key)?.category
            // Falls back to treating the key as a product category key.
            ?: OndcProductCategory.fromKey(key)
    }
}
