/*
 * Singleton posts header row of type 7, and its content always compares as unchanged.
 */
package com.lanrotro.plantix.diagnosis.model

object AboutPathogenPostsHeadItem : AboutPathogenItem {

    override val type: Int
        get() = 7

    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        return true
    }
}
