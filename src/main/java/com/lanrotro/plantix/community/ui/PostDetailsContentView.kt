/*
 * Shows a community post's content: its title and text, an optional product card, its votes, a
 * share icon and a translate toggle. The owner pushes state in through the bind and show methods,
 * and user actions flow back out through the public callback properties. The original text and its
 * translation replace each other in the same two text views. The translate button follows
 * whichever of the two was bound last.
 */
package com.lanrotro.plantix.community.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.community.databinding.PostDetailsItemContentBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.community.MyVote
import com.lanrotro.plantix.domain.community.Post
import com.lanrotro.plantix.domain.community.PostTranslation
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.post_ui.inapplink.view.CommunityText
import com.lanrotro.plantix.inapplink.view.CommunityTextCreationException
import com.lanrotro.plantix.res.R

class PostDetailsContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only in onFinishInflate, so the view must come from an inflated layout, and any
     * bind call before that throws because the property is lateinit.
     */
    private lateinit var binding: PostDetailsItemContentBinding
    /**
     * Read only when createPostText runs, so a listener assigned later applies only once the post
     * text is bound again.
     */
    var onTextLinkClickListener: CommunityText.LinkClickListener? = null
    var onProductCardClicked: ((product: DukaanProduct) -> Unit) = {}
    var onTranslateClicked: (() -> Unit) = {}
    var onVotePostClicked: ((currentVotes: MyVote, up: Boolean) -> Unit) = { _, _ -> }
    var onSharePostClicked: (() -> Unit) = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PostDetailsItemContentBinding.bind(this)
        binding.translateButton.setOnClickListener { onTranslateClicked() }
        binding.shareIcon.setOnClickListener { onSharePostClicked() }
        binding.dukaanProductView.root.onProductClicked = { onProductCardClicked(it) }
    }

    fun bindDukaanProduct(productResource: Resource<out DukaanProduct>?) {
        // A null resource hides the card without binding it; a Failure is still bound but hidden;
        // any other Resource subtype leaves the card visible.
        val isVisible = if (productResource != null) {
            binding.dukaanProductView.root.bindProductResource(productResource)
            productResource !is Failure
        } else {
            false
        }
        binding.dukaanProductView.root.isVisible = isVisible
    }

    fun bindPostText(post: Post, isPartialUpdate: Boolean) {
        // Resets the translate button to its idle label, which also clears the progress state left
        // by showTranslateInProgress.
        showTranslateButton()
        binding.postTitle.setText(SpannableString(post.title), 0, isPartialUpdate, true)
        binding.postText.setText(createPostText(post), 0, isPartialUpdate, true)
    }

    fun bindPostTranslation(translation: PostTranslation, isPartialUpdate: Boolean) {
        showTranslateBackButton()
        // Passes 1 and false where bindPostText passes 0 and true, and the title and body always
        // receive the same pair.
        binding.postTitle.setText(translation.title, 1, isPartialUpdate, false)
        binding.postText.setText(translation.text, 1, isPartialUpdate, false)
    }

    fun bindVotes(upVotes: Int, downVotes: Int, myVote: MyVote) {
        binding.postVotesView.setUpVotes(upVotes)
        binding.postVotesView.setDownVotes(downVotes)
        // Up is applied before down, and StatesView clears the opposite accent whenever one is
        // set. So if both flags were true, the post would end up only down-voted.
        binding.postVotesView.setUpVoted(myVote.isUpvoted, false)
        binding.postVotesView.setDownVoted(myVote.isDownvoted, false)
        // The lambda captures this myVote, so each click reports the vote state from the last
        // bindVotes call until the owner binds again.
        binding.postVotesView.setVoteCallback { isUpVote ->
            onVotePostClicked(myVote, isUpVote)
        }
    }

    fun bindShareState(isShareInProgress: Boolean, isInSouthAsia: Boolean) {
        binding.shareIcon.setShareInProgress(isShareInProgress)
        binding.shareIcon.showWhatsAppIcon(isInSouthAsia)
    }

    fun showTranslateInProgress() {
        binding.translateProgress.isVisible = true
        // A disabled button delivers no clicks, so onTranslateClicked cannot fire again while a
        // translation is pending.
        binding.translateButton.isEnabled = false
        binding.translateButton.setText(R.string.action_translate)
    }

    private fun showTranslateButton() {
        binding.translateProgress.isVisible = false
        binding.translateButton.isEnabled = true
        binding.translateButton.setText(R.string.action_translate)
    }

    private fun showTranslateBackButton() {
        binding.translateProgress.isVisible = false
        binding.translateButton.isEnabled = true
        binding.translateButton.setText(R.string.action_back)
    }

    fun createPostText(post: Post): Spannable {
        val communityText = CommunityText(
            text = post.text,
            textLinks = post.textLinks,
            adjustLinks = true
        )
        communityText.setLinkClickListener(onTextLinkClickListener)

        // If styling throws CommunityTextCreationException, the text falls back to notStyledText
        // instead of failing the bind; other exceptions still propagate.
        return try {
            communityText.createStyledText(context)
        } catch (e: CommunityTextCreationException) {
            communityText.notStyledText
        }
    }
}
