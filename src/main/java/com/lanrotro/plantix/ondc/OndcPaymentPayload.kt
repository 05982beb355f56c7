/*
 * Bundles payment info, the order id, recipient contact details and the product order into one
 * Parcelable value that can be passed between Android components.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import com.lanrotro.plantix.domain.ondc.RazorPaymentInfo
import kotlinx.parcelize.Parcelize

/**
 * Only recipientEmail may be null among the recipient fields; paymentStarted defaults to false, so
 * a freshly built payload records that payment has not begun.
 */
@Parcelize
internal data class OndcPaymentPayload(
    val razorPaymentInfo: RazorPaymentInfo,
    val plantixOrderId: String,
    val recipientEmail: String?,
    val recipientName: String,
    val recipientPhoneNumber: String,
    val productOrder: OndcPaymentConfirmationArguments.ProductOrder,
    val paymentStarted: Boolean = false
) : Parcelable
