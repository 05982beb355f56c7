/*
 * A single stateless treatment entry whose content matches any other entry, even one of another
 * kind.
 */
package com.lanrotro.plantix.diagnosis.model

object PathogenVectorTreatmentItem : PathogenVectorItem {
    override val type: Int
        get() = 1
    override fun isSameContent(other: PathogenVectorItem): Boolean = true
}
