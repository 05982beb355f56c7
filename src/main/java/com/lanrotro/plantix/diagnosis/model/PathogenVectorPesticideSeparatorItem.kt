/*
 * Single shared vector separator row of kind 4, whose content always counts as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object PathogenVectorPesticideSeparatorItem : PathogenVectorItem {

    override val type: Int = 4

    override fun isSameContent(other: PathogenVectorItem): Boolean {
        return true
    }
}
