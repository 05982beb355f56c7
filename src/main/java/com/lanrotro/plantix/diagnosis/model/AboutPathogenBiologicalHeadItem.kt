/*
 * Singleton pathogen detail row of type 5, and its content always compares as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object AboutPathogenBiologicalHeadItem : AboutPathogenItem {

    override val type: Int
        get() = 5

    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        return true
    }
}
