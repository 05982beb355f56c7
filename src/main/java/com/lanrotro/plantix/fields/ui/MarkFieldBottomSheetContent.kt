/*
 * Bottom sheet content for marking a field that switches its title, hint text, tabs and confirm
 * button between selecting a field, drawing one, confirming it and a congratulation screen. A tab
 * click first reports the new mode through onMarkFieldModeChanged and then updates the sheet for
 * that mode. The owner sets the other states by calling the show and hide methods. Both mode
 * branches read the only-drawing flag, so the flag should be set before showMarkFieldMode.
 */
package com.lanrotro.plantix.fields.ui

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.fields.databinding.MarkFieldBottomSheetContentBinding
import com.lanrotro.plantix.res.R

class MarkFieldBottomSheetContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MarkFieldBottomSheetContentBinding.inflate(LayoutInflater.from(context), this)
    private var isOnlyFieldDrawingShown = false

    var onMarkFieldModeChanged: (MapFieldMarkingMode) -> Unit = { }

    fun setOnlyShowFieldDrawing(onlyShown: Boolean) {
        isOnlyFieldDrawingShown = onlyShown
        // Tabs hidden here stay hidden on later mode changes until the flag is cleared.
        binding.tabs.isVisible = !isOnlyFieldDrawingShown
    }

    fun showMarkFieldMode(
        mapFieldMarkingMode: MapFieldMarkingMode,
        animate: Boolean = false
    ) {
        when (mapFieldMarkingMode) {
            MapFieldMarkingMode.SELECT_FIELD -> {
                binding.title.setText(R.string.action_add_your_field)
                binding.title.isVisible = true
                binding.tabs.isVisible = !isOnlyFieldDrawingShown
                binding.tabs.selectFirstTab(animate)
                binding.text.setText(R.string.fields_tap_on_area_text)
            }

            MapFieldMarkingMode.DRAW_FIELD -> {
                // Example: with only drawing shown, the title asks the user to draw a field and
                // the tabs stay hidden; otherwise the title asks to add a field and the tabs show
                // with the second tab selected.
                binding.title.setText(if (isOnlyFieldDrawingShown) R.string.action_draw_your_field else R.string.action_add_your_field)
                binding.title.isVisible = true
                binding.tabs.isVisible = !isOnlyFieldDrawingShown
                binding.tabs.selectSecondTab(animate)
                binding.text.setText(R.string.fields_tap_on_corners_text)
            }
        }
    }

    init {
        binding.confirmButton.isVisible = false
        binding.tabs.onFirstTabClicked = {
            onTabSelected(MapFieldMarkingMode.SELECT_FIELD)
        }
        binding.tabs.onSecondTabClicked = {
            onTabSelected(MapFieldMarkingMode.DRAW_FIELD)
        }
        val layoutTransition = LayoutTransition()
        // Size-change animations stay within this layout, and views that disappear are hidden
        // without animation.
        layoutTransition.setAnimateParentHierarchy(false)
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        setLayoutTransition(layoutTransition)
    }

    private fun onTabSelected(markFieldMode: MapFieldMarkingMode) {
        // The listener hears of the mode before the sheet updates, and the switch itself is not
        // animated.
        onMarkFieldModeChanged(markFieldMode)
        showMarkFieldMode(markFieldMode, animate = false)
    }

    fun hideConfirmField() {
        binding.title.isVisible = true
        binding.confirmButton.isVisible = false
    }

    fun showConfirmField(
        onConfirmClicked: () -> Unit
    ) {
        binding.title.isVisible = true
        binding.confirmButton.isVisible = true
        binding.confirmButton.setText(R.string.action_create_field)
        // Each call replaces the button's previous click listener.
        binding.confirmButton.setOnClickListener {
            onConfirmClicked()
        }
    }

    fun showCongratulation(
        hasPrevFields: Boolean,
        onConfirmClicked: () -> Unit
    ) {
        // Tabs are hidden regardless of the only-drawing flag; the next showMarkFieldMode sets
        // them again from the flag.
        binding.tabs.isVisible = false
        binding.title.isVisible = true
        binding.text.isVisible = true

        val titleRes = if (hasPrevFields) {
            R.string.fields_another_field_added_title
        } else {
            R.string.fields_first_field_added_title
        }
        binding.title.setText(titleRes)
        binding.text.setText(R.string.fields_first_field_added_text)
        binding.confirmButton.isVisible = true
        binding.confirmButton.setText(R.string.action_go_to_your_field)
        binding.confirmButton.setOnClickListener {
            onConfirmClicked()
        }
    }
}
