/*
 * Trigger text row of type 2. Its content is equal when the other row is a trigger row whose text
 * has the same characters.
 */
package com.lanrotro.plantix.diagnosis.model

import android.text.TextUtils

data class AboutPathogenTriggerItem(
        val text: CharSequence
) : AboutPathogenItem {

    override val type: Int
        get() = 2

    override fun isSameContent(o: AboutPathogenItem?): Boolean {
        return o is AboutPathogenTriggerItem
                && TextUtils.equals(text, o.text)
    }
}
