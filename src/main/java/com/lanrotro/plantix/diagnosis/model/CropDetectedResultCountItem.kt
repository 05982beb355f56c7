/*
 * Row of type 2 that holds a result count. Its content is equal only against another count row
 * with the same number, for example 3 and 3.
 */
package com.lanrotro.plantix.diagnosis.model

data class CropDetectedResultCountItem(
        val resultCount: Int
) : CropDetectedItem {

    override val type: Int
        get() = 2

    override fun isSameContent(o: CropDetectedItem?): Boolean {
        return o is CropDetectedResultCountItem
                && resultCount == o.resultCount
    }
}
