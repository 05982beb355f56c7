package com.lanrotro.plantix.ui.view

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.TransformationMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Turns the links of a text into in-app links: a tap hands the link's target (its click code,
 * such as "link:app:navigate:field_scouting") to [onLinkClicked] instead of opening it.
 */
class InTextLinkTransformationMethod(
    private val applyUnderline: Boolean = false,
    private val onLinkClicked: (clickCode: String) -> Unit,
) : TransformationMethod {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        if (source !is Spanned) return source
        val text = SpannableString(source)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(InTextLinkSpan(span.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    override fun onFocusChanged(
        view: View, sourceText: CharSequence, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?
    ) = Unit

    private inner class InTextLinkSpan(private val clickCode: String) : ClickableSpan() {
        override fun onClick(widget: View) = onLinkClicked(clickCode)

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = applyUnderline
        }
    }
}
