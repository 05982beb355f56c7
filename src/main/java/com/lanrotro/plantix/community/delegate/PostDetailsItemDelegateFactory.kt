/*
 * Builds the AdapterDelegates list delegates that render a post-details screen from a
 * List<PostDetailsItem>: the post, each comment, a loading-comments footer and a no-comments
 * footer. The post and comment delegates set their click callbacks once when a view holder is
 * created. On each bind they read the first payload as a collection of PostDetailsChanges flags.
 * No usable payload means a full bind, while a non-empty one rebinds only the flagged sections. A
 * blocked author swaps the content view for a blocked placeholder, and the two footers share one
 * layout, differing only in which child view is shown.
 */
package com.lanrotro.plantix.community.delegate

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.community.databinding.PostDetailsCommentItemBinding
import com.lanrotro.plantix.community.databinding.PostDetailsItemBinding
import com.lanrotro.plantix.community.databinding.PostDetailsItemBottomSpaceBinding
import com.lanrotro.plantix.community.model.PostDetailsCommentItem
import com.lanrotro.plantix.community.model.PostDetailsItem
import com.lanrotro.plantix.community.model.PostDetailsLoadingCommentsItem
import com.lanrotro.plantix.community.model.PostDetailsNoCommentsItem
import com.lanrotro.plantix.community.model.PostDetailsPostContentItem
import com.lanrotro.plantix.community.ui.PostDetailsContentView
import com.lanrotro.plantix.community.ui.UserContentView
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.community.Comment
import com.lanrotro.plantix.domain.community.Image
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.post_ui.inapplink.view.CommunityText
import com.lanrotro.plantix.ui.R

/**
 * Holds no state of its own; callbacks and views arrive as parameters, so each adapter can build
 * its own delegates.
 */
object PostDetailsItemDelegateFactory {

