/*
 * Carries the product, provider, order-count limits, price and quantity data passed to the payment
 * flow; being Parcelable, it can travel inside an Intent or Bundle.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class OndcPaymentArguments(
    val productId: String,
    val productName: String,
    val productBrand: String,
    val providerName: String,
    val category: OndcProductCategory,
    val productThumbnailUrl: String,
    val minOrderProductCount: Int,
    val maxOrderProductCount: Int,
    val orderProductCount: Int,
    val productPrice: Double,
    val quantity: String,
    val quantityUnit: String,
) : Parcelable {

    companion object
}
