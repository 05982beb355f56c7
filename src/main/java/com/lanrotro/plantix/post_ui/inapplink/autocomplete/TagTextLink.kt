package com.lanrotro.plantix.post_ui.inapplink.autocomplete

import com.lanrotro.plantix.domain.community.TextReplacement

/** A tag of a written text as the text link it is sent as; its key is given when it is stored. */
data class TagTextLink(
    override val start: Int,
    override val end: Int,
    override val text: String,
    override val itemType: Int,
    override val itemId: String,
    override val key: String = "",
) : TextReplacement