    /**
     * Creates the delegate for PostDetailsPostContentItem. The callbacks are captured by listeners
     * set once per view holder, so every holder made by one delegate reports to the same
     * callbacks.
     */
    fun createPostItemDelegate(
        onProductCardClicked: (productKey: String) -> Unit,
        onVotePostClicked: (myVote: MyVote, up: Boolean) -> Unit,
        onTranslatePostClicked: () -> Unit,
        onSharePostClicked: () -> Unit,
        trackPostSeen: (post: Post) -> Unit,
        onOpenUserPopupDialogClicked: (userProfileId: String?) -> Unit,
        onTextLinkClickListener: CommunityText.LinkClickListener,
    ): AdapterDelegate<List<PostDetailsItem>> {
        return adapterDelegateViewBinding<PostDetailsPostContentItem, PostDetailsItem, PostDetailsItemBinding>(
            { layoutInflater, parent -> PostDetailsItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // The listener reads item when it is clicked, not when it is created, so a recycled
            // holder reports the uid of the post it currently shows.
            val listener = View.OnClickListener {
                onOpenUserPopupDialogClicked(item.postCreator.uid)
            }
            binding.postUserContent.root.setOnClickListener(listener)
            // Only the product's id is forwarded, not the whole object the content view hands
            // over.
            binding.postContent.root.onProductCardClicked = { onProductCardClicked(it.id) }
            binding.postContent.root.onTranslateClicked = onTranslatePostClicked
            binding.postContent.root.onVotePostClicked = onVotePostClicked
            binding.postContent.root.onSharePostClicked = onSharePostClicked
            binding.postContent.root.onTextLinkClickListener = onTextLinkClickListener

            // Runs on every bind, and only the first payload entry is used. For example, payloads
            // listOf(setOf(VOTE_STATE)) gives changes = {VOTE_STATE}, so only votes are rebound.
            // An empty payload list, or a first entry that is not a Collection, gives emptyList
            // and so a full bind.
            bind { payloads ->
                @Suppress("UNCHECKED_CAST")
                val changes = payloads.getOrNull(0) as? Collection<Any> ?: emptyList()
                // Both visibilities are set on every bind, even partial ones, so a holder reused
                // from a blocked post gets its content view back.
                binding.postContent.root.isVisible = !item.isUserBlocked
                binding.blockPostContent.root.isGone = !item.isUserBlocked
                // For a blocked author only the user header is bound, with isBlocked true; the
                // change set is ignored in this branch.
                if (item.isUserBlocked) {
                    binding.postUserContent.root.bindPostUser(
                        tagData = item.postTagData,
                        userProfile = item.postCreator,
                        isBlocked = true,
                    )
                } else {
                    bindPostContent(
                        item = item,
                        userView = binding.postUserContent.root,
                        contentView = binding.postContent.root,
                        changes = changes,
                    )
                }
                // Called on every bind, partial rebinds included, so the tracker can receive the
                // same post more than once.
                trackPostSeen(item.post)
            }
        }
    }

    /**
     * Binds the post header and content view: a full bind when changes is empty, otherwise only
     * the sections whose PostDetailsChanges flag is present.
     */
    fun bindPostContent(
        item: PostDetailsPostContentItem,
        userView: UserContentView,
        contentView: PostDetailsContentView,
        changes: Collection<Any>
    ) {
        // Share state sits outside the change flags checked below, so it is rebound on every call,
        // full or partial.
        contentView.bindShareState(
            isShareInProgress = item.isShareInProgress,
            isInSouthAsia = LanguageHelper.isCountryInSouthAsia(item.userCountry),
        )
        // Full bind: the user header, the text in the current text state, the vote counts with
        // myVote, and the product.
        if (changes.isEmpty()) {
            userView.bindPostUser(
                tagData = item.postTagData,
                userProfile = item.postCreator,
                isBlocked = false,
            )
            bindPostContentText(
                item = item,
                view = contentView,
                isPartialUpdate = false,
            )
            contentView.bindVotes(item.post.upvoteCount, item.post.downvoteCount, item.myVote)
            contentView.bindDukaanProduct(item.dukaanProductRes)
        } else {
            if (changes.contains(PostDetailsChanges.USER)) {
                userView.bindPostUser(
                    tagData = item.postTagData,
                    userProfile = item.postCreator,
                    isBlocked = false,
                )
            }
            // TEXT and STATE both lead to a text rebind, because textState decides whether the
            // original or the translated text is shown.
            if (changes.contains(PostDetailsChanges.TEXT) || changes.contains(PostDetailsChanges.STATE)) {
                bindPostContentText(
                    item = item,
                    view = contentView,
                    isPartialUpdate = true,
                )
            }
            if (changes.contains(PostDetailsChanges.VOTE_STATE)) {
                contentView.bindVotes(item.post.upvoteCount, item.post.downvoteCount, item.myVote)
            }
            if (changes.contains(PostDetailsChanges.PRODUCT_CHANGE)) {
                contentView.bindDukaanProduct(item.dukaanProductRes)
            }
        }
    }

    /**
     * Chooses the shown text from textState and passes isPartialUpdate through to the view
     * unchanged.
     */
    fun bindPostContentText(
        item: PostDetailsPostContentItem,
        view: PostDetailsContentView,
        isPartialUpdate: Boolean
    ) {
        val translation = item.translation
        when (item.textState) {
            PostDetailsPostContentItem.TextState.SHOW_ORIGIN -> {
                view.bindPostText(
                    post = item.post,
                    isPartialUpdate = isPartialUpdate,
                )
            }

            PostDetailsPostContentItem.TextState.SHOW_TRANSLATED -> {
                if (translation != null) {
                    view.bindPostTranslation(
                        translation = translation,
                        isPartialUpdate = isPartialUpdate,
                    )
                } else {
                    view.bindPostText(
                        post = item.post,
                        isPartialUpdate = isPartialUpdate,
                    )
                }
            }

            // The original text is bound first and showTranslateInProgress is called after it, so
            // the progress state is applied to a view that already holds the text.
            PostDetailsPostContentItem.TextState.PROGRESS_TRANSLATING -> {
                view.bindPostText(
                    post = item.post,
                    isPartialUpdate = isPartialUpdate,
                )
                view.showTranslateInProgress()
            }
        }
    }

    /**
     * Creates the delegate for PostDetailsCommentItem. Callbacks that need the comment wrap the
     * caller's lambdas so they read the currently bound item at click time.
     */
    fun createCommentItemDelegate(
        onProductCardClicked: (productKey: String) -> Unit,
        onOpenUserPopupDialogClicked: (userProfileId: String?) -> Unit,
        onCommentImageClicked: (
            imageView: ImageView,
            imageIndex: Int,
            images: List<Image>
        ) -> Unit,
        onVoteCommentClicked: (
            commentKey: String,
            commentCreatorKey: String?,
            myVote: MyVote,
            up: Boolean
        ) -> Unit,
        onTranslateCommentClicked: (item: PostDetailsCommentItem) -> Unit,
        onSetAsSolvingAnswerClicked: (item: PostDetailsCommentItem) -> Unit,
        onOpenCommentMenuClicked: (anchorView: View, item: PostDetailsCommentItem, adapterPosition: Int) -> Unit,
        trackCommentSeen: (comment: Comment) -> Unit,
        onTextLinkClickListener: CommunityText.LinkClickListener,
    ): AdapterDelegate<List<PostDetailsItem>> {
        return adapterDelegateViewBinding<PostDetailsCommentItem, PostDetailsItem, PostDetailsCommentItemBinding>(
            { layoutInflater, parent -> PostDetailsCommentItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.commentContent.root.onProductCardClicked = {
                onProductCardClicked(it.id)
            }
            binding.commentContent.root.onSetAsSolvingAnswerClicked = {
                onSetAsSolvingAnswerClicked(item)
            }
            binding.commentContent.root.onCommentImageClicked = onCommentImageClicked
            binding.commentContent.root.onTextLinkClickListener = onTextLinkClickListener
            binding.commentContent.root.onTranslateClicked = { onTranslateCommentClicked(item) }
            // Adds the bound comment's key and creator to the vote the view reports; the creator
            // goes to a nullable parameter.
            binding.commentContent.root.onVoteCommentClicked = { myVote, up ->
                onVoteCommentClicked(item.comment.key, item.comment.creator, myVote, up)
            }
            // absoluteAdapterPosition is read at click time. It is RecyclerView.NO_POSITION when
            // the holder no longer has a position in the adapter.
            binding.commentMoreMenu.setOnClickListener { anchorView ->
                onOpenCommentMenuClicked(anchorView, item, absoluteAdapterPosition)
            }
            // Avatar and name both open the same user popup for the comment's author.
            binding.userContent.userImage.setOnClickListener {
                onOpenUserPopupDialogClicked(item.userProfile.uid)
            }
            binding.userContent.userName.setOnClickListener {
                onOpenUserPopupDialogClicked(item.userProfile.uid)
            }

            // Payloads are read the same way as in the post delegate: the first entry as a
            // collection, or emptyList for a full bind.
            bind { payloads ->
                @Suppress("UNCHECKED_CAST")
                val changes = payloads.getOrNull(0) as? Collection<Any> ?: emptyList()
                binding.commentContent.root.isVisible = !item.isUserBlocked
                binding.blockCommentContent.root.isVisible = item.isUserBlocked
                // Unlike the post delegate, this one also hides the more menu for blocked authors,
                // so no menu can be opened on a blocked comment.
                binding.commentMoreMenu.isVisible = !item.isUserBlocked
                if (item.isUserBlocked) {
                    binding.userContent.root.bindCommentUser(
                        userProfile = item.userProfile,
                        date = item.comment.createdAt,
                        isBlocked = true,
                    )
                    // Blocked comments get a tinted background. The other branch sets the
                    // background back to null because holders are recycled, and a normal comment
                    // drawn in a holder reused from a blocked one would otherwise keep the tint.
                    binding.root.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.m3_surface_container_low)
                    )
                } else {
                    binding.root.background = null
                    bindCommentContent(item, binding, changes)
                }
                // Called on every bind, partial or full, so the same comment can be tracked
                // repeatedly.
                trackCommentSeen(item.comment)
            }
        }
    }

