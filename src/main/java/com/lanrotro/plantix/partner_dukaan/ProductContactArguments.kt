/*
 * Parcelable arguments for the contact bottom sheet, naming a shop and product.
 */
package com.lanrotro.plantix.partner_dukaan

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductContactArguments(
    override val shopId: Int,
    val productName: String
) : DukaanContactBottomSheetArguments
