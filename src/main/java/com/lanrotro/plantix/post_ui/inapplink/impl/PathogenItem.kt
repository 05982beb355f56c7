/*
 * Autocomplete entry for a pathogen tag. Binding fills a tag row: the name as title with the typed
 * sequence in bold, the pathogen class name as subtitle, and a rounded thumbnail loaded
 * asynchronously through Coil. The match methods decide whether the pathogen fits a query. They
 * test whether either of its two names starts with the query, or whether any space-separated word
 * of either name does.
 */
package com.lanrotro.plantix.post_ui.inapplink.impl

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.RoundedCornersTransformation
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.domain.pathogens.PathogenCommunityTag
import com.lanrotro.plantix.pathogen_ui.PathogenClassPresentation
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.AutoCompleteItem
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteItemView
import com.lanrotro.plantix.ui.utils.dpToPx
import java.util.Locale

data class PathogenItem(
    val pathogen: PathogenCommunityTag
) : AutoCompleteItem {

    /**
     * Same value that toString returns, so anything that renders this item as a string shows the
     * pathogen name.
     */
    val text: String
        get() = pathogen.name

    /**
     * Derived from the pathogen id, so two items for the same pathogen share identity.
     */
    override val uniqueId: String
        get() = pathogen.pathogenId.toString()

    override val itemTypeId: Int
        get() = CommunityTagType.PATHOGEN.id

    override val isEnabled: Boolean
        get() = true

    override fun applyOnLayout(itemView: AutoCompleteItemView, sequence: CharSequence?) {
        itemView.bindTagItemView { tagItemView ->
            tagItemView.subTitle.isVisible = true

            val text = text
            val spannableText = SpannableStringBuilder(text)
            // A null or blank sequence skips highlighting, so the plain name is shown.
            if(sequence != null && sequence.isNotBlank()) {
                highlight(text, spannableText, sequence)
            }
            tagItemView.title.text = spannableText

            // The subtitle is the display name of the pathogen's class, looked up through its
            // presentation resource.
            val presentation = PathogenClassPresentation.get(pathogen.pathogenClass)
            tagItemView.subTitle.text = itemView.resources.getString(presentation.nameRes)

            val cornerRadius = 4.dpToPx
            val imageView = tagItemView.image
            // The thumbnail-size URI is built from the default image name, and the request is
            // enqueued, so the image arrives after binding returns.
            val adaptiveImageUrl = AdaptiveUrl(pathogen.defaultImageName).getUri(AdaptiveSize.THUMB)
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(adaptiveImageUrl)
                    .target(imageView)
                    .crossfade(true)
                    .scale(Scale.FILL)
                    .transformations(
                        RoundedCornersTransformation(cornerRadius)
                    )
                    .build()
            )
        }
    }

    // Marks every case-insensitive occurrence of the query in bold.
    fun highlight(text: String, spannableText: SpannableStringBuilder, sequence: CharSequence) {
        // Both strings are lowercased with the default locale so matching ignores case, while the
        // spans use the same indices on the original text.
        val query = sequence.toString().lowercase(Locale.getDefault())
        val lowerText = text.lowercase(Locale.getDefault())
        var startIndex = lowerText.indexOf(query)
        var endIndex = -1
        while (startIndex >= 0) {
            // Example: text "Leaf Spot" and sequence "sp" give a match at index 5, so characters 5
            // to 7 become bold.
            endIndex = startIndex + sequence.length

            spannableText.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Searching resumes after the previous match, so overlapping occurrences are skipped:
            // in "aaa" with query "aa", only indices 0 to 2 become bold.
            startIndex = lowerText.indexOf(query, endIndex)
        }
    }

    /**
     * Short-circuits, so the word checks run only when neither full name starts with the query.
     */
    fun matchesText(query: String): Boolean {
        return matchesName(query)
                || matchesPathogenNameWords(query)
                || matchesPathogenNameEnWords(query)
    }

    /**
     * Only the names are lowercased here, so the caller must pass a lowercase query; an empty
     * query matches every pathogen.
     */
    fun matchesName(query: String): Boolean {
        return pathogen.name.lowercase(Locale.getDefault())
            .startsWith(query)
                || pathogen.nameEn.lowercase(Locale.getDefault())
            .startsWith(query)
    }

    fun matchesPathogenNameWords(query: String): Boolean {
        return matchesWords(query, pathogen.name)
    }

    fun matchesPathogenNameEnWords(query: String): Boolean {
        return matchesWords(query, pathogen.nameEn)
    }

    /**
     * Splits on single spaces. Example: target "Early Blight" with query "bl" gives the words
     * "early" and "blight", and the second one matches.
     */
    fun matchesWords(query: String, target: String): Boolean {
        return target.lowercase(Locale.getDefault())
            .split(" ")
            .any { word -> word.startsWith(query) }
    }

    /**
     * Returns only the name, not the id or class.
     */
    override fun toString(): String {
        return text
    }

}