    /**
     * Binds the comment's header and content view: everything when changes is empty, otherwise
     * only the flagged sections.
     */
    fun bindCommentContent(
        item: PostDetailsCommentItem,
        binding: PostDetailsCommentItemBinding,
        changes: Collection<Any>
    ) {
        if (changes.isEmpty()) {
            // Full bind order: user header with creation date, votes, answer state, images, text,
            // then product.
            binding.userContent.root.bindCommentUser(
                userProfile = item.userProfile,
                date = item.comment.createdAt,
                isBlocked = false,
            )
            binding.commentContent.root.bindVotes(item.comment.upvoteCount, item.comment.downvoteCount, item.myVote)
            binding.commentContent.root.bindAnswerState(item.isMyPost, item.comment.isAnswer)
            binding.commentContent.root.bindImages(item.comment.images)
            bindCommentContentText(item, binding, false)
            binding.commentContent.root.bindDukaanProduct(item.productRes)
        } else {
            if (changes.contains(PostDetailsChanges.ANSWER_STATE)) {
                // Applied on the next loop, after the current layout pass.
                binding.commentContent.root.post {
                    binding.commentContent.root.bindAnswerState(item.isMyPost, item.comment.isAnswer)
                }
            }
            if (changes.contains(PostDetailsChanges.VOTE_STATE)) {
                binding.commentContent.root.bindVotes(item.comment.upvoteCount, item.comment.downvoteCount, item.myVote)
            }
            if (changes.contains(PostDetailsChanges.IMAGES)) {
                binding.commentContent.root.bindImages(item.comment.images)
            }
            // A USER change rebinds the whole header, so the creation date is bound again along
            // with the profile.
            if (changes.contains(PostDetailsChanges.USER)) {
                binding.userContent.root.bindCommentUser(
                    userProfile = item.userProfile,
                    date = item.comment.createdAt,
                    isBlocked = false,
                )
            }
            // TEXT or STATE leads to a partial text rebind, which also resets the more menu's
            // enabled state.
            if (changes.contains(PostDetailsChanges.TEXT) || changes.contains(PostDetailsChanges.STATE)) {
                bindCommentContentText(item, binding, true)
            }
            if (changes.contains(PostDetailsChanges.PRODUCT_CHANGE)) {
                binding.commentContent.root.bindDukaanProduct(item.productRes)
            }
        }
    }

