package com.lanrotro.plantix.domain.ondc

/**
 * The answer to selecting an order: the priced order ready for payment, or why it can't be served.
 */
sealed interface OndcOrderSelectResult {

    data class SelectSuccess(
        val orderId: String,
        val total: OndcPrice,
        val subOrders: List<OndcSubOrder>,
        val razorPaymentInfo: RazorPaymentInfo,
    ) : OndcOrderSelectResult

    data class SelectFailure(
        val reason: Reason,
    ) : OndcOrderSelectResult

    enum class Reason {
        LOCATION_NOT_SERVICEABLE,
        UNKNOWN,
    }
}
