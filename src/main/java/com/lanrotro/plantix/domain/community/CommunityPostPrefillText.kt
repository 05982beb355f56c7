/*
 * Starting title, text and link spans for a new post, each defaulting to empty.
 */
package com.lanrotro.plantix.domain.community

data class CommunityPostPrefillText(
    val title: String = "",
    val text: String = "",
    val textReplacements: List<TextReplacement> = emptyList(),
)
