/*
 * Row of kind 3 for one pesticide in the vector list. It is the same item as another pesticide row
 * only when both inner pesticides share a pesticideId, and its content always counts as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem

class PathogenVectorPesticideItem(val pesticide: PesticideItem) : PathogenVectorItem {

    override val type: Int = 3

    override fun isSameContent(other: PathogenVectorItem): Boolean {
        return true
    }

    override fun isSameItem(other: PathogenVectorItem?): Boolean {
        return other is PathogenVectorPesticideItem
                && pesticide.pesticide.pesticideId == other.pesticide.pesticide.pesticideId
    }

    /**
     * Unlike isSameItem, equality compares the whole PesticideItem, so two rows for one
     * pesticideId may be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PathogenVectorPesticideItem && pesticide == other.pesticide
    }

    override fun hashCode(): Int {
        return pesticide.hashCode()
    }

    override fun toString(): String {
        return "PathogenVectorPesticideItem(pesticide=$pesticide)"
    }


}
