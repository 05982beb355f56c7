/*
 * Shows the up-vote and down-vote counts of a post and turns a tap on either count into one
 * callback carrying up or down. The layout is inflated into this view when it is constructed. The
 * up and down accents are kept mutually exclusive. Whether the counts can be clicked depends on
 * both the registered callback and the view's own enabled state.
 */
package com.lanrotro.plantix.community.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrotro.plantix.community.databinding.WidgetVoteStatesViewBinding
import java.util.Locale
import kotlin.ranges.coerceAtLeast

class StatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetVoteStatesViewBinding =
        WidgetVoteStatesViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Defaults to a no-op, so taps before setVoteCallback, or after removeVoteCallback, do
     * nothing.
     */
    private var callback: (up: Boolean) -> Unit = { }

    /**
     * These listeners forward to whichever callback is current, so replacing the callback needs no
     * new listeners.
     */
    private val upVote = View.OnClickListener { callback(true) }
    private val downVote = View.OnClickListener { callback(false) }

    fun setUpVoted(accent: Boolean, animate: Boolean) {
        binding.postStatesUpVotesCount.hasVoted = accent
        // Setting one accent clears the other. The recursion stops after one step because the
        // nested call passes false. For example, setUpVoted(true) marks up, then calls
        // setDownVoted(false), which clears down and returns.
        if (accent) {
            setDownVoted(false, animate)
        }
    }

    fun setDownVoted(accent: Boolean, animate: Boolean) {
        binding.postStatesDownVotesCount.hasVoted = accent
        if (accent) {
            setUpVoted(false, animate)
        }
    }

    fun setUpVotes(counts: Int) {
        // Negative counts are shown as 0, so -3 becomes "0", and the digits follow the default
        // locale.
        binding.postStatesUpVotesCount.setCountText(String.format(Locale.getDefault(), "%d", counts.coerceAtLeast(0)))
    }

    fun setDownVotes(counts: Int) {
        binding.postStatesDownVotesCount.setCountText(String.format(Locale.getDefault(), "%d", counts.coerceAtLeast(0)))
    }

    /**
     * Setting a callback also enables the count views while this view is enabled; removeVoteCallback
     * disables them again.
     */
    fun setVoteCallback(callback: (up: Boolean) -> Unit) {
        this.callback = callback
        binding.postStatesUpVotesCount.setOnClickListener(upVote)
        binding.postStatesDownVotesCount.setOnClickListener(downVote)
        setVoteViewsEnabled(isEnabled)
    }

    fun removeVoteCallback() {
        callback = {}
        binding.postStatesUpVotesCount.setOnClickListener(null)
        binding.postStatesDownVotesCount.setOnClickListener(null)
        setVoteViewsEnabled(false)
    }

    fun bindVoteValues(upVotes: Int, downVotes: Int) {
        setUpVotes(upVotes)
        setDownVotes(downVotes)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setVoteViewsEnabled(enabled)
        // The alpha changes on a later pass of the message queue, not at once, and a disabled view
        // is drawn at 60% opacity.
        post {
            alpha = if (enabled) 1f else 0.6f
        }
    }

    private fun setVoteViewsEnabled(enabled: Boolean) {
        binding.postStatesUpVotesCount.isEnabled = enabled
        binding.postStatesUpVotesCount.isClickable = enabled

        binding.postStatesDownVotesCount.isEnabled = enabled
        binding.postStatesDownVotesCount.isClickable = enabled
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Gives the layout preview zero counts to render.
        if (isInEditMode) {
            setUpVotes(0)
            setDownVotes(0)
        }
    }
}
