/*
 * Preventive-measures text row of type 1. Its content equals another row's only when that row is
 * the same class with equal text.
 */
package com.lanrotro.plantix.diagnosis.model

import android.text.TextUtils

data class AboutPathogenPreventiveMeasuresItem(
        val text: CharSequence
) : AboutPathogenItem {

    override val type: Int
        get() = 1

    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        return o is AboutPathogenPreventiveMeasuresItem
                && TextUtils.equals(text, o.text)
    }
}
