/*
 * Healthy-crop bullet-point row of type 1. Its content is equal when the other row is the same
 * class and its text has the same characters.
 */
package com.lanrotro.plantix.diagnosis.model

import android.text.TextUtils

data class PathogenDetectedHealthyBulletsPointsItem(
    val bulletPointsText: CharSequence
) : PathogenDetectedItem {

    override val type: Int
        get() = 1

    override fun isSameContent(o: PathogenDetectedItem?): Boolean {
        return o is PathogenDetectedHealthyBulletsPointsItem
            && TextUtils.equals(bulletPointsText, o.bulletPointsText)
    }
}
