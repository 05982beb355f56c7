/*
 * Holds a tag's text, id, type and a mutable key; @JvmOverloads lets Java callers omit the key.
 */
package com.lanrotro.plantix.post_ui.inapplink.autocomplete

data class TagSpan @JvmOverloads constructor(
    val text: String,
    val itemId: String,
    val itemType: Int,
    var key: String = "",
) {
}
