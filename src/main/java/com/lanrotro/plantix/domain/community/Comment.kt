/*
 * A read-only community comment whose textLinks mark spans within text, with images and vote
 * tallies.
 */
package com.lanrotro.plantix.domain.community

interface Comment {
    val key: String
    val creator: String
    val createdAt: Long
    val text: String
    val textLinks: List<TextReplacement>
    val images: List<Image>
    val isAnswer: Boolean
    val upvoteCount: Int
    val downvoteCount: Int
}
