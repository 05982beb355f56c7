/*
 * Symptoms text row of type 0. Its content is equal when the other row is a symptoms row whose
 * text has the same characters.
 */
package com.lanrotro.plantix.diagnosis.model

import android.text.TextUtils

data class AboutPathogenSymptomsItem(
        val text: CharSequence
) : AboutPathogenItem {

    override val type: Int
        get() = 0

    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        return o is AboutPathogenSymptomsItem
                && TextUtils.equals(text, o.text)
    }
}
