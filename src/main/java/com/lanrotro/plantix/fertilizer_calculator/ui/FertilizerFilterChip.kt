package com.lanrotro.plantix.fertilizer_calculator.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip

/**
 * A chip of FertilizerFilterChipsGroup; its layouts give it the filter chip style.
 */
class FertilizerFilterChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.chipStyle,
) : Chip(context, attrs, defStyleAttr)
