package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductSearchResponse
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@Suppress("MagicNumber")
internal object OndcProductSearchResponseMapper {

    suspend fun map(
        response: OndcProductSearchResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): List<OndcProductMinimal> = withContext(dispatcher) {
        // A product that fails mapping is logged and left out, so one bad entry does not fail the
        // whole list. Order is kept, and an empty response gives an empty list. Only
        // IllegalArgumentException is caught; anything else propagates.
        response.products.mapNotNull { product ->
            try {
                map(product)
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex)
                null
            }
        }
    }

    /**
     * Every field is required. The first one missing, blank or unparsable throws
     * IllegalArgumentException, which the list overload turns into a skipped product.
     */
    fun map(response: OndcProductSearchResponse.ProductMinimalResponse): OndcProductMinimal {
        val id = response.id.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product with blank id.")
        val name = response.name.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product with blank name. Id: $id")
        val thumbnail = response.thumbnail.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without thumbnail url. Id: $id")
        val category = OndcProductCategory.fromKey(response.category)
            ?: throw IllegalArgumentException("Can not map product with unknown category: ${response.category}. Id: $id")
        val brand = response.brand.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product with blank brand. Id: $id.")
        val price = response.price?.value?.toDoubleOrNull()
            ?: throw IllegalArgumentException("Can not map product without price. Id: $id.")
        // A missing or unparsable max price rejects the product, the same as the base price.
        val priceMax = response.price?.maxValue?.toDoubleOrNull()
            ?: throw IllegalArgumentException("Can not map product without price. Id: $id.")
        val currency = response.price?.currency.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without currency. Id: $id")
        val quantity = response.quantity?.value.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without quantity. Id: $id")
        val quantityUnit = response.quantity?.unit.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without quantity unit. Id: $id")

        return OndcProductMinimal(
            id = id,
            name = name,
            thumbnail = thumbnail,
            category = category,
            brand = brand,
            price = price,
            maxPrice = priceMax,
            currency = currency,
            quantity = quantity,
            quantityUnit = quantityUnit,
        )
    }
}
