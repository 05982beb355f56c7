/*
 * Singleton separator row of type 4, and its content always compares as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object AboutPathogenPesticideSeparatorItem : AboutPathogenItem {

    override val type: Int
        get() = 4

    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        return true
    }
}
