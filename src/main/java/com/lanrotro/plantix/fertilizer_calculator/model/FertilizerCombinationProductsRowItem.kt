/*
 * Holds the product recommendations row of the combination details, with the step number, filter
 * chips, product items, crop and an optional promotion. Any two items of this type are treated as
 * the same row. The payload flags product and filter changes separately, so only the affected part
 * needs rebinding.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerFilterItem

data class FertilizerCombinationProductsRowItem(
    val stepNumber: Int,
    val fertilizerFilterItems: List<FertilizerFilterItem>,
    val productRowItems: List<DukaanProductUiItem>,
    val crop: Crop,
    val fertilizerPromotion: FertilizerPromotion?,
) : FertilizerCombinationDetailsItem {

    /**
     * Only the type is compared, so new products or filters count as a content change of the same
     * row.
     */
    override fun isSameItem(otherItem: FertilizerCombinationDetailsItem): Boolean {
        return otherItem is FertilizerCombinationProductsRowItem
    }

    /**
     * crop is not compared, so a crop change alone is not seen as a content change.
     */
    override fun isSameContent(otherItem: FertilizerCombinationDetailsItem): Boolean {
        return otherItem is FertilizerCombinationProductsRowItem
                && otherItem.stepNumber == stepNumber
                && otherItem.productRowItems == productRowItems
                && otherItem.fertilizerFilterItems == fertilizerFilterItems
                && otherItem.fertilizerPromotion == fertilizerPromotion
    }

    /**
     * A change in stepNumber or fertilizerPromotion alone makes isSameContent false but gives an
     * empty set here. For example, different products together with different filters gives {1,
     * 2}.
     */
    override fun generatePayloadFor(differentItem: FertilizerCombinationDetailsItem): Collection<Int>? {
        if (differentItem is FertilizerCombinationProductsRowItem) {
            return buildSet {
                if (differentItem.productRowItems != productRowItems) {
                    add(PAYLOAD_PRODUCT_ROW_UI)
                }
                if (differentItem.fertilizerFilterItems != fertilizerFilterItems) {
                    add(PAYLOAD_PRODUCT_TYPE_FILTER_UI)
                }
            }
        }
        return null
    }

    companion object {
        /**
         * The keys start at 1 and are private to this class.
         */
        private const val PAYLOAD_PRODUCT_ROW_UI = 1
        private const val PAYLOAD_PRODUCT_TYPE_FILTER_UI = 2
    }
}
