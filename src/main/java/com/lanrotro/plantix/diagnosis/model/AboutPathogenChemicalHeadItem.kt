/*
 * Singleton pathogen detail row of type 6, and its content always compares as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object AboutPathogenChemicalHeadItem : AboutPathogenItem {

    override val type: Int
        get() = 6

    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        return true
    }
}
