/*
 * Converts an ONDC select response from the API into the domain OndcOrderSelectResult on a
 * coroutine dispatcher. map branches on the response subtype. Failures become a reason enum based
 * on the error text. Successes go through mapSuccessResult, which builds each sub-order with
 * mapSubOrder (which in turn uses mapSubOrderItems) and the payment details with
 * mapRazorPaymentInfo. Required fields that are blank or unparsable throw
 * IllegalArgumentException, which aborts the whole mapping instead of skipping the bad entry.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrderFailureSelectResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrderSelectResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrderSuccessSelectResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcSubOrderResponse
import com.lanrotro.plantix.domain.ondc.OndcFulfillment
import com.lanrotro.plantix.domain.ondc.OndcFulfillmentStatus
import com.lanrotro.plantix.domain.ondc.OndcOrderSelectResult
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.ondc.OndcSubOrder
import com.lanrotro.plantix.domain.ondc.OndcSubOrderStatus
import com.lanrotro.plantix.domain.ondc.RazorPaymentInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object OndcOrderSelectResponseMapper {

    suspend fun map(
        orderSelectResponse: OndcOrderSelectResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): OndcOrderSelectResult {
        // The work runs on the given dispatcher, Default unless the caller passes another, and the
        // caller resumes with the finished result.
        return withContext(dispatcher) {
            // The when is used as a value, so its two branches must cover every subtype of
            // OndcOrderSelectResponse; exceptions thrown on the success path propagate out of map.
            when (orderSelectResponse) {
                is OndcOrderSuccessSelectResponse -> mapSuccessResult(orderSelectResponse)
                is OndcOrderFailureSelectResponse -> mapFailureResult(orderSelectResponse)
            }
        }
    }

    fun mapFailureResult(orderSelectResponse: OndcOrderFailureSelectResponse): OndcOrderSelectResult.SelectFailure {
        // Only an exact match of the error text maps to LOCATION_NOT_SERVICEABLE; any other text,
        // even one differing only in case or punctuation, is logged and yields UNKNOWN.
        val reason = when (orderSelectResponse.errorDetail) {
            "Dropoff location not serviceable by Logistics Provider" -> OndcOrderSelectResult.Reason.LOCATION_NOT_SERVICEABLE
            else -> {
                Timber.e("Can not map ondc selection with error. Unknown failure reason: '${orderSelectResponse.errorDetail}'")
                OndcOrderSelectResult.Reason.UNKNOWN
            }
        }
        return OndcOrderSelectResult.SelectFailure(
            reason = reason
        )
    }

    /**
     * Suspends because it calls mapSubOrder, and sub-orders are mapped one after another in
     * response order.
     */
    suspend fun mapSuccessResult(orderSelectResponse: OndcOrderSuccessSelectResponse): OndcOrderSelectResult.SelectSuccess {
        val orderId = orderSelectResponse.orderId.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Can not map order result without order id.")

        // The order total is the price from the mapped top-level quote's total, not a sum of the
        // sub-order prices.
        val price = OndcQuoteItemMapResponseMapper.map(orderSelectResponse.quote).total.price

        val subOrders = orderSelectResponse.subOrders.map { subOrderResponse ->
            mapSubOrder(subOrderResponse)
        }

        val paymentInfo = mapRazorPaymentInfo(orderSelectResponse.razorpayOrder)

        return OndcOrderSelectResult.SelectSuccess(
            orderId = orderId,
            total = price,
            subOrders = subOrders,
            razorPaymentInfo = paymentInfo
        )
    }

    /**
     * Returns each product paired with its amount from the response, in item order; the amount is
     * passed through unchecked while the other fields must be present.
     */
    fun mapSubOrderItems(subOrderResponse: OndcSubOrderResponse): List<Pair<OndcProductMinimal, Int>> {
        return subOrderResponse.items.map { productResponse ->
            val productId = productResponse.id
                .takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Can not map product with blank id.")
            val name = productResponse.name.takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Can not map product with blank name. Id: $productId")
            val thumbnailUrl = productResponse.thumbnail.takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Can not map product without thumbnail url. Id: $productId")
            val category = OndcProductCategory.fromKey(productResponse.category)
                ?: throw IllegalArgumentException("Can not map product with unknown category: ${productResponse.category}. Id: $productId")
            val brand = productResponse.brand.takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Can not map product with blank brand. Id: $productId.")
            // The price string must parse as a number: "12.50" gives 12.5, while "12,50" or an
            // unparsable value throws.
            val price =
                productResponse.price.value.toDoubleOrNull()?.toDouble()
                    ?: throw IllegalArgumentException("Can not map product without price. Id: $productId.")
            val currency = productResponse.price.currency.takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Can not map product without currency. Id: $productId")
            val quantityValue = productResponse.quantity.value.takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Can not map product without quantity. Id: $productId")
            val quantityUnit = productResponse.quantity.unit.takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Can not map product without quantity unit. Id: $productId")

            OndcProductMinimal(
                id = productId,
                name = name,
                thumbnail = thumbnailUrl,
                category = category,
                brand = brand,
                price = price,
                maxPrice = null,
                currency = currency,
                quantity = quantityValue,
                quantityUnit = quantityUnit
            ) to productResponse.amount
        }
    }

    suspend fun mapSubOrder(subOrderResponse: OndcSubOrderResponse): OndcSubOrder {
        val providerName = subOrderResponse.provider.name
            .takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Can not map sub-order without provider name.")

        // Keys are item ids; if two items share an id, the later item's quote replaces the earlier
        // one, so this map can hold fewer entries than there are items.
        val productsQuote = subOrderResponse.items.associateBy(OndcSubOrderResponse.ItemResponse::id)
            .mapValues { (_, productResponse) ->
                OndcQuoteItemMapResponseMapper.map(productResponse.quote)
            }

        // Check if all currencies are the same
        val currencies = productsQuote.values.map { it.total.price.currency }.toSet()
        // Exactly one distinct currency is required. Items quoted in INR and INR give a set of
        // size 1 and pass. INR and USD give size 2 and throw. A sub-order with no items gives size
        // 0 and also throws.
        if (currencies.size != 1) {
            throw IllegalArgumentException("Can not map sub-order with different currencies in items. Currencies: $currencies.")
        }

        // A missing contact or a blank phone becomes null rather than an error, unlike the
        // provider name above.
        val contactPhone = subOrderResponse.fulfillment.contact?.phone
            ?.takeIf { it.isNotBlank() }

        // A newly selected sub-order is always given CREATED here, with its fulfillment set to
        // PENDING, regardless of the response.
        val status = OndcSubOrderStatus.CREATED
        val quote = OndcQuoteItemMapResponseMapper.map(subOrderResponse.quote)
        val fulfillment = OndcFulfillment(
            quote = OndcQuoteItemMapResponseMapper.map(subOrderResponse.fulfillment.quote),
            status = OndcFulfillmentStatus.PENDING,
            contactPhone = contactPhone
        )
        // Items are mapped after the quote checks, so a currency mismatch is reported before any
        // per-field product error.
        val products = mapSubOrderItems(subOrderResponse = subOrderResponse)

        return OndcSubOrder(
            id = "",
            status = status,
            providerName = providerName,
            quote = quote,
            fulfillment = fulfillment,
            itemQuotes = productsQuote,
            items = products,
            sellerAppId = "",
            isDeHaatSeller = false
        )
    }

    fun mapRazorPaymentInfo(razorPayResponse: OndcOrderSuccessSelectResponse.RazorpayResponse): RazorPaymentInfo {
        // The amount is copied without validation, while the currency, order id and API key must
        // be non-blank.
        val value = razorPayResponse.value
        val currency = razorPayResponse.currency.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Can not map razor payment info without currency.")
        val orderId = razorPayResponse.orderId.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Can not map razor payment info without orderId.")
        val apiKey = razorPayResponse.apiKey.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Can not map orderId info without apiKey.")

        return RazorPaymentInfo(
            amount = value,
            currency = currency,
            orderId = orderId,
            apiKey = apiKey
        )
    }
}
