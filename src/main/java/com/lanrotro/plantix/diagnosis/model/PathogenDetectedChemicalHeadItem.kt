/*
 * Chemical header row of type 4 with optional text and a pesticide-loading flag. Both fields must
 * match for the content to count as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

import android.text.TextUtils

data class PathogenDetectedChemicalHeadItem(
    val chemicalText: CharSequence? = null,
    val isLoadingPesticides: Boolean = false
) : PathogenDetectedItem {

    override val type: Int
        get() = 4

    override fun isSameContent(o: PathogenDetectedItem?): Boolean {
        return o is PathogenDetectedChemicalHeadItem
            && TextUtils.equals(chemicalText, o.chemicalText)
            && isLoadingPesticides == o.isLoadingPesticides
    }
}
