/*
 * One post row of the feed, as PostsViewModel builds it and PostsFragment shows it: the post and
 * creator, tag data, the viewer's country, the row's text and share states, the viewer's vote
 * flags and a tagged product. Its getters read through richPost, so a copy with a new post, as
 * after a vote, updates counts and text.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.adapter.PostListChanges
import com.lanrotro.plantix.community.ui.UserContentView
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostTranslation
import com.lanrotro.plantix.domain.community.RichPost
import com.lanrotro.plantix.domain.dukaan.DukaanProduct

/** One post of the feed: the post and its creator, the viewer's country, and the row's states. */
data class PostListPostItem(
    val richPost: RichPost,
    val tagData: UserContentView.PostTagData?,
    val userCountry: String,
    val textState: TextState = TextState.SHOW_ORIGIN,
    val textTranslation: PostTranslation? = null,
    val isShareInProgress: Boolean = false,
    val isUpVoted: Boolean = false,
    val isDownVoted: Boolean = false,
    val dukaanProductId: String? = null,
    val dukaanProductRes: Resource<DukaanProduct>? = null,
) : PostListItem {
    val post: Post get() = richPost.post
    val postCreatorUserId: String get() = post.creator
    val title: String get() = post.title
    val text: String get() = post.text
    /**
     * The number of comment keys the post holds; for example, 3 keys give 3.
     */
    val commentCount: Int get() = post.commentKeys.size
    val upVoteCount: Int get() = post.upvoteCount
    val downVoteCount: Int get() = post.downvoteCount

    enum class TextState { SHOW_ORIGIN, SHOW_TRANSLATED, PROGRESS_TRANSLATING }

    /**
     * Same row when the post key matches; a vote replaces the post but keeps the key.
     */
    override fun isSameItem(otherItem: PostListItem): Boolean {
        return otherItem is PostListPostItem && otherItem.post.key == post.key
    }

    /**
     * Data class equality: a change of textState, the vote flags or the post's counts counts as
     * changed content.
     */
    override fun isSameContent(otherItem: PostListItem): Boolean {
        return otherItem == this
    }

    /** No parts are named: a changed post row is bound whole. */
    override fun generatePayloadFor(differentItem: PostListItem): Collection<PostListChanges> {
        return emptySet()
    }
}
