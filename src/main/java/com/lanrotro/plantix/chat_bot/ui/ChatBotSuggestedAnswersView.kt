/*
 * A white ConstraintLayout that inflates its own layout and shows a scrollable list of suggested
 * answer strings. show wraps each string in an AnswerItem, replaces the adapter's items, scrolls
 * back to the first entry and makes the view visible, while hide collapses it. Tapping an item
 * passes its text to onSuggestedAnswerClicked. In the layout editor three sample answers are
 * filled in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrotro.plantix.chat_bot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import com.lanrotro.plantix.chat_bot.databinding.ChatBotSuggestedAnswerItemBinding
import com.lanrotro.plantix.chat_bot.databinding.ChatBotSuggestedAnswersViewBinding
import com.lanrotro.plantix.ui.R

class ChatBotSuggestedAnswersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout to this view, so no separate addView call is
     * needed.
     */
    private val binding = ChatBotSuggestedAnswersViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Set once in init and then only given new items by show.
     */
    private val adapter: ListDelegationAdapter<List<AnswerItem>>

    var onSuggestedAnswerClicked: ((message: String) -> Unit) = {}

    init {
        // The lambda reads onSuggestedAnswerClicked at click time, so a listener assigned after
        // construction still gets the clicks.
        adapter = ListDelegationAdapter(
            createSuggestedAnswerItemDelegate(
                onAnswerClicked = { message: String -> onSuggestedAnswerClicked(message) }
            ),
        )
        binding.suggestedAnswersList.adapter = adapter
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        // The placeholders appear only in the preview; at runtime the list stays empty until show
        // is called.
        if (isInEditMode) {
            show(
                listOf(
                    "Answer 1",
                    "Answer 2",
                    "Answer 3"
                )
            )
        }
    }

    /**
     * Builds the only delegate: it inflates an item binding without attaching it, accepts every
     * AnswerItem, sets the click once per holder and updates the text on each bind.
     */
    private fun createSuggestedAnswerItemDelegate(onAnswerClicked: ((message: String) -> Unit)): AdapterDelegate<List<AnswerItem>> {
        return DslViewBindingListAdapterDelegate<AnswerItem, AnswerItem, ChatBotSuggestedAnswerItemBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup ->
                ChatBotSuggestedAnswerItemBinding.inflate(
                    /* inflater = */ layoutInflater,
                    /* parent =  */ parent,
                    /* attachToParent = */ false
                )
            },
            { item, _, _ -> item is AnswerItem },
            {
                // item is read when the click happens, so a recycled holder reports the answer it
                // shows now.
                binding.suggestedAnswer.setOnClickListener {
                    onAnswerClicked(item.answerText)
                }
                bind {
                    binding.suggestedAnswer.text = item.answerText
                }
            },
            { parent: ViewGroup ->
                LayoutInflater.from(parent.context)
            },
        )
    }

    fun show(answers: List<String>) {
        adapter.items =
            answers.map { answer -> AnswerItem(answerText = answer) }
        // A full refresh, because the whole list is replaced.
        adapter.notifyDataSetChanged()
        // A new set of answers starts at the first entry instead of keeping the previous scroll
        // offset.
        binding.suggestedAnswersList.scrollToPosition(0)

        binding.root.isVisible = true
    }

    fun hide() {
        // GONE frees the space the view took up; show makes it visible again.
        binding.root.isGone = true
    }

    data class AnswerItem(
        val answerText: String
    )
}
