/*
 * Used as a TextView's transformation method, it rewrites the displayed text so every link opens
 * in a custom tab. It works on a copy of the text, swapping each URLSpan for a subclass that keeps
 * the same URL and range. When clicked, that subclass tries a custom tab first and otherwise falls
 * back to URLSpan's own click handling. Focus changes are ignored.
 */
package com.lanrotro.plantix.chrome_tabs

import android.graphics.Rect
import android.net.Uri
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View

/**
 * Turns the links of a text into links that open in a custom tab.
 */
class ChromeTabTransformationMethod : TransformationMethod {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        // Text without spans cannot hold links, so it is shown unchanged.
        if (source !is Spanned) return source
        // Spans are swapped on a copy, so the source text keeps its original URLSpans.
        val text = SpannableString(source)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            // The new span covers exactly the old range; exclusive flags stop it from growing over
            // text typed at its edges.
            text.setSpan(ChromeTabUrlSpan(span.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    override fun onFocusChanged(
        view: View, sourceText: CharSequence, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?
    ) = Unit

    private class ChromeTabUrlSpan(url: String) : URLSpan(url) {
        override fun onClick(widget: View) {
            // openCustomTab reports false only when no app can handle the intent. URLSpan's
            // default click then gets its own try.
            if (!CustomTabsHelper.openCustomTab(widget.context, Uri.parse(url))) {
                super.onClick(widget)
            }
        }
    }
}
