/*
 * Parcelable record that links an order id to its payment's id, order id and signature, so it can
 * travel in Android bundles.
 */
package com.lanrotro.plantix.domain.ondc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OndcOrderConfirmation(
    val plantixOrderId: String,
    val razorpayPayment: RazorpayPayment
) : Parcelable
 {
    @Parcelize
    data class RazorpayPayment(val id: String, val orderId: String, val signature: String): Parcelable
 }
