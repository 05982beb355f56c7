package com.lanrotro.plantix.post_ui.inapplink.autocomplete

import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteItemView

/** One row of a tag's suggestions: what it is, whether it can be picked, and how it fills its row. */
interface AutoCompleteItem {
    val uniqueId: String

    val itemTypeId: Int

    val isEnabled: Boolean

    /** Fills the row; sequence is the query typed after the tag's token. */
    fun applyOnLayout(itemView: AutoCompleteItemView, sequence: CharSequence?)
}
