/*
 * Single shared vector heading row of kind 0, whose content always counts as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object PathogenVectorHeadItem : PathogenVectorItem {

    override val type: Int = 0

    override fun isSameContent(other: PathogenVectorItem): Boolean {
        return true
    }

}
