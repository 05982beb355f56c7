/*
 * Row of kind 7 for one pesticide. Unlike the default rule, it is the same item as another
 * pesticide row only when both inner pesticides share a pesticideId.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem

class PathogenDetectedPesticideItem(val pesticide: PesticideItem) : PathogenDetectedItem {

    override val type: Int = 7

    override fun isSameContent(other: PathogenDetectedItem): Boolean {
        return true
    }

    /**
     * Two rows for the same pesticideId match even when other fields of their PesticideItem
     * differ. The equals method, by contrast, compares the whole PesticideItem.
     */
    override fun isSameItem(other: PathogenDetectedItem?): Boolean {
        return other is PathogenDetectedPesticideItem
                && pesticide.pesticide.pesticideId == other.pesticide.pesticide.pesticideId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PathogenDetectedPesticideItem && pesticide == other.pesticide
    }

    override fun hashCode(): Int {
        return pesticide.hashCode()
    }

    override fun toString(): String {
        return "PathogenDetectedPesticideItem(pesticide=$pesticide)"
    }


}
