package com.lanrotro.plantix.post_ui.inapplink.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.domain.community.TextReplacement
import com.lanrotro.plantix.inapplink.view.CommunityTextCreationException

/**
 * A post's or comment's text with its stored text links (pathogen, user and product tags) made
 * clickable. With adjustLinks a link that runs past the end of the text is cut to it; without it
 * such a link fails the styling.
 */
class CommunityText(
    val text: String,
    val textLinks: List<TextReplacement>,
    val adjustLinks: Boolean,
) {

    interface LinkClickListener {
        fun onPathogenLinkClick(pathogenId: Int)
        fun onUserLinkClick(userUid: String)
        fun onProductClick(productId: String)
    }

    private var linkClickListener: LinkClickListener? = null

    /** The text without any link spans. */
    val notStyledText: Spannable get() = SpannableString(text)

    fun setLinkClickListener(listener: LinkClickListener?) {
        linkClickListener = listener
    }

    @Throws(CommunityTextCreationException::class)
    fun createStyledText(context: Context): Spannable {
        val spannable = SpannableString(text)
        for (link in textLinks.sortedBy { it.start }) {
            val end = if (adjustLinks) minOf(link.end, text.length) else link.end
            if (link.start < 0 || link.start > end || end > text.length) {
                throw CommunityTextCreationException(link.start, link.end, text.length)
            }
            spannable.setSpan(LinkSpan(link), link.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private inner class LinkSpan(private val link: TextReplacement) : ClickableSpan() {
        override fun onClick(widget: View) {
            val listener = linkClickListener ?: return
            when (link.itemType) {
                CommunityTagType.PATHOGEN.id -> link.itemId.toIntOrNull()?.let { listener.onPathogenLinkClick(it) }
                CommunityTagType.USER.id -> listener.onUserLinkClick(link.itemId)
                CommunityTagType.PRODUCT.id -> listener.onProductClick(link.itemId)
            }
        }
    }
}
