/*
 * Holds a row of product items for an overview list, along with the pathogen, crop and compounds
 * it relates to. Any two such rows count as the same item, and their content is judged by products
 * and compounds only.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem

data class DiagnosisOverviewProductsRowItem(
    val productRowItems: List<DukaanProductUiItem>,
    val pathogenId: Int,
    val crop: Crop,
    val showViewAllCard: Boolean,
    val compounds: List<String>
) : DiagnosisOverviewItem {

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewProductsRowItem
    }

    /**
     * pathogenId, crop and showViewAllCard are not compared, so a change to any of them alone
     * still leaves the content equal.
     */
    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewProductsRowItem
                && otherItem.productRowItems == productRowItems
                && otherItem.compounds == compounds
    }

    /**
     * A changed row yields no payload, only an empty set.
     */
    override fun generatePayloadFor(differentItem: DiagnosisOverviewItem): Collection<Any> {
        return emptySet()
    }
}
