package com.lanrotro.plantix.pathogen_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row of trend badges (PathogenTrendBadgeView) on a pathogen card.
 */
class PathogenTrendBadgeGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
