package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrdersResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcSubOrderResponse
import com.lanrotro.plantix.date_ui.DateTimeStringMapper
import com.lanrotro.plantix.domain.ondc.OndcBilling
import com.lanrotro.plantix.domain.ondc.OndcFulfillment
import com.lanrotro.plantix.domain.ondc.OndcFulfillmentStatus
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.ondc.OndcSubOrder
import com.lanrotro.plantix.domain.ondc.OndcSubOrderStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object OndcOrdersResponseMapper {

    /**
     * Mapper for [OndcOrdersResponse] to list of [OndcOrder].
     * Orders that can not be mapped are logged and skipped.
     */
    suspend fun map(
        response: OndcOrdersResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): List<OndcOrder> = withContext(dispatcher) {
        buildList {
            response.orders.forEach { order ->
                try {
                    add(map(order, dispatcher))
                } catch (exception: IllegalArgumentException) {
                    Timber.e(exception)
                }
            }
        }
    }

    /**
     * Mapper for [OndcOrdersResponse.OrderResponse] to [OndcOrder].
     */
    suspend fun map(
        response: OndcOrdersResponse.OrderResponse,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): OndcOrder {
        return withContext(dispatcher) {
            val id = response.id.takeUnless { it.isNullOrBlank() }
                ?: throw IllegalArgumentException("Can not map order without order id.")

            val createdAt = DateTimeStringMapper.mapZuluToDate(response.createdAt)
            val updatedAt = response.updatedAt?.let { DateTimeStringMapper.mapZuluToDate(it) }

            val total = OndcQuoteItemMapResponseMapper.map(response.quote).total
            val billing = mapBilling(response.billing)
            val subOrders = response.subOrders.map { mapSubOrder(it) }

            OndcOrder(
                id = id,
                createdAt = createdAt,
                updatedAt = updatedAt,
                total = total.price,
                billing = billing,
                subOrders = subOrders
            )
        }
    }

    suspend fun mapBilling(
        response: OndcOrdersResponse.OrderResponse.BillingResponse,
    ): OndcBilling {
        return OndcBilling(
            address = OndcBilling.Address(
                addressName = response.address.name
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map billing without address name."),
                locality = response.address.locality
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map billing without address locality."),
                city = response.address.city
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map billing without address city."),
                state = response.address.state
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map billing without address state."),
                pinCode = response.address.pinCode
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map billing without address pin code."),
            ),
            contact = OndcContactResponseMapper.map(response.contact)
        )
    }


    suspend fun mapSubOrder(
        response: OndcSubOrderResponse,
    ): OndcSubOrder {
        val id = response.id.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map sub-order in an order without id.")

        val providerName = response.provider.name.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map sub-order without provider name.")

        val quotes = response.items
            .associateBy { it.id }
            .mapValues { (_, item) ->
                OndcQuoteItemMapResponseMapper.map(item.quote)
            }.also { quoteMap ->
                // All items of a sub-order must share a single currency.
                val currencies = quoteMap.values.map { it.total.price.currency }.toSet()
                if (currencies.size != 1) {
                    throw IllegalArgumentException("Can not map sub-order with different currencies in items. Currencies: $currencies.")
                }
            }

        val fulfillmentStatus = response.fulfillment.status
            ?.let { OndcFulfillmentStatus.fromKey(it) }
            ?: throw IllegalArgumentException("Can not map sub-order without fulfillment status in order history.")

        val contactPhoneNumber = response.fulfillment.contact?.phone
            ?.takeUnless { it.isNullOrBlank() }

        val status = response.status?.let { OndcSubOrderStatus.fromKey(it) }
            ?: throw IllegalArgumentException("Can not map sub order without status.")


        val sellerId = response.seller?.id.takeUnless { it.isNullOrBlank() }
            ?: throw IllegalArgumentException("Can not map order without seller id.")

        val total = OndcQuoteItemMapResponseMapper.map(response.quote)
        val fulfillmentQuote = OndcQuoteItemMapResponseMapper.map(response.fulfillment.quote)
        val fulfillment = OndcFulfillment(
            quote = fulfillmentQuote,
            status = fulfillmentStatus,
            contactPhone = contactPhoneNumber
        )
        val products = mapSubOrderItems(response)

        return OndcSubOrder(
            id = id,
            status = status,
            providerName = providerName,
            quote = total,
            fulfillment = fulfillment,
            itemQuotes = quotes,
            items = products,
            sellerAppId = sellerId,
            isDeHaatSeller = sellerId == "agrimart.api.agrevolution.in"
        )
    }

    fun mapSubOrderItems(
        response: OndcSubOrderResponse
    ): List<Pair<OndcProductMinimal, Int>> {
        return buildList {
            response.items.forEach { item ->
                val id = item.id
                if (id.isBlank()) {
                    throw IllegalArgumentException("Can not map product with blank id.")
                }
                val name = item.name
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map product with blank name. Id: $id")

                val thumbnail = item.thumbnail
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map product without thumbnail url. Id: $id")

                val category = OndcProductCategory.fromKey(item.category)
                    ?: throw IllegalArgumentException("Can not map product with unknown category: ${item.category}. Id: $id")

                val brand = item.brand
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map product with blank brand. Id: $id.")

                val price = item.price.value
                    .toDoubleOrNull()
                    ?: throw IllegalArgumentException("Can not map product without price. Id: $id.")

                val currency = item.price.currency
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map product without currency. Id: $id")


                val quantity = item.quantity.value
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map product without quantity. Id: $id")

                val quantityUnit = item.quantity.unit
                    .takeUnless { it.isNullOrBlank() }
                    ?: throw IllegalArgumentException("Can not map product without quantity unit. Id: $id")

                add(
                    element = OndcProductMinimal(
                        id = id,
                        name = name,
                        thumbnail = thumbnail,
                        category = category,
                        brand = brand,
                        price = price,
                        maxPrice = null,
                        currency = currency,
                        quantity = quantity,
                        quantityUnit = quantityUnit,
                    ) to item.amount
                )
            }
        }
    }
}
