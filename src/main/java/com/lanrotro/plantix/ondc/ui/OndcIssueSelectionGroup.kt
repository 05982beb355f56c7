/*
 * Provides a compound view that shows a list of issue options as radio buttons, plus a button for
 * changing the choice. bind fills the radio group with one button per item and skips rebuilding
 * when the list has not changed. A user check on a button reports the item id through
 * onSelectItem. A check made through selectItem does not report it, because the isBinding flag
 * suppresses the callback. lockSelection shrinks the group to the checked option and shows the
 * change button, whose clicks go to onChangeSelectionClicked. unlockSelection clears the check and
 * shows all options again.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.radiobutton.MaterialRadioButton
import com.lanrotro.plantix.ondc.databinding.OndcIssueSelectionTemplateBinding

internal class OndcIssueSelectionGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the template's views directly into this
     * ConstraintLayout.
     */
    private val binding = OndcIssueSelectionTemplateBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True only while selectItem runs, so the checked-change listener can tell a check made in
     * code from a user tap.
     */
    private var isBinding = false

    /**
     * Copy of the list last passed to bind, compared against the next call so the buttons are not
     * rebuilt needlessly.
     */
    private val boundItems = mutableListOf<IssueItem>()

    var onSelectItem: (OndcIssueSelectionGroup, checkedId : Int) -> Unit = { _, _ -> }
    var onChangeSelectionClicked: (OndcIssueSelectionGroup) -> Unit = {}

    init {
        binding.changeSelectionButton.setOnClickListener {
            onChangeSelectionClicked(this)
        }

        // The listener also fires with NO_ID when unlockSelection calls clearCheck; that case is
        // filtered out.
        binding.issueTypesGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!isBinding && checkedId != View.NO_ID) {
                onSelectItem(this, checkedId)
            }
        }

        // Fills the layout editor preview with sample options.
        if (isInEditMode) {
            bind(listOf(
                IssueItem(0, "Option 1"),
                IssueItem(1, "Option 2"),
                IssueItem(2, "Option 3")
            ))
            unlockSelection() // make sure selection is open by default in editor
        }
    }

    fun bind(issueItems: List<IssueItem>) {
        // Data class equality is structural, so a new list with the same ids and texts returns
        // early and keeps the current check and lock state.
        if (boundItems == issueItems) {
            return
        }
        clear()
        boundItems.addAll(issueItems)
        // Each button's view id is the item id, so the checkedId reported to onSelectItem equals
        // IssueItem.id; ids must differ, because the group tracks the checked button by view id.
        issueItems.map(::createRadioButton).forEach { radioButton ->
            binding.issueTypesGroup.addView(
                radioButton,
                RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    fun lockSelection() {
        // With nothing checked, no button is hidden and the change button stays hidden.
        val selectedId = binding.issueTypesGroup.checkedRadioButtonId.takeIf { id ->
            id != View.NO_ID
        }
        if (selectedId != null) {
            binding.issueTypesGroup.children.forEach { button ->
                button.isVisible = button.id == selectedId
                button.isClickable = false
            }
        }
        binding.changeSelectionButton.isVisible = selectedId != null
    }

    fun unlockSelection() {
        // Clears the check first, so every button comes back unchecked and clickable.
        binding.issueTypesGroup.clearCheck()
        binding.issueTypesGroup.children.forEach { button ->
            button.isVisible = true
            button.isClickable = true
        }
        binding.changeSelectionButton.isVisible = false
    }

    fun selectItem(id: Int) {
        // RadioGroup.check calls the listener before returning, so the flag is already reset once
        // this method returns.
        isBinding = true
        binding.issueTypesGroup.check(id)
        isBinding = false
    }

    fun clear() {
        // Only removes buttons and bound items; the change button's visibility and the callbacks
        // are left as they were.
        binding.issueTypesGroup.removeAllViews()
        boundItems.clear()
    }

    private fun createRadioButton(item: IssueItem): MaterialRadioButton {
        return MaterialRadioButton(context).apply {
            text = item.text
            id = item.id
        }
    }

    data class IssueItem(val id: Int, val text: CharSequence)
}
