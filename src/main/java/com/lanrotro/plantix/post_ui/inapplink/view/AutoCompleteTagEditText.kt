package com.lanrotro.plantix.post_ui.inapplink.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.MultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.domain.community.TextReplacement
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.post_ui.databinding.ViewAutoCompleteItemBinding
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.AutoCompleteItem
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagSpan
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagTextLink
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagsSource

/**
 * Text input whose tags (a user, a pathogen, a product) are marked with a [TagSpan] over their text.
 * The tag sources are kept by their token; typing a token offers its source's tags in a drop-down.
 */
class AutoCompleteTagEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle,
) : AppCompatMultiAutoCompleteTextView(context, attrs, defStyleAttr) {

    val tagSources = mutableMapOf<Char, TagsSource>()

    // A tag is typed from its source's token up to the cursor, within one word.
    private val tagTokenizer = object : MultiAutoCompleteTextView.Tokenizer {
        override fun findTokenStart(text: CharSequence, cursor: Int): Int {
            var i = cursor
            while (i > 0 && !text[i - 1].isWhitespace() && text[i - 1] !in tagSources) i--
            return if (i > 0 && text[i - 1] in tagSources) i else cursor
        }

        override fun findTokenEnd(text: CharSequence, cursor: Int): Int =
            (cursor until text.length).firstOrNull { text[it].isWhitespace() } ?: text.length

        override fun terminateToken(text: CharSequence): CharSequence = text
    }
    private val tagAdapter = TagAdapter()
    private var currentTagsSource: TagsSource? = null
    private var chosenItem: AutoCompleteItem? = null

    // False while the super constructor sets the first text, before the fields above are set.
    private var isReady = false

    init {
        setTokenizer(tagTokenizer)
        setAdapter(tagAdapter)
        isReady = true
    }

    fun addTagSource(tagsSource: TagsSource) {
        tagSources[tagsSource.getTagToken()] = tagsSource
    }

    override fun enoughToFilter(): Boolean {
        if (!isReady) return false
        val editable = text ?: return false
        val end = selectionEnd
        return end >= 0 && tagTokenizer.findTokenStart(editable, end).let { it > 0 && editable[it - 1] in tagSources }
    }

    /** Asks the token's source for the tags matching what follows the token; they show as it answers. */
    override fun performFiltering(text: CharSequence, start: Int, end: Int, keyCode: Int) {
        val source = tagSources[text[start - 1]] ?: return
        if (source !== currentTagsSource) {
            currentTagsSource?.stopFiltering()
            currentTagsSource = source
            source.bindFilterCallback { tags ->
                tagAdapter.update(tags.items.filterIsInstance<AutoCompleteItem>())
                if (hasFocus() && enoughToFilter()) showDropDown()
            }
        }
        tagAdapter.query = text.subSequence(start, end)
        // The items match lower-case queries.
        source.startQuery(text.subSequence(start, end).toString().lowercase())
    }

    override fun convertSelectionToString(selectedItem: Any?): CharSequence {
        chosenItem = selectedItem as? AutoCompleteItem
        return selectedItem.toString()
    }

    /** A chosen tag takes the place of its token and query, as "#name " with its [TagSpan]. */
    override fun replaceText(text: CharSequence) {
        val item = chosenItem ?: return
        val editable = this.text ?: return
        clearComposingText()
        val end = selectionEnd
        val start = tagTokenizer.findTokenStart(editable, end) - 1
        val tag = editable[start] + text.toString()
        editable.replace(start, tagTokenizer.findTokenEnd(editable, end), "$tag ")
        editable.setSpan(TagSpan(text.toString(), item.uniqueId, item.itemTypeId), start, start + tag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection(start + tag.length + 1)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        currentTagsSource?.stopFiltering()
        currentTagsSource = null
    }

    /** The rows of the tags the current source offers; only enabled items can be chosen. */
    private class TagAdapter : BaseAdapter(), Filterable {
        private val items = mutableListOf<AutoCompleteItem>()
        var query: CharSequence? = null

        fun update(newItems: List<AutoCompleteItem>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = items.size
        override fun getItem(position: Int): AutoCompleteItem = items[position]
        override fun getItemId(position: Int): Long = position.toLong()
        override fun isEnabled(position: Int): Boolean = items[position].isEnabled

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView as? AutoCompleteItemView ?: ViewAutoCompleteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            items[position].applyOnLayout(view, query)
            view.bindBackground(position)
            return view
        }

        // The source filters; the view's own filtering (performFiltering) asks it.
        override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?) = Filter.FilterResults()
            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) = Unit
        }
    }

    /** Shows a stored text; each text link in its range becomes a tag again. */
    fun setText(text: String, textLinks: List<TextReplacement>) {
        val spannable = SpannableString(text)
        textLinks.filter { it.start in 0..it.end && it.end <= text.length }.forEach {
            spannable.setSpan(TagSpan(it.text, it.itemId, it.itemType, it.key), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
    }

    /** The tags of the text as text links over their spans. */
    val textLinks: List<TextReplacement>
        get() {
            val editable = text ?: return emptyList()
            return editable.getSpans(0, editable.length, TagSpan::class.java).map {
                TagTextLink(editable.getSpanStart(it), editable.getSpanEnd(it), it.text, it.itemType, it.itemId, key = it.key)
            }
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
