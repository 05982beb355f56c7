/*
 * Rebuilds its whole set of chips from a list on each setChips call.
 */
package com.lanrotro.plantix.community.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.google.android.material.chip.ChipGroup
import com.lanrotro.plantix.community.databinding.CommunityFilterChipTemplateBinding
import com.lanrotro.plantix.community.model.CommunityFilterChip

/** Shows the selected filter values as chips; a chip's close icon removes its value. */
class FilterChipsGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ChipGroup(context, attrs) {

    fun setChips(chips: List<CommunityFilterChip>, onRemove: (CommunityFilterChip) -> Unit) {
        // Earlier chips and their remove listeners are dropped, so each call replaces the set
        // rather than adding to it.
        removeAllViews()
        chips.forEach { item ->
            val chip = CommunityFilterChipTemplateBinding.inflate(LayoutInflater.from(context), this, false).root
            chip.text = item.text
            // The icon slot is hidden for items without iconRes, so chips with and without icons
            // can mix.
            chip.isChipIconVisible = item.iconRes != null
            item.iconRes?.let { chip.setChipIconResource(it) }
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener { onRemove(item) }
            addView(chip)
        }
        // An empty list hides the whole group.
        isVisible = chips.isNotEmpty()
    }
}
