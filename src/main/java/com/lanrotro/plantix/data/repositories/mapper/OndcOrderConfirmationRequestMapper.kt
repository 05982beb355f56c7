/*
 * Copies a domain order confirmation into the API request body on a caller-chosen dispatcher. The
 * copied fields are the Plantix order id and the Razorpay payment id, order id and signature.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderConfirmationRequest
import com.lanrotro.plantix.domain.ondc.OndcOrderConfirmation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object OndcOrderConfirmationRequestMapper {

    internal suspend fun map(
        confirmation: OndcOrderConfirmation,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): OndcOrderConfirmationRequest {
        // The copy runs on the given dispatcher, which is Dispatchers.Default unless the caller
        // passes another, and the caller is suspended until it finishes.
        return withContext(dispatcher) {
            OndcOrderConfirmationRequest(
                orderId = confirmation.plantixOrderId,
                razorpayDetails = OndcOrderConfirmationRequest.RazorpayDetails(
                    id = confirmation.razorpayPayment.id,
                    orderId = confirmation.razorpayPayment.orderId,
                    signature = confirmation.razorpayPayment.signature,
                )
            )
        }
    }

}
