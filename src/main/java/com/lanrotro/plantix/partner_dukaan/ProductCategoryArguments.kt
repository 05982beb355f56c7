/*
 * Navigation arguments for the product category destination, and the receiving screen must read
 * this instance from the bundle key "productCategoryArguments".
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductCategoryArguments(val category: DukaanProductCategory) : DukaanArguments(
    R.id.dukaanProductCategoryFragment
) {
    override val destinationArguments: Bundle get() {
        return Bundle().apply { putParcelable("productCategoryArguments", this@ProductCategoryArguments) }
    }

    companion object
}
