/*
 * Puts text on the system clipboard as a plain-text clip, and uses the same text as the clip's
 * label.
 */
package com.lanrotro.plantix.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CopyTextHelper {
    fun copyTextToClipboard(context: Context, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
