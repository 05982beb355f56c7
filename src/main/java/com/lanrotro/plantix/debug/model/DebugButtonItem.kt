/*
 * A button entry in the debug list, matched by id and seen as changed only when its text differs;
 * the click listener is never compared.
 */
package com.lanrotro.plantix.debug.model

import android.view.View

class DebugButtonItem(
    override val id: String,
    val text: CharSequence,
    val onClickListener: View.OnClickListener
) : DebugItem {

    override fun isSameItem(otherItem: DebugItem): Boolean {
        return otherItem is DebugButtonItem && otherItem.id == id
    }

    override fun isSameContent(otherItem: DebugItem): Boolean {
        return otherItem is DebugButtonItem && otherItem.text == text
    }
}
