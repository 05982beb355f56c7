/*
 * Single shared treatment row of kind 3, whose content always counts as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object PathogenDetectedTreatmentItem : PathogenDetectedItem {
    override val type: Int = 3

    override fun isSameContent(other: PathogenDetectedItem): Boolean {
        return true
    }

}
