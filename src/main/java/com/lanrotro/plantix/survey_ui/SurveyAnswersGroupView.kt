/*
 * Shows survey answers as a vertical list of rows, with radio buttons when one answer may be
 * chosen and checkboxes when several may be. bindAnswers matches each answer to the child row at
 * the same index and reuses it when its kind fits the mode. It then restores the given selection,
 * spaces the rows and removes leftover children. Each root view is tagged with an AnswerViewTag
 * that links it back to its wrapper and item. Clicking a row updates the selection and reports the
 * selected ids through onAnswerSelected.
 */
package com.lanrotro.plantix.survey_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateLayoutParams
import coil.load
import com.google.android.material.checkbox.MaterialCheckBox
import com.lanrotro.plantix.survey_ui.databinding.SurveyAnswerViewBinding
import com.lanrotro.plantix.survey_ui.model.SurveyAnswerUiItem
import com.lanrotro.plantix.ui.utils.dpToPx

class SurveyAnswersGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * After bindAnswers, entry i wraps child view i, in the same order as the answers passed in.
     */
    private val answerViews = arrayListOf<AnswerView>()
    /**
     * Starts true so the first bind reuses no rows when it asks for multi selection.
     */
    private var isSingleSelectionMode = true

    /**
     * Only row clicks invoke this; binding a preselection does not.
     */
    var onAnswerSelected: (selectedAnswerIds: List<String>) -> Unit = {}

    init {
        orientation = VERTICAL
        clipToPadding = false

        // Fills the layout preview with sample rows.
        if (isInEditMode) {
            bindAnswers(
                answers = listOf(
                    SurveyAnswerUiItem(id = "a", text = "First Answer."),
                    SurveyAnswerUiItem(id = "b", text = "Second Answer."),
                    SurveyAnswerUiItem(id = "c", text = "Third Answer."),
                    SurveyAnswerUiItem(id = "d", text = "Fourth Answer."),
                    SurveyAnswerUiItem(id = "e", text = "Fifth Answer."),
                ),
                selectedAnswerIds = listOf("e"),
                isSingleSelectionMode = true,
            )
        }
    }

    internal fun bindAnswers(
        answers: List<SurveyAnswerUiItem>,
        selectedAnswerIds: List<String>,
        isSingleSelectionMode: Boolean,
    ) {
        // Inflation appends at the end, so a row of the wrong kind would stay at its index and
        // push new rows out of order. Clearing everything on a mode change avoids that.
        if (this.isSingleSelectionMode != isSingleSelectionMode) {
            removeAllViews()
        }
        this.isSingleSelectionMode = isSingleSelectionMode
        answerViews.clear()
        answerViews.addAll(answers.mapIndexed { index, answerItem ->
            createOrUpdateAnswerView(index, answerItem)
        })
        // Throws NoSuchElementException when answers is empty.
        val lastAnswerView = answerViews.last()
        answerViews.forEach { answerView ->
            if (selectedAnswerIds.contains(answerView.answerItem.id)) {
                // Every row was just reset to unselected, so this toggle marks the row selected in
                // multi mode. In single mode, a later preselected id replaces an earlier one. An
                // exclusive id also greys out the other rows.
                updateSelectionStates(answerView.answerItem, answerView)
            }
            answerView.root.updateLayoutParams<LayoutParams> {
                // Puts 12dp between rows and nothing below the last one.
                bottomMargin = if (answerView != lastAnswerView) {
                    12.dpToPx.toInt()
                } else {
                    0
                }
            }
        }
        // Drops rows left from a longer earlier list. For example, 5 children and 3 answers
        // removes children 3 and 4.
        if (childCount > answerViews.size) {
            removeViews(answerViews.size, childCount - answerViews.size)
        }
    }

    fun getSelectedAnswerIds(): List<String> {
        // Reads each row's root selected flag. An indeterminate checkbox leaves that flag false,
        // so it is not counted.
        return answerViews.filter { it.root.isSelected }.map {
            val viewTag = requireNotNull(it.root.tag as? AnswerViewTag)
            viewTag.answerItem.id
        }
    }

    private fun createOrUpdateAnswerView(
        index: Int,
        answerItem: SurveyAnswerUiItem,
    ): AnswerView {
        // getChildAt returns null past the child count, so a new row is inflated for that index.
        val existingAnswerView = getChildAt(index)?.let { answerView ->
            val viewTag = requireNotNull(answerView.tag as? AnswerViewTag)
            viewTag.answerView
        }
        val answerView = when {
            existingAnswerView == null -> inflateAnswerView()
            existingAnswerView is SingleSelectionAnswerView && isSingleSelectionMode -> existingAnswerView
            existingAnswerView is MultiSelectionAnswerView && !isSingleSelectionMode -> existingAnswerView
            else -> inflateAnswerView()
        }

        // Replaced on every bind so the listener holds the current item. The reported list is read
        // after the state has changed.
        answerView.root.setOnClickListener {
            updateSelectionStates(answerItem, answerView)
            onAnswerSelected(getSelectedAnswerIds())
        }
        answerView.bind(answerItem)
        // Clears the selection and any disabled state from a previous exclusive choice before
        // bindAnswers reapplies selectedAnswerIds.
        answerView.select(false)
        answerView.enable(true)
        return answerView
    }

    private fun updateSelectionStates(answerItem: SurveyAnswerUiItem, answerView: AnswerView) {
        when {
            isSingleSelectionMode -> selectInSingleSelectionMode(answerItem)
            // isChecked is the toggled state: checking the exclusive answer when it was unchecked,
            // or unchecking it when it was checked.
            answerItem.isExclusiveAnswer -> updateAnswersForExclusiveAnswer(
                answerItem = answerItem,
                isChecked = !answerView.isSelected
            )

            else -> answerView.select(!answerView.isSelected)
        }
    }

    private fun inflateAnswerView(): AnswerView {
        // attachToRoot true adds the row as the last child of this group.
        val binding = SurveyAnswerViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        return if (isSingleSelectionMode) {
            SingleSelectionAnswerView(binding)
        } else {
            MultiSelectionAnswerView(binding)
        }
    }

    private fun updateAnswersForExclusiveAnswer(
        answerItem: SurveyAnswerUiItem,
        isChecked: Boolean,
    ) {
        answerViews.forEach {
            // Matches the item with equals. Every other row becomes indeterminate and disabled
            // while the exclusive answer is checked. They become unchecked and enabled again once
            // it is unchecked.
            if (it.answerItem == answerItem) {
                it.select(isChecked)
            } else {
                it.setIndeterminate(isChecked)
                it.enable(!isChecked)
            }
        }
    }

    private fun selectInSingleSelectionMode(answerItem: SurveyAnswerUiItem) {
        answerViews.forEach { view ->
            view.select(view.answerItem == answerItem)
        }
    }

    /**
     * Stored as the root view's tag, so a child view can be mapped back to its wrapper and item.
     */
    private data class AnswerViewTag(
        val answerView: AnswerView,
        val answerItem: SurveyAnswerUiItem,
    )

    private abstract class AnswerView {
        abstract val root: View
        /**
         * Set in bind; reading it before the first bind throws.
         */
        lateinit var answerItem: SurveyAnswerUiItem

        val isSelected: Boolean
            get() = root.isSelected

        abstract fun select(selected: Boolean)
        abstract fun setIndeterminate(indeterminate: Boolean)
        abstract fun enable(enable: Boolean)

        fun bind(answerItem: SurveyAnswerUiItem) {
            this.answerItem = answerItem
            root.tag = AnswerViewTag(this, answerItem)
            bindAnswer(answerItem)
        }

        abstract fun bindAnswer(answerItem: SurveyAnswerUiItem)
    }

    private class SingleSelectionAnswerView(
        private val binding: SurveyAnswerViewBinding,
    ) : AnswerView() {

        /**
         * The row view whose selected flag, tag and click listener the group uses.
         */
        override val root: View = binding.root

        init {
            binding.radioButton.visibility = View.VISIBLE
            binding.checkbox.visibility = View.GONE
        }

        override fun bindAnswer(answerItem: SurveyAnswerUiItem) {
            binding.answerText.text = answerItem.text
            binding.answerIcon.visibility = if (answerItem.icon != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            answerItem.icon?.let {
                // Loads the image URL when present, otherwise the icon resource.
                binding.answerIcon.load(it.imageUrl ?: it.iconRes)
            }
        }

        override fun select(selected: Boolean) {
            binding.radioButton.isChecked = selected
            binding.root.isSelected = selected
            // A chosen radio row stops being clickable, so only picking another row changes the
            // selection.
            binding.root.isClickable = !selected
        }

        /**
         * Radio rows have no indeterminate state, so exclusive handling only affects checkboxes.
         */
        override fun setIndeterminate(indeterminate: Boolean) = Unit
        override fun enable(enable: Boolean) {
            binding.root.isEnabled = enable
            binding.radioButton.isEnabled = enable
        }
    }

    private class MultiSelectionAnswerView(
        private val binding: SurveyAnswerViewBinding,
    ) : AnswerView() {

        /**
         * Same as in the radio row, but its selected flag is driven by setCheckState.
         */
        override val root: View = binding.root

        init {
            binding.radioButton.visibility = View.GONE
            binding.checkbox.visibility = View.VISIBLE
        }

        override fun bindAnswer(answerItem: SurveyAnswerUiItem) {
            binding.answerText.text = answerItem.text
            binding.answerIcon.visibility = if (answerItem.icon != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            answerItem.icon?.let {
                binding.answerIcon.load(it.imageUrl ?: it.iconRes)
            }
        }

        override fun select(selected: Boolean) {
            setCheckState(if (selected) MaterialCheckBox.STATE_CHECKED else MaterialCheckBox.STATE_UNCHECKED)
        }

        /**
         * Passing false always ends in the unchecked state, even if the row was checked before.
         */
        override fun setIndeterminate(indeterminate: Boolean) {
            setCheckState(if (indeterminate) MaterialCheckBox.STATE_INDETERMINATE else MaterialCheckBox.STATE_UNCHECKED)
        }

        override fun enable(enable: Boolean) {
            binding.root.isEnabled = enable
            binding.checkbox.isEnabled = enable
        }

        private fun setCheckState(@MaterialCheckBox.CheckedState state: Int) {
            // Only the checked state counts as selected. Both unchecked and indeterminate leave
            // the root unselected.
            binding.root.isSelected = state == MaterialCheckBox.STATE_CHECKED
            binding.checkbox.setCheckedState(state)
        }
    }
}
