/*
 * Packs the order confirmation and a snapshot of the ordered product into one Parcelable, so both
 * can travel together through an Intent or saved state to the payment confirmation screen.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import com.lanrotro.plantix.domain.ondc.OndcOrderConfirmation
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class OndcPaymentConfirmationArguments(
    val orderConfirmation: OndcOrderConfirmation,
    val productOrder: ProductOrder,
) : Parcelable {

    /**
     * Amounts are plain Doubles paired with a currency string, and orderPrice is kept as given
     * rather than computed from productPrice and orderProductCount.
     */
    @Parcelize
    data class ProductOrder(
        val productId: String,
        val productBrand: String,
        val productName: String,
        val productCategory: OndcProductCategory,
        val productPrice : Double,
        val orderProductCount : Int,
        val orderPrice : Double,
        val orderCurrency : String
    ) : Parcelable

    companion object
}