    /**
     * Besides choosing the text, this sets the more menu's enabled state; the menu is disabled
     * only while a translation is in progress.
     */
    fun bindCommentContentText(
        item: PostDetailsCommentItem,
        binding: PostDetailsCommentItemBinding,
        isPartialUpdate: Boolean
    ) {
        val translation = item.translation
        when (item.textState) {
            PostDetailsCommentItem.TextState.SHOW_ORIGIN -> {
                binding.commentMoreMenu.isEnabled = true
                binding.commentContent.root.bindCommentText(item.comment, isTranslatable = false, isPartialUpdate)
            }

            PostDetailsCommentItem.TextState.SHOW_TRANSLATED -> {
                binding.commentMoreMenu.isEnabled = true
                // A null translation falls back to the original text, just as for the post.
                if (translation != null) {
                    binding.commentContent.root.bindCommentTranslation(translation, isPartialUpdate)
                } else {
                    binding.commentContent.root.bindCommentText(item.comment, isTranslatable = false, isPartialUpdate)
                }
            }

            PostDetailsCommentItem.TextState.PROGRESS_TRANSLATING -> {
                // The menu stays disabled until a later bind moves textState out of
                // PROGRESS_TRANSLATING and reruns this function.
                binding.commentMoreMenu.isEnabled = false
                binding.commentContent.root.bindCommentText(item.comment, isTranslatable = false, isPartialUpdate)
                binding.commentContent.root.showTranslateInProgress()
            }

            // PROGRESS_EDITING is the only state that passes isTranslatable = true to
            // bindCommentText.
            PostDetailsCommentItem.TextState.PROGRESS_EDITING -> {
                binding.commentMoreMenu.isEnabled = true
                binding.commentContent.root.bindCommentText(item.comment, isTranslatable = true, isPartialUpdate)
            }
        }
    }

    /**
     * The loading footer has no bind block because its item carries no data. Visibility is set
     * once when the holder is created, and each delegate has its own view type, so its holders are
     * not shared with the no-comments footer.
     */
    fun createLoadingCommentsItemDelegate(): AdapterDelegate<List<PostDetailsItem>> {
        return adapterDelegateViewBinding<PostDetailsLoadingCommentsItem, PostDetailsItem, PostDetailsItemBottomSpaceBinding>(
            { layoutInflater, parent ->
                PostDetailsItemBottomSpaceBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Hides the no-comments text and shows the loading indicator, the reverse of the
            // no-comments footer.
            binding.noCommentsText.isGone = true
            binding.commentsLoading.isVisible = true
        }
    }

    /**
     * Same layout as the loading footer with the reverse visibility. It is also set once per
     * holder, since the item carries nothing to bind.
     */
    fun createNoCommentsItemDelegate(): AdapterDelegate<List<PostDetailsItem>> {
        return adapterDelegateViewBinding<PostDetailsNoCommentsItem, PostDetailsItem, PostDetailsItemBottomSpaceBinding>(
            { layoutInflater, parent ->
                PostDetailsItemBottomSpaceBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            binding.noCommentsText.isVisible = true
            binding.commentsLoading.isGone = true
        }
    }
}
