/*
 * Fills one entry of the community post list from a PostListPostItem and sends its taps to the
 * PostListActionListener. Construction sets line limits on the title and body views once. With no
 * payloads, bind does a full bind; with a payload list of PostListChanges flags, it reruns only
 * the matching bind methods. executeState chooses between the original text, the translated text
 * and an in-progress translation, and keeps the translate button and progress indicator matched to
 * that choice.
 */
package com.lanrotro.plantix.community.delegate

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.lanrotro.plantix.community.adapter.PostListActionListener
import com.lanrotro.plantix.community.adapter.PostListChanges
import com.lanrotro.plantix.community.databinding.PostListItemContentBinding
import com.lanrotro.plantix.community.model.PostListPostItem
import com.lanrotro.plantix.community.model.PostListPostItem.TextState.PROGRESS_TRANSLATING
import com.lanrotro.plantix.community.model.PostListPostItem.TextState.SHOW_ORIGIN
import com.lanrotro.plantix.community.model.PostListPostItem.TextState.SHOW_TRANSLATED
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.community.PostTranslation
import com.lanrotro.plantix.res.R

class PostItemContentBinder(val binding: PostListItemContentBinding, val actionListener: PostListActionListener) {
    val context: Context get() = binding.root.context

    /**
     * Runs once per binder, not on every bind: the original and translated title views are cut to
     * one ellipsized line, and the body views to five lines.
     */
    init {
        with(binding.postListItemTitle) {
            normalText.setSingleLine(true)
            normalText.ellipsize = TextUtils.TruncateAt.END

            translatedText.setSingleLine(true)
            translatedText.ellipsize = TextUtils.TruncateAt.END
        }

        with(binding.postListItemText) {
            normalText.maxLines = 5
            normalText.ellipsize = TextUtils.TruncateAt.END

            translatedText.maxLines = 5
            translatedText.ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun bind(item: PostListPostItem, payloads: Collection<Any>) {
        // A non-empty payload list is a partial update, so only the parts named by its flags are
        // rebound. showPostContent still runs every time so its callbacks capture the new item.
        if (payloads.isNotEmpty()) {
            showPostContent(item)
            if (payloads.contains(PostListChanges.PRODUCT_STATE)) bindProduct(item)
            if (payloads.contains(PostListChanges.VOTE_COUNT)) bindVoteStates(item, animated = true)
            if (payloads.contains(PostListChanges.ANSWER_COUNT)) bindAnswerCount(item.commentCount)
            if (payloads.contains(PostListChanges.SOLVE_STATE)) bindSolveState(item.post.isSolved)
            if (payloads.contains(PostListChanges.SHARE_PROGRESS_STATE)) bindShare(item)
            if (payloads.contains(PostListChanges.TEXT)) bindNormalText(item, animated = false)
            // A TEXT payload already rebinds the original text without animation, so the text
            // state is then applied without animation too.
            if (payloads.contains(PostListChanges.TEXT_STATE)) {
                executeState(item, !payloads.contains(PostListChanges.TEXT))
            }
        } else {
            (binding.root.parent as View).setOnClickListener {
                showPostDetails(item)
            }
            showPostContent(item)
            bindUserContent(item)
            bindShare(item)
            bindAnswerCount(item.commentCount)
            bindVoteStates(item, animated = false)
            bindSolveState(item.post.isSolved)
            bindProduct(item)
            // On a full bind, title and body are set only here, from the item's text state, with
            // no animation.
            executeState(item, animated = false)
        }
    }

    fun bindProduct(item: PostListPostItem) {
        with(binding.dukaanProductView.root) {
            // The product card shows while a product id exists and the resource is not a Failure.
            // With an id but a null resource it shows loading; with a Failure it is hidden. The
            // open-product callback is set only once a resource is present.
            item.dukaanProductId?.let { productId ->
                item.dukaanProductRes?.let { productRes ->
                    binding.dukaanProductView.root.bindProductResource(productRes)
                    binding.dukaanProductView.root.onProductClicked = { product ->
                        actionListener.onOpenProduct(product.id)
                    }
                } ?: binding.dukaanProductView.root.showLoading()
            }
            isVisible = item.dukaanProductId != null && item.dukaanProductRes !is Failure
        }
    }

    fun showPostContent(item: PostListPostItem) {
        // The vote and translate lambdas capture item, so they are set again on every bind;
        // otherwise they would act on the post bound before.
        binding.postListItemStats.setVoteCallback { vote -> actionListener.onVote(item, vote) }
        binding.root.isVisible = true
        binding.postListItemTranslate.setOnClickListener {
            actionListener.translatePost(item.post.key)
        }
    }

    fun bindShare(item: PostListPostItem) {
        // The icon variant depends on LanguageHelper.isCountryInSouthAsia for the item's user
        // country. The share-in-progress flag is applied again on each call.
        binding.postListItemShare.showWhatsAppIcon(LanguageHelper.isCountryInSouthAsia(item.userCountry))
        binding.postListItemShare.setOnClickListener {
            actionListener.sharePost(item.post.key)
        }
        binding.postListItemShare.setShareInProgress(item.isShareInProgress)
    }

    fun bindSolveState(isSolved: Boolean) {
        binding.postListItemSolvedLabel.isVisible = isSolved
    }

    fun executeState(item: PostListPostItem, animated: Boolean) {
        // Each branch sets the text, the button's enabled state, its label and the progress
        // visibility. For example, PROGRESS_TRANSLATING keeps the original text, disables the
        // button and shows progress, while SHOW_TRANSLATED with a translation labels the button
        // action_back.
        when (item.textState) {
            PROGRESS_TRANSLATING -> {
                bindNormalText(item, animated)
                binding.postListItemTranslate.isEnabled = false
                binding.postListItemTranslate.setText(R.string.action_translate)
                binding.postListItemProgress.isVisible = true
            }
            SHOW_TRANSLATED -> {
                // Falls back to the original text if no translation is available.
                val textTranslation = item.textTranslation
                if (textTranslation == null) {
                    // With no translation, the original text is set without animation even when
                    // animated is true, and the view ends up the same as SHOW_ORIGIN.
                    bindNormalText(item, animated = false)
                    binding.postListItemTranslate.isEnabled = true
                    binding.postListItemTranslate.setText(R.string.action_translate)
                    binding.postListItemProgress.isVisible = false
                } else {
                    bindTranslatedText(textTranslation, animated)
                    binding.postListItemTranslate.isEnabled = true
                    binding.postListItemTranslate.setText(R.string.action_back)
                    binding.postListItemProgress.isVisible = false
                }
            }
            SHOW_ORIGIN -> {
                bindNormalText(item, animated)
                binding.postListItemTranslate.isEnabled = true
                binding.postListItemTranslate.setText(R.string.action_translate)
                binding.postListItemProgress.isVisible = false
            }
        }
    }

    fun bindAnswerCount(answerCount: Int) {
        binding.postListItemAnswerCount.text = context.getString(R.string.post_content_comment_count, answerCount)
    }

    fun showPostDetails(item: PostListPostItem) {
        actionListener.onOpenPost(binding.root, item.post.key)
    }

    fun bindNormalText(item: PostListPostItem, animated: Boolean) {
        // Both views get the item's original strings with 0 as the second argument, where
        // bindTranslatedText passes 1; the last argument is false in both methods.
        binding.postListItemTitle.setText(
            item.title,
            0,
            animated,
            false
        )
        binding.postListItemText.setText(
            item.text,
            0,
            animated,
            false
        )
    }

    fun bindTranslatedText(textTranslation: PostTranslation, animated: Boolean) {
        binding.postListItemTitle.setText(
            textTranslation.title,
            1,
            animated,
            false
        )
        binding.postListItemText.setText(
            textTranslation.text,
            1,
            animated,
            false
        )
    }

    fun bindVoteStates(item: PostListPostItem, animated: Boolean) {
        // The counts are set first, then the up and down flags, which animate only when animated
        // is true, as on a VOTE_COUNT payload.
        binding.postListItemStats.bindVoteValues(item.upVoteCount, item.downVoteCount)
        binding.postListItemStats.setUpVoted(item.isUpVoted, animated)
        binding.postListItemStats.setDownVoted(item.isDownVoted, animated)
    }

    fun bindUserContent(item: PostListPostItem) {
        // A tap on either the image or the name reports the post creator's id through
        // onUserImageClick.
        binding.userContent.userImage.setOnClickListener { actionListener.onUserImageClick(item.postCreatorUserId) }
        binding.userContent.userName.setOnClickListener { actionListener.onUserImageClick(item.postCreatorUserId) }
        binding.userContent.root.bindPostUser(item.richPost.creator, item.tagData, false)
    }
}
