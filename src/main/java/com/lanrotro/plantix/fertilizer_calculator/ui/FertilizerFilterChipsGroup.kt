/*
 * Rebuilds the fertilizer filter chips from scratch on every bindFilters call: the "all" chip
 * first, then one chip per item in list order. Each chip reports its click to a callback and does
 * not change the selection itself.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.chip.ChipGroup
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerFilterAllChipBinding
import com.lanrotro.plantix.fertilizer_calculator.databinding.FertilizerFilterChipBinding

/**
 * The "all" chip, then one chip per fertilizer. The selected fertilizer's chip is checked, the
 * "all" chip when none is selected.
 */
class FertilizerFilterChipsGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ChipGroup(context, attrs) {

    init {
        // Keeps every chip in one row instead of wrapping.
        isSingleLine = true
    }

    fun bindFilters(
        items: List<FertilizerFilterItem>,
        onFertilizerClick: (fertilizerId: String) -> Unit,
        onAllClick: () -> Unit,
    ) {
        // Clears the chips of the previous call so rebinding replaces them instead of adding to
        // them.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToParent true adds the chip to this group in order, which puts
        // "all" first.
        FertilizerFilterAllChipBinding.inflate(inflater, this, true).root.apply {
            // With an empty list, or no selected item, the "all" chip is the checked one.
            isChecked = items.none { it.isSelected }
            setOnClickListener { onAllClick() }
        }
        items.forEach { item ->
            FertilizerFilterChipBinding.inflate(inflater, this, true).root.apply {
                text = item.fertilizer.fertilizerName
                isChecked = item.isSelected
                // The chip reports only the fertilizer id; the caller updates the selection and
                // binds again.
                setOnClickListener { onFertilizerClick(item.fertilizer.fertilizerId) }
            }
        }
    }
}
