/*
 * One comment row of the post details list: the comment, its creator, whether the post is the
 * viewer's, the viewer's vote, the text and translation state, and a tagged product. isUserBlocked
 * is taken from the profile only when the item is built; a copy with a new profile keeps the old
 * value unless it is passed too.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.delegate.PostDetailsChanges
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.CommentTranslation
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.dukaan.DukaanProduct

/** A comment row of the post details list, with its creator's profile. */
data class PostDetailsCommentItem(
    val comment: Comment,
    val userProfile: UserProfile,
    val isMyPost: Boolean,
    val myVote: MyVote? = null,
    val isUserBlocked: Boolean = userProfile.isBlocked,
    val textState: TextState = TextState.SHOW_ORIGIN,
    val translation: CommentTranslation? = null,
    val productRes: Resource<DukaanProduct>? = null,
) : PostDetailsItem {

    enum class TextState { SHOW_ORIGIN, SHOW_TRANSLATED, PROGRESS_TRANSLATING, PROGRESS_EDITING }

    /**
     * Rows are the same comment when their keys match, whatever else changed.
     */
    override fun isSameItem(otherItem: PostDetailsItem): Boolean =
        otherItem is PostDetailsCommentItem && otherItem.comment.key == comment.key

    /**
     * Data class equality, so any changed field, such as textState, counts as changed content.
     */
    override fun isSameContent(otherItem: PostDetailsItem): Boolean = otherItem == this

    /** No parts are named: a changed comment row is bound whole. */
    override fun generatePayloadFor(differentItem: PostDetailsItem): Collection<PostDetailsChanges> = emptySet()
}
