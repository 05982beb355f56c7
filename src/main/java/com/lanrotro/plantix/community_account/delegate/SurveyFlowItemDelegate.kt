/*
 * Renders a survey flow entry in the account list. Each view holder owns one question adapter
 * attached to its question flow view. Every bind points that adapter's submit, skip, back and
 * selection callbacks, plus the close button, at the listener, passing along the item's flow and
 * the holder.
 */
package com.lanrotro.plantix.community_account.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.community_account.databinding.AccountSurveyFlowItemBinding
import com.lanrotro.plantix.community_account.model.AccountItem
import com.lanrotro.plantix.community_account.model.SurveyFlowItem
import com.lanrotro.plantix.survey_ui.adapter.SurveyFlowAdapter

internal class SurveyFlowItemDelegate(
    val actionListener: SurveyItemFlowActionListener,
) : AbsDelegate<SurveyFlowItem, SurveyFlowItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = AccountSurveyFlowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(
        item: SurveyFlowItem,
        viewHolder: ViewHolder,
        payloads: MutableSet<Int>
    ) {
        // Callbacks are reassigned on every bind because recycled holders keep the same adapter.
        // Without this, events would carry the surveyFlow of an item that was bound earlier.
        viewHolder.adapter.onSubmitAnswers = { question, answers ->
            actionListener.onSubmitAnswers(question, answers, item.surveyFlow, viewHolder)
        }
        viewHolder.adapter.onSkipQuestion = { question ->
            actionListener.onSkipQuestion(question, item.surveyFlow, viewHolder)
        }
        viewHolder.adapter.onBack = { question ->
            actionListener.onBackQuestion(question, item.surveyFlow, viewHolder)
        }
        viewHolder.adapter.onAnswerSelectedInUi = { question, answers ->
            actionListener.onSelectAnswerInUi(question, answers, item.surveyFlow, viewHolder)
        }
        // These three lines toggle in opposite directions. A finished item shows only the finished
        // view, and an unfinished one shows only the subtext and the questions.
        viewHolder.binding.surveyFinishedView.root.isVisible = item.isFinished
        viewHolder.binding.surveySubText.isVisible = !item.isFinished
        viewHolder.binding.questionFlow.isVisible = !item.isFinished
        viewHolder.binding.surveyFinishedView.surveyFinishedCloseButton.setOnClickListener {
            actionListener.onSurveyClose(item.surveyFlow, viewHolder)
        }
        // Finished items skip showQuestion, since their question views are hidden anyway.
        if (!item.isFinished) {
            viewHolder.adapter.showQuestion(item.question, item.selectedAnswers, item.surveyFlow)
        }
    }

    override fun isForViewType(item: AccountItem, items: List<AccountItem>, position: Int): Boolean {
        return item is SurveyFlowItem
    }

    class ViewHolder(
        val binding: AccountSurveyFlowItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This adapter is created once per holder and attached in init. It is then reused across
         * every bind of that holder.
         */
        val adapter: SurveyFlowAdapter.Default = SurveyFlowAdapter.Default()

        init {
            binding.questionFlow.adapter = adapter
        }
    }
}
