/*
 * Biological header row of type 5 that holds optional text and a pesticide-loading flag. The
 * defaults are null and false.
 */
package com.lanrotro.plantix.diagnosis.model

import android.text.TextUtils

data class PathogenDetectedBiologicalHeadItem(
    val biologicalText: CharSequence? = null,
    val isLoadingPesticides: Boolean = false
) : PathogenDetectedItem {

    override val type: Int
        get() = 5

    override fun isSameContent(o: PathogenDetectedItem?): Boolean {
        return o is PathogenDetectedBiologicalHeadItem
            && TextUtils.equals(biologicalText, o.biologicalText)
            && isLoadingPesticides == o.isLoadingPesticides
    }
}
