/*
 * Builds the order request from a domain order selection on a coroutine dispatcher. The
 * product-to-quantity map becomes a list of items, the coordinates become the fulfillment, and the
 * billing address and contact are copied field by field.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderRequest
import com.lanrotro.plantix.domain.ondc.OndcOrderSelection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object OndcOrderRequestMapper {

    internal suspend fun map(
        order: OndcOrderSelection,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): OndcOrderRequest {
        return withContext(dispatcher) {
            OndcOrderRequest(
                items = order.products.entries.map { (productId, quantity) ->
                    OndcOrderRequest.Item(
                        id = productId,
                        amount = quantity,
                    )
                },
                fulfillment = OndcOrderRequest.Fulfillment(
                    latitude = order.latitude,
                    longitude = order.longitude,
                ),
                billing = OndcOrderRequest.Billing(
                    address = OndcOrderRequest.Billing.Address(
                        name = order.billing.address.addressName,
                        locality = order.billing.address.locality,
                        city = order.billing.address.city,
                        state = order.billing.address.state,
                        country = "IND",
                        pinCode = order.billing.address.pinCode,
                    ),
                    contact = OndcOrderRequest.Billing.Contact(
                        name = order.billing.contact.name,
                        phone = order.billing.contact.phone,
                    )
                )
            )
        }
    }
}
