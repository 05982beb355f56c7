/*
 * Parcelable navigation arguments that name the sale to edit and its destination fragment.
 */
package com.lanrotro.plantix.profit_calculator

import kotlinx.parcelize.Parcelize

@Parcelize
data class EditCropSaleArguments(val saleId: Int) :
    ProfitCalculatorArguments(R.id.editCropSaleFragment)
