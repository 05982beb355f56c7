/*
 * Singleton "no results" row of type 4, and its content always compares as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object CropDetectedNoResultsItem : CropDetectedItem {

    override val type: Int
        get() = 4

    override fun isSameContent(o: CropDetectedItem?): Boolean {
        return true
    }
}
