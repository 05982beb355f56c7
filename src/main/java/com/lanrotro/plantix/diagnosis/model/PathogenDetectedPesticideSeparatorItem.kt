/*
 * Single shared separator row of kind 6, whose content always counts as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object PathogenDetectedPesticideSeparatorItem : PathogenDetectedItem {

    override val type: Int = 6

    override fun isSameContent(other: PathogenDetectedItem): Boolean {
        return true
    }
}
