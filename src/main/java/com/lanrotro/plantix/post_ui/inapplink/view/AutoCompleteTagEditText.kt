package com.lanrotro.plantix.post_ui.inapplink.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.domain.community.TextReplacement
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagSpan
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagsSource

/**
 * Text input whose tags (a user, a pathogen, a product) are marked with a [TagSpan] over their text.
 * The tag sources are kept by their token.
 */
class AutoCompleteTagEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle,
) : AppCompatMultiAutoCompleteTextView(context, attrs, defStyleAttr) {

    val tagSources = mutableMapOf<Char, TagsSource>()

    fun addTagSource(tagsSource: TagsSource) {
        tagSources[tagsSource.getTagToken()] = tagsSource
    }

    /** Shows a stored text; each text link in its range becomes a tag again. */
    fun setText(text: String, textLinks: List<TextReplacement>) {
        val spannable = SpannableString(text)
        textLinks.filter { it.start in 0..it.end && it.end <= text.length }.forEach {
            spannable.setSpan(TagSpan(it.text, it.itemId, it.itemType, it.key), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
    }

    /** Appends "@name " with the user's tag at the end of the input. */
    fun appendUserTag(userProfile: UserProfile) {
        val editable = text ?: return
        if (editable.isNotEmpty() && !editable.endsWith(" ")) editable.append(" ")
        val start = editable.length
        editable.append(CommunityTagType.USER.token + userProfile.name)
        editable.setSpan(
            TagSpan(userProfile.name, userProfile.uid, CommunityTagType.USER.id),
            start, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        editable.append(" ")
        setSelection(editable.length)
    }
}
