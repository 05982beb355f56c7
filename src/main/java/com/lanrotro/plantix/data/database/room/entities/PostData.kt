/*
 * Combines a stored post row with its images, text links and comments into one domain Post. Room
 * fills the three lists from the post's key. The overrides read the embedded entity, or those
 * lists, each time they are accessed.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Embedded
import androidx.room.Relation
import com.lanrotro.plantix.domain.community.Post

/** A stored post with its images, text links and comment keys, as PostDao writes them. */
data class PostData(
    @Embedded
    val post: PostEntity,
    @Relation(parentColumn = "key", entityColumn = "postKey")
    override val images: List<PostImageEntity>,
    @Relation(parentColumn = "key", entityColumn = "post_key")
    override val textLinks: List<PostTextLinkEntity>,
    @Relation(parentColumn = "key", entityColumn = "postKey")
    val comments: List<PostCommentEntity>,
) : Post {
    override val key: String get() = post.key
    override val title: String get() = post.title
    override val text: String get() = post.text
    /**
     * Builds a new list on every access, so changing it does not touch the stored post. A null
     * list becomes empty.
     */
    override val videoUrls: MutableList<String> get() = post.videoUrls.orEmpty().toMutableList()
    override val creator: String get() = post.creatorId
    override val createdAt: Long get() = post.createdAt
    override val upvoteCount: Int get() = post.upvoteCount
    override val downvoteCount: Int get() = post.downvoteCount
    /**
     * A post counts as solved as soon as it has at least one solving comment key.
     */
    override val isSolved: Boolean get() = post.solvingComments.isNotEmpty()
    override val isDeleted: Boolean get() = post.deleted
    /**
     * Builds the keys from the loaded comment rows on every access, in the order Room returned
     * them.
     */
    override val commentKeys: MutableList<String> get() = comments.map { it.commentKey }.toMutableList()
    override val solvingComments: MutableList<String> get() = post.solvingComments.toMutableList()
    override val tags: MutableList<String> get() = post.tags.toMutableList()
}
