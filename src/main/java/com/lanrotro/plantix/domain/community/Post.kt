/*
 * A read-only community post. Several lists are typed MutableList, so holders can change them in
 * place. commentKeys and solvingComments hold comment keys as strings.
 */
package com.lanrotro.plantix.domain.community

interface Post {
    val key: String
    val title: String
    val text: String
    val textLinks: List<TextReplacement>
    val videoUrls: MutableList<String>
    val creator: String
    val createdAt: Long
    val upvoteCount: Int
    val downvoteCount: Int
    val isSolved: Boolean
    val isDeleted: Boolean
    val commentKeys: MutableList<String>
    val solvingComments: MutableList<String>
    val images: List<Image>
    val tags: MutableList<String>
}
