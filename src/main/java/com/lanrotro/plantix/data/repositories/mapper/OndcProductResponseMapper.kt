/*
 * Turns a network product response into a domain OndcProduct, rejecting any required field that is
 * null, blank or unparsable with an IllegalArgumentException that names the product id. The
 * suspend map function runs on the given dispatcher, checks the top-level fields in a fixed order,
 * and passes the nested provider, location and consumer care sections to the helper functions. Tag
 * lists are flattened into named key-value groups, which both supply the country of origin and go
 * into the product. Optional values such as images and address parts keep only non-blank entries
 * instead of failing.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductResponse
import com.lanrotro.plantix.domain.ondc.OndcConsumerCare
import com.lanrotro.plantix.domain.ondc.OndcProduct
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductLocation
import com.lanrotro.plantix.domain.ondc.OndcProductTags
import com.lanrotro.plantix.domain.ondc.OndcProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("MagicNumber")
internal object OndcProductResponseMapper {

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    suspend fun map(
        response: OndcProductResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): OndcProduct = withContext(dispatcher) {
        // The id is checked first so that every later error message can include it.
        val id = response.id.takeUnless { it.isBlank() } ?: throw IllegalArgumentException("Can not map product with blank id.")
        val name = response.description.name.takeUnless { it.isNullOrBlank() } ?: throw IllegalArgumentException("Can not map product with blank name. Id: $id")
        val description = response.description.description.takeUnless { it.isNullOrBlank() } ?: throw IllegalArgumentException("Can not map product with blank description. Id: $id")
        val category = OndcProductCategory.fromKey(response.category) ?: throw IllegalArgumentException("Can not map product with unknown category: ${response.category}. Id: $id")
        val thumbnail = response.description.thumbnail.takeUnless { it.isNullOrBlank() } ?: throw IllegalArgumentException("Can not map product without thumbnail. Id: $id")
        // Images are optional: null or blank URLs are dropped, and an empty list is accepted.
        val images = response.description.images.mapNotNull { it.takeUnless { url -> url.isNullOrBlank() } }
        val brand = response.description.brand.takeUnless { it.isNullOrBlank() } ?: throw IllegalArgumentException("Can not map product without brand. Id: $id")
        val price = response.price.value.toDoubleOrNull() ?: throw IllegalArgumentException("Can not map product without price. Id: $id. Price string; ${response.price.value}")
        // maxValue is nullable in the response, but here a null or non-numeric value throws just
        // like a bad price.
        val priceMax = response.price.maxValue?.toDoubleOrNull() ?: throw IllegalArgumentException("Can not map product without max price. Id: $id. Price string; ${response.price.value}")
        val currency = response.price.currency.takeUnless { it.isNullOrBlank() } ?: throw IllegalArgumentException("Can not map product without currency. Id: $id")
        val quantity = response.quantity.value.takeUnless { it.isNullOrBlank() } ?: throw IllegalArgumentException("Can not map product without quantity. Id: $id")
        val quantityUnit = response.quantity.unit.takeUnless { it.isNullOrBlank() } ?: throw IllegalArgumentException("Can not map product without quantity unit. Id: $id")
        // A missing, zero or negative minimum falls back to 1; for example, -3 becomes 1.
        val minOrderCount = response.minOrderCount?.takeIf { it > 0 } ?: 1
        // The maximum must be positive and at least the resolved minimum. With a minimum of 5, a
        // maximum of 3 throws, while with a missing minimum any positive maximum passes.
        val maxOrderCount = response.maxOrderCount.takeIf { it > 0 && it >= minOrderCount } ?: throw IllegalArgumentException("Can not map product with non-positive max order count. Id: $id")
        // The tag lists are built before originCountry because getTagValue searches this parsed
        // list, not the raw response.
        val tagLists = response.tagsLists.getTagLists()

        val provider = getProvider(id, response.provider)
        val inStock = response.inStock
        val cancelable = response.isCancelable
        val returnable = response.isReturnable
        val location = getLocation(id, response.location)
        val consumerCare = getConsumerCare(id, response.consumerCare)
        // This is null when no "origin" group exists or that group has no "country" tag.
        val originCountry = tagLists.getTagValue("origin", "country")

        OndcProduct(
            id = id,
            name = name,
            description = description,
            category = category,
            thumbnail = thumbnail,
            images = images,
            brand = brand,
            provider = provider,
            price = price,
            maxPrice = priceMax,
            currency = currency,
            quantity = quantity,
            quantityUnit = quantityUnit,
            minOrderCount = minOrderCount,
            maxOrderCount = maxOrderCount,
            inStock = inStock,
            isOrderCancellable = cancelable,
            isReturnable = returnable,
            location = location,
            consumerCare = consumerCare,
            countryOfOrigin = originCountry,
            tagLists = tagLists
        )
    }

    /**
     * Only the first group with the matching name is searched, so a key that appears only in a
     * later group of the same name is not found.
     */
    private fun List<OndcProductTags>.getTagValue(group: String, key: String): String? {
        return firstOrNull { it.name == group }?.tags?.get(key)
    }

    /**
     * Both phone and email are required; the first blank one throws.
     */
    fun getConsumerCare(
        id: String,
        response: OndcProductResponse.ConsumerCareResponse
    ): OndcConsumerCare = OndcConsumerCare(
        phone = response.phone.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without consumer care phone. Id: $id"),
        email = response.email.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without consumer care email. Id: $id")
    )

    /**
     * Both name and thumbnail are required; the first blank one throws.
     */
    fun getProvider(
        id: String,
        response: OndcProductResponse.ProviderResponse
    ): OndcProvider = OndcProvider(
        name = response.name.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without provider name. Id: $id"),
        thumbnail = response.thumbnail.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without provider thumbnail. Id: $id")
    )

    /**
     * GPS coordinates are passed through without any checks. Address parts turn blank strings into
     * null, and the pin code is the only required address field.
     */
    fun getLocation(
        id: String,
        response: OndcProductResponse.LocationResponse
    ): OndcProductLocation = OndcProductLocation(
        latitude = response.gps.latitude,
        longitude = response.gps.longitude,
        street = response.address.street?.takeUnless { it.isBlank() },
        locality = response.address.locality?.takeUnless { it.isBlank() },
        city = response.address.city?.takeUnless { it.isBlank() },
        state = response.address.state?.takeUnless { it.isBlank() },
        pinCode = response.address.pinCode.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map product without location pin code. Id: $id")
    )

    /**
     * A group with a null or blank code is skipped entirely. A group whose tags are all invalid is
     * still kept, with an empty map.
     */
    private fun List<OndcProductResponse.TagListResponse>.getTagLists(): List<OndcProductTags> {
        return mapNotNull { tagList ->
            OndcProductTags(
                name = tagList.code.takeUnless { it.isNullOrBlank() } ?: return@mapNotNull null,
                tags = mutableMapOf<String, String>().apply {
                    // Tags with a blank key or value are skipped, and a repeated key overwrites
                    // the earlier value, so the last one wins.
                    tagList.listOfTags.forEach { tag ->
                        val key = tag.code.takeUnless { it.isNullOrBlank() }
                        val value = tag.value.takeUnless { it.isNullOrBlank() }
                        if (key != null && value != null) put(key, value)
                    }
                }
            )
        }
    }
}
