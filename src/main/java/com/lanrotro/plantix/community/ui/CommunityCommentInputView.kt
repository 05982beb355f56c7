/*
 * Builds a comment composer from an inflated layout: a text field with tag autocompletion, a row
 * of user chips that insert user tags into it, an attached-images row, a character counter and a
 * send button. The view has two states, tracked by isExpanded. expand reveals the counter and any
 * chips or images. collapse hides them again and clears the text, images, edit mode and focus. The
 * send button reports to the host through one of two callbacks, chosen by isInCommentEditMode,
 * which startEdit sets and collapse clears. Every text change reruns checkCommentInput to refresh
 * the send button and the counter.
 */
package com.lanrotro.plantix.community.ui

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.chip.Chip
import com.lanrotro.plantix.community.adapter.CreateCommentImageAdapter
import com.lanrotro.plantix.community.databinding.PostDetailsCommentInputBinding
import com.lanrotro.plantix.domain.community.CommunityTagType
import com.lanrotro.plantix.domain.community.Image
import com.lanrotro.plantix.domain.community.TextReplacement
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.post_ui.inapplink.autocomplete.TagsSource
import com.lanrotro.plantix.post_ui.inapplink.view.AutoCompleteTagEditText
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.setStartIconGravity
import com.lanrotro.plantix.ui.utils.showKeyboard

class CommunityCommentInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Passing this as the parent attaches the inflated layout directly as children of this view.
     */
    private val binding = PostDetailsCommentInputBinding.inflate(LayoutInflater.from(context), this)

    // Animates the attached images row in or out when the adapter gains or loses its entries.
    private val attachedImagesAdapter = CreateCommentImageAdapter { hasEntries ->
        if (!((binding.attachedImages.isVisible && hasEntries) || (!binding.attachedImages.isVisible && !hasEntries))) {
            TransitionManager.beginDelayedTransition(this@CommunityCommentInputView, AutoTransition())
            binding.attachedImages.isVisible = hasEntries
        }
    }
    private val userChipsAdapter = ChipAdapter()

    /**
     * The callbacks default to no-ops, so clicks do nothing until the host assigns them.
     */
    var onAttachButtonClicked: () -> Unit = {}
    var onSendNewCommentClicked: (CommunityCommentInputView, AutoCompleteTagEditText, List<Image>) -> Unit = { _, _, _ -> }
    var onSendEditedCommentClicked: (CommunityCommentInputView, AutoCompleteTagEditText, List<Image>, List<Image>) -> Unit = { _, _, _, _ -> }
    var isExpanded: Boolean = false

    /**
     * Selects which send callback fires; startEdit sets it and collapse resets it.
     */
    var isInCommentEditMode: Boolean = false

    val isInputFocused: Boolean
        get() = binding.commentInput.hasFocus()

    /**
     * The text is trimmed, so whitespace-only input counts as empty: "   " has length 0 and keeps
     * send disabled.
     */
    private val inputText: String
        get() = binding.commentInput.text.toString().trim()

    init {
        isFocusable = true
        isFocusableInTouchMode = true

        updatePadding(
            top = 8.dpToPx.toInt(),
            bottom = 12.dpToPx.toInt()
        )
        binding.userChips.adapter = userChipsAdapter
        binding.attachedImages.adapter = attachedImagesAdapter
        binding.commentInputLayout.setStartIconGravity(Gravity.TOP)
        // The start icon has two roles: once expanded it acts as the attach button; while
        // collapsed it focuses the input, and the keyboard is shown on the next animation frame,
        // after the focus request has taken effect.
        binding.commentInputLayout.setStartIconOnClickListener {
            if (isExpanded) {
                onAttachButtonClicked()
            } else {
                binding.commentInput.requestFocus()
                postOnAnimation {
                    binding.commentInput.showKeyboard()
                }
            }
        }
        // Both callbacks receive the adapter's allImages; edit mode also passes its removedImages.
        binding.sendButton.setOnClickListener {
            if (isInCommentEditMode) {
                onSendEditedCommentClicked(
                    this@CommunityCommentInputView,
                    binding.commentInput,
                    attachedImagesAdapter.allImages,
                    attachedImagesAdapter.removedImages
                )
            } else {
                onSendNewCommentClicked(
                    this@CommunityCommentInputView,
                    binding.commentInput,
                    attachedImagesAdapter.allImages
                )
            }
        }

        binding.commentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                checkCommentInput()
            }
        })

        // The counter starts at 0 out of 2500 until the first text change updates it.
        binding.inputCount.text = resources.getString(
            R.string.community_characters_count,
            0,
            MAX_COMMENT_LENGTH
        )
        // The input can grow to 17% of the screen height; for example, a 2000px display caps it at
        // 340px.
        binding.commentInput.maxHeight =
            (resources.displayMetrics.heightPixels * MAX_INPUT_HEIGHT_RATIO).toInt()
    }

    fun addTagDataSource(tagsSource: TagsSource) {
        binding.commentInput.addTagSource(tagsSource)
    }

    fun bindUsers(profiles: List<UserProfile>) {
        userChipsAdapter.setUsers(profiles)
    }

    /**
     * The expand call is posted rather than made directly, so it runs after the text, selection
     * and focus changes have been queued. The cursor is placed at the end of the preloaded text.
     */
    fun startEdit(text: String, textLinks: List<TextReplacement>, attachedImages: List<Image>) {
        isInCommentEditMode = true
        attachedImagesAdapter.setImages(attachedImages)
        binding.commentInput.setText(text, textLinks)
        binding.commentInput.setSelection(text.length)
        binding.commentInput.requestFocus()

        post {
            expand()
        }
    }

    /**
     * Returns early if already expanded, so repeated calls do not restart the transition. Chips
     * show only when there are users, and the images row only when the adapter holds items.
     */
    fun expand() {
        if (isExpanded) return
        isExpanded = true

        TransitionManager.beginDelayedTransition(this, AutoTransition())
        binding.inputCount.isVisible = true
        binding.sendProgress.isVisible = false
        binding.userChips.isVisible = userChipsAdapter.count > 0
        binding.attachedImages.isVisible = attachedImagesAdapter.itemCount > 0
        binding.commentInput.setHint(R.string.post_content_answer_hint_extended)
        binding.commentInput.requestLayout()
    }

    /**
     * Returns early if already collapsed. Leaving edit mode here means the next send goes to
     * onSendNewCommentClicked.
     */
    fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        isInCommentEditMode = false

        TransitionManager.beginDelayedTransition(this, AutoTransition())
        binding.inputCount.isVisible = false
        binding.userChips.isVisible = false
        binding.attachedImages.isVisible = false
        binding.sendProgress.isVisible = false

        // The cast selects the CharSequence overload of setText; a bare null would be ambiguous
        // between overloads.
        binding.commentInput.setText(null as CharSequence?)
        binding.commentInput.setHint(R.string.post_content_answer_hint)
        binding.commentInput.requestLayout()
        attachedImagesAdapter.clearAll()
        // Clears focus from whichever descendant currently holds it, if any.
        findFocus()?.clearFocus()
    }

    fun addAnswerImages(imageUris: List<Uri>) {
        val images = imageUris.map { AddedCommentImage(it) }
        attachedImagesAdapter.addImage(images)
        // If the row is already visible, no transition is needed. Otherwise it is revealed only
        // when at least one uri was given, so an empty list leaves a hidden row hidden.
        if (binding.attachedImages.isVisible) return
        if (imageUris.isNotEmpty()) {
            TransitionManager.beginDelayedTransition(this, AutoTransition())
            binding.attachedImages.isVisible = true
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.commentInputLayout.isEnabled = enabled
        // Even while enabled, send stays disabled if the trimmed input is empty.
        binding.sendButton.isEnabled = enabled && inputText.isNotEmpty()
        binding.userChips.isEnabled = enabled
        attachedImagesAdapter.setEnabled(enabled)
    }

    /**
     * This state is used when the user is not allowed to comment on a post.
     */
    fun disableByUserBlock(blocked: Boolean) {
        // Blocking collapses the input, discarding any draft. Unblocking recomputes the send state
        // from the current text before setEnabled applies it.
        if (blocked) {
            collapse()
        } else {
            checkCommentInput()
        }
        elevation = if (!blocked) 4.dpToPx else 0f
        // Goes through the setEnabled override, so the input, send button, chips and image adapter
        // follow the new state.
        isEnabled = !blocked
        binding.commentInput.hint = if (!blocked) {
            resources.getString(R.string.post_content_answer_hint)
        } else {
            null
        }
    }

    fun showProgress() {
        binding.sendProgress.isVisible = true
    }

    fun dismissProgress() {
        binding.sendProgress.isVisible = false
    }

    fun checkCommentInput() {
        // Send is enabled whenever the trimmed text is non-empty; the length limit only affects
        // the counter's colour.
        binding.sendButton.isEnabled = inputText.isNotEmpty()
        binding.inputCount.text = context.getString(
            R.string.community_characters_count,
            inputText.length,
            MAX_COMMENT_LENGTH
        )
        binding.inputCount.setTextColor(
            if (inputText.length > MAX_COMMENT_LENGTH) {
                ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.m3_error)
            } else {
                ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.m3_on_surface_variant)
            }
        )
    }

    /**
     * Declared inner so that chip clicks can reach binding.commentInput.
     */
    inner class ChipAdapter : SingleLineFilterChipsGroup.Adapter() {

        val users = mutableListOf<UserProfile>()

        /**
         * Copies the profiles into its own list, so later changes to the caller's list do not
         * affect the chips until setUsers is called again.
         */
        fun setUsers(users: List<UserProfile>) {
            this.users.clear()
            this.users.addAll(users)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return users.size
        }

        override fun getChip(position: Int, chip: Chip?, parent: ViewGroup): Chip {
            // Reuses the chip passed in when there is one; the click listener is reassigned on
            // every call, so a reused chip always tags its current profile.
            val view = chip ?: createChip(parent)
            val profile = users[position]
            // The label is the user tag token followed by the profile name.
            view.text = CommunityTagType.USER.token + profile.name
            view.setOnClickListener {
                binding.commentInput.appendUserTag(profile)
            }
            return view
        }

        override fun getChipId(position: Int): Int {
            // The chip id is derived from the hash of the user's uid.
            return users[position].uid.hashCode()
        }

        fun createChip(parent: ViewGroup): Chip {
            return LayoutInflater.from(parent.context)
                .inflate(
                    com.lanrotro.plantix.community.R.layout.community_filter_chip_template,
                    parent,
                    false
                ) as Chip
        }
    }

    companion object {
        private const val MAX_COMMENT_LENGTH = 2_500
        private const val MAX_INPUT_HEIGHT_RATIO = .17f
    }

}
