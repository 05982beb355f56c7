/*
 * Row of type 3 that wraps a pesticide and is identified by its pesticide id instead of by type
 * alone.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem

data class AboutPathogenPesticideItem(
        val pesticide: PesticideItem
) : AboutPathogenItem {

    override val type: Int
        get() = 3

    /**
     * Returns true for any argument, so a changed pesticide shows up only through isSameItem.
     */
    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        return true
    }

    override fun isSameItem(o: AboutPathogenItem?): Boolean {
        // Overrides the type-only default, so two pesticide rows match only when their nested
        // pesticide ids are equal.
        return o is AboutPathogenPesticideItem
                && pesticide.pesticide.pesticideId == o.pesticide.pesticide.pesticideId
    }
}
